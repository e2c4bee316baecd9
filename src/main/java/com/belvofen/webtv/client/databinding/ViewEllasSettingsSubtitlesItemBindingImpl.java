/*
 * Binds a SubtitlesListItem to a card holding two text views. The card's click calls
 * item.performClick(). The first text view shows the title. The second shows the item's displayed
 * LiveData value and is hidden when the subtitle is null or blank. setItem and the LiveData change
 * callback set bits in mDirtyFlags and request a rebind. executeBindings then takes and clears
 * those bits under the lock and updates only the views whose inputs changed.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewEllasSettingsSubtitlesItemBindingImpl extends ViewEllasSettingsSubtitlesItemBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView1;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView2;
    private final View.OnClickListener mCallback18;

    public ViewEllasSettingsSubtitlesItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 3 bound views into an array by index: the card at 0 and the
        // text views at 1 and 2. sIncludes and sViewsWithIds are null, so no view is looked up by
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewEllasSettingsSubtitlesItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 holds item.getDisplayedValue().
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        // Clears the tag that mapBindings used to locate each view, so the views carry no leftover
        // tag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.belvofen.webtv.client.SubpixelTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.belvofen.webtv.client.SubpixelTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // A single click wrapper with source id 1; its clicks come back through
        // _internalCallbackOnClick.
        mCallback18 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting value with bit 0x4 and requests a rebind, so the first
        // pass sets every view, including the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses assignment rather than OR: any pending bits are dropped, because 0x4 alone
                // passes every mask checked in executeBindings (0x7, 0x6 and 0x4).
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that the setters and change callbacks write under, so a
            // bit set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is the id for item; any other id returns false, which tells the caller this layout
        // has no such variable.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.future.ui.fragment.settings.SubtitlesListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.future.ui.fragment.settings.SubtitlesListItem Item) {
        // mItem is written before the bit is set, so a pass that picks up bit 0x2 also reads the
        // new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Bit 0x2 makes the next pass re-read the title, the subtitle and the displayed-value
        // LiveData.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the displayed-value LiveData registered in executeBindings; no other
                // slot exists, so other ids return false.
                return onChangeItemDisplayedValue((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemDisplayedValue(androidx.lifecycle.LiveData<java.lang.String> ItemDisplayedValue, int fieldId) {
        // Only fieldId 0 (a new LiveData value) sets bit 0x1 and returns true; returning true
        // makes ViewDataBinding schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during binding sets
            // fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> itemDisplayedValue = null;
        java.lang.String stringValue = null;
        boolean itemSubTitle3 = false;
        java.lang.CharSequence itemSubTitle1 = null;
        java.lang.String itemSubTitle2String = null;
        java.lang.String itemSubTitle2StringTrim = null;
        boolean itemSubTitleIsEmpty = false;
        java.lang.CharSequence itemTitle = null;
        com.belvofen.webtv.client.future.ui.fragment.settings.SubtitlesListItem item = mItem;
        int itemAddTextToMboundView2AndroidTextStringViewVISIBLEViewGONE = 0;

        // 0x7 covers the LiveData value, the item and the first pass; each of them needs the
        // displayed value re-read.
        if ((dirtyFlags & 0x7L) != 0) {

                // read item != null
                boolean itemJavaLangObjectNull = false;

                itemJavaLangObjectNull = (item) != (null);

                // read item != null ? item.getDisplayedValue() : null
                itemDisplayedValue = ((itemJavaLangObjectNull) ? (item.getDisplayedValue()) : (null));
            // Re-registering slot 0 on each pass observes the current item's LiveData in place of
            // the old one; a null item passes null and drops the observation.
            updateLiveDataRegistration(0, itemDisplayedValue);

                // read item.getDisplayedValue() != null ? item.getDisplayedValue().getValue() : null
                stringValue = ((itemDisplayedValue != null) ? (itemDisplayedValue.getValue()) : (null));
            // Title and subtitle depend only on the item, so a change in the displayed value alone
            // (bit 0x1) skips this block.
            if ((dirtyFlags & 0x6L) != 0) {

                if (itemJavaLangObjectNull) {
                    // read item.getTitle()
                    itemTitle = item.getTitle();

                    // read item.getSubTitle()
                    itemSubTitle1 = item.getSubTitle();
                }

                    // read (item.getSubTitle()) == (null)
                    itemSubTitle3 = (itemSubTitle1) == (null);
                // Bit 0x10 marks a null subtitle; bit 0x8 marks a non-null one and enables the
                // blank check below.
                if((dirtyFlags & 0x6L) != 0) {
                    if(itemSubTitle3) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
            }
        }

        // Runs only for a non-null subtitle. For example, "  " trims to "", which is empty, so the
        // second text goes GONE; "English" stays VISIBLE.
        if ((dirtyFlags & 0x8L) != 0) {

                // read item.getSubTitle().toString()
                itemSubTitle2String = ((itemSubTitle1 != null) ? (itemSubTitle1.toString()) : (null));

                // read item.getSubTitle().toString().trim()
                itemSubTitle2StringTrim = ((itemSubTitle2String != null) ? (itemSubTitle2String.trim()) : (null));

                // read item.getSubTitle().toString().trim().isEmpty()
                itemSubTitleIsEmpty = ((itemSubTitle2StringTrim != null) ? (itemSubTitle2StringTrim.isEmpty()) : (false));
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // A null subtitle counts as empty, so a null item or a null subtitle also hides
                // the second text view.
                if(itemSubTitle3) {
                        itemSubTitleIsEmpty = true;
                }
            if ((dirtyFlags & 0x6L) != 0) {
                if(itemSubTitleIsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read item.getSubTitle() == null ? true : item.getSubTitle().toString().trim().isEmpty() ? View.GONE : View.VISIBLE
                itemAddTextToMboundView2AndroidTextStringViewVISIBLEViewGONE = ((itemSubTitleIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Only on the first pass; mCallback18 never changes, so setting it once is enough.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback18);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
            // Visibility follows the subtitle, while the text itself comes from the displayed
            // value set below.
            this.mboundView2.setVisibility(itemAddTextToMboundView2AndroidTextStringViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for all three bits; a null item, a null LiveData or an unset value gives null
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stringValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // mItem is read at click time, so after setItem(null) a click does nothing; sourceId is
        // not checked because only one callback exists.
        com.belvofen.webtv.client.future.ui.fragment.settings.SubtitlesListItem item = mItem;
        // read item != null
        if ((item) != (null)) {
            item.performClick();
        }
    }

    // 0x1: item.displayedValue, 0x2: item, 0x4: initial binding; higher bits record the branches taken
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
