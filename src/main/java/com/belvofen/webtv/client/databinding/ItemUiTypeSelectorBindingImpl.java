/*
 * Implements the UI-type selector item's bindings on a single MaterialButton: the button's text is
 * the item's capitalized name plus " UI", and it shows a check icon only when the item is the
 * LiveData's current value. Setters and LiveData change callbacks set bits in mDirtyFlags and
 * request a rebind; executeBindings later takes and clears those bits under the lock and updates
 * only the views whose inputs are marked. Bit 0x1 stands for the selected LiveData, 0x2 for the
 * item and 0x4 for a full refresh from invalidateAll.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belvofen.webtv.client.R;

// @formatter:off
public class ItemUiTypeSelectorBindingImpl extends ItemUiTypeSelectorBinding {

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
    private final com.google.android.material.button.MaterialButton mboundView0;

    // @formatter:on
    // ==================================================================================================
    public ItemUiTypeSelectorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's views into an array sized for one bound view; the root
        // button is read from index 0 below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemUiTypeSelectorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (com.google.android.material.button.MaterialButton) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks every binding dirty so the first executeBindings sets both the text and the icon.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone passes both the 0x6 text check and the 0x7
                // icon check in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is set, that is between a setter or invalidateAll and the
            // next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These IDs are the same ones this class passes to notifyPropertyChanged for item and
        // selectedItem; any other ID leaves the binding unchanged and returns false.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.repository.PreferencesRepository.UiType) variable);
        }
        else if (25 == variableId) {
            setSelectedItem((androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.PreferencesRepository.UiType>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.repository.PreferencesRepository.UiType Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x2 marks the item, which feeds both the text (0x6) and the icon (0x7).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setSelectedItem(@Nullable androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.PreferencesRepository.UiType> SelectedItem) {
        // Registers the LiveData as observed field 0, matching the field count of 1 given to the
        // constructor; its later changes come back through onFieldChange with that index.
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.PreferencesRepository.UiType>) SelectedItem);

        this.mSelectedItem = SelectedItem;
        synchronized(this) {
            // 0x1 only affects the icon check, since a new selection cannot change the item's
            // text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelectedItem((androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.PreferencesRepository.UiType>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectedItem(androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.PreferencesRepository.UiType> SelectedItem, int fieldId) {
        // Only this fieldId marks the selection dirty; any other is ignored and reported as
        // unhandled.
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
        synchronized(this) {
            // Snapshot and clear under the lock so changes arriving while views are updated set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.repository.PreferencesRepository.UiType item = mItem;

        java.lang.String itemNameUiString = null;
        com.belvofen.webtv.client.repository.PreferencesRepository.UiType selectedItemGetValue = null;
        int dataBindingAdapterBooleanValueMboundView0Int = 0;
        android.graphics.drawable.Drawable iconCenterCompoundDrawable = null;
        androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.PreferencesRepository.UiType> selectedItem = mSelectedItem;

        if ((dirtyFlags & 0x7L) != 0) {



                    // read item.name()
                    itemNameUiString = (item != null ? item.name() : null);
        }
        // Text is only rebuilt when the item or everything changed; for an item named "tv",
        // capitalize gives "Tv" and the format gives "Tv UI".
        if ((dirtyFlags & 0x6L) != 0) {



                    // read org.apache.commons.lang.StringUtils.capitalize(item.name())
                    itemNameUiString = org.apache.commons.lang.StringUtils.capitalize(itemNameUiString);
                    // read String.format("%s UI", org.apache.commons.lang.StringUtils.capitalize(item.name()))
                    itemNameUiString = String.format("%s UI", itemNameUiString);
        }

        // Comparison is by reference with the LiveData's current value, so a null LiveData or null
        // value only matches a null item.
        if ((dirtyFlags & 0x7L) != 0) {

                    // read selectedItem.getValue()
                    selectedItemGetValue = (selectedItem != null) ? selectedItem.getValue() : null;


                    // read item == (selectedItem.getValue())
                    dataBindingAdapterBooleanValueMboundView0Int = ((item) == (selectedItemGetValue)) ? 1 : 0;
            if((dirtyFlags & 0x7L) != 0) {
                if(dataBindingAdapterBooleanValueMboundView0Int != 0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                    // the check icon is shown only for the selected item
                    iconCenterCompoundDrawable = dataBindingAdapterBooleanValueMboundView0Int != 0
                        ? AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.ic_check_solid)
                        : (android.graphics.drawable.Drawable) null;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView0, itemNameUiString);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The selected item gets ic_check_solid and every other item gets null; the third
            // argument is always null.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.mboundView0, iconCenterCompoundDrawable, (android.graphics.drawable.Drawable) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
    /* flag mapping
        flag 0 (0x1L): selectedItem
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
