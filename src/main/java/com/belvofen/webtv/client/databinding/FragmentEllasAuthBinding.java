/*
 * Declares the data-binding base for the fragment_ellas_auth layout. It exposes five views by id
 * and holds the AuthFragment variable that the subclass reads when it binds. Every static inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this
 * layout. The overloads that take no component pass DataBindingUtil.getDefaultComponent().
 * setFragment is abstract, so the subclass decides how a new fragment marks the binding dirty and
 * schedules a rebind.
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
import androidx.recyclerview.widget.RecyclerView;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.ellas.ui.fragment.auth.AuthFragment;
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentEllasAuthBinding extends ViewDataBinding {
  /**
   * These five view fields are filled by the subclass constructor from its mapped views, and are
   * not reassigned afterwards.
   */
  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final RecyclerView options;

  @NonNull
  public final PersistentFocusWrapper optionsContainer;

  @NonNull
  public final MaterialButton switchMode;

  @NonNull
  public final SubpixelTextView title;

  /**
   * Read by getFragment and written by the subclass's setFragment. It stays null until a fragment
   * is set.
   */
  @Bindable
  protected AuthFragment mFragment;

  /**
   * _localFieldCount tells ViewDataBinding how many observable sources the subclass may register.
   */
  protected FragmentEllasAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView logo, RecyclerView options, PersistentFocusWrapper optionsContainer,
      MaterialButton switchMode, SubpixelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logo = logo;
    this.options = options;
    this.optionsContainer = optionsContainer;
    this.switchMode = switchMode;
    this.title = title;
  }

  public abstract void setFragment(@Nullable AuthFragment fragment);

  @Nullable
  public AuthFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentEllasAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component on to the four-argument overload, which does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_ellas_auth and returns the binding created for it. root
    // and attachToRoot are passed on unchanged.
    return ViewDataBinding.<FragmentEllasAuthBinding>inflateInternal(inflater, R.layout.fragment_ellas_auth, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEllasAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller places getRoot() in a container itself.
    return ViewDataBinding.<FragmentEllasAuthBinding>inflateInternal(inflater, R.layout.fragment_ellas_auth, null, false, component);
  }

  @NonNull
  public static FragmentEllasAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasAuthBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding for this layout on the given view. The cast
    // requires that layout to map to this class.
    return (FragmentEllasAuthBinding)bind(component, view, R.layout.fragment_ellas_auth);
  }
}
