/*
 * Keeps the filter-row views in step with a FilteredRow and two adapters by recording what changed
 * as bits in one long and applying only the affected updates on the next rebind. Setters and
 * LiveData callbacks set bits and request a rebind. executeBindings takes and clears the bits
 * under the object lock, reads item.filterOptions and item.items, and watches both LiveData
 * objects. It then sets each grid's visibility and hands that grid's adapter and list to
 * DataBindingAdapter.setItems. Bit 0x1 marks a filterOptions change, 0x2 an items change, 0x4 a
 * new item, 0x8 the items adapter, 0x10 the filters adapter and 0x20 a full refresh.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewEllasHomeFilterRowBindingImpl extends ViewEllasHomeFilterRowBinding {

    /**
     * There are no included layouts and no id-only views, so mapBindings collects only the tagged
     * views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Root container, held only so that its binding tag can be cleared.
     */
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    /**
     * Finds three tagged views: index 0 is the root container, 1 the filters grid and 2 the
     * content grid.
     */
    public ViewEllasHomeFilterRowBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewEllasHomeFilterRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observer slots: 0 for item.filterOptions and 1 for item.items.
        super(bindingComponent, root, 2
            , (com.belvofen.webtv.client.ellas.ui.view.FocusHandlingHorizontalGridView) bindings[2]
            , (com.belvofen.webtv.client.ellas.ui.view.FocusHandlingHorizontalGridView) bindings[1]
            );
        // Clears the tags that mapBindings used to locate each view.
        this.contentList.setTag(null);
        this.filters.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that bind can return it later.
        setRootTag(root);
        // Schedules the first full pass; no view shows data until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with the full-refresh bit, which every mask in executeBindings
                // includes, so every view is rewritten.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change has been recorded but not yet applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a value by variable id to the matching setter; the ids are the same ones the setters
     * pass to notifyPropertyChanged. An unknown id leaves the binding untouched and returns false,
     * and a value of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.ellas.viewmodel.home.FilteredRow<java.lang.Object>) variable);
        }
        else if (16 == variableId) {
            setItemsAdapter((com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter) variable);
        }
        else if (6 == variableId) {
            setFiltersAdapter((com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only marks the item bit; watching the new row's LiveData starts later, in executeBindings.
     */
    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.ellas.viewmodel.home.FilteredRow<java.lang.Object> Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setItemsAdapter(@Nullable com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter ItemsAdapter) {
        this.mItemsAdapter = ItemsAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setFiltersAdapter(@Nullable com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter FiltersAdapter) {
        this.mFiltersAdapter = FiltersAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData emits; slot 0 is item.filterOptions and slot 1 is
     * item.items. Returning true asks the base class to schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemFilterOptions((androidx.lifecycle.LiveData<java.util.List<com.belvofen.webtv.client.ellas.viewmodel.home.FilteredRow.FilterOption>>) object, fieldId);
            case 1 :
                return onChangeItemItems((androidx.lifecycle.LiveData<java.util.List<java.lang.Object>>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a fieldId of 0 marks the filterOptions bit; any other id is ignored and returns false.
     */
    private boolean onChangeItemFilterOptions(androidx.lifecycle.LiveData<java.util.List<com.belvofen.webtv.client.ellas.viewmodel.home.FilteredRow.FilterOption>> ItemFilterOptions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemItems(androidx.lifecycle.LiveData<java.util.List<java.lang.Object>> ItemItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a setter that runs while views are
            // being updated sets fresh bits and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.util.List<com.belvofen.webtv.client.ellas.viewmodel.home.FilteredRow.FilterOption>> itemFilterOptions = null;
        java.util.List<com.belvofen.webtv.client.ellas.viewmodel.home.FilteredRow.FilterOption> itemFilterOptionsJavaUtilListValue = null;
        // Fields are read once into locals so that the whole pass uses one consistent set of
        // values.
        com.belvofen.webtv.client.ellas.viewmodel.home.FilteredRow<java.lang.Object> item = mItem;
        com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter itemsAdapter = mItemsAdapter;
        int itemsWithContentVisibility = 0;
        androidx.lifecycle.LiveData<java.util.List<java.lang.Object>> itemItems = null;
        boolean itemFilterOptionsJavaUtilListValueEmpty = false;
        boolean itemItemsJavaUtilListValueEmpty = false;
        int itemsWithFilterOptionsVisibility = 0;
        com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter filtersAdapter = mFiltersAdapter;
        boolean itemsWithFilterOptions = false;
        java.util.List<java.lang.Object> itemItemsJavaUtilListValue = null;
        boolean itemsWithContent = false;

        // 0x3f covers all six input bits; nothing is read when none of them is set.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x35 is filterOptions, item, filters adapter or full refresh, which are all the
            // inputs that can change what the filters grid shows.
            if ((dirtyFlags & 0x35L) != 0) {

                    if (item != null) {
                        // read item.filterOptions
                        itemFilterOptions = item.getFilterOptions();
                    }
                    // Watches the current row's filterOptions in slot 0; with a null item, null is
                    // passed and the previous row's LiveData is no longer watched.
                    updateLiveDataRegistration(0, itemFilterOptions);


                    if (itemFilterOptions != null) {
                        // read item.filterOptions.getValue()
                        itemFilterOptionsJavaUtilListValue = itemFilterOptions.getValue();
                    }


                    // 0x25 leaves out the filters-adapter bit because visibility depends only on
                    // the option list.
                    if ((dirtyFlags & 0x25L) != 0) {

                            // A null list leaves the empty flag false, so the filters stay
                            // visible; only a non-null empty list hides them. For example, an
                            // empty list gives isEmpty true, itemsWithFilterOptions false and
                            // View.GONE.
                            if (itemFilterOptionsJavaUtilListValue != null) {
                                // read item.filterOptions.getValue().isEmpty()
                                itemFilterOptionsJavaUtilListValueEmpty = itemFilterOptionsJavaUtilListValue.isEmpty();
                            }
                            itemsWithFilterOptions = !itemFilterOptionsJavaUtilListValueEmpty;
                            if ((dirtyFlags & 0x25L) != 0) {
                                if (itemsWithFilterOptions) {
                                        dirtyFlags |= 0x100L;
                                }
                                else {
                                        dirtyFlags |= 0x200L;
                                }
                            }


                            // filters are hidden when the option list is empty
                            itemsWithFilterOptionsVisibility = itemsWithFilterOptions ? View.VISIBLE : View.GONE;
                    }
            }
            // 0x2e is items, item, items adapter or full refresh, which are the inputs for the
            // content grid.
            if ((dirtyFlags & 0x2eL) != 0) {

                    if (item != null) {
                        // read item.items
                        itemItems = item.getItems();
                    }
                    // Same watching rule as slot 0, applied to item.items in slot 1.
                    updateLiveDataRegistration(1, itemItems);


                    if (itemItems != null) {
                        // read item.items.getValue()
                        itemItemsJavaUtilListValue = itemItems.getValue();
                    }


                    if ((dirtyFlags & 0x26L) != 0) {

                            // Same null rule: a null items value keeps the content grid visible,
                            // while an empty list hides it.
                            if (itemItemsJavaUtilListValue != null) {
                                // read item.items.getValue().isEmpty()
                                itemItemsJavaUtilListValueEmpty = itemItemsJavaUtilListValue.isEmpty();
                            }
                            itemsWithContent = !itemItemsJavaUtilListValueEmpty;
                            if ((dirtyFlags & 0x26L) != 0) {
                                if (itemsWithContent) {
                                        dirtyFlags |= 0x40L;
                                }
                                else {
                                        dirtyFlags |= 0x80L;
                                }
                            }


                            // content list is hidden when the item list is empty
                            itemsWithContentVisibility = itemsWithContent ? View.VISIBLE : View.GONE;
                    }
            }
        }
        // Views are written only after every value has been computed, and each write is repeated
        // only when one of its own inputs changed.
        if ((dirtyFlags & 0x2eL) != 0) {


            if ((dirtyFlags & 0x26L) != 0) {

                this.contentList.setVisibility(itemsWithContentVisibility);
            }
            if ((dirtyFlags & 0x2eL) != 0) {

                // Also runs when only the adapter changed, so a new adapter receives the current
                // list even if the list itself did not change.
                com.belvofen.webtv.client.future.util.DataBindingAdapter.setItems(this.contentList, itemsAdapter, itemItemsJavaUtilListValue);
            }
        }
        if ((dirtyFlags & 0x35L) != 0) {


            if ((dirtyFlags & 0x25L) != 0) {

                this.filters.setVisibility(itemsWithFilterOptionsVisibility);
            }
            if ((dirtyFlags & 0x35L) != 0) {

                // Passes the filters adapter and the option list to the filters grid; a null item
                // passes a null list here.
                com.belvofen.webtv.client.future.util.DataBindingAdapter.setItems(this.filters, filtersAdapter, itemFilterOptionsJavaUtilListValue);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
