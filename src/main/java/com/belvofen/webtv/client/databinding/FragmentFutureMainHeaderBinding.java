/*
 * Declares the typed view handles and the profile variable for the fragment_future_main_header
 * layout: two ExtendedFocusedButton actions, a circular avatar and a name text view. A subclass
 * supplies setProfile and the binding logic. This class holds the LiveData in mProfile, so
 * getProfile returns whatever was last set. All the static inflate and bind methods pass the
 * layout id to ViewDataBinding.inflateInternal or bind, using the default component unless one is
 * given.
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
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton;
import com.belvofen.webtv.client.repository.database.entity.Profile;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentFutureMainHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ExtendedFocusedButton accountDetails;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final SubpixelTextView name;

  @NonNull
  public final ExtendedFocusedButton switchProfile;

  /**
   * The subclass's setProfile stores the value here. Because it is a LiveData, later value changes
   * can trigger a rebind of the avatar and name.
   */
  @Bindable
  protected LiveData<Profile> mProfile;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. The header
   * implementation passes 1 for the profile LiveData.
   */
  protected FragmentFutureMainHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExtendedFocusedButton accountDetails, CircleImageView avatar, SubpixelTextView name,
      ExtendedFocusedButton switchProfile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountDetails = accountDetails;
    this.avatar = avatar;
    this.name = name;
    this.switchProfile = switchProfile;
  }

  public abstract void setProfile(@Nullable LiveData<Profile> profile);

  @Nullable
  public LiveData<Profile> getProfile() {
    return mProfile;
  }

  @NonNull
  public static FragmentFutureMainHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when it is true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureMainHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFutureMainHeaderBinding>inflateInternal(inflater, R.layout.fragment_future_main_header, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFutureMainHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent, so the caller must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureMainHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFutureMainHeaderBinding>inflateInternal(inflater, R.layout.fragment_future_main_header, null, false, component);
  }

  @NonNull
  public static FragmentFutureMainHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureMainHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // This builds a binding for a view that was already inflated from this layout id. The cast
    // assumes the layout matches.
    return (FragmentFutureMainHeaderBinding)bind(component, view, R.layout.fragment_future_main_header);
  }
}
