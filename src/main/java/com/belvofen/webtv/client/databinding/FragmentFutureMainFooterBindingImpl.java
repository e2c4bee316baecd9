/*
 * Binds the footer layout, a root LinearLayout holding one MaterialButton, and sets the button
 * label once to the exit string and the app name joined by a space. The constructor maps the
 * views, clears their tags and calls invalidateAll, which sets the single dirty bit and asks for a
 * rebind. executeBindings later reads and clears the flags under the object lock and writes the
 * text only when that bit is set. There are no variables or observed fields, so only invalidateAll
 * marks the binding dirty.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class FragmentFutureMainFooterBindingImpl extends FragmentFutureMainFooterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentFutureMainFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 2-slot array: slot 0 is the root layout and slot 1 is
        // the button. No includes or id-only views are registered.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentFutureMainFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.exit.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x1 is the only flag, so it marks every
                // binding stale.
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
            // The flags are copied and reset under the lock, so an invalidateAll that runs during
            // the pass sets the bit again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // Both strings are read from the button's resources on each pass, so the label follows
            // the current configuration.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.exit, java.lang.String.format("%s %s", this.exit.getResources().getString(R.string.exit),this.exit.getResources().getString(R.string.app_name)));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
