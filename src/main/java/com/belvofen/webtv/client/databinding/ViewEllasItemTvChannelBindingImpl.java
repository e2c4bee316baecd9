/*
 * Binds a TvChannel to the GlowCardView at the root of the TV item layout: its title becomes the
 * card text, and its logo path becomes the icon, with tv_placeholder_card as the fallback. setItem
 * and invalidateAll mark mDirtyFlags and request a rebind, and executeBindings clears the flags
 * and rewrites both values. Nothing is observed, so changes inside the channel object show only
 * after another setItem or invalidateAll.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class ViewEllasItemTvChannelBindingImpl extends ViewEllasItemTvChannelBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // There are no includes and no id-only views, so only slot 0 is mapped.
    sViewsWithIds = null;
  }

  @NonNull
  private final com.belvofen.webtv.client.ellas.ui.view.GlowCardView mboundView0;

  /**
   * Accessed under synchronized(this). It is replaced by 0x2 once the constructor calls
   * invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public ViewEllasItemTvChannelBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // A single slot holds the root GlowCardView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ViewEllasItemTvChannelBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields: no LiveData or observable is registered, which matches onFieldChange
    // returning false.
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (com.belvofen.webtv.client.ellas.ui.view.GlowCardView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the full-rebind bit, which the 0x3 mask in executeBindings includes.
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
    // Only id 13, the same id notified in setItem, is accepted; other ids return false.
    if (13 == variableId) {
      setItem((com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel Item) {
    this.mItem = Item;
    synchronized(this) {
        // Bit 0x1 and the full-rebind bit lead to identical work, because both fall under the one
        // 0x3 mask.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, since no field is ever registered.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The snapshot is taken and cleared under the lock, so a setItem arriving during binding
    // triggers a later pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String itemTitle = null;
    com.belvofen.webtv.client.api.entities.common.Picture itemLogo = null;
    com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel item = mItem;
    java.lang.String itemLogoPath = null;

    if ((dirtyFlags & 0x3L) != 0) {



                // With a null channel, the card text is set to null and setIcon gets a null path
                // plus the placeholder.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.logo
                    itemLogo = item.getLogo();
                }


                // A missing logo gives a null path while the title is still written.
                if (itemLogo != null) {
                    // read item.logo.path
                    itemLogoPath = itemLogo.getPath();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        this.mboundView0.setText(itemTitle);
        // tv_placeholder_card is the fallback here, the same drawable the playback row uses for
        // its channel logo.
        com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.mboundView0, itemLogoPath, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.tv_placeholder_card));
    }
  }
  /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): full rebind
    flag mapping end*/
}
