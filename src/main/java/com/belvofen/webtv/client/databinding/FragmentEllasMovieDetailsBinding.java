/*
 * Gives typed access to fourteen views of the movie details layout, plus a bindable
 * MovieDetailsFragment variable. The views cover the title, description, cast, director and info
 * text, the background and title images, the play, resume and add-to-list buttons, and the
 * related-items grid. The concrete subclass implements setFragment and builds the binding through
 * the protected constructor. The static inflate and bind factories forward default-component calls
 * to overloads that pass R.layout.fragment_ellas_movie_details to ViewDataBinding.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.ellas.ui.fragment.movies.MovieDetailsFragment;
import com.belvofen.webtv.client.ellas.ui.view.GlowCardView;
import com.belvofen.webtv.client.ellas.ui.view.GridView;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentEllasMovieDetailsBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton addToMyList;

    @NonNull
    public final AppCompatImageView backgroundImage;

    @NonNull
    public final SubpixelTextView castLabel;

    @NonNull
    public final SubpixelTextView castText;

    @NonNull
    public final SubpixelTextView descriptionText;

    @NonNull
    public final SubpixelTextView directorLabel;

    @NonNull
    public final SubpixelTextView directorText;

    @NonNull
    public final SubpixelTextView infoText;

    @NonNull
    public final SubpixelTextView listTitle;

    @NonNull
    public final MaterialButton playMovie;

    /**
     * Uses the project's own GridView from the ellas view package, not android.widget.GridView.
     */
    @NonNull
    public final GridView relatedList;

    @NonNull
    public final MaterialButton resumeMovie;

    @NonNull
    public final GlowCardView titleImage;

    @NonNull
    public final SubpixelTextView titleText;

    @Bindable
    protected MovieDetailsFragment mFragment;

    /**
     * Views are assigned in parameter order. Eight parameters are SubpixelTextView and three are
     * MaterialButton, so a subclass passing two of the same type in swapped order still compiles
     * but wires the wrong view.
     */
    protected FragmentEllasMovieDetailsBinding(Object _bindingComponent, View _root,
            int _localFieldCount, MaterialButton addToMyList, AppCompatImageView backgroundImage,
            SubpixelTextView castLabel, SubpixelTextView castText,
            SubpixelTextView descriptionText, SubpixelTextView directorLabel,
            SubpixelTextView directorText, SubpixelTextView infoText, SubpixelTextView listTitle,
            MaterialButton playMovie, GridView relatedList, MaterialButton resumeMovie,
            GlowCardView titleImage, SubpixelTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addToMyList = addToMyList;
        this.backgroundImage = backgroundImage;
        this.castLabel = castLabel;
        this.castText = castText;
        this.descriptionText = descriptionText;
        this.directorLabel = directorLabel;
        this.directorText = directorText;
        this.infoText = infoText;
        this.listTitle = listTitle;
        this.playMovie = playMovie;
        this.relatedList = relatedList;
        this.resumeMovie = resumeMovie;
        this.titleImage = titleImage;
        this.titleText = titleText;
    }

    /**
     * Implementations store the fragment in mFragment, which getFragment returns.
     */
    public abstract void setFragment(@Nullable MovieDetailsFragment fragment);

    @Nullable
    public MovieDetailsFragment getFragment() {
        // Null until setFragment runs.
        return mFragment;
    }

    /**
     * root is required here, while the deprecated overload accepts null.
     */
    @NonNull
    public static FragmentEllasMovieDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentEllasMovieDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentEllasMovieDetailsBinding>inflateInternal(inflater, R.layout.fragment_ellas_movie_details, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the result is not attached anywhere.
     */
    @NonNull
    public static FragmentEllasMovieDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentEllasMovieDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentEllasMovieDetailsBinding>inflateInternal(inflater, R.layout.fragment_ellas_movie_details, null, false, component);
    }

    /**
     * view must be the root of a fragment_ellas_movie_details layout; the result is cast to this
     * type.
     */
    public static FragmentEllasMovieDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEllasMovieDetailsBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (FragmentEllasMovieDetailsBinding)bind(component, view, R.layout.fragment_ellas_movie_details);
    }
}
