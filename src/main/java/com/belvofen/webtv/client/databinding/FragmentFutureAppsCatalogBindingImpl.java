/*
 * Concrete binding for the apps catalog layout, which includes a logo layout. The static tables
 * tell mapBindings where in the view tree each bound object lies. The constructor takes the label
 * and grid from that array, registers the nested logo binding and marks everything dirty. Each
 * override keeps the nested binding in step with this one, and this layout has no variables or
 * observable fields of its own.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;
import androidx.lifecycle.LifecycleOwner;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

public class FragmentFutureAppsCatalogBindingImpl extends FragmentFutureAppsCatalogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots in all: 0 is the root, 1 the included logo, and 2 and 3 the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Declares that the view at index 0 includes the logo layout, whose binding goes into slot
        // 1.
        sIncludes.setIncludes(0, 
            new String[] {"view_future_main_logo"},
            new int[] {1},
            new int[] {R.layout.view_future_main_logo});
        // Maps view ids to slots, e.g. appsLabel goes to slot 2, which the constructor then casts
        // to SubpixelTextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appsLabel, 2);
        sViewsWithIds.put(br.com.ittv.mw.client.tv.R.id.appsList, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ViewFutureMainLogoBinding mboundView1;

    public FragmentFutureAppsCatalogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a four-element array that the private
        // constructor then reads by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentFutureAppsCatalogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable fields are tracked, so no listeners are registered.
        super(bindingComponent, root, 0
            , (SubpixelTextView) bindings[2]
            , (VerticalGridView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag that the library uses while mapping the views, so it does not stay on the
        // root after binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ViewFutureMainLogoBinding) bindings[1];
        // Registers the logo binding as a child so it runs with this binding's pending bindings.
        setContainedBinding(this.mboundView1);
        setRootTag(root);
        // Marks everything dirty so the first frame runs executeBindings, including on the logo
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones value with a single bit. Any nonzero value means
                // bindings are pending.
                mDirtyFlags = 1L;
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
        // A pending change in the included logo counts as pending for this binding too.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the lifecycle owner on so the nested logo binding can observe lifecycle-aware
        // data as well.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is nothing observed, so no change is reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before work starts, so a change made during
            // execution sets them again and is not lost.
            mDirtyFlags = 0;
        }
        // This layout binds nothing itself, so executing only means running the nested logo
        // binding.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
