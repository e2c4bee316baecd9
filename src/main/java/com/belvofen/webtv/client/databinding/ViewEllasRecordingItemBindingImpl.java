/*
 * Binds a recording to its poster card. The card's text is the recorded program's title, and its
 * image comes from the poster path of the program's parent channel, with a placeholder drawable.
 * setItem sets bit 0x1 and requests a rebind, and executeBindings then walks the item's nested
 * objects and writes both values. No LiveData is observed, so the item's contents are read only
 * when setItem or invalidateAll schedules a pass.
 */
package com.belvofen.webtv.client.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.common.Picture;
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel;
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram;
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording;
import com.belvofen.webtv.client.ellas.ui.view.GlowCardView;
import com.belvofen.webtv.client.future.util.DataBindingAdapter;

public class ViewEllasRecordingItemBindingImpl extends ViewEllasRecordingItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The layout has no id-only views and no included layouts, so both lookup tables are null.
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * 0x1 means the item changed and 0x2 means a full invalidate; the constructor's call to
     * invalidateAll replaces the all-ones start value with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewEllasRecordingItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough because the root view, the poster card, is the only mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
        }
    private ViewEllasRecordingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 matches onFieldChange, which has nothing to track and always
        // returns false.
        super(bindingComponent, root, 0
            , (GlowCardView) bindings[0]
        );
                    this.poster.setTag(null);
                    setRootTag(root);
                    invalidateAll();
        }

                @Override
                public void invalidateAll() {
                    synchronized(this) {
                            mDirtyFlags = 0x2;
                    }
                    requestRebind();
                    }

                @Override
                public boolean hasPendingBindings() {
                    synchronized(this) {
                            return mDirtyFlags != 0;
                        }
                    }

                @Override
                public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
                switch(variableId) {
            // Variable id 13 is the item; any other id is rejected with false.
            case 13 :
                        setItem((TvChannelProgramRecording) variable);
                        variableSet= true;
                        break;
        default:
                    variableSet = false;
                }
                    return variableSet;
            }

            @Override
            public void setItem(@Nullable TvChannelProgramRecording item) {
                    this.mItem = item;
                    synchronized(this) {
                        // Setting the same item again still marks it dirty and rebinds, because
                        // there is no equality check.
                        mDirtyFlags |= 0x1;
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
                        // Copying and clearing under the lock keeps a setItem that arrives during
                        // binding from being lost.
                        dirtyFlags = mDirtyFlags;
                        mDirtyFlags = 0;
                    }
    TvChannelProgramRecording item = mItem;
    String itemItemPopulatedTitle = null;
    Drawable posterPlaceholder = null;
    TvChannelProgram itemItemPopulated = null;
    TvChannel itemItemPopulatedParent = null;
    String itemItemPopulatedParentPosterGetPath = null;
    Picture itemItemPopulatedParentPoster = null;

                    // Both bits lead to the same work, so an item change and a full invalidate
                    // each recompute everything.
                    if ((dirtyFlags & 0x3) != 0) {



                                // Each step of the chain item, itemPopulated, parent, poster, path
                                // runs only if the step before gave a non-null value. Example: a
                                // recording with a populated program but no parent channel binds
                                // that program's title with a null poster path.
                                if (item != null) {
                                    // read item.itemPopulated
                                    itemItemPopulated = item.getItemPopulated();
                                }


                                if (itemItemPopulated != null) {
                                    // read item.itemPopulated.title
                                    itemItemPopulatedTitle = itemItemPopulated.getTitle();
                                    // read item.itemPopulated.parent
                                    itemItemPopulatedParent = itemItemPopulated.getParent();
                                }


                                if (itemItemPopulatedParent != null) {
                                    // read item.itemPopulated.parent.poster
                                    itemItemPopulatedParentPoster = itemItemPopulatedParent.getPoster();
                                }


                                if (itemItemPopulatedParentPoster != null) {


                                    // read item.itemPopulated.parent.poster.path
                                    itemItemPopulatedParentPosterGetPath = itemItemPopulatedParentPoster.getPath();
                                }
                        // The placeholder is looked up on every pass, from the poster's own
                        // context.
                        posterPlaceholder = AppCompatResources.getDrawable(poster.getContext(), R.drawable.tv_placeholder_card);
                    }
                    if ((dirtyFlags & 0x3) != 0) {

                        this.poster.setText(itemItemPopulatedTitle);
                        // With a null item, both the text and the path passed here are null, while
                        // the placeholder is still supplied.
                        DataBindingAdapter.setIcon(this.poster, itemItemPopulatedParentPosterGetPath, posterPlaceholder);
                    }
            }
        }
