/*
 * Keeps one filter-option button in step with its FilterOption and the selected-option LiveData.
 * The selected-option setter registers that LiveData in observer slot 0 straight away, so each
 * emission marks bit 0x1 and requests a rebind. setItem marks bit 0x2 and invalidateAll sets 0x4.
 * executeBindings takes and clears the bits, sets the button text from the option's title
 * resource, and marks the button selected when the LiveData's value is the same object as the
 * option.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewEllasHomeItemFilterOptionBindingImpl extends ViewEllasHomeItemFilterOptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * One tagged view: the button at index 0, which is the root.
     */
    public ViewEllasHomeItemFilterOptionBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewEllasHomeItemFilterOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, used for selectedOption.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[0]
            );
        this.option.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of both masks used in executeBindings, so the text and the selected
                // state are both rewritten.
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
        if (28 == variableId) {
            setSelectedOption((androidx.lifecycle.LiveData<com.belvofen.webtv.client.ellas.viewmodel.home.FilteredRow.FilterOption>) variable);
        }
        else if (13 == variableId) {
            setItem((com.belvofen.webtv.client.ellas.viewmodel.home.FilteredRow.FilterOption) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectedOption(@Nullable androidx.lifecycle.LiveData<com.belvofen.webtv.client.ellas.viewmodel.home.FilteredRow.FilterOption> SelectedOption) {
        // Registering here means any later emission from this LiveData marks bit 0x1; passing null
        // stops watching the previous LiveData.
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<?>) SelectedOption);
        this.mSelectedOption = SelectedOption;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.ellas.viewmodel.home.FilteredRow.FilterOption Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelectedOption((androidx.lifecycle.LiveData<com.belvofen.webtv.client.ellas.viewmodel.home.FilteredRow.FilterOption>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectedOption(androidx.lifecycle.LiveData<com.belvofen.webtv.client.ellas.viewmodel.home.FilteredRow.FilterOption> SelectedOption, int fieldId) {
        // Only a fieldId of 0 marks the selection bit.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.belvofen.webtv.client.ellas.viewmodel.home.FilteredRow.FilterOption> selectedOption = mSelectedOption;
        int itemTitle = 0;
        com.belvofen.webtv.client.ellas.viewmodel.home.FilteredRow.FilterOption item = mItem;
        CharSequence itemTitleAndroidStringItemTitle = null;
        boolean itemTitleJavaLangObjectNullItem = false;
        com.belvofen.webtv.client.ellas.viewmodel.home.FilteredRow.FilterOption selectedOptionJavaLangObjectNull = null;
        boolean itemTitleJavaLangObjectNull = false;

        // 0x7 covers selection, item and full refresh. The test that follows compares by
        // reference, not with equals, so an equal but distinct option instance is not selected;
        // when both the LiveData value and the item are null it yields true.
        if ((dirtyFlags & 0x7L) != 0) {



                    if (selectedOption != null) {
                        // read selectedOption.getValue()
                        selectedOptionJavaLangObjectNull = selectedOption.getValue();
                    }


                    // read ((selectedOption.getValue()) == (item))
                    itemTitleJavaLangObjectNullItem = (selectedOptionJavaLangObjectNull) == (item);
        }
            // 0x6 is item or full refresh, so a selection change alone leaves the text untouched.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (item != null) {
                        // read item.getTitle()
                        itemTitle = item.getTitle();
                    }


                    // read (item.getTitle()) != (0)
                    itemTitleJavaLangObjectNull = (itemTitle) != (0);
            if ((dirtyFlags & 0x6L) != 0) {
                // A title of 0 means no resource, and a null item also leaves itemTitle at 0; bit
                // 0x10 marks a non-zero title that still needs resolving.
                if (itemTitleJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            }

        // getText runs only for a non-zero id; the id must name a text resource in the root view's
        // context, or getText throws.
        if ((dirtyFlags & 0x10L) != 0) {
            // resolve the title resource only when it is set
            itemTitleAndroidStringItemTitle = getRoot().getContext().getText(itemTitle);
        }
        // batch finished

        if ((dirtyFlags & 0x6L) != 0) {

            // With a title of 0 the text is set to null, which clears the button label.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.option, itemTitleJavaLangObjectNull ? itemTitleAndroidStringItemTitle : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Sets the view's selected state, which state-list resources can use to style the
            // button.
            this.option.setSelected(itemTitleJavaLangObjectNullItem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
