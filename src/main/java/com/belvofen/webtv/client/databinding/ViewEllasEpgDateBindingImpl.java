/*
 * Binds a Date and a LiveData of the selected date to a card showing the date as dd/MM/yyyy and
 * the weekday as EEE, marking the card selected when both fall on the same day. Setters and the
 * LiveData callback only set dirty bits and request a rebind; executeBindings takes and clears
 * them under lock and updates only the affected views. Bits 0x1 (selected date), 0x2 (item) and
 * 0x4 (full refresh) are stored, while 0x8 and 0x10 are set only inside executeBindings to record
 * whether the item is null.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewEllasEpgDateBindingImpl extends ViewEllasEpgDateBinding  {

    /**
     * Both null: the layout includes no other layouts and has no views mapped by id alone.
     */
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
    private final com.google.android.material.card.MaterialCardView mboundView0;

    public ViewEllasEpgDateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 bound views: index 0 the root card, 1 the day text and 2 the date text, as cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewEllasEpgDateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[1]
            );
        this.date.setTag(null);
        this.day.setTag(null);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both masks used by executeBindings, so every view is refreshed.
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

    // variable ids: 24 = selectedDate, 13 = item
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 24 and 13 are the ids the setters pass to notifyPropertyChanged; an unknown id changes
        // nothing and returns false.
        if (24 == variableId) {
            setSelectedDate((androidx.lifecycle.LiveData<java.util.Date>) variable);
        }
        else if (13 == variableId) {
            setItem((java.util.Date) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectedDate(@Nullable androidx.lifecycle.LiveData<java.util.Date> SelectedDate) {
        // Switches which LiveData slot 0 observes before storing it, so value changes of the new
        // one call onFieldChange.
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<?>) SelectedDate);
        this.mSelectedDate = SelectedDate;
        synchronized(this) {
            // Only the selected state depends on 0x1; the two texts are not reformatted.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable java.util.Date Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x2 refreshes both texts and the selected state.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelectedDate((androidx.lifecycle.LiveData<java.util.Date>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectedDate(androidx.lifecycle.LiveData<java.util.Date> SelectedDate, int fieldId) {
        // Any other fieldId is ignored and returns false, so no rebind follows.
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
            // Taking and clearing the bits in one locked step keeps setters that run during
            // binding from losing their bits.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.util.Date> selectedDate = mSelectedDate;
        java.util.Date item = mItem;
        java.util.Date selectedDateGetValue = null;
        boolean itemIsNotNull = false;
        boolean isSameDayItemSelectedDateGetValue = false;
        boolean itemIsNotNullIsSameDay = false;

        // The null check picks a branch bit, 0x10 for a non-null item and 0x8 for null; both bits
        // live only in this local copy.
        if ((dirtyFlags & 0x7L) != 0) {
            // read item != null
            itemIsNotNull = item != null;
            if(itemIsNotNull) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        // isSameDay runs only with a non-null item; the LiveData value may still be null and is
        // passed on as it is.
        if ((dirtyFlags & 0x10L) != 0) {
            if (selectedDate != null) {
                // read selectedDate.getValue()
                selectedDateGetValue = selectedDate.getValue();
            }
            // read isSameDay(item, selectedDate.getValue())
            isSameDayItemSelectedDateGetValue = com.belvofen.webtv.client.ellas.util.UtilsKt.isSameDay(item, selectedDateGetValue);
        }
        // A null item always leaves the card unselected, even while a selected date is set.
        if ((dirtyFlags & 0x7L) != 0) {
            // read item != null ? isSameDay(item, selectedDate.getValue()) : false
            itemIsNotNullIsSameDay = (itemIsNotNull) ? (isSameDayItemSelectedDateGetValue) : (false);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Both texts come from the same Date with different patterns: dd/MM/yyyy gives day,
            // month and four-digit year, EEE the short weekday name; they change only on 0x2 or
            // 0x4.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setDate(this.date, item, (java.lang.String) null, (java.lang.String) null, "dd/MM/yyyy");
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setDate(this.day, item, (java.lang.String) null, (java.lang.String) null, "EEE");
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView0.setSelected(itemIsNotNullIsSameDay);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selectedDate
        flag 1 (0x2L): item
        flag 2 (0x4L): null
        flag 3 (0x8L): item == null
        flag 4 (0x10L): item != null
    flag mapping end*/
}
