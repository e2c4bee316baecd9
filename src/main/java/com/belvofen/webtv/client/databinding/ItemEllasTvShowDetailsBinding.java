/*
 * Declares the binding type for the TV-show details item layout. It exposes six views: a
 * GlowCardView, a Guideline, a LinearLayout, a ConstraintLayout named rootView and two TextViews
 * for the title and the description. It also holds two bindable variables, a TvShowEpisode item
 * and a TvShowDetailsViewModel, whose setters a subclass must supply. Each inflate and bind
 * overload resolves R.layout.item_ellas_tv_show_details through ViewDataBinding and casts the
 * result to this type. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode;
import com.belvofen.webtv.client.ellas.viewmodel.show.TvShowDetailsViewModel;

public abstract class ItemEllasTvShowDetailsBinding extends androidx.databinding.ViewDataBinding {
    /**
     * All six view fields are final and assigned only in the constructor, so each keeps the same
     * view for the life of the binding.
     */
    @NonNull
    public final com.belvofen.webtv.client.ellas.ui.view.GlowCardView cardView;
    /**
     * A Guideline positions other ConstraintLayout children and draws nothing itself.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideStart;
    @NonNull
    public final android.widget.LinearLayout linearLayout;
    /**
     * This field is named rootView, but it is a separate field from the view that getRoot returns;
     * the two are the same only if the layout makes them so.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final android.widget.TextView showDescription;
    @NonNull
    public final android.widget.TextView showTitle;

    /**
     * Set only through the subclass setItem; null until then, and getItem returns it unchanged.
     */
    @Nullable
    @Bindable
    protected TvShowEpisode mItem;
    /**
     * The view model sits beside the item as a second bindable variable with its own abstract
     * setter, so a caller sets the two separately.
     */
    @Nullable
    @Bindable
    protected TvShowDetailsViewModel mViewModel;

    /**
     * The six views arrive in the same order as the fields and are stored one to one, with no
     * checks.
     */
    protected ItemEllasTvShowDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.belvofen.webtv.client.ellas.ui.view.GlowCardView cardView, androidx.constraintlayout.widget.Guideline guideStart, android.widget.LinearLayout linearLayout, androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.TextView showDescription, android.widget.TextView showTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.guideStart = guideStart;
        this.linearLayout = linearLayout;
        this.rootView = rootView;
        this.showDescription = showDescription;
        this.showTitle = showTitle;
    }
    public abstract void setItem(@Nullable TvShowEpisode Item);

    @Nullable
    public TvShowEpisode getItem() {
        return mItem;
    }

    public abstract void setViewModel(@Nullable TvShowDetailsViewModel ViewModel);

    @Nullable
    public TvShowDetailsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemEllasTvShowDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemEllasTvShowDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root provides layout parameters and becomes the parent only when attachToRoot is true.
        return (ItemEllasTvShowDetailsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_ellas_tv_show_details, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemEllasTvShowDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemEllasTvShowDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and false, the view is returned detached and without parent layout
        // parameters.
        return (ItemEllasTvShowDetailsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_ellas_tv_show_details, null, false, bindingComponent);
    }
    @NonNull
    public static ItemEllasTvShowDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemEllasTvShowDetailsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast throws ClassCastException when view carries a binding of another class.
        return (ItemEllasTvShowDetailsBinding)bind(bindingComponent, view, R.layout.item_ellas_tv_show_details);
    }
}
