/*
 * Declares the views of the fragment_ellas_epg layout as public final fields and the bindable
 * EPGFragment variable, leaving setFragment abstract. The static inflate and bind methods build an
 * instance from that layout. The constructor receives views the caller has already located, stores
 * them, and registers the clock and footer included layouts as contained bindings. The overloads
 * without a component pass DataBindingUtil's default component to the deprecated overloads that
 * take one.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;

import com.belvofen.webtv.client.PlayerView;
import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.ellas.ui.fragment.EPGFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class FragmentEllasEpgBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView arrowDownChannels;
    @NonNull
    public final AppCompatImageView arrowDownPrograms;
    @NonNull
    public final AppCompatImageView arrowUpChannels;
    @NonNull
    public final AppCompatImageView channelLogo;
    @NonNull
    public final SubpixelTextView channelName;
    @NonNull
    public final SubpixelTextView channelNumber;
    @NonNull
    public final VerticalGridView channels;
    /**
     * clock and footer are bindings of included layouts, not views; their inner views are reached
     * through those bindings.
     */
    @NonNull
    public final ViewEllasClockBinding clock;
    @NonNull
    public final SubpixelTextView currentProgramDescription;
    @NonNull
    public final SubpixelTextView currentProgramTime;
    @NonNull
    public final SubpixelTextView currentProgramTitle;
    @NonNull
    public final SubpixelTextView currentlyPlaying;
    @NonNull
    public final MaterialCardView dates;
    @NonNull
    public final HorizontalGridView datesList;
    @NonNull
    public final SubpixelTextView emptyView;
    @NonNull
    public final ViewEllasTvGuideFooterBinding footer;
    @NonNull
    public final MaterialButton goToChannels;
    @NonNull
    public final ConstraintLayout info;
    @NonNull
    public final PlayerView player;
    @NonNull
    public final VerticalGridView programs;
    @NonNull
    public final SubpixelTextView tags;
    @Bindable
    protected EPGFragment mFragment;

    protected FragmentEllasEpgBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView arrowDownChannels,
        AppCompatImageView arrowDownPrograms,
        AppCompatImageView arrowUpChannels,
        AppCompatImageView channelLogo,
        SubpixelTextView channelName,
        SubpixelTextView channelNumber,
        VerticalGridView channels,
        ViewEllasClockBinding clock,
        SubpixelTextView currentProgramDescription,
        SubpixelTextView currentProgramTime,
        SubpixelTextView currentProgramTitle,
        SubpixelTextView currentlyPlaying,
        MaterialCardView dates,
        HorizontalGridView datesList,
        SubpixelTextView emptyView,
        ViewEllasTvGuideFooterBinding footer,
        MaterialButton goToChannels,
        ConstraintLayout info,
        PlayerView player,
        VerticalGridView programs,
        SubpixelTextView tags) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowDownChannels = arrowDownChannels;
        this.arrowDownPrograms = arrowDownPrograms;
        this.arrowUpChannels = arrowUpChannels;
        this.channelLogo = channelLogo;
        this.channelName = channelName;
        this.channelNumber = channelNumber;
        this.channels = channels;
        this.clock = clock;
        // Makes the included clock binding part of this one, so its pending bindings execute when
        // this binding's pass runs.
        setContainedBinding(this.clock);
        this.currentProgramDescription = currentProgramDescription;
        this.currentProgramTime = currentProgramTime;
        this.currentProgramTitle = currentProgramTitle;
        this.currentlyPlaying = currentlyPlaying;
        this.dates = dates;
        this.datesList = datesList;
        this.emptyView = emptyView;
        this.footer = footer;
        // The footer binding is linked the same way, so it is rebound along with this layout.
        setContainedBinding(this.footer);
        this.goToChannels = goToChannels;
        this.info = info;
        this.player = player;
        this.programs = programs;
        this.tags = tags;
    }
    public abstract void setFragment(@Nullable EPGFragment Fragment);
    @Nullable
    public EPGFragment getFragment() {
        return mFragment;
    }
    @NonNull
    public static FragmentEllasEpgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever default component DataBindingUtil holds, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEllasEpgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_ellas_epg into root and attaches to it only when attachToRoot is true.
        return ViewDataBinding.<FragmentEllasEpgBinding>inflateInternal(inflater, R.layout.fragment_ellas_epg, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentEllasEpgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEllasEpgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attaching, so no container layout params are applied to
        // the root view.
        return ViewDataBinding.<FragmentEllasEpgBinding>inflateInternal(inflater, R.layout.fragment_ellas_epg, null, false, component);
    }
    @NonNull
    public static FragmentEllasEpgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEllasEpgBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of fragment_ellas_epg; the base bind result is cast to this
        // type.
        return (FragmentEllasEpgBinding)bind(component, view, R.layout.fragment_ellas_epg);
    }
}
