/*
 * Concrete binding for activity_apps_list. It maps the inflated views into a fourteen-slot array
 * and passes them to the parent's fields. A single dirty bit then drives the one binding step,
 * which sets the date and time fonts. The constructor clears tags, marks the root and calls
 * invalidateAll. invalidateAll sets the bit and requests a rebind, and executeBindings later reads
 * and clears the flags and applies the fonts. The lock on this object guards mDirtyFlags between
 * those calls.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class ActivityAppsListBindingImpl extends ActivityAppsListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideTop, 3);
        sViewsWithIds.put(R.id.guideStart, 4);
        sViewsWithIds.put(R.id.guideEnd, 5);
        sViewsWithIds.put(R.id.guideTopSmall, 6);
        sViewsWithIds.put(R.id.guideStartSmall, 7);
        sViewsWithIds.put(R.id.guideEndSmall, 8);
        sViewsWithIds.put(R.id.apps, 9);
        sViewsWithIds.put(R.id.blur, 10);
        sViewsWithIds.put(R.id.download, 11);
        sViewsWithIds.put(R.id.downloadingLabel, 12);
        sViewsWithIds.put(br.com.ittv.mw.client.tv.R.id.progress, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAppsListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 14 slots, indices 0 to 13, using the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityAppsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields and hands each slot to the parent parameter in that parameter's
        // order; a swapped index would cast a view to the wrong type.
        super(bindingComponent, root, 0
            , (androidx.leanback.widget.VerticalGridView) bindings[9]
            , (com.github.mmin18.widget.RealtimeBlurView) bindings[10]
            , (android.widget.TextClock) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.TextClock) bindings[1]
            );
        // Tags on date, root and time are cleared once mapping is done; setRootTag then links the
        // root to this binding, and invalidateAll queues the first pass.
        this.date.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0, the one flag this binding uses, and then schedules a rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any bit is set; the initial all-ones value and invalidateAll both make
            // this true until executeBindings clears the flags.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock so that a concurrent invalidateAll is not
        // lost; the views are updated outside the lock.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0 applies the launcher_date and launcher_clock fonts, loaded through ResourcesCompat
        // with the root view's context.
        if ((dirtyFlags & 0x1L) != 0) {
            this.date.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(getRoot().getContext(), R.font.launcher_date));
            this.time.setTypeface(androidx.core.content.res.ResourcesCompat.getFont(getRoot().getContext(), R.font.launcher_clock));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
