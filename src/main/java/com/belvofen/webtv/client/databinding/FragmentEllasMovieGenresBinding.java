/*
 * Abstract base binding for the genre screen layout fragment_ellas_movie_genres. It holds public
 * references to the views, the bindable MovieGenresViewModel and the included clock binding, and
 * offers static inflate and bind factories. Each factory ends in ViewDataBinding.inflateInternal
 * or bind with this layout id. Subclasses must implement setViewModel, and they do the actual
 * binding work.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public abstract class FragmentEllasMovieGenresBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Written by the subclass's setViewModel and returned as-is by getViewModel. It is null until
     * a view model is set.
     */
    @Bindable
    protected com.belvofen.webtv.client.ellas.viewmodel.movies.MovieGenresViewModel mViewModel;
    // views
    @NonNull
    public final com.belvofen.webtv.client.databinding.ViewEllasClockBinding clock;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final com.belvofen.webtv.client.ellas.ui.view.GridView content;
    @NonNull
    public final ImageView titleImage;
    @NonNull
    public final TextView titleText;

    /**
     * localFieldCount is passed through to ViewDataBinding and sets how many observable slots the
     * subclass may register. setContainedBinding registers clock as a child binding of this one.
     */
    protected FragmentEllasMovieGenresBinding(final Object bindingComponent, final View root, final int localFieldCount
        , final ImageView backgroundImage
        , final com.belvofen.webtv.client.databinding.ViewEllasClockBinding clock
        , final com.belvofen.webtv.client.ellas.ui.view.GridView content
        , final ImageView titleImage
        , final TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backgroundImage = backgroundImage;
        this.clock = clock;
        setContainedBinding(this.clock);
        this.content = content;
        this.titleImage = titleImage;
        this.titleText = titleText;
    }

    /**
     * Implementations store the view model and schedule a rebind of the dependent views.
     */
    public abstract void setViewModel(@Nullable com.belvofen.webtv.client.ellas.viewmodel.movies.MovieGenresViewModel viewModel);

    @Nullable
    public com.belvofen.webtv.client.ellas.viewmodel.movies.MovieGenresViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component. Returns the binding whose root was inflated into root,
     * attached only when attachToRoot is true.
     */
    @NonNull
    public static com.belvofen.webtv.client.databinding.FragmentEllasMovieGenresBinding
    inflate(
        @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
        final boolean attachToRoot
    ) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated form that takes an explicit binding component. The non-deprecated overloads call
     * it with DataBindingUtil.getDefaultComponent().
     */
    @NonNull
    @Deprecated
    public static
    com.belvofen.webtv.client.databinding.FragmentEllasMovieGenresBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object bindingComponent) {
        return (com.belvofen.webtv.client.databinding.FragmentEllasMovieGenresBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ellas_movie_genres, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static
    com.belvofen.webtv.client.databinding.FragmentEllasMovieGenresBinding inflate(
        @NonNull final LayoutInflater inflater
    ) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and attachToRoot false, so the root view is left detached for the
     * caller to add.
     */
    @NonNull
    @Deprecated
    public static com.belvofen.webtv.client.databinding.FragmentEllasMovieGenresBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object bindingComponent) {
        return (com.belvofen.webtv.client.databinding.FragmentEllasMovieGenresBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ellas_movie_genres,
            null, false, bindingComponent);
    }

    /**
     * Binds a view hierarchy that already exists, using the default component.
     */
    @NonNull
    public static
    com.belvofen.webtv.client.databinding.FragmentEllasMovieGenresBinding bind(
        @NonNull final View view
    ) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static com.belvofen.webtv.client.databinding.FragmentEllasMovieGenresBinding bind(@NonNull final View view, @Nullable final Object bindingComponent) {
        // The result is cast to this type, with this layout id passed so the lookup targets
        // fragment_ellas_movie_genres.
        return (com.belvofen.webtv.client.databinding.FragmentEllasMovieGenresBinding) bind(bindingComponent, view, R.layout.fragment_ellas_movie_genres);
    }
}
