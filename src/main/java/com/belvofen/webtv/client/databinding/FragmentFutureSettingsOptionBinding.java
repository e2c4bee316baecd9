/*
 * Holds the two values that one settings option button is bound to: the Option it shows and a
 * LiveData carrying the currently selected Option. It also offers static factories for the
 * fragment_future_settings_option layout. The setters are abstract so the concrete subclass can
 * mark its state dirty and request a rebind, while the getters here only read the protected
 * fields. Factory overloads without a component pass DataBindingUtil.getDefaultComponent() and end
 * in ViewDataBinding calls keyed by R.layout.fragment_future_settings_option.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.future.ui.fragment.settings.BaseSettingsFragment;

public abstract class FragmentFutureSettingsOptionBinding extends ViewDataBinding {
  @Bindable
  protected BaseSettingsFragment.Option mOption;

  /**
   * Kept as LiveData rather than a plain value, so the subclass can observe it and re-evaluate the
   * selection whenever it changes.
   */
  @Bindable
  protected LiveData<BaseSettingsFragment.Option> mSelectedOption;

  protected FragmentFutureSettingsOptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the value and schedule a rebind; they do not update the views
   * synchronously.
   */
  public abstract void setOption(@Nullable BaseSettingsFragment.Option option);

  @Nullable
  public BaseSettingsFragment.Option getOption() {
    return mOption;
  }

  /**
   * With null, the selected value reads as null, so only a null option would then count as
   * selected.
   */
  public abstract void setSelectedOption(@Nullable LiveData<BaseSettingsFragment.Option> selectedOption);

  @Nullable
  public LiveData<BaseSettingsFragment.Option> getSelectedOption() {
    return mSelectedOption;
  }

  /**
   * Inflates the single-button layout; root supplies layout params and is attached to only when
   * attachToRoot is true.
   */
  @NonNull
  public static FragmentFutureSettingsOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFutureSettingsOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFutureSettingsOptionBinding>inflateInternal(inflater, R.layout.fragment_future_settings_option, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFutureSettingsOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFutureSettingsOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFutureSettingsOptionBinding>inflateInternal(inflater, R.layout.fragment_future_settings_option, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentFutureSettingsOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureSettingsOptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentFutureSettingsOptionBinding)bind(component, view, R.layout.fragment_future_settings_option);
  }
}
