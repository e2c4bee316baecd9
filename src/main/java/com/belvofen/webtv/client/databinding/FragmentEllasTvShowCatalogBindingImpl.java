/*
 * Binds the TV show catalog screen to a catalog view model. The constructor maps the inflated view
 * tree into a slot array. Three kinds of input then set bits in a shared dirty-flag word and
 * request a rebind: setting the view model, a change in its currentItem LiveData, or a change in
 * the included clock binding. executeBindings later takes and clears those bits under the lock. It
 * reads the current item's description, logo path and background path with null checks, pushes
 * them to the title text, title image and background image, and then runs the clock binding's own
 * pass.
 */
package com.belvofen.webtv.client.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

public class FragmentEllasTvShowCatalogBindingImpl extends FragmentEllasTvShowCatalogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table has 7 slots, one per bound view. The include entry on the root (slot 0) places
        // the view_ellas_clock layout in slot 4, which the private constructor casts to
        // ViewEllasClockBinding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"view_ellas_clock"},
            new int[] {4},
            new int[] {R.layout.view_ellas_clock});
        // Views that only have ids and no binding expressions get slots 5 and 6; these become the
        // two GridView fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(androidx.preference.R.id.content, 5);
        sViewsWithIds.put(R.id.tabs, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentEllasTvShowCatalogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 7-element array whose indexes must match the casts in the private
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentEllasTvShowCatalogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 2: id 0 is the clock binding and id 1 is the currentItem
        // LiveData, the same ids onFieldChange switches on.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.belvofen.webtv.client.databinding.ViewEllasClockBinding) bindings[4]
            , (com.belvofen.webtv.client.ellas.ui.view.GridView) bindings[5]
            , (com.belvofen.webtv.client.ellas.ui.view.GridView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Tags are cleared once the views have been mapped, and setRootTag then ties the root view
        // to this binding.
        this.backgroundImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleImage.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit. It lies inside the 0xe mask, so the next pass
                // rereads the whole view-model chain. Plain assignment is fine here because this
                // bit already forces every update of this binding.
                mDirtyFlags = 0x8L;
        }
        // The included clock is invalidated too, so it redraws in the same pass.
        clock.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the lock because setters and change callbacks write them from
        // other call paths.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending clock update counts as pending for this binding, even when its own flags are
        // zero.
        if (clock.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than the view model's is refused with false, and the value is ignored.
        boolean variableSet = true;
        // 33: viewModel variable id
        if (33 == variableId) {
            setViewModel((com.belvofen.webtv.client.ellas.viewmodel.show.TvShowCatalogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.belvofen.webtv.client.ellas.viewmodel.show.TvShowCatalogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is the view-model bit. It is inside the 0xe mask, so the currentItem chain is
            // reread and its LiveData registration is moved to the new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The clock gets the same lifecycle owner so its LiveData observers follow the same
        // lifecycle.
        clock.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration or the contained binding; a
        // true return asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeClock((com.belvofen.webtv.client.databinding.ViewEllasClockBinding) object, fieldId);
            case 1 :
                return onChangeViewModelCurrentItem((androidx.lifecycle.LiveData<com.belvofen.webtv.client.ellas.model.TvShowItemInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeClock(com.belvofen.webtv.client.databinding.ViewEllasClockBinding Clock, int fieldId) {
        // fieldId 0 is the catch-all change id. Any other property id is ignored and returns
        // false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentItem(androidx.lifecycle.LiveData<com.belvofen.webtv.client.ellas.model.TvShowItemInfo> ViewModelCurrentItem, int fieldId) {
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
        // The flags are copied and zeroed in one locked step. A change that arrives during this
        // pass sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCurrentItemDescription = null;
        java.lang.String viewModelCurrentItemLogoPath = null;
        com.belvofen.webtv.client.ellas.viewmodel.show.TvShowCatalogViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.belvofen.webtv.client.ellas.model.TvShowItemInfo> viewModelCurrentItem = null;
        java.lang.String viewModelCurrentItemBackgroundPath = null;
        com.belvofen.webtv.client.api.entities.common.Picture viewModelCurrentItemLogo = null;
        com.belvofen.webtv.client.api.entities.common.Picture viewModelCurrentItemBackground = null;
        com.belvofen.webtv.client.ellas.model.TvShowItemInfo viewModelCurrentItemValue = null;

        // 0xe covers currentItem, the view model and invalidate-all. A clock-only change (0x1)
        // skips this block and the view updates below.
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.currentItem
                    viewModelCurrentItem = viewModel.getCurrentItem();
                }
                // Moves the observer to the current LiveData, or drops it when the view model is
                // null, so updates from a replaced view model stop arriving.
                updateLiveDataRegistration(1, viewModelCurrentItem);


                if (viewModelCurrentItem != null) {
                    // read viewModel.currentItem.getValue()
                    viewModelCurrentItemValue = viewModelCurrentItem.getValue();
                }


                // With no current item, all three strings stay null and the views below receive
                // null.
                if (viewModelCurrentItemValue != null) {
                    // read viewModel.currentItem.getValue().description
                    viewModelCurrentItemDescription = viewModelCurrentItemValue.getDescription();
                    // read viewModel.currentItem.getValue().logo
                    viewModelCurrentItemLogo = viewModelCurrentItemValue.getLogo();
                    // read viewModel.currentItem.getValue().background
                    viewModelCurrentItemBackground = viewModelCurrentItemValue.getBackground();
                }


                if (viewModelCurrentItemLogo != null) {
                    // read viewModel.currentItem.getValue().logo.path
                    viewModelCurrentItemLogoPath = viewModelCurrentItemLogo.getPath();
                }
                if (viewModelCurrentItemBackground != null) {
                    // read viewModel.currentItem.getValue().background.path
                    viewModelCurrentItemBackgroundPath = viewModelCurrentItemBackground.getPath();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The placeholder drawable is null for both images.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.backgroundImage, viewModelCurrentItemBackgroundPath, (Drawable) null);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.titleImage, viewModelCurrentItemLogoPath, (Drawable) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelCurrentItemDescription);
        }
        // Runs after this binding's own views, so the clock's pending bindings are flushed in the
        // same frame.
        executeBindingsOn(clock);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clock
        flag 1 (0x2L): viewModel.currentItem
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
