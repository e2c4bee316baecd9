/*
 * Fills the support header card from a HeaderItem. The address, description, site and both e-mail
 * addresses go into their TextViews, and the info and support titles are visible only when their
 * e-mail is not blank. setItem and invalidateAll set bits in mDirtyFlags (0x1 for the item, 0x2
 * for a full invalidation) and request a rebind. executeBindings then takes and clears those bits,
 * derives every value from the item, and writes all seven bound views in one go. The card observes
 * no fields, so changes inside the same item object appear only after setItem or invalidateAll is
 * called again.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.future.ui.viewmodel.SupportViewModel;

public class FragmentFutureSupportHeaderBindingImpl extends FragmentFutureSupportHeaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no bound expression use slots 8 to 10. Slot 0 is the card root, and
        // slots 1 to 7 hold the bound views, as the private constructor reads them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.customer_support, 8);
        sViewsWithIds.put(R.id.subtitle, 9);
        sViewsWithIds.put(R.id.supportBarrier, 10);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;

    public FragmentFutureSupportHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots in total: the card root, seven bound views and three id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentFutureSupportHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Tags are cleared on the card and on the seven views the bindings write to.
        this.address.setTag(null);
        this.description.setTag(null);
        this.infoEmail.setTag(null);
        this.infoTitle.setTag(null);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.site.setTag(null);
        this.supportEmail.setTag(null);
        this.supportTitle.setTag(null);
        setRootTag(root);
        // Starts with 0x2, so the first pass fills the card even if setItem is never called; in
        // that case the texts are empty and both titles are visible.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so every bound view is rewritten.
                mDirtyFlags = 0x2L;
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
        // 13 matches the id passed to notifyPropertyChanged in setItem; any other id returns
        // false.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.future.ui.viewmodel.SupportViewModel.HeaderItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.future.ui.viewmodel.SupportViewModel.HeaderItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // The same bit is set for every new item, including null, so each call rewrites the
            // whole card.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no field is registered for observation.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a setItem that arrives during
            // this pass schedules a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SupportViewModel.HeaderItem item = mItem;
        java.lang.CharSequence itemInfoEmail = null;
        java.lang.CharSequence itemSite = null;
        java.lang.CharSequence itemAddress = null;
        java.lang.CharSequence itemDescription = null;
        java.lang.CharSequence itemSupportEmail = null;
        java.lang.String itemInfoEmailToString = null;
        java.lang.String itemInfoEmailToStringTrim = null;
        java.lang.String itemSupportEmailToString = null;
        java.lang.String itemSupportEmailToStringTrim = null;
        boolean itemInfoEmailToStringTrimIsEmpty = false;
        boolean itemSupportEmailToStringTrimIsEmpty = false;
        int itemInfoEmailToStringTrimIsEmptyViewINVISIBLEViewVISIBLE = 0;
        int itemSupportEmailToStringTrimIsEmptyViewINVISIBLEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null item leaves every value null, which clears all the texts.
                if (item != null) {
                    itemInfoEmail = item.getInfoEmail();
                    itemAddress = item.getAddress();
                    itemDescription = item.getDescription();
                    itemSupportEmail = item.getSupportEmail();
                    itemSite = item.getSite();
                }

                // The CharSequence is converted to a String so that trim() and isEmpty() can be
                // called on it.
                if (itemInfoEmail != null) {
                    itemInfoEmailToString = itemInfoEmail.toString();
                }
                if (itemSupportEmail != null) {
                    itemSupportEmailToString = itemSupportEmail.toString();
                }
            // A null e-mail skips this block and leaves isEmpty false, so its title stays visible;
            // only a non-null blank value hides the title. For example, "  " trims to "" and gives
            // INVISIBLE, while "x" gives VISIBLE.
            if (itemInfoEmailToString != null) {
                itemInfoEmailToStringTrim = itemInfoEmailToString.trim();
                itemInfoEmailToStringTrimIsEmpty = itemInfoEmailToStringTrim.isEmpty();
            }
            if (itemSupportEmailToString != null) {
                itemSupportEmailToStringTrim = itemSupportEmailToString.trim();
                itemSupportEmailToStringTrimIsEmpty = itemSupportEmailToStringTrim.isEmpty();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemInfoEmailToStringTrimIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemSupportEmailToStringTrimIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // a title is hidden while its e-mail is blank
            itemInfoEmailToStringTrimIsEmptyViewINVISIBLEViewVISIBLE = ((itemInfoEmailToStringTrimIsEmpty) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            // INVISIBLE, rather than GONE, keeps the title's space in the layout, so neighbouring
            // views do not shift.
            itemSupportEmailToStringTrimIsEmptyViewINVISIBLEViewVISIBLE = ((itemSupportEmailToStringTrimIsEmpty) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // All seven writes share one condition, so any dirty bit rewrites the whole card.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.address, itemAddress);
            TextViewBindingAdapter.setText(this.description, itemDescription);
            TextViewBindingAdapter.setText(this.infoEmail, itemInfoEmail);
            // Only the titles' visibility depends on the e-mail; the e-mail TextViews themselves
            // get the raw text, whether blank or not.
            this.infoTitle.setVisibility(itemInfoEmailToStringTrimIsEmptyViewINVISIBLEViewVISIBLE);
            TextViewBindingAdapter.setText(this.site, itemSite);
            TextViewBindingAdapter.setText(this.supportEmail, itemSupportEmail);
            this.supportTitle.setVisibility(itemSupportEmailToStringTrimIsEmptyViewINVISIBLEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
