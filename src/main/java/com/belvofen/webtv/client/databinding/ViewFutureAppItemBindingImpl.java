/*
 * Implements the app tile binding: a LinearLayout root holding a ConstraintLayout, an image, and a
 * SubpixelTextView. executeBindings copies the app name and icon from the App and sizes the three
 * views from itemWidth. It also wires the ConstraintLayout's click and long click to two
 * OnClickListener callbacks, both of which call back into _internalCallbackOnClick with source ids
 * 1 and 2. A click calls App.start and a long click calls the fragment's showOptions; each is
 * skipped when its target is null. The setters and invalidateAll only mark mDirtyFlags and request
 * a rebind.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewFutureAppItemBindingImpl extends ViewFutureAppItemBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView2;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback42;

    public ViewFutureAppItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are used: index 0 is the root LinearLayout, then the ConstraintLayout, the
        // image, and the text view at indices 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewFutureAppItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.belvofen.webtv.client.SubpixelTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback43 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        mCallback42 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit, and the tests in executeBindings (0x9, 0xc, 0x8) all
                // include it.
                mDirtyFlags = 0x8L;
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
        // Accepted ids are 13 for item, 9 for fragment, and 15 for itemWidth; any other id returns
        // false.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.repository.DeviceRepository.App) variable);
        }
        else if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.future.ui.fragment.AppsCatalogFragment) variable);
        }
        else if (15 == variableId) {
            // The value is unboxed to int, so a null variable throws NullPointerException here.
            setItemWidth((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.repository.DeviceRepository.App Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.AppsCatalogFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // No view property depends on the fragment, because the callback reads mFragment at
            // click time; a new fragment therefore takes effect without any view being rebound.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setItemWidth(int ItemWidth) {
        this.mItemWidth = ItemWidth;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.repository.DeviceRepository.App item = mItem;
        com.belvofen.webtv.client.future.ui.fragment.AppsCatalogFragment fragment = mFragment;
        int itemWidth = mItemWidth;
        java.lang.CharSequence itemAppName = null;
        boolean itemWidthInt0 = false;
        int itemWidth1 = 0;
        int ViewItemWidth = 0;

        // 0x9 is item or full rebind, which refreshes the app name and icon.
        if ((dirtyFlags & 0x9L) != 0) {



                if (item != null) {
                    // read item.appName
                    itemAppName = item.getAppName();
                }
        }
        // 0xc is itemWidth or full rebind; only these recompute the three widths.
        if ((dirtyFlags & 0xcL) != 0) {



                // read itemWidth == 0
                itemWidthInt0 = (itemWidth) == (0);
            // Records the zero or nonzero branch in the local flags only (0x20 and 0x80, or 0x10
            // and 0x40).
            if((dirtyFlags & 0xcL) != 0) {
                if(itemWidthInt0) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
                // Example: itemWidth 0 gives -1 to the LinearLayout and the ConstraintLayout,
                // while itemWidth 180 gives -2 to both.
                if(itemWidthInt0) {
                        itemWidth1 = -1;
                }
                else {
                        itemWidth1 = -2;
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The image follows the same test: width 0 gives -1, and width 180 gives it exactly
            // 180.
            if(itemWidthInt0) {
                    ViewItemWidth = -1;
            }
            else {
                    ViewItemWidth = itemWidth;
            }
        }

        if ((dirtyFlags & 0xcL) != 0) {

            // The outer widths are cast to float to match the parameter type of setLayoutWidth.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setLayoutWidth(this.mboundView0, (float)itemWidth1);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setLayoutWidth(this.mboundView1, (float)itemWidth1);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setLayoutWidth(this.mboundView2, ViewItemWidth);
        }
        // The listeners are fixed instances created in the constructor, so they are attached only
        // on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnClickListener(mCallback42);
            // The long click goes through DataBindingAdapter.onLongClick, but it still uses an
            // OnClickListener callback instance.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.onLongClick(this.mboundView1, mCallback43);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // setIcon receives the App object itself, not a resource id or a path, with a null
            // placeholder.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.mboundView2, item, (android.graphics.drawable.Drawable)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemAppName);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.belvofen.webtv.client.repository.DeviceRepository.App item = mItem;
        // fragment
        com.belvofen.webtv.client.future.ui.fragment.AppsCatalogFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        // Fields are copied into locals first, so a setter running on another thread cannot change
        // them partway through this dispatch.
        switch(sourceId) {
            case 2: {
                // fragment
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    // item is passed as is, and may be null.
                    fragment.showOptions(item);
                }
                break;
            }
            case 1: {
                // item
                boolean itemJavaLangObjectNull = false;

                // item != null
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {



                    // A click starts the app only when an item is bound; otherwise it does
                    // nothing.
                    item.start();
                }
                break;
            }
        }
    }
    // dirty flag
    // 0x1: item, 0x2: fragment, 0x4: itemWidth, 0x8: full rebind, 0x10-0x80: itemWidth zero or not
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
