/*
 * Binds one MyAccountViewModel.Option to a single MaterialButton root view. The option's title
 * resource becomes the button text, and its icon resource becomes the button icon through
 * DataBindingAdapter.setIcon. Setting the item or invalidating everything only marks bits in
 * mDirtyFlags and requests a rebind. executeBindings later takes those flags under the lock,
 * resolves both resources from the root view's context, and writes them to the button. A null item
 * or a zero resource id leaves the text null and passes a null drawable.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewFutureAccountDetailsOptionBindingImpl extends ViewFutureAccountDetailsOptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView0;

    public ViewFutureAccountDetailsOptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of one slot, and index 0 is the root button; sIncludes and
        // sViewsWithIds are null, so no included layouts or id-mapped views are looked up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewFutureAccountDetailsOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so no observable fields are watched, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (com.google.android.material.button.MaterialButton) bindings[0];
        // Clears the tag that mapBindings used to find this view, so the bound button is left with
        // no tag.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so a later bind of the same view can find it.
        setRootTag(root);
        // Starts with a full rebind pending, so the first executeBindings fills the button even if
        // setItem is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because bit 0x2 alone makes the 0x3 test in
                // executeBindings true and refreshes every value.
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
        // 13 is the only variable id this class accepts; any other id returns false and leaves the
        // binding unchanged.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.future.ui.viewmodel.MyAccountViewModel.Option) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.future.ui.viewmodel.MyAccountViewModel.Option Item) {
        // The field is written before the flag is set, so the rebind that follows reads the new
        // item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields to track, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means a setter that runs during
        // binding sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemTitleResId = 0;
        int itemIconResId = 0;
        com.belvofen.webtv.client.future.ui.viewmodel.MyAccountViewModel.Option item = mItem;
        java.lang.CharSequence itemTitleMboundView0AndroidStringEmpty = null;
        boolean itemTitleResIdJavaLangObjectNull = false;
        boolean itemIconResIdJavaLangObjectNull = false;
        java.lang.CharSequence itemTitleMboundView0AndroidStringNoneConflictsItemTitleResIdAndroidEmpty = null;
        android.graphics.drawable.Drawable itemIconResIdMboundView0AndroidDrawableNoneConflictsItemIconResIdMboundView0AndroidDrawableEmpty = null;

        // 0x3 is item (0x1) or full rebind (0x2); either one recomputes both the title and the
        // icon.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item keeps both ids at 0, which is then handled exactly like an option
                // that has no title or no icon.
                if (item != null) {
                    // read item.titleResId
                    itemTitleResId = item.getTitleResId();
                    // read item.iconResId
                    itemIconResId = item.getIconResId();
                }


                // read item.titleResId != 0
                itemTitleResIdJavaLangObjectNull = (itemTitleResId) != (0);


                // read item.iconResId != 0
                itemIconResIdJavaLangObjectNull = (itemIconResId) != (0);


                // These branch bits go only into the local copy: 0x20 or 0x10 for title present or
                // absent, and 0x8 or 0x4 for the icon.
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemTitleResIdJavaLangObjectNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemIconResIdJavaLangObjectNull) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
        }

        // The text is resolved only for a nonzero id, so no resource lookup is made for id 0.
        if ((dirtyFlags & 0x20L) != 0) {

            itemTitleMboundView0AndroidStringNoneConflictsItemTitleResIdAndroidEmpty = getRoot().getContext().getText(itemTitleResId);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            itemIconResIdMboundView0AndroidDrawableNoneConflictsItemIconResIdMboundView0AndroidDrawableEmpty = androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), itemIconResId);
        }

        // Example: a nonzero titleResId with iconResId 0 sets the resolved text and passes a null
        // drawable.
        if ((dirtyFlags & 0x3L) != 0) {

            if(itemTitleResIdJavaLangObjectNull) {
                    itemTitleMboundView0AndroidStringEmpty = itemTitleMboundView0AndroidStringNoneConflictsItemTitleResIdAndroidEmpty;
            }
            // A zero icon id forces the drawable to null, whatever was computed above.
            if(!itemIconResIdJavaLangObjectNull) {
                    itemIconResIdMboundView0AndroidDrawableNoneConflictsItemIconResIdMboundView0AndroidDrawableEmpty = null;
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, itemTitleMboundView0AndroidStringEmpty);
            // Unlike the EPG channel logo, no placeholder drawable is supplied here, only null.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.mboundView0, itemIconResIdMboundView0AndroidDrawableNoneConflictsItemIconResIdMboundView0AndroidDrawableEmpty, (android.graphics.drawable.Drawable)null);
        }
    }
    // dirty flag
    // 0x1: item, 0x2: full rebind, 0x4/0x8: icon absent/present, 0x10/0x20: title absent/present
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
