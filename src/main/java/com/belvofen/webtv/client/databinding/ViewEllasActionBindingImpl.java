/*
 * Renders a State.Action onto one MaterialButton: the title becomes the button text and a click
 * runs the action. Setters and invalidateAll mark bits in mDirtyFlags and request a rebind.
 * executeBindings later copies and clears those bits under the lock and updates only what they
 * mark. The click listener is created once in the constructor and attached on a full binding.
 * Clicks read mItem at the moment they happen.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belvofen.webtv.client.ellas.ui.fragment.State;
import com.belvofen.webtv.client.generated.callback.OnClickListener;
import com.google.android.material.button.MaterialButton;

public class ViewEllasActionBindingImpl extends ViewEllasActionBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final MaterialButton mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback77;

    public ViewEllasActionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewEllasActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (MaterialButton) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Source ID 1 is handed back to _internalCallbackOnClick as sourceId. With only one
        // callback, that method does not need to check it.
        mCallback77 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x2. executeBindings tests 0x3 for the text and 0x2 for the listener,
            // so this single bit refreshes both.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable ID 13 maps to item. Any other ID returns false, telling the caller this layout
        // has no such variable.
        boolean variableSet = true;
        // 13: item
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.ellas.ui.fragment.State.Action) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable State.Action Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 triggers only the text update; the click listener attached earlier stays in
            // place.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means setters called during this pass set fresh
            // bits for the next rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence javaLangStringItemTitle = null;
        com.belvofen.webtv.client.ellas.ui.fragment.State.Action ellasUiFragmentStateActionItem = mItem;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves the title null, so setText clears the button text rather than
                // skipping the update.
                if (ellasUiFragmentStateActionItem != null) {
                    // read item.title
                    javaLangStringItemTitle = ellasUiFragmentStateActionItem.getTitle();
                }


                // read android.widget.TextView.setText(item.title)
                TextViewBindingAdapter.setText(this.mboundView0, javaLangStringItemTitle);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs only when bit 0x2 is set, for example after invalidateAll. The listener object
            // never changes, so a new item does not need to reattach it.
            this.mboundView0.setOnClickListener(mCallback77);
        }
    }

    @SuppressWarnings("unused")
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View viewControl) {
        // item != null
        boolean itemJavaLangObjectNull = false;
        com.belvofen.webtv.client.ellas.ui.fragment.State.Action ellasUiFragmentStateActionItem = mItem;



        // A click with no item set does nothing. Otherwise run is called on whatever item is
        // current at click time.
        itemJavaLangObjectNull = (ellasUiFragmentStateActionItem) != (null);
        if (itemJavaLangObjectNull) {




            ellasUiFragmentStateActionItem.run();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
