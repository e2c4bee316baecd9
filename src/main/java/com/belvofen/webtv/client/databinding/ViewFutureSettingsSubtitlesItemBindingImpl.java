/*
 * Binds one subtitle-settings list entry to a card with a title text and a second text, and passes
 * taps on the card to the bound item. setItem, or a change in the item's displayedValue LiveData,
 * raises bits in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those
 * bits under the lock and pushes only the affected values into the views. The click listener wraps
 * this object with source id 1, so card taps come back through _internalCallbackOnClick, which
 * uses whatever item is current at tap time.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewFutureSettingsSubtitlesItemBindingImpl extends ViewFutureSettingsSubtitlesItemBinding implements       com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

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
    // listeners
    private final android.view.View.OnClickListener mCallback162;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Collects the three layout views (indices 0 to 2) through mapBindings before the private
     * constructor stores them.
     */
    public ViewFutureSettingsSubtitlesItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewFutureSettingsSubtitlesItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 reserves one observable slot, which the displayedValue LiveData uses
        // under local field id 0.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.belvofen.webtv.client.SubpixelTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.belvofen.webtv.client.SubpixelTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback162 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        // Starts with a full rebind so the first executeBindings sets the click listener, both
        // texts and the visibility.
        invalidateAll();
    }

    /**
     * Dirty bits are 0x1 for a displayedValue change, 0x2 for a replaced item and 0x4 for
     * everything. Bits 0x8 to 0x40 are raised only on executeBindings' local copy, to pick
     * branches. Plain assignment is enough here because 0x4 falls inside every mask that
     * executeBindings tests.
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
        // 13 is the binding variable id for item. Any other id is refused with false so the caller
        // can tell it was not applied. A value of the wrong type makes the cast throw
        // ClassCastException.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.future.ui.fragment.settings.SubtitlesListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.belvofen.webtv.client.future.ui.fragment.settings.SubtitlesListItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Only bit 0x2 is raised, so executeBindings re-reads the title, subtitle and
            // displayedValue but leaves the click listener as it is.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemDisplayedValue((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemDisplayedValue(androidx.lifecycle.LiveData<java.lang.String> ItemDisplayedValue, int fieldId) {
        // fieldId 0 is taken as a change of the LiveData value. Returning true tells the base
        // class a rebind is needed, and false makes it ignore the event.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a bit raised while the views are updating
        // lands in mDirtyFlags again, together with its own rebind request, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence itemSubTitle = null;
        int androidxDatabindingViewDataBindingSafeUnboxItemSubTitleViewGONEViewVISIBLE = 0;
        java.lang.String itemDisplayedValueGetValue = null;
        java.lang.String itemSubTittleTrim = null;
        java.lang.CharSequence itemTitle = null;
        com.belvofen.webtv.client.future.ui.fragment.settings.SubtitlesListItem item = mItem;
        androidx.lifecycle.LiveData<java.lang.String> itemDisplayedValue = null;
        boolean itemSubTitleIsEmpty = false;
        java.lang.String itemSubTitleToString = null;
        boolean itemSubTitleJavaLangObjectNull = false;

        // A change to displayedValue alone (0x1) skips the title and subtitle reads below and
        // updates only the second text.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {

                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.subTitle
                    itemSubTitle = item.getSubTitle();
                }


                // read item.subTitle == null
                itemSubTitleJavaLangObjectNull = (itemSubTitle) == (null);
            // Branch bits go into the local copy so the trimming block further down runs only for
            // a non-null subtitle.
            if ((dirtyFlags & 0x6L) != 0) {
                if(itemSubTitleJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            }
                if (item != null) {
                    // read item.displayedValue
                    itemDisplayedValue = item.getDisplayedValue();
                }
                // Registers the current displayedValue LiveData in slot 0 so later value changes
                // reach onFieldChange. This is redone on every pass, including passes caused by
                // the LiveData itself.
                updateLiveDataRegistration(0, itemDisplayedValue);


                if (itemDisplayedValue != null) {
                    // read item.displayedValue.getValue()
                    itemDisplayedValueGetValue = itemDisplayedValue.getValue();
                }
        }

        // Bit 0x8 is only set for a non-null subtitle, so toString is never called on null.
        // Whitespace-only text counts as empty: for example, "  " trims to "" and gives true.
        if ((dirtyFlags & 0x8L) != 0) {



                if (itemSubTitle != null) {
                    // read item.subTitle.toString()
                    itemSubTitleToString = itemSubTitle.toString();
                }


                // read item.subTitle.toString().trim()
                itemSubTittleTrim = ((itemSubTitleToString) != null) ? itemSubTitleToString.trim() : null;


                // read item.subTitle.toString().trim().isEmpty()
                itemSubTitleIsEmpty = ((itemSubTittleTrim) != null) ? itemSubTittleTrim.isEmpty() : false;
        }
        // A null subtitle forces empty to true. For example, null gives GONE, "  " gives GONE and
        // "HD" gives VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {

                // read item.subTitle == null ? true : item.subTitle.toString().trim().isEmpty()
                itemSubTitleIsEmpty = itemSubTitleJavaLangObjectNull ? true : itemSubTitleIsEmpty;
            if((dirtyFlags & 0x6L) != 0) {
                if(itemSubTitleIsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // hide the subtitle view when there is no subtitle text
                androidxDatabindingViewDataBindingSafeUnboxItemSubTitleViewGONEViewVISIBLE = itemSubTitleIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // The listener is attached only on a full rebind, because the same listener object stays
        // valid when the item changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback162);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The title and the second view's visibility follow item replacement only, never a
            // displayedValue change.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
            this.mboundView2.setVisibility(androidxDatabindingViewDataBindingSafeUnboxItemSubTitleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on every pass with any of the three bits set, so a LiveData update refreshes
            // this text without touching the title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemDisplayedValueGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.belvofen.webtv.client.future.ui.fragment.settings.SubtitlesListItem item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;



        // With no item bound, the tap is dropped. Otherwise the call goes to the item held at tap
        // time, which may be newer than the one used in the last rebind.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {




            item.performClick();
        }
    }
}
