/*
 * Base type for the data-binding class of the sign-in screen layout, giving typed access to its
 * logo, titles, sign-in and sign-up method lists, and the settings and support buttons. It also
 * holds the screen's fragment as a bindable variable that the layout's expressions can use. The
 * concrete subclass, created by the library through inflate or bind, implements setFragment and
 * must refresh the bindings that depend on it.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.future.ui.fragment.auth.AuthFragment;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentFutureAuthBinding extends ViewDataBinding {
  /**
   * Constraint helper used in the layout; it is exposed like any view but draws nothing.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final MaterialButton settings;

  @NonNull
  public final SubpixelTextView signInMethodTitle;

  @NonNull
  public final RecyclerView signInMethods;

  @NonNull
  public final SubpixelTextView signUpMethodTitle;

  @NonNull
  public final RecyclerView signUpMethods;

  @NonNull
  public final MaterialButton support;

  @NonNull
  public final SubpixelTextView title;

  /**
   * Variable visible to layout expressions; it is set only through setFragment, and null means no
   * fragment has been given yet.
   */
  @Bindable
  protected AuthFragment mFragment;

  protected FragmentFutureAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, AppCompatImageView logo, MaterialButton settings,
      SubpixelTextView signInMethodTitle, RecyclerView signInMethods,
      SubpixelTextView signUpMethodTitle, RecyclerView signUpMethods, MaterialButton support,
      SubpixelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.logo = logo;
    this.settings = settings;
    this.signInMethodTitle = signInMethodTitle;
    this.signInMethods = signInMethods;
    this.signUpMethodTitle = signUpMethodTitle;
    this.signUpMethods = signUpMethods;
    this.support = support;
    this.title = title;
  }

  /**
   * The subclass stores the fragment in mFragment and schedules a rebind so the expressions that
   * use it are evaluated again.
   */
  public abstract void setFragment(@Nullable AuthFragment fragment);

  /**
   * Returns whatever was last passed to setFragment, or null before the first call.
   */
  @Nullable
  public AuthFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentFutureAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentFutureAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic form of inflateInternal returns this type directly, so no cast is needed.
    return ViewDataBinding.<FragmentFutureAuthBinding>inflateInternal(inflater, R.layout.fragment_future_auth, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFutureAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentFutureAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching; the caller adds the root and sets the
    // fragment afterwards.
    return ViewDataBinding.<FragmentFutureAuthBinding>inflateInternal(inflater, R.layout.fragment_future_auth, null, false, component);
  }

  public static FragmentFutureAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentFutureAuthBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from the sign-in layout, since the library picks the
    // binding class by this layout id.
    return (FragmentFutureAuthBinding)bind(component, view, R.layout.fragment_future_auth);
  }
}
