/*
 * Binds one BasicListItem to a card holding two text views. Pending work lives in the bit set
 * mDirtyFlags: setItem sets 0x1, invalidateAll sets 0x2, and each asks for a rebind.
 * executeBindings later takes and clears the bits under a lock and updates only the views those
 * bits select. The click listener is built once and reads mItem only when the card is clicked, so
 * it acts on whatever item is current.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * A settings row: the card runs the item's click and shows its title and, when set, its subtitle.
 */
@SuppressWarnings(value = {"unchecked", "deprecation"})
public class ItemBasicListBindingImpl extends ItemBasicListBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView1;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemBasicListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is how many views mapBindings collects: the card at index 0 and the two text views
        // at 1 and 2, as the casts below expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemBasicListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.belvofen.webtv.client.SubpixelTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.belvofen.webtv.client.SubpixelTextView) bindings[2];
        this.mboundView2.setTag(null);
        // setRootTag ties this binding to the root view, so the library can find it again from
        // that view.
        setRootTag(root);
        mCallback1 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        // With 0x2 set, the first pass both attaches the click listener and fills the texts, even
        // if setItem is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 13 is also the id setItem passes to notifyPropertyChanged; other ids return false to say
        // this layout has no such variable, and a value of another type fails the cast.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.future.ui.fragment.settings.BasicListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.belvofen.webtv.client.future.ui.fragment.settings.BasicListItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step means a setItem arriving during binding sets
            // a fresh bit and is bound on the next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.future.ui.fragment.settings.BasicListItem item = mItem;
        java.lang.CharSequence itemTitle = null;
        java.lang.CharSequence itemSubTitle = null;
        int subTitleVisibility = 0;

        // Example: after setItem the bits are 0x1; 0x1 & 0x3 is nonzero so the texts refresh,
        // while 0x1 & 0x2 is zero so the listener is left alone.
        if ((dirtyFlags & 0x3L) != 0) {
                // With no item both texts stay null, so the title is cleared and the subtitle line
                // is hidden.
                if (item != null) {
                    itemTitle = item.getTitle();
                    itemSubTitle = item.getSubTitle();
                }
                // No subtitle hides its line.
                subTitleVisibility = itemSubTitle == null ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemSubTitle);
            this.mboundView2.setVisibility(subTitleVisibility);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source id 1 is the one the constructor gave mCallback1; with no item at click time
            // the click does nothing.
            case 1: {
                com.belvofen.webtv.client.future.ui.fragment.settings.BasicListItem item = mItem;
                if (item != null) {
                    item.performClick();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
