/*
 * Binds the favorites catalog layout, which has no variables or observed data and only keeps an
 * included logo layout refreshed. The constructor maps five slots, hands the tab row, content grid
 * and empty view to the parent type, and keeps the root layout and the logo binding for itself. A
 * single dirty bit records whether a pass is due; executeBindings only clears it and runs the logo
 * child. invalidateAll, hasPendingBindings and setLifecycleOwner all include that child, so it
 * stays in step with this binding.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

public class FragmentFutureFavoritesCatalogBindingImpl extends FragmentFutureFavoritesCatalogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots are mapped: 0 is the root layout, 1 the included logo binding, 2 the tab row,
        // 3 the content grid and 4 the empty view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"view_future_main_logo"},
            new int[] {1},
            new int[] {R.layout.view_future_main_logo});
        // These three views are found by resource id rather than by layout tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tabs, 2);
        sViewsWithIds.put(androidx.preference.R.id.content, 3);
        sViewsWithIds.put(br.com.ittv.mw.client.tv.R.id.emptyView, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final com.belvofen.webtv.client.databinding.ViewFutureMainLogoBinding logoBinding;

    /**
     * All bits set at construction, so the binding counts as pending until its first execution.
     */
    private long mDirtyFlags = -1L;

    public FragmentFutureFavoritesCatalogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentFutureFavoritesCatalogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.leanback.widget.VerticalGridView) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            , (androidx.leanback.widget.HorizontalGridView) bindings[2]
            );
        this.logoBinding = (com.belvofen.webtv.client.databinding.ViewFutureMainLogoBinding) bindings[1];
        setContainedBinding(this.logoBinding);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        logoBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (logoBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The value is ignored, yet true is returned for every id, so any variable is reported as
        // set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        logoBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no change
        // notification can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing reads the flags; clearing them makes hasPendingBindings depend only on the
            // logo child until the next invalidateAll.
            mDirtyFlags = 0;
        }
        // The included logo binding does its own pass here.
        executeBindingsOn(logoBinding);
    }
}
