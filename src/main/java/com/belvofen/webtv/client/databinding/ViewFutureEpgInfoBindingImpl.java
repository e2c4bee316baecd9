/*
 * Fills the EPG info panel from a channel and a program. Each setter stores its value, sets a
 * dirty bit, and requests a rebind. executeBindings then reads the channel's number, title, logo
 * path, and tags, plus the program's title, description, and the ProgramGuideUtil tags string. It
 * writes them in two independent groups, so a channel change leaves the program views untouched
 * and the reverse is also true. A null channel or program makes its whole group INVISIBLE, which
 * keeps the layout space, and setIcon also receives ic_tv_channel_placeholder.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.future.ui.veiw.epg.util.ProgramGuideUtil;

public class ViewFutureEpgInfoBindingImpl extends ViewFutureEpgInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView8;

    public ViewFutureEpgInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots are used, indices 0 to 8, with the root at 0 and the description view at 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewFutureEpgInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The index order differs from the parameter order: tags comes from bindings[4], while
        // currentlyPlaying and programTitle come from bindings[5] and [6]. The description view at
        // bindings[8] is kept only in mboundView8, with no public field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        this.channelLogo.setTag(null);
        this.channelNumber.setTag(null);
        this.channelTitle.setTag(null);
        this.currentlyPlaying.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (com.belvofen.webtv.client.SubpixelTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.programTitle.setTag(null);
        this.tags.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit, and both group tests (0x5 and 0x6) include it.
                mDirtyFlags = 0x4L;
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
        // Accepted ids are 20 for program and 4 for channel; any other id returns false.
        if (20 == variableId) {
            setProgram((com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram) variable);
        }
        else if (4 == variableId) {
            setChannel((com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProgram(@Nullable com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram Program) {
        this.mProgram = Program;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setChannel(@Nullable com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel Channel) {
        this.mChannel = Channel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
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
        com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram program = mProgram;
        com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel channel = mChannel;
        boolean channelJavaLangObjectNull = false;
        boolean programJavaLangObjectNull = false;
        java.lang.String channelTitle = null;
        java.lang.String programTagsName = null;
        com.belvofen.webtv.client.api.entities.common.Picture channelLogo = null;
        java.lang.String programDescription = null;
        java.lang.String programTitle = null;
        int channelNumber = 0;
        int programJavaLangObjectNullViewVISIBLEViewINVISIBLE = 0;
        java.lang.String channelTags = null;
        java.lang.String channelLogoPath = null;
        int channelJavaLangObjectNullViewVISIBLEViewINVISIBLE = 0;
        java.lang.String channelNumberJavaLangString = null;

        // 0x5 is program or full rebind, which recomputes only the program group.
        if ((dirtyFlags & 0x5L) != 0) {


                // read program != null
                programJavaLangObjectNull = (program) != (null);

                // read ProgramGuideUtil.getProgramTags(root.getContext(), program)
                programTagsName = ProgramGuideUtil.getProgramTags(getRoot().getContext(), program);
            // Records program present (0x40) or absent (0x20) in the local flags only.
            if((dirtyFlags & 0x5L) != 0) {
                if(programJavaLangObjectNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                if (program != null) {
                    // read program.title
                    programTitle = program.getTitle();
                    // read program.description
                    programDescription = program.getDescription();
                }
                    // read program != null ? View.VISIBLE : View.INVISIBLE
                    programJavaLangObjectNullViewVISIBLEViewINVISIBLE = ((programJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // 0x6 is channel or full rebind, which recomputes only the channel group.
        if ((dirtyFlags & 0x6L) != 0) {


                // read channel != null
                channelJavaLangObjectNull = (channel) != (null);
            if((dirtyFlags & 0x6L) != 0) {
                if(channelJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // Example: with a null channel the number stays 0, so the number view gets the
                // text "0", but it is INVISIBLE; channelLogoPath stays null.
                if (channel != null) {
                    // read channel.number
                    channelNumber = channel.getNumber();
                    // read channel.title
                    channelTitle = channel.getTitle();
                    // read channel.logo
                    channelLogo = channel.getLogo();
                    // read channel.tags()
                    channelTags = channel.tags();
                }
                    // read channel != null ? View.VISIBLE : View.INVISIBLE
                    channelJavaLangObjectNullViewVISIBLEViewINVISIBLE = ((channelJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));


                // read String.valueOf(channel.number)
                channelNumberJavaLangString = java.lang.String.valueOf(channelNumber);


                // read channel.logo != null ? channel.logo.path : null
                channelLogoPath = (channelLogo) != (null) ? channelLogo.getPath() : null;
        }

        // The placeholder drawable is resolved again through AppCompatResources on each pass of
        // this group.
        if ((dirtyFlags & 0x6L) != 0) {

            this.channelLogo.setVisibility(channelJavaLangObjectNullViewVISIBLEViewINVISIBLE);
            // The path is null when either the channel or its logo is null, and setIcon then
            // receives only the placeholder.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.channelLogo, channelLogoPath, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.channelLogo.getContext(), R.drawable.ic_tv_channel_placeholder));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.channelNumber, channelNumberJavaLangString);
            this.channelNumber.setVisibility(channelJavaLangObjectNullViewVISIBLEViewINVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.channelTitle, channelTitle);
            this.channelTitle.setVisibility(channelJavaLangObjectNullViewVISIBLEViewINVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tags, channelTags);
            this.tags.setVisibility(channelJavaLangObjectNullViewVISIBLEViewINVISIBLE);
        }
        // The description goes to mboundView8, and the program views share a single visibility
        // value.
        if ((dirtyFlags & 0x5L) != 0) {

            this.currentlyPlaying.setVisibility(programJavaLangObjectNullViewVISIBLEViewINVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, programDescription);
            this.mboundView8.setVisibility(programJavaLangObjectNullViewVISIBLEViewINVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programTitle, programTitle);
            this.programTitle.setVisibility(programJavaLangObjectNullViewVISIBLEViewINVISIBLE);
            // The time view receives the ProgramGuideUtil tags string computed above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, programTagsName);
            this.time.setVisibility(programJavaLangObjectNullViewVISIBLEViewINVISIBLE);
        }
    }
    // dirty flag
    // 0x1: program, 0x2: channel, 0x4: full rebind, 0x8/0x10: channel absent/present, 0x20/0x40: program absent/present
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
