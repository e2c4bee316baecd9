/*
 * Fills the subscription card from a Subscription and an ItemInfo: the title, a created-on line,
 * an expiry-or-renewal line, the description, and the visibility of the manage button and the
 * expiry line. setItem and setItemInfo each raise their own dirty bit. So executeBindings
 * recomputes only the texts for a new item, or only the button visibility for new item info. Dates
 * are formatted with the default-locale date format and placed into string resources, and a
 * missing date leaves its line with null text. Nothing here is observed, so values change only
 * through the two setters or invalidateAll.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ViewFutureSubscriptionBindingImpl extends ViewFutureSubscriptionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView1;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView2;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView3;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView4;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Maps the six layout views. Index 5 is the manage button handed to the base class; indices 0
     * to 4 are kept here.
     */
    public ViewFutureSubscriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewFutureSubscriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[5]
            );
        this.manageSubscription.setTag(null);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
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
        // The first full rebind applies the expiry-line visibility, which is set only on full
        // rebinds.
        invalidateAll();
    }

    /**
     * Dirty bits are 0x1 for the item, 0x2 for the item info and 0x4 for everything. Bits 0x8 to
     * 0x1000 are raised only on executeBindings' local copy, to record which date and count
     * branches were taken.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 selects the item and 14 the item info; any other id returns false.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.api.entities.customer.Subscription) variable);
        }
        else if (14 == variableId) {
            setItemInfo((com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.belvofen.webtv.client.api.entities.customer.Subscription Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 re-runs the date and text blocks but not the button visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setItemInfo(@Nullable com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo ItemInfo) {
        this.mItemInfo = ItemInfo;
        synchronized(this) {
            // Bit 0x2 only recomputes the manage button's visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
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
        Date itemExpiresDate = null;
        java.lang.String itemExpiresDateFormattedDate = null;
        java.lang.String stringExpiresItemExpiresDateFormattedDate = null;
        java.lang.String itemTitle = null;
        java.lang.String itemRenewsDateFormattedDate = null;
        com.belvofen.webtv.client.api.entities.customer.Subscription item = mItem;
        boolean itemCreatedJavaLangObjectNull = false;
        java.lang.String stringCreatedOnXItemCreatedFormattedDate = null;
        java.lang.String itemDescription = null;
        boolean itemRenewsDateJavaLangObjectNull = false;
        Date itemCreated = null;
        java.lang.String itemCreatedFormattedDate = null;
        Date itemRenewsDate = null;
        com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo itemInfo = mItemInfo;
        java.lang.String stringExpiresItemRenewsDateFormattedDate = null;
        int itemInfoItemCount = 0;
        boolean itemInfoItemCountOne = false;
        int androidxDatabindingViewDataBindingSafeUnboxBoolItemCountOneViewGONEViewVISIBLE = 0;
        java.lang.String itemExpiresDateJavaLangObjectNullStringExpiresText = null;
        boolean boolUiShowSubscriptionExpireDate = false;
        boolean itemExpiresDateJavaLangObjectNull = false;

        // Runs for a new item or a full rebind. With a null item, all four values stay null, both
        // date tests fail, and the created and expiry lines get null text.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.description
                    itemDescription = item.getDescription();
                    // read item.created
                    itemCreated = item.getCreated();
                    // read item.expiresDate
                    itemExpiresDate = item.getExpiresDate();
                }


                // read item.created != null
                itemCreatedJavaLangObjectNull = (itemCreated) != (null);


                // read item.expiresDate != null
                itemExpiresDateJavaLangObjectNull = (itemExpiresDate) != (null);
            // Bit 0x10 marks a present created date and 0x100 a present expiry date. The
            // formatting blocks below test those bits, so format is never handed a null Date.
            if ((dirtyFlags & 0x5L) != 0) {
                if(itemCreatedJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemExpiresDateJavaLangObjectNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // Full rebinds read the boolean that decides whether the expiry line is shown; setItem
        // alone never changes that visibility.
        if ((dirtyFlags & 0x4L) != 0) {

                // read @bool/ui_show_subscription_expire_date
                boolUiShowSubscriptionExpireDate = this.mboundView3.getResources().getBoolean(R.bool.ui_show_subscription_expire_date);
            if((dirtyFlags & 0x4L) != 0) {
                if(boolUiShowSubscriptionExpireDate) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {



            // A null itemInfo leaves the count at 0, so the button shows. For example, a count of
            // 1 hides it, and counts of 0 or 3 show it.
            if (itemInfo != null) {
                // read itemInfo.itemCount
                itemInfoItemCount = itemInfo.getItemCount();
            }


            // read (itemInfo.itemCount == 1)
            itemInfoItemCountOne = (itemInfoItemCount) == (1);
            if((dirtyFlags & 0x6L) != 0) {
                if(itemInfoItemCountOne) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read (itemInfo.itemCount == 1) ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxBoolItemCountOneViewGONEViewVISIBLE = ((itemInfoItemCountOne) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The expiry date is formatted only when present, in the default locale's date style, and
        // then inserted into R.string.expires.
        if ((dirtyFlags & 0x100L) != 0) {

                // read item.expiresDate formatted as a date
                itemExpiresDateFormattedDate = SimpleDateFormat.getDateInstance().format(itemExpiresDate);
                // read @string/expires
                stringExpiresItemExpiresDateFormattedDate = this.mboundView3.getResources().getString(R.string.expires, itemExpiresDateFormattedDate);
        }
        // The renewal date is read only when the expiry date is absent (bit 0x80), so an item with
        // both dates shows the expiry date.
        if ((dirtyFlags & 0x80L) != 0) {

                if (item != null) {
                    // read item.renewsDate
                    itemRenewsDate = item.getRenewsDate();
                }


                // read item.renewsDate != null
                itemRenewsDateJavaLangObjectNull = (itemRenewsDate) != (null);
            if((dirtyFlags & 0x80L) != 0) {
                if(itemRenewsDateJavaLangObjectNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

                // read item.created formatted as a date
                itemCreatedFormattedDate = SimpleDateFormat.getDateInstance().format(itemCreated);
                // read @string/created_on_x
                stringCreatedOnXItemCreatedFormattedDate = this.mboundView2.getResources().getString(R.string.created_on_x, itemCreatedFormattedDate);
        }
        // The renewal date uses the same R.string.expires template as the expiry date, so both
        // read alike in the view.
        if ((dirtyFlags & 0x1000L) != 0) {

                // read item.renewsDate formatted as a date
                itemRenewsDateFormattedDate = SimpleDateFormat.getDateInstance().format(itemRenewsDate);
                // read @string/expires
                stringExpiresItemRenewsDateFormattedDate = this.mboundView3.getResources().getString(R.string.expires, itemRenewsDateFormattedDate);
        }
        // Gates the prepared texts on their null tests. For example, a null expiresDate with a
        // renewsDate gives the renewal text, and both null give null.
        if ((dirtyFlags & 0x5L) != 0) {

                // read item.created != null ? created text : null
                stringCreatedOnXItemCreatedFormattedDate = ((itemCreatedJavaLangObjectNull) ? (stringCreatedOnXItemCreatedFormattedDate) : (null));

                // read item.expiresDate != null ? expires text : (item.renewsDate != null ? renews text : null)
                itemExpiresDateJavaLangObjectNullStringExpiresText = ((itemExpiresDateJavaLangObjectNull) ? (stringExpiresItemExpiresDateFormattedDate) : ((itemRenewsDateJavaLangObjectNull) ? (stringExpiresItemRenewsDateFormattedDate) : (null)));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Only item-info changes and full rebinds touch the button.
            this.manageSubscription.setVisibility(androidxDatabindingViewDataBindingSafeUnboxBoolItemCountOneViewGONEViewVISIBLE);
        }
        // All four texts are pushed together whenever the item changes, even if only one of them
        // differs.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stringCreatedOnXItemCreatedFormattedDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemExpiresDateJavaLangObjectNullStringExpiresText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemDescription);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Visibility comes from the resource boolean on full rebinds only and does not depend
            // on whether the line has text, so a shown line can be empty.
            this.mboundView3.setVisibility(this.mboundView3.getResources().getBoolean(R.bool.ui_show_subscription_expire_date) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
}
