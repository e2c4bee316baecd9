/*
 * Fills one MaterialButton from an AuthMethod by asking the bound AuthFragment for the method's
 * title and icon. setItem and setFragment each set their own dirty bit and request a rebind.
 * executeBindings takes and clears the bits under the lock, and if any of the three bits is set it
 * recomputes both text and icon. The icon goes through DataBindingAdapter.setIcon with a null
 * second drawable.
 */
package com.belvofen.webtv.client.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belvofen.webtv.client.api.entities.auth.AuthMethod;
import com.belvofen.webtv.client.ellas.ui.fragment.auth.AuthFragment;
import com.belvofen.webtv.client.future.util.DataBindingAdapter;
import com.google.android.material.button.MaterialButton;

public class ViewEllasAuthMethodBindingImpl extends ViewEllasAuthMethodBinding {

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

    public ViewEllasAuthMethodBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewEllasAuthMethodBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (MaterialButton) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-refresh bit and falls inside the 0x7 mask. The first pass therefore
            // sets text and icon even when neither variable has been set.
            mDirtyFlags = 0x4L;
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
        // ID 13 selects item and 9 selects fragment. Other IDs leave the state unchanged and
        // return false.
        boolean variableSet = true;
        // 13: item, 9: fragment
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.api.entities.auth.AuthMethod) variable);
        }
        else if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.ellas.ui.fragment.auth.AuthFragment) variable);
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
            // Bit 0x1 marks the item; a new item reruns both getTitle and getIcon.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable AuthFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x2 marks the fragment. The two setters may be called in either order, because
            // the pass reads both fields whenever any bit is set.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one synchronized block keeps changes made during this
        // pass for the next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.api.entities.auth.AuthMethod itemJavaLangObjectNull = mItem;
        java.lang.CharSequence fragmentGetTitleItemItemJavaLangObjectNullFragmentItemJavaLangObjectNull = null;
        com.belvofen.webtv.client.ellas.ui.fragment.auth.AuthFragment fragmentJavaLangObjectNull = mFragment;
        Drawable javaLangObjectNullFragment = null;

        // Mask 0x7 covers item, fragment and the refresh bit, so any change redraws everything.
        // For example, setItem alone gives 0x1, which passes the test.
        if ((dirtyFlags & 0x7L) != 0) {



                // Without a fragment, both title and icon stay null and are still applied. With a
                // fragment, a null item is passed to getTitle and getIcon as is.
                if (fragmentJavaLangObjectNull != null) {
                    // read fragment::getTitle(item)
                    fragmentGetTitleItemItemJavaLangObjectNullFragmentItemJavaLangObjectNull = fragmentJavaLangObjectNull.getTitle(itemJavaLangObjectNull);
                    // read fragment::getIcon(item)
                    javaLangObjectNullFragment = fragmentJavaLangObjectNull.getIcon(itemJavaLangObjectNull);
                }


                // read android.widget.Button.setText(fragment::getTitle(item))
                TextViewBindingAdapter.setText(this.mboundView0, fragmentGetTitleItemItemJavaLangObjectNullFragmentItemJavaLangObjectNull);
                // read com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(android.widget.TextView, android.graphics.drawable.Drawable, android.graphics.drawable.Drawable)
                DataBindingAdapter.setIcon(this.mboundView0, javaLangObjectNullFragment, (Drawable)null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): fragment
        flag 2 (0x4L): null
    flag mapping end*/
}
