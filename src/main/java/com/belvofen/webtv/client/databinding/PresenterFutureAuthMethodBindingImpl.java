/*
 * Concrete binding for the auth-method layout, whose root is a single AppCompatButton showing the
 * item's title and start drawable. Pending changes are kept as bits in mDirtyFlags: setItem sets
 * 0x1 and invalidateAll sets 0x2. Both then call requestRebind, after which ViewDataBinding runs
 * executeBindings to push the values onto the button. Every read and write of the flags
 * synchronizes on the binding.
 */
package com.belvofen.webtv.client.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belvofen.webtv.client.api.entities.auth.AuthMethod;
import com.belvofen.webtv.client.future.util.FutureUtils;

public class PresenterFutureAuthMethodBindingImpl extends PresenterFutureAuthMethodBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final AppCompatButton mboundView0;

    public PresenterFutureAuthMethodBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects one view from the root. With no includes and no id table, index 0
        // is the root button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private PresenterFutureAuthMethodBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (AppCompatButton) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills the button even if setItem is
        // never called. With item still null, that pass sets text and drawable to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, which overwrites a pending 0x1. No update is lost,
                // because 0x2 alone still passes the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from setItem or invalidateAll, means executeBindings has not
            // yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 13 is recognized, the same id that setItem reports through
        // notifyPropertyChanged. Any other id returns false and leaves the item untouched. A value
        // of the wrong type for id 13 throws ClassCastException at the cast.
        if (13 == variableId) {
            setItem((AuthMethod) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable AuthMethod Item) {
        this.mItem = Item;
        synchronized(this) {
            // The flag is set before requestRebind, so the scheduled pass sees the change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one synchronized block. A setItem arriving during the
            // pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AuthMethod item = mItem;
        boolean itemNotNull = false;
        CharSequence itemTitle = null;
        Drawable itemIcon = null;
        CharSequence title = null;
        Drawable icon = null;

        // The 0x3 mask covers both setItem and invalidateAll. The code then adds bits of its own:
        // 0x8 and 0x20 for a non-null item, which select title and icon, and 0x4 and 0x10 for
        // null. For example, setItem(null) gives flags 0x1, which become 0x15. Neither 0x8 nor
        // 0x20 is set, so FutureUtils is not called and both values stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            itemNotNull = (item != null);
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemNotNull) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
                // Reached only for a non-null item, so getTitle never receives null here.
                itemTitle = FutureUtils.getTitle(item, getRoot().getContext());
        }
        if ((dirtyFlags & 0x20L) != 0) {
                itemIcon = FutureUtils.getIcon(item, getRoot().getContext());
        }
        // Title and icon are only shown for a non-null item
        if ((dirtyFlags & 0x3L) != 0) {
            title = itemNotNull ? itemTitle : null;
            icon = itemNotNull ? itemIcon : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both are set even when null, which clears any text and drawable left from an earlier
            // item.
            TextViewBindingAdapter.setDrawableStart(this.mboundView0, icon);
            TextViewBindingAdapter.setText(this.mboundView0, title);
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 0x2 before any
     * pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
