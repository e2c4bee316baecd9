/*
 * Concrete binding for the dialog program row: it maps four views out of the inflated layout, and
 * on each item change it formats the program's start time into one text view and its title into
 * the other. Changes are tracked in mDirtyFlags. setItem ORs in bit 0x1, invalidateAll sets 0x2,
 * and executeBindings snapshots and clears the bits under the object's lock before writing to the
 * views. The focus-selection hook on the title view runs only on a full rebind.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.ittv.mw.client.tv.R;

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram;

public class ViewEllasEpgDialogProgramBindingImpl extends ViewEllasEpgDialogProgramBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the indicator is found by id, at slot 3; the other views are found by their binding
        // tags, which is why mapBindings gets four slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.indicator, 3);
    }
    // views
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView1;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView2;

    public ViewEllasEpgDialogProgramBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order fixes the casts: 0 is the root layout, 1 and 2 are the two text views, and 3 is
     * the indicator.
     */
    private ViewEllasEpgDialogProgramBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            );
        this.mboundView1 = (com.belvofen.webtv.client.SubpixelTextView) bindings[1];
        // Clears the tag mapBindings used to locate this view.
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.belvofen.webtv.client.SubpixelTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, so the views get values even if setItem is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped; the item is still bound
                // because 0x2 also passes the 0x3 masks in executeBindings.
                mDirtyFlags = 0x2L;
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
        // 13 is the same id setItem passes to notifyPropertyChanged. Any other id returns false
        // and changes nothing, and a value that is not a TvChannelProgram fails the cast.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable TvChannelProgram Item) {
        this.mItem = Item;
        synchronized(this) {
            // The OR keeps a pending full rebind; for example, setItem called right after
            // construction leaves the flags at 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is registered to report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under the lock, so a setItem from another thread during
            // binding sets bits again and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.Date androidxDatabindingViewDataBindingSafeUnboxItemStart = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxItemTitle = null;
        com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item, both values stay null and are still written, which clears the
                // time and title text.
                if (item != null) {
                    androidxDatabindingViewDataBindingSafeUnboxItemStart = item.getStart();
                    androidxDatabindingViewDataBindingSafeUnboxItemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passes the start date with the two patterns shown and null as the last argument;
            // which pattern applies is decided inside setDate.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setDate(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxItemStart, "h:mm a", "HH:mm", (String)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxItemTitle);
        }
        // Only bit 0x2 reaches here, so this runs after construction or invalidateAll but not on
        // each setItem.
        if ((dirtyFlags & 0x2L) != 0) {
            com.belvofen.webtv.client.future.util.DataBindingAdapter.selectedIfFocused(this.mboundView2, root);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Item
        flag 1 (0x2L): full rebind
    flag mapping end*/
}
