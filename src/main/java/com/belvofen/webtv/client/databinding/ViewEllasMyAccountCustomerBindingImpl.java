/*
 * Binds a Customer to a LinearLayout holding three text views: the views at index 1 and 2 show
 * only when the email is non-null, and the third shows a localized created-on line. setItem stores
 * the customer, sets a dirty bit and requests a rebind. executeBindings later snapshots and clears
 * the dirty bits under the object lock, reads the customer once and pushes the derived values to
 * the views. invalidateAll forces a full pass by setting a bit that executeBindings treats the
 * same as an item change.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.customer.Customer;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ViewEllasMyAccountCustomerBindingImpl extends ViewEllasMyAccountCustomerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView1;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView2;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView3;

    /**
     * mapBindings is told there are 4 bound views, matching indices 0 to 3 unpacked below; both
     * static tables are null, so no included layouts or id-only views are registered.
     */
    public ViewEllasMyAccountCustomerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewEllasMyAccountCustomerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings found each view through its tag, so the tag is cleared once the view is
        // cached.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.belvofen.webtv.client.SubpixelTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.belvofen.webtv.client.SubpixelTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.belvofen.webtv.client.SubpixelTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 falls inside the 0x3 mask that executeBindings
                // tests, so every view is recomputed without the item bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the all-ones starting value, means a pass is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 13 is accepted; any other id returns false and leaves the binding unchanged.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.api.entities.customer.Customer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.api.entities.customer.Customer Item) {
        this.mItem = Item;
        synchronized(this) {
            // ORed under the same lock as the snapshot, so a change made while executeBindings
            // runs survives its clear and leads to another pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Customer item = this.mItem;
        String itemEmail = null;
        Date itemCreated = null;
        boolean itemEmailNull = false;
        boolean itemCreatedNotNull = false;
        int itemEmailNullViewGONEViewVISIBLE = 0;
        String mboundView3AndroidStringCreatedOnX = null;
        String itemCreatedText = null;

        // Mask 0x3 means the item changed or everything was invalidated; with a null item both
        // fields stay null, so the email views are hidden and the date text is cleared.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.email
                    itemEmail = item.getEmail();
                    // read item.created
                    itemCreated = item.getCreated();
                }

                // read item.email == null
                itemEmailNull = (itemEmail) == (null);
                // read item.created != null
                itemCreatedNotNull = (itemCreated) != (null);
            // These branch bits go only into the local copy; the 0x8 bit gates the date formatting
            // below.
            if(itemEmailNull) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
            if(itemCreatedNotNull) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }

                // read (item.email == null) ? View.GONE : View.VISIBLE
                itemEmailNullViewGONEViewVISIBLE = ((itemEmailNull) ? (View.GONE) : (View.VISIBLE));
        }
        // Formatting runs only when the creation date is non-null, so the default-locale date
        // formatter never receives null; a customer without a creation date leaves this string
        // null.
        if ((dirtyFlags & 0x8L) != 0) {

                // read @string/created_on_x with the formatted creation date
                mboundView3AndroidStringCreatedOnX = mboundView3.getResources().getString(R.string.created_on_x, SimpleDateFormat.getDateInstance().format(itemCreated));
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // read (item.created != null) ? @string/created_on_x : null
                itemCreatedText = ((itemCreatedNotNull) ? (mboundView3AndroidStringCreatedOnX) : (null));

            // Views 1 and 2 share one visibility value, so both vanish together when the email is
            // null.
            this.mboundView1.setVisibility(itemEmailNullViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.mboundView2, itemEmail);
            this.mboundView2.setVisibility(itemEmailNullViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.mboundView3, itemCreatedText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.created != null ? ... : null == false
        flag 3 (0x8L): item.created != null ? ... : null == true
        flag 4 (0x10L): item.email == null ? View.GONE : View.VISIBLE == false
        flag 5 (0x20L): item.email == null ? View.GONE : View.VISIBLE == true
    flag mapping end*/
}
