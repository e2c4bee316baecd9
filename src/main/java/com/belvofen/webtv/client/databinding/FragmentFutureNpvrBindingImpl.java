/*
 * Binds the NPVR screen from its fragment: it sets the content grid's adapter, column count and
 * side padding and the tab row's adapter, and shows an empty message when the item list is empty.
 * Fragment changes and two LiveData values set bits in mDirtyFlags. executeBindings snapshots and
 * clears them, recomputes only the matching groups, and registers the LiveData in slots 0 and 1 so
 * their changes come back through onFieldChange. The included logo binding is invalidated, rebound
 * and given the lifecycle owner together with this one.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import com.belvofen.webtv.client.R;

public class FragmentFutureNpvrBindingImpl extends FragmentFutureNpvrBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: the logo layout is included inside the root view in slot 0, and its binding
        // goes to slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"view_future_main_logo"},
            new int[] {4},
            new int[] {com.belvofen.webtv.client.R.layout.view_future_main_logo});
        // No view is looked up by id; every one is found through its tag in mapBindings.
        sViewsWithIds = null;
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final com.belvofen.webtv.client.SubpixelTextView emptyMessage;
    private final com.belvofen.webtv.client.databinding.ViewFutureMainLogoBinding mboundView1;

    /**
     * Bits: 0x1 column-count LiveData, 0x2 items LiveData, 0x4 fragment set, 0x8 full invalidate.
     * Bits 0x10 to 0x80 only mark branches on the local copy in executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentFutureNpvrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentFutureNpvrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots, matching the column-count and items registrations.
        super(bindingComponent, root, 2
            , (androidx.leanback.widget.VerticalGridView) bindings[2]
            , (androidx.leanback.widget.HorizontalGridView) bindings[1]
            );
        this.content.setTag(null);
        this.mboundView1 = (com.belvofen.webtv.client.databinding.ViewFutureMainLogoBinding) bindings[4];
        setContainedBinding(this.mboundView1);
        // Slot 0 is the root layout, the view that holds the included logo.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyMessage = (com.belvofen.webtv.client.SubpixelTextView) bindings[3];
        this.emptyMessage.setTag(null);
        this.tabs.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 matches every mask used in executeBindings (0xd, 0xe, 0xc), so everything is
                // recomputed.
                mDirtyFlags = 0x8L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 9, the fragment, is accepted; any other id returns false.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.future.ui.fragment.NpvrFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(com.belvofen.webtv.client.future.ui.fragment.NpvrFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // 0x4 is in every mask, so a new fragment causes a reread of the adapters, the column
            // count and the items.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the column count and slot 1 the items list, as registered in executeBindings;
        // a true result from a handler lets the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentNumOfColumns((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeFragmentModelItems((androidx.lifecycle.LiveData<java.util.List<java.lang.Object>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentNumOfColumns(androidx.lifecycle.LiveData<java.lang.Integer> FragmentNumOfColumns, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelItems(androidx.lifecycle.LiveData<java.util.List<java.lang.Object>> FragmentModelItems, int fieldId) {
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
        // Flags are snapshotted and cleared under the lock, so changes arriving during binding set
        // bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> fragmentNumOfColumns = null;
        java.lang.Integer fragmentNumOfColumnsValue = null;
        com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter fragmentContentAdapter = null;
        com.belvofen.webtv.client.future.ui.fragment.NpvrFragment fragment = mFragment;
        com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter fragmentTabsAdapter = null;
        com.belvofen.webtv.client.future.ui.viewmodel.NpvrViewModel fragmentModel = null;
        androidx.lifecycle.LiveData<java.util.List<java.lang.Object>> fragmentModelItems = null;
        boolean fragmentNumOfColumnsValueIntView0 = false;
        int FragmentNumOfColumnsValueUnboxed = 0;
        int fragmentModelItemsValueIsEmptyViewVISIBLEViewGONE = 0;
        java.util.List<java.lang.Object> fragmentModelItemsValue = null;
        int contentContentPaddingHorizontall = 0;
        boolean fragmentModelItemsValueIsEmpty = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd: the column count changed, the fragment was set, or all was invalidated.
            if ((dirtyFlags & 0xdL) != 0) {
                if (fragment != null) {
                    // read fragment.numOfColumns
                    fragmentNumOfColumns = fragment.getNumOfColumns();
                }
                // Registers the current column-count LiveData in slot 0, replacing any earlier
                // one.
                updateLiveDataRegistration(0, fragmentNumOfColumns);


                if (fragmentNumOfColumns != null) {
                    // read fragment.numOfColumns.getValue()
                    fragmentNumOfColumnsValue = fragmentNumOfColumns.getValue();
                }


                // read safeUnbox(fragment.numOfColumns.getValue())
                FragmentNumOfColumnsValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(fragmentNumOfColumnsValue);


                // read safeUnbox(fragment.numOfColumns.getValue()) == 1
                fragmentNumOfColumnsValueIntView0 = (FragmentNumOfColumnsValueUnboxed) == (1);
            // Bits 0x10 and 0x20 record which side was taken; nothing below reads them.
            if((dirtyFlags & 0xdL) != 0) {
                if(fragmentNumOfColumnsValueIntView0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // Example: with 1 column the padding stays 0; with 4 columns it becomes the
                // catalog_content_padding_horizontal dimension cast to int. A missing value
                // unboxes to 0, which is not 1, so the padding is applied and the grid is given 0
                // columns.
                if (!fragmentNumOfColumnsValueIntView0) {
                    // read @dimen/catalog_content_padding_horizontal
                    contentContentPaddingHorizontall = (int) content.getResources().getDimension(R.dimen.catalog_content_padding_horizontal);
                }
            }
            // Mask 0xe: the items changed, the fragment was set, or all was invalidated.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (fragment != null) {
                        // read fragment.model
                        fragmentModel = fragment.getModel();
                    }


                    if (fragmentModel != null) {
                        // read fragment.model.items
                        fragmentModelItems = fragmentModel.getItems();
                    }
                    updateLiveDataRegistration(1, fragmentModelItems);


                    if (fragmentModelItems != null) {
                        // read fragment.model.items.getValue()
                        fragmentModelItemsValue = fragmentModelItems.getValue();
                    }


                    // A null list counts as not empty, so the empty message stays GONE until a
                    // list arrives.
                    if (fragmentModelItemsValue != null) {
                        // read fragment.model.items.getValue().isEmpty()
                        fragmentModelItemsValueIsEmpty = fragmentModelItemsValue.isEmpty();
                    }
                if((dirtyFlags & 0xeL) != 0) {
                    if(fragmentModelItemsValueIsEmpty) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read fragment.model.items.getValue().isEmpty() ? View.VISIBLE : View.GONE
                    fragmentModelItemsValueIsEmptyViewVISIBLEViewGONE = ((fragmentModelItemsValueIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Adapters are reread only when the fragment is set or on a full invalidate (mask
            // 0xc), so a LiveData change never replaces them.
            if ((dirtyFlags & 0xcL) != 0) {


                    if (fragment != null) {
                        // read fragment.contentAdapter
                        fragmentContentAdapter = fragment.getContentAdapter();
                        // read fragment.tabsAdapter
                        fragmentTabsAdapter = fragment.getTabsAdapter();
                    }
            }
        }
        // Padding and column count are written together, both derived from the same unboxed value.
        if ((dirtyFlags & 0xdL) != 0) {
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setPaddingHorizontal(this.content, contentContentPaddingHorizontall);
            this.content.setNumColumns(FragmentNumOfColumnsValueUnboxed);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.content.setAdapter(fragmentContentAdapter);
            this.tabs.setAdapter(fragmentTabsAdapter);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.emptyMessage.setVisibility(fragmentModelItemsValueIsEmptyViewVISIBLEViewGONE);
        }
        // The included logo binding is rebound in the same pass, after this binding's own views.
        executeBindingsOn(mboundView1);
    }
}
