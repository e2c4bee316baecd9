/*
 * Binds a Subscription to four text views inside a LinearLayout: title, a created-on line, a
 * renewal-or-expiry line and the description. setItem stores the subscription, sets a dirty bit
 * and requests a rebind. executeBindings snapshots and clears the bits under the object lock,
 * reads the item's fields, and uses extra bits in its local copy to decide which date strings to
 * format. The expiry date is read only when there is no renewal date, so a renewal date always
 * wins.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.customer.Subscription;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ViewEllasMyAccountSubscriptionBindingImpl extends ViewEllasMyAccountSubscriptionBinding  {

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
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView4;

    public ViewEllasMyAccountSubscriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five bound views, indices 0 to 4, with no included layouts or id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewEllasMyAccountSubscriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.belvofen.webtv.client.SubpixelTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.belvofen.webtv.client.SubpixelTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.belvofen.webtv.client.SubpixelTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.belvofen.webtv.client.SubpixelTextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // The first full pass is scheduled only after every view is cached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 sits inside the 0x5 mask executeBindings tests, forcing every view to be
                // recomputed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 13 and 14 map to the two variables; any other id returns false and changes nothing.
        if (13 == variableId) {
            setItem((Subscription) variable);
        }
        else if (14 == variableId) {
            setItemInfo((com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable Subscription Item) {
        this.mItem = Item;
        synchronized(this) {
            // ORed under the lock so a change made during a running pass survives that pass's
            // clear and schedules another.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setItemInfo(@Nullable com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo ItemInfo) {
        // Only stores the value: no dirty bit is set, no change is notified and no rebind is
        // requested, and executeBindings never reads it.
        this.mItemInfo = ItemInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen together, so nothing set afterwards is lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Subscription item = this.mItem;
        String itemTitle = null;
        String itemDescription = null;
        Date itemRenewsDate = null;
        Date itemCreated = null;
        Date itemExpiresDate = null;
        boolean itemRenewsDateNotNull = false;
        boolean itemCreatedNotNull = false;
        boolean itemExpiresDateNotNull = false;
        String mboundView2AndroidStringCreatedOnX = null;
        String mboundView3AndroidStringRenewsOnX = null;
        String mboundView3AndroidStringExpires = null;
        String itemCreatedText = null;
        String itemDateText = null;

        // Mask 0x5 means the item changed or everything was invalidated; with a null item all four
        // texts end up null.
        if ((dirtyFlags & 0x5L) != 0) {

                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.description
                    itemDescription = item.getDescription();
                    // read item.renewsDate
                    itemRenewsDate = item.getRenewsDate();
                    // read item.created
                    itemCreated = item.getCreated();
                }

                // read item.renewsDate != null
                itemRenewsDateNotNull = (itemRenewsDate) != (null);
                // read item.created != null
                itemCreatedNotNull = (itemCreated) != (null);
            // The renewal and creation branch bits are added to the local copy only; they select
            // which strings get formatted below.
            if(itemRenewsDateNotNull) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
            if(itemCreatedNotNull) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        // Bit 0x8 is set only when the renewal date is null, so the expiry date is fetched only in
        // that case.
        if ((dirtyFlags & 0x8L) != 0) {

                if (item != null) {
                    // read item.expiresDate
                    itemExpiresDate = item.getExpiresDate();
                }

                // read item.expiresDate != null
                itemExpiresDateNotNull = (itemExpiresDate) != (null);
            if(itemExpiresDateNotNull) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
        // Each date is formatted only behind its own non-null bit, so the default-locale date
        // formatter never receives null.
        if ((dirtyFlags & 0x40L) != 0) {

                // read @string/created_on_x with the formatted creation date
                mboundView2AndroidStringCreatedOnX = mboundView2.getResources().getString(R.string.created_on_x, SimpleDateFormat.getDateInstance().format(itemCreated));
        }
        if ((dirtyFlags & 0x10L) != 0) {

                // read @string/renews_on_x with the formatted renewal date
                mboundView3AndroidStringRenewsOnX = mboundView3.getResources().getString(R.string.renews_on_x, SimpleDateFormat.getDateInstance().format(itemRenewsDate));
        }
        if ((dirtyFlags & 0x100L) != 0) {

                // read @string/expires with the formatted expiry date
                mboundView3AndroidStringExpires = mboundView3.getResources().getString(R.string.expires, SimpleDateFormat.getDateInstance().format(itemExpiresDate));
        }
        // Example: a null renewal date and a set expiry date give bits 0x8 and 0x100, so the third
        // view shows the expires string; with both dates null it gets null text, and with a
        // renewal date set the expiry branch never runs.
        if ((dirtyFlags & 0x5L) != 0) {

                // read (item.created != null) ? @string/created_on_x : null
                itemCreatedText = ((itemCreatedNotNull) ? (mboundView2AndroidStringCreatedOnX) : (null));
                // the renewal date takes precedence over the expiry date
                itemDateText = ((itemRenewsDateNotNull) ? (mboundView3AndroidStringRenewsOnX) : ((itemExpiresDateNotNull) ? (mboundView3AndroidStringExpires) : (null)));

            // All four texts are written together on every item-level pass, and null values clear
            // what was shown before.
            TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
            TextViewBindingAdapter.setText(this.mboundView2, itemCreatedText);
            TextViewBindingAdapter.setText(this.mboundView3, itemDateText);
            TextViewBindingAdapter.setText(this.mboundView4, itemDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): itemInfo
        flag 2 (0x4L): null
        flag 3 (0x8L): item.renewsDate != null == false
        flag 4 (0x10L): item.renewsDate != null == true
        flag 5 (0x20L): item.created != null == false
        flag 6 (0x40L): item.created != null == true
        flag 7 (0x80L): item.expiresDate != null == false
        flag 8 (0x100L): item.expiresDate != null == true
    flag mapping end*/
}
