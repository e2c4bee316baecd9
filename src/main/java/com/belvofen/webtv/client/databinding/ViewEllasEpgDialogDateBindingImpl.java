/*
 * Binds a Date and a LiveData of the selected date to one text view, showing the date formatted as
 * EEEE dd/MM/yyyy and marking the view selected when its millisecond time equals the selected one.
 * As in the other bindings here, setters and the LiveData callback only set dirty bits and request
 * a rebind, and executeBindings takes and clears the bits under lock. Bit 0x1 is the selected
 * date, 0x2 the item and 0x4 a full refresh; the text depends on 0x2 or 0x4, the selected state on
 * any of them.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewEllasEpgDialogDateBindingImpl extends ViewEllasEpgDialogDateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ViewEllasEpgDialogDateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The root is the only bound view, so mapBindings returns a one-element array whose index
        // 0 is the date text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewEllasEpgDialogDateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[0]
            );
        // The text view is the root here, so it is both the bound date view and the view passed to
        // setRootTag.
        this.date.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both masks, so the text and the selected state are rebuilt.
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

    // variable ids: 13 = item, 24 = selectedDate
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 and 24 match the ids passed to notifyPropertyChanged; other ids return false.
        if (13 == variableId) {
            setItem((java.util.Date) variable);
        }
        else if (24 == variableId) {
            setSelectedDate((androidx.lifecycle.LiveData<java.util.Date>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable java.util.Date Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setSelectedDate(@Nullable androidx.lifecycle.LiveData<java.util.Date> SelectedDate) {
        // Slot 0 now observes the new LiveData, so its later value changes arrive in onFieldChange
        // as slot 0.
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<?>) SelectedDate);
        this.mSelectedDate = SelectedDate;
        synchronized(this) {
            // Only the selected state is recomputed for 0x1; the text is left as it is.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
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
        // Copy and clear under lock so setters that run during binding keep their bits for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.Date item = mItem;
        androidx.lifecycle.LiveData<java.util.Date> selectedDate = mSelectedDate;
        java.util.Date selectedDateGetValue = null;
        java.lang.String dateStringItemTypeDateFormat = null;
        long selectedDateGetValueTime = 0;
        boolean safeUnboxLongSelectedDateGetValueTimeSelectedDate = false;
        long itemTime = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            // Formatting runs only when the item or a full refresh is dirty; the item is passed on
            // as it is, including null.
            if ((dirtyFlags & 0x6L) != 0) {
                // read DateUtil.format(item, "EEEE dd/MM/yyyy")
                dateStringItemTypeDateFormat = com.belvofen.webtv.client.modern.util.DateUtil.format(item, "EEEE dd/MM/yyyy");
            }

            // A null value leaves its time at 0, so a null item and a null selected value compare
            // equal and the row is selected; otherwise the match is exact to the millisecond, e.g.
            // the same day at 00:00 and at 12:00 does not match.
            if (item != null) {
                // read item.time
                itemTime = item.getTime();
            }
            if (selectedDate != null) {
                // read selectedDate.getValue()
                selectedDateGetValue = selectedDate.getValue();
            }
            if (selectedDateGetValue != null) {
                // read selectedDate.getValue().time
                selectedDateGetValueTime = selectedDateGetValue.getTime();
            }
            safeUnboxLongSelectedDateGetValueTimeSelectedDate = itemTime == selectedDateGetValueTime;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, dateStringItemTypeDateFormat);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.date.setSelected(safeUnboxLongSelectedDateGetValueTimeSelectedDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selectedDate
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
