/*
 * Fills a promo view from a Promo: the background and logo images, the description, and an action
 * button whose text comes from options.action.button. The button is fully opaque when that button
 * object exists and fully transparent when it does not. executeBindings takes the dirty bits under
 * a lock and, for bits 0x1 or 0x2, walks the nested option chain with a null check at each step.
 * Only bit 0x2, which invalidateAll sets, installs the root's focus listener. That listener calls
 * back into this binding, which mirrors the root's focus onto the button's selected state.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.promo.Promo;

@SuppressWarnings(value = {"unchecked", "deprecation"})
public class ViewFuturePromoBindingImpl extends ViewFuturePromoBinding implements com.belvofen.webtv.client.generated.callback.OnFocusChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views bound by expressions are found through their tags. gradient has no expression, so
        // this table maps its id to slot 5 for mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gradient, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // One focus listener, created in the constructor and reused on every full rebind, so the root
    // never gets a new listener object.
    @NonNull
    private final View.OnFocusChangeListener mCallback37;

    public ViewFuturePromoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: slot 0 is the ConstraintLayout root, slots 1 to 4 are the bound children, and
        // slot 5 is the gradient located by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewFuturePromoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is not parameter order. Slot 4 is action, 1 is background, 3 is description,
        // 5 is gradient and 2 is logo.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        this.action.setTag(null);
        this.background.setTag(null);
        this.description.setTag(null);
        this.logo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root view so that bind() on the same view can find it.
        setRootTag(root);
        // Passes this binding as the listener with source id 1, so focus changes come back to
        // _internalCallbackOnFocusChange.
        mCallback37 = new com.belvofen.webtv.client.generated.callback.OnFocusChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 both refreshes the bound values (mask 0x3) and is the only bit that
                // attaches the focus listener.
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
        // Only id 13 is accepted and passed to setItem. Other ids return false.
        if (13 == variableId) {
            setItem((Promo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable Promo Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding watches no observable fields, so a field change never starts a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits under one lock keeps a setItem that runs during this
            // pass from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemDescription = null;
        com.belvofen.webtv.client.api.entities.common.Picture itemBackground = null;
        com.belvofen.webtv.client.api.entities.common.PromoOption itemOptions = null;
        com.belvofen.webtv.client.api.entities.promo.Promo item = mItem;
        java.lang.String itemBackgroundPath = null;
        java.lang.String optionsActionButtonText = null;
        com.belvofen.webtv.client.api.entities.common.PromoOptionAction itemOptionsAction = null;
        com.belvofen.webtv.client.api.entities.common.PromoButton actionButton = null;
        java.lang.String itemImagePath = null;
        boolean actionButtonBoolean = false;
        float actionFloat = 0f;
        com.belvofen.webtv.client.api.entities.common.Picture itemImage = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // The four getters are called only for a non-null item. Otherwise every derived
                // value below stays null.
                if (item != null) {
                    // read item.description
                    itemDescription = item.getDescription();
                    // read item.background
                    itemBackground = item.getBackground();
                    // read item.options
                    itemOptions = item.getOptions();
                    // read item.image
                    itemImage = item.getImage();
                }


                // read item.background.path
                itemBackgroundPath = (itemBackground) != null ? itemBackground.getPath() : null;
                // Each link in item.options.action.button is read only if the one before it is
                // non-null, so a gap anywhere leaves the button text null.
                if (itemOptions != null) {
                    // read item.options.action
                    itemOptionsAction = itemOptions.getAction();
                }
                if (itemOptionsAction != null) {
                    // read item.options.action.button
                    actionButton = itemOptionsAction.getButton();
                }
                if (actionButton != null) {
                    // read item.options.action.button.text
                    optionsActionButtonText = actionButton.getText();
                }
                // read item.image.path
                itemImagePath = (itemImage) != null ? itemImage.getPath() : null;


                // read (item.options.action.button) != (null)
                actionButtonBoolean = (actionButton) != (null);
            // Records in the local bits whether the promo has an action button (0x8) or none
            // (0x4), as listed in the flag map.
            if((dirtyFlags & 0x3L) != 0) {
                if(actionButtonBoolean) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // For example, a promo with options but no action gets alpha 0 and null text. The
                // button turns invisible but keeps its space in the layout.
                if(actionButtonBoolean) {
                    // read actionButton != null ? 1.0f : 0.0f
                    actionFloat = 1.0f;
                }
                else {
                    // read actionButton != null ? 1.0f : 0.0f
                    actionFloat = 0.0f;
                }

            // View.setAlpha exists from API level 11, and getBuildSdkInt reports the running
            // device's level.
            if (getBuildSdkInt() >= 11) {
                this.action.setAlpha(actionFloat);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.action, optionsActionButtonText);
            // The background falls back to the video title placeholder, while the logo gets a null
            // placeholder drawable.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.background, itemBackgroundPath, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.background.getContext(), R.drawable.ic_video_title_placeholder));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, itemDescription);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.logo, itemImagePath, (android.graphics.drawable.Drawable) null);
        }
        // Only invalidateAll sets this bit, so setItem alone never attaches the listener again.
        if ((dirtyFlags & 0x2L) != 0) {

            com.belvofen.webtv.client.future.util.DataBindingAdapter.onFocusChanged(this.mboundView0, mCallback37);
        }
    }
    // Marks the action button as selected while the root view has focus
    @Override
    public final void _internalCallbackOnFocusChange(int sourceId, View view, boolean hasFocus) {
        // sourceId is not checked because this binding registers only one focus callback.
        if (this.action != null) {
            this.action.setSelected(hasFocus);
        }
    }
    // Starts with every bit set. The constructor's invalidateAll replaces this with 0x2 before the
    // first pass.
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item has no action button
        flag 3 (0x8L): item has an action button
    flag mapping end*/
}
