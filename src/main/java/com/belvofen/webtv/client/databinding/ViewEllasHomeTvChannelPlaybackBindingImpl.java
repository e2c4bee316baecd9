/*
 * Keeps the channel playback row's views in step with a HomeViewModel.ChannelPlaybackRow and the
 * three LiveData objects it exposes: current channel, current program and program progress. Each
 * of these sources, plus the row itself and a full rebind, owns one bit in mDirtyFlags, as the
 * flag mapping at the end lists. setItem, the LiveData callbacks routed through onFieldChange, and
 * invalidateAll set bits and request a rebind. executeBindings then takes and clears the bits,
 * re-reads only the sources whose bits are set, moves LiveData observation to the row's current
 * objects, and writes texts, logo, channel id, progress and visibilities.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class ViewEllasHomeTvChannelPlaybackBindingImpl extends ViewEllasHomeTvChannelPlaybackBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Places the four views that have ids but no bound values into slots 9 to 12 of the bindings
    // array, which the constructor casts. None of these four views is written by executeBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.playerContainer, 9);
    sViewsWithIds.put(br.com.ittv.mw.client.tv.R.id.card, 10);
    sViewsWithIds.put(R.id.nowPlaying, 11);
    sViewsWithIds.put(R.id.barrier, 12);
  }

  /**
   * Root of the layout, found at slot 0. It has no public field, and only its tag is touched here.
   */
  @NonNull
  private final com.belvofen.webtv.client.ellas.ui.view.KeyInterceptFrameLayout mboundView0;

  /**
   * View at slot 2, whose visibility alone is bound, from DeviceRepository.isLauncher().
   */
  @NonNull
  private final com.belvofen.webtv.client.SubpixelTextView mboundView2;

  /**
   * Guarded by synchronized(this) on every access. The -1L start value is replaced by 0x10 when
   * the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public ViewEllasHomeTvChannelPlaybackBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 is the number of view slots; the constructor below casts indexes 0 to 12 out of the
    // returned array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ViewEllasHomeTvChannelPlaybackBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The count 3 matches the LiveData registration ids 0, 1 and 2 that executeBindings passes to
    // updateLiveDataRegistration and that onFieldChange switches on.
    super(bindingComponent, root, 3
        , (androidx.constraintlayout.widget.Barrier) bindings[12]
        , (com.google.android.material.card.MaterialCardView) bindings[10]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
        , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
        , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
        , (com.belvofen.webtv.client.SubpixelTextView) bindings[11]
        , (com.belvofen.webtv.client.PlayerView) bindings[1]
        , (com.belvofen.webtv.client.ellas.ui.view.GlowLayout) bindings[9]
        , (com.belvofen.webtv.client.SubpixelTextView) bindings[8]
        , (com.belvofen.webtv.client.SubpixelTextView) bindings[6]
        , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[7]
        );
    // Clears the tag on each view that receives bound values (slots 0 to 8). Slots 9 to 12 keep
    // theirs.
    this.channelLogo.setTag(null);
    this.channelName.setTag(null);
    this.channelTags.setTag(null);
    this.mboundView0 = (com.belvofen.webtv.client.ellas.ui.view.KeyInterceptFrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (com.belvofen.webtv.client.SubpixelTextView) bindings[2];
    this.mboundView2.setTag(null);
    this.player.setTag(null);
    this.programDescription.setTag(null);
    this.programName.setTag(null);
    this.programProgress.setTag(null);
    setRootTag(root);
    // Runs last so that the first pass after construction executes every block, including the
    // one-time DeviceRepository read.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so any pending bits are replaced by 0x10. Every mask in
        // executeBindings (0x1f, 0x19, 0x1a, 0x1c, 0x10) includes that bit, so all the views are
        // rewritten.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, whether from the row, a LiveData change or a full rebind, counts as pending
        // work.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 13 is the same id that setItem passes to notifyPropertyChanged; any other id returns false
    // because this layout has no other variable.
    if (13 == variableId) {
      setItem((com.belvofen.webtv.client.ellas.viewmodel.home.HomeViewModel.ChannelPlaybackRow) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable com.belvofen.webtv.client.ellas.viewmodel.home.HomeViewModel.ChannelPlaybackRow Item) {
    // The row is stored before its bit is set, so a rebind that sees the bit also sees the new
    // row.
    this.mItem = Item;
    synchronized(this) {
        // 0x8 is part of masks 0x19, 0x1a and 0x1c, so a new row re-reads and re-registers all
        // three LiveData. It leaves out 0x10, so mboundView2's visibility is not recomputed.
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the registration id given to updateLiveDataRegistration. Returning true
    // makes the base class request a rebind, which then runs only the blocks that use the bit set
    // by the handler.
    switch (localFieldId) {
        case 0 :
            return onChangeItemCurrentChannel((androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel>) object, fieldId);
        case 1 :
            return onChangeItemCurrentProgram((androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram>) object, fieldId);
        case 2 :
            return onChangeItemCurrentProgramProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItemCurrentChannel(androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel> ItemCurrentChannel, int fieldId) {
    switch (fieldId) {
      // Only fieldId 0, a change of the LiveData value itself, marks the channel dirty. Any other
      // fieldId returns false and triggers no rebind.
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
    }
    return false;
  }
  private boolean onChangeItemCurrentProgram(androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram> ItemCurrentProgram, int fieldId) {
    switch (fieldId) {
      // The same rule applies to the program LiveData, which sets bit 0x2.
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
    }
    return false;
  }
  private boolean onChangeItemCurrentProgramProgress(androidx.lifecycle.LiveData<java.lang.Integer> ItemCurrentProgramProgress, int fieldId) {
    switch (fieldId) {
      // The same rule applies to the progress LiveData, which sets bit 0x4.
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and zeroed under the lock. A change that arrives while binding sets
    // fresh bits and causes another pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    int androidxDatabindingViewDataBindingSafeUnboxItemCurrentProgramProgressGetValue = 0;
    java.lang.Integer itemCurrentProgramProgressGetValue = null;
    androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram> itemCurrentProgram = null;
    java.lang.String itemCurrentChannelGetValueLogoPath = null;
    com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram itemCurrentProgramGetValue = null;
    java.lang.String itemCurrentProgramGetValueTitle = null;
    androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel> itemCurrentChannel = null;
    java.lang.String itemCurrentProgramGetValueDescription = null;
    androidx.lifecycle.LiveData<java.lang.Integer> itemCurrentProgramProgress = null;
    java.lang.String itemCurrentChannelGetValueId = null;
    java.lang.String itemCurrentChannelGetValueTags = null;
    com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel itemCurrentChannelGetValue = null;
    java.lang.String itemCurrentChannelGetValueTitle = null;
    // The row is read once into a local. If it is null, every derived value stays null or 0, so
    // the views are cleared rather than left stale.
    com.belvofen.webtv.client.ellas.viewmodel.home.HomeViewModel.ChannelPlaybackRow item = mItem;
    com.belvofen.webtv.client.api.entities.common.Picture itemCurrentChannelGetValueLogo = null;
    int itemCurrentProgramVISIBLEGONE = 0;
    int mboundView2VISIBLEGONE = 0;
    boolean deviceRepositoryIsLauncher = false;

    if ((dirtyFlags & 0x1fL) != 0) {


        // 0x19 combines a full rebind, a new row and a channel value change, which are the only
        // causes that require the channel to be re-read.
        if ((dirtyFlags & 0x19L) != 0) {

                if (item != null) {
                    // read item.currentChannel
                    itemCurrentChannel = item.getCurrentChannel();
                }
                // Moves observation id 0 onto the row's current channel LiveData, or onto null
                // when there is no row, so changes from a previous row's LiveData no longer reach
                // onFieldChange case 0.
                updateLiveDataRegistration(0, itemCurrentChannel);


                if (itemCurrentChannel != null) {
                    // read item.currentChannel.getValue()
                    itemCurrentChannelGetValue = itemCurrentChannel.getValue();
                }


                // Each link of the chain is checked for null. A channel with no logo still yields
                // its id, tags and title, while the logo path stays null.
                if (itemCurrentChannelGetValue != null) {
                    // read item.currentChannel.getValue().id
                    itemCurrentChannelGetValueId = itemCurrentChannelGetValue.getId();
                    // read item.currentChannel.getValue().tags
                    itemCurrentChannelGetValueTags = itemCurrentChannelGetValue.tags();
                    // read item.currentChannel.getValue().title
                    itemCurrentChannelGetValueTitle = itemCurrentChannelGetValue.getTitle();
                    // read item.currentChannel.getValue().logo
                    itemCurrentChannelGetValueLogo = itemCurrentChannelGetValue.getLogo();
                }


                if (itemCurrentChannelGetValueLogo != null) {
                    // read item.currentChannel.getValue().logo.path
                    itemCurrentChannelGetValueLogoPath = itemCurrentChannelGetValueLogo.getPath();
                }
        }
        // 0x1a combines a full rebind, a new row and a program value change.
        if ((dirtyFlags & 0x1aL) != 0) {

                if (item != null) {
                    // read item.currentProgram
                    itemCurrentProgram = item.getCurrentProgram();
                }
                // Re-registers id 1 to the current program LiveData, pairing with onFieldChange
                // case 1.
                updateLiveDataRegistration(1, itemCurrentProgram);


                if (itemCurrentProgram != null) {
                    // read item.currentProgram.getValue()
                    itemCurrentProgramGetValue = itemCurrentProgram.getValue();
                }


                if (itemCurrentProgramGetValue != null) {
                    // read item.currentProgram.getValue().title
                    itemCurrentProgramGetValueTitle = itemCurrentProgramGetValue.getTitle();
                    // read item.currentProgram.getValue().description
                    itemCurrentProgramGetValueDescription = itemCurrentProgramGetValue.getDescription();
                }

            if((dirtyFlags & 0x1aL) != 0) {
                if(itemCurrentProgramGetValue != null) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
                // A null program hides the description, the name and the progress bar together,
                // while the channel views are left as they are. For example, a row whose
                // currentProgram holds null yields GONE here.
                itemCurrentProgramVISIBLEGONE = ((itemCurrentProgramGetValue) != (null)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // 0x1c combines a full rebind, a new row and a progress value change.
        if ((dirtyFlags & 0x1cL) != 0) {

                if (item != null) {
                    // read item.currentProgramProgress
                    itemCurrentProgramProgress = item.getCurrentProgramProgress();
                }
                // Re-registers id 2 to the progress LiveData, pairing with onFieldChange case 2.
                updateLiveDataRegistration(2, itemCurrentProgramProgress);


                if (itemCurrentProgramProgress != null) {
                    // read item.currentProgramProgress.getValue()
                    itemCurrentProgramProgressGetValue = itemCurrentProgramProgress.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(item.currentProgramProgress.getValue())
                androidxDatabindingViewDataBindingSafeUnboxItemCurrentProgramProgressGetValue = androidx.databinding.ViewDataBinding.safeUnbox(itemCurrentProgramProgressGetValue);
        }
    }
    // This block runs only on a full rebind. isLauncher() is therefore read on construction and on
    // invalidateAll, never on setItem or on a LiveData change.
    if ((dirtyFlags & 0x10L) != 0) {

            // read DeviceRepository.isLauncher()
            deviceRepositoryIsLauncher = com.belvofen.webtv.client.repository.DeviceRepository.isLauncher();
        if((dirtyFlags & 0x10L) != 0) {
            if(deviceRepositoryIsLauncher) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }

        // The view at slot 2 is shown only when DeviceRepository reports launcher mode, and is
        // GONE otherwise.
        mboundView2VISIBLEGONE = (deviceRepositoryIsLauncher) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
    }

    if ((dirtyFlags & 0x19L) != 0) {

        // With no channel or no logo the path is null, and setIcon still receives the
        // tv_placeholder_card drawable as its fallback.
        com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.channelLogo, itemCurrentChannelGetValueLogoPath, androidx.appcompat.content.res.AppCompatResources.getDrawable(channelLogo.getContext(), R.drawable.tv_placeholder_card));
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.channelName, itemCurrentChannelGetValueTitle);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.channelTags, itemCurrentChannelGetValueTags);
        // When the row or its channel is null, the player receives a null channel id.
        this.player.setChannelId(itemCurrentChannelGetValueId);
    }
    if ((dirtyFlags & 0x10L) != 0) {

        this.mboundView2.setVisibility(mboundView2VISIBLEGONE);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programDescription, itemCurrentProgramGetValueDescription);
        // The description, name and progress bar share one visibility value, so the three always
        // appear or disappear together.
        this.programDescription.setVisibility(itemCurrentProgramVISIBLEGONE);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programName, itemCurrentProgramGetValueTitle);
        this.programName.setVisibility(itemCurrentProgramVISIBLEGONE);
        this.programProgress.setVisibility(itemCurrentProgramVISIBLEGONE);
    }
    // The progress value is set apart from the visibility. A progress-only change (bit 0x4)
    // updates just this call, and the bar may be GONE at that moment if the program is null.
    if ((dirtyFlags & 0x1cL) != 0) {

        this.programProgress.setProgress(androidxDatabindingViewDataBindingSafeUnboxItemCurrentProgramProgressGetValue);
    }
  }
  /* flag mapping
        flag 0 (0x1L): item.currentChannel
        flag 1 (0x2L): item.currentProgram
        flag 2 (0x4L): item.currentProgramProgress
        flag 3 (0x8L): item
        flag 4 (0x10L): full rebind
    flag mapping end*/
}
