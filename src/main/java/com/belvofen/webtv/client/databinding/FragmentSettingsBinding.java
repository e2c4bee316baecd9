/*
 * Binds the settings screen layout to typed view references so callers reach each widget without
 * repeated lookups. Both inflate overloads inflate the layout and end in bind, and bind can also
 * wrap a tree that was inflated elsewhere. bind resolves every required child by ID and throws on
 * the first one that is absent. The binding keeps no state beyond its final view fields, and
 * getRoot returns the same RxFocusedFrameLayout instance that the public root field holds.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper;
import com.belvofen.webtv.client.simple.util.ui.view.RxFocusedFrameLayout;
import com.belvofen.webtv.client.simple.util.ui.view.TextViewCompat;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Same object as the public root field, because bind passes the cast root view for both
   * constructor arguments.
   */
  @NonNull
  private final RxFocusedFrameLayout rootView;

  @NonNull
  public final TextViewCompat about;

  @NonNull
  public final TextClock clock;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout dates;

  @NonNull
  public final PersistentFocusWrapper focusWrapper;

  @NonNull
  public final TextViewCompat generalSettings;

  /**
   * Holds a nested binding for the included navigation-info layout rather than a plain View, so
   * its children are reached through this object.
   */
  @NonNull
  public final ViewNavigationInfoBinding instructions;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final ImageViewCompat logo;

  @NonNull
  public final TextViewCompat myAccount;

  @NonNull
  public final RxFocusedFrameLayout root;

  @NonNull
  public final TextViewCompat security;

  @NonNull
  public final TextViewCompat subscriptions;

  @NonNull
  public final TextViewCompat support;

  private FragmentSettingsBinding(@NonNull RxFocusedFrameLayout rootView,
      @NonNull TextViewCompat about, @NonNull TextClock clock, @NonNull FrameLayout container,
      @NonNull LinearLayout dates, @NonNull PersistentFocusWrapper focusWrapper,
      @NonNull TextViewCompat generalSettings, @NonNull ViewNavigationInfoBinding instructions,
      @NonNull LinearLayout leftPanel, @NonNull ImageViewCompat logo,
      @NonNull TextViewCompat myAccount, @NonNull RxFocusedFrameLayout root,
      @NonNull TextViewCompat security, @NonNull TextViewCompat subscriptions,
      @NonNull TextViewCompat support) {
    this.rootView = rootView;
    this.about = about;
    this.clock = clock;
    this.container = container;
    this.dates = dates;
    this.focusWrapper = focusWrapper;
    this.generalSettings = generalSettings;
    this.instructions = instructions;
    this.leftPanel = leftPanel;
    this.logo = logo;
    this.myAccount = myAccount;
    this.root = root;
    this.security = security;
    this.subscriptions = subscriptions;
    this.support = support;
  }

  @Override
  @NonNull
  public RxFocusedFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means LayoutInflater cannot build the layout root's layout_ parameters from a
    // container, so those attributes are dropped. Use the three-argument form when the parent is
    // known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so it only supplies layout parameters, and
    // the view is attached by hand below. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID it is about to look up before calling findViewById, so breaking out
    // of this block leaves id naming the first missing view. For example, if the layout lacks
    // clock, the lookup for about succeeds, id becomes R.id.clock, that lookup returns null, and
    // the exception names the clock ID.
    missingId: {
      id = R.id.about;
      TextViewCompat about = rootView.findViewById(R.id.about);
      if (about == null) {
        break missingId;
      }

      id = R.id.clock;
      TextClock clock = rootView.findViewById(R.id.clock);
      if (clock == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.dates;
      LinearLayout dates = rootView.findViewById(R.id.dates);
      if (dates == null) {
        break missingId;
      }

      id = R.id.focusWrapper;
      PersistentFocusWrapper focusWrapper = rootView.findViewById(R.id.focusWrapper);
      if (focusWrapper == null) {
        break missingId;
      }

      id = R.id.generalSettings;
      TextViewCompat generalSettings = rootView.findViewById(R.id.generalSettings);
      if (generalSettings == null) {
        break missingId;
      }

      id = R.id.instructions;
      View instructions = rootView.findViewById(R.id.instructions);
      if (instructions == null) {
        break missingId;
      }
      // The included view is only checked for presence here; wrapping it with
      // ViewNavigationInfoBinding.bind produces the binding stored in the instructions field.
      ViewNavigationInfoBinding binding_instructions = ViewNavigationInfoBinding.bind(instructions);

      id = R.id.leftPanel;
      LinearLayout leftPanel = rootView.findViewById(R.id.leftPanel);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageViewCompat logo = rootView.findViewById(R.id.logo);
      if (logo == null) {
        break missingId;
      }

      id = R.id.myAccount;
      TextViewCompat myAccount = rootView.findViewById(R.id.myAccount);
      if (myAccount == null) {
        break missingId;
      }

      // The root field is the inflated root itself, taken by cast rather than by search, so it
      // needs no ID check. A root of any other type throws ClassCastException instead of the
      // missing-ID error.
      RxFocusedFrameLayout root = (RxFocusedFrameLayout) rootView;

      id = R.id.security;
      TextViewCompat security = rootView.findViewById(R.id.security);
      if (security == null) {
        break missingId;
      }

      id = R.id.subscriptions;
      TextViewCompat subscriptions = rootView.findViewById(R.id.subscriptions);
      if (subscriptions == null) {
        break missingId;
      }

      id = R.id.support;
      TextViewCompat support = rootView.findViewById(R.id.support);
      if (support == null) {
        break missingId;
      }

      return new FragmentSettingsBinding((RxFocusedFrameLayout) rootView, about, clock, container,
          dates, focusWrapper, generalSettings, binding_instructions, leftPanel, logo, myAccount,
          root, security, subscriptions, support);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name, so the message shows the layout ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
