/*
 * Holds the view references and the fragment variable for the radio playback footer layout, and
 * provides the static entry points that build a binding for it. The inflate overloads that take no
 * component fetch DataBindingUtil's default component and pass it to the deprecated overloads.
 * Those call inflateInternal with R.layout.view_ellas_radio_playback_footer, and the bind pair
 * follows the same route through ViewDataBinding.bind. ViewEllasRadioPlaybackFooterBindingImpl
 * implements setFragment and reads mFragment on each binding pass, so getFragment returns whatever
 * was last set.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.ellas.ui.fragment.radio.RadioStationPlaybackFragment;
import com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton;
import com.google.android.material.card.MaterialCardView;

public abstract class ViewEllasRadioPlaybackFooterBinding extends ViewDataBinding {

    /**
     * Each view field is final and assigned once in the constructor, so a caller can keep the
     * reference for the life of the binding. The subclass writes text or listeners into
     * channelTitle, myList, radioList and title; clock, footer, options, posterCard and switchHint
     * are only exposed.
     */
    @NonNull
    public final SubpixelTextView channelTitle;
    @NonNull
    public final TextClock clock;
    @NonNull
    public final ConstraintLayout footer;
    @NonNull
    public final ExtendedFocusedButton myList;
    @NonNull
    public final HorizontalScrollView options;
    @NonNull
    public final MaterialCardView posterCard;
    @NonNull
    public final ExtendedFocusedButton radioList;
    @NonNull
    public final SubpixelTextView switchHint;
    @NonNull
    public final SubpixelTextView title;
    /**
     * Only the subclass's setFragment writes this field, and every binding pass reads it; until a
     * fragment is set, the pass binds null channel data.
     */
    @Bindable
    protected RadioStationPlaybackFragment mFragment;

    /**
     * _localFieldCount is the number of observable slots the subclass may register;
     * ViewEllasRadioPlaybackFooterBindingImpl passes 2, one for each LiveData it watches.
     */
    protected ViewEllasRadioPlaybackFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SubpixelTextView channelTitle, TextClock clock, ConstraintLayout footer,
            ExtendedFocusedButton myList, HorizontalScrollView options, MaterialCardView posterCard,
            ExtendedFocusedButton radioList, SubpixelTextView switchHint, SubpixelTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.channelTitle = channelTitle;
        this.clock = clock;
        this.footer = footer;
        this.myList = myList;
        this.options = options;
        this.posterCard = posterCard;
        this.radioList = radioList;
        this.switchHint = switchHint;
        this.title = title;
    }

    public abstract void setFragment(@Nullable RadioStationPlaybackFragment fragment);

    @Nullable
    public RadioStationPlaybackFragment getFragment() {
        return mFragment;
    }

    @NonNull
    public static ViewEllasRadioPlaybackFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewEllasRadioPlaybackFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated layout is added to root; when it is false, root
        // only supplies layout parameters.
        return inflateInternal(inflater, R.layout.view_ellas_radio_playback_footer, root, attachToRoot,
                component);
    }

    @NonNull
    public static ViewEllasRadioPlaybackFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewEllasRadioPlaybackFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent and attachToRoot false, the returned binding's root is a detached view
        // that the caller must add to a hierarchy itself.
        return inflateInternal(inflater, R.layout.view_ellas_radio_playback_footer, null, false,
                component);
    }

    @NonNull
    public static ViewEllasRadioPlaybackFooterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewEllasRadioPlaybackFooterBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id tells bind which binding to create for view, so view should be the root of
        // view_ellas_radio_playback_footer.
        return (ViewEllasRadioPlaybackFooterBinding) bind(component, view,
                R.layout.view_ellas_radio_playback_footer);
    }
}
