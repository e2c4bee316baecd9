/*
 * Implements the splash data binding. It locates the layout's views, keeps the root
 * ConstraintLayout, and on rebind sets the title to one string resource formatted with another. A
 * single dirty bit drives this: the constructor calls invalidateAll, which sets the bit and
 * schedules a rebind. executeBindings then clears the flags and applies the text only if the bit
 * was set. onFieldChange returns false, so no field change schedules a rebind.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.ittv.mw.client.tv.R;

import com.belvofen.webtv.client.SubpixelTextView;

public class ViewSplashScreenFutureBindingImpl extends ViewSplashScreenFutureBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array that mapBindings fills. Slot 0 is the root, and slot
        // 1, the title, has no entry here, so it is found by its binding tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo, 2);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.loading, 3);
        sViewsWithIds.put(R.id.progress, 4);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ViewSplashScreenFutureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are used: root, title, logo, loading and progress, matching the indices cast
        // in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewSplashScreenFutureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SubpixelTextView) bindings[3]
            , (AppCompatImageView) bindings[2]
            , (ProgressBar) bindings[4]
            , (SubpixelTextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root and title were found by their tags, so their tags are cleared once they are
        // bound.
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only dirty bit this class tests, and it stands for the title text.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The inner string is resolved first and passed as the format argument of the outer
            // one. Both use the title's own resources, so they follow the view's configuration.
            TextViewBindingAdapter.setText(this.title, title.getResources().getString(com.belvofen.webtv.client.R.string.welcome_to_placeholder, title.getResources().getString(com.belvofen.webtv.client.R.string.app_tm)));
        }
    }
    // all bits set: every binding is dirty until the first rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
