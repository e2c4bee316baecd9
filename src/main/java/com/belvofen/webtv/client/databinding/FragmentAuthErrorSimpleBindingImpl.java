/*
 * Concrete binding for the auth error layout that maps its views into a five-slot array and passes
 * four of them to the abstract parent. A dirty-flag word tracks whether bindings are pending.
 * Construction calls invalidateAll, which sets a flag and requests a rebind, and executeBindings
 * clears it again. executeBindings writes nothing to any view, and the fragment variable is stored
 * without scheduling work.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.simple.ui.fragment.auth.AuthErrorFragment;

public class FragmentAuthErrorSimpleBindingImpl extends FragmentAuthErrorSimpleBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array, leaving slot 0 for the root; for
        // example sign_in goes to slot 1, so bindings[1] becomes signIn in the constructor below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.sign_in, 1);
        sViewsWithIds.put(br.com.ittv.mw.client.tv.R.id.description, 2);
        sViewsWithIds.put(br.com.ittv.mw.client.tv.R.id.back, 3);
        sViewsWithIds.put(br.com.ittv.mw.client.tv.R.id.support, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentAuthErrorSimpleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count: the root plus the four mapped IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentAuthErrorSimpleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable local fields are tracked, and the casts must follow the slot numbers
        // above: 3 back, 2 description, 1 signIn, 4 support.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than adds to the flags, so hasPendingBindings reports true
                // until executeBindings resets the word to zero.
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
        // 9 is the only variable ID accepted; any other ID returns false, and a value that is not
        // an AuthErrorFragment fails the cast.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.simple.ui.fragment.auth.AuthErrorFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable AuthErrorFragment Fragment) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.mFragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is nothing to react to, so every change reports no rebind
        // needed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * The initializer sets all ones and runs before the constructor body, so the constructor's
     * invalidateAll then narrows it to 0x2; each shown access synchronizes on this.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
