/*
 * Holds direct references to the views of the main fragment layout, so callers can reach them
 * without repeated lookups. Either inflate overload inflates the layout and hands the root to
 * bind. bind finds each required view by id in a fixed order and builds the instance only when all
 * of them are present. The root must be a MultiStateView, and that same root object is exposed
 * both through getRoot and as loadingView. A missing view ends the walk at the first gap and
 * raises an exception naming that view's resource.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.Pager;
import com.kennyc.view.MultiStateView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final CircleImageView accountDetails;

  @NonNull
  public final View accountDetailsForeground;

  @NonNull
  public final Button activate;

  @NonNull
  public final TextClock clock;

  @NonNull
  public final LinearLayout dates;

  @NonNull
  public final ImageViewCompat imageView;

  /**
   * Not looked up by id: bind sets it to the root itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final MultiStateView loadingView;

  @NonNull
  public final ImageViewCompat logoBig;

  @NonNull
  public final ImageViewCompat logoSmall;

  @NonNull
  public final RecyclerView menu;

  @NonNull
  public final FrameLayout menuContainer;

  @NonNull
  public final AppCompatImageButton networkSettings;

  @NonNull
  public final CardView noSubscriptionsCard;

  @NonNull
  public final Pager promos;

  @NonNull
  public final AppCompatImageButton settings;

  /**
   * Private, so bind is the only path that creates an instance, and bind calls this only after
   * every lookup has returned a view; that is what lets every field carry NonNull.
   */
  private FragmentMainBinding(@NonNull MultiStateView rootView,
      @NonNull CircleImageView accountDetails, @NonNull View accountDetailsForeground,
      @NonNull Button activate, @NonNull TextClock clock, @NonNull LinearLayout dates,
      @NonNull ImageViewCompat imageView, @NonNull MultiStateView loadingView,
      @NonNull ImageViewCompat logoBig, @NonNull ImageViewCompat logoSmall,
      @NonNull RecyclerView menu, @NonNull FrameLayout menuContainer,
      @NonNull AppCompatImageButton networkSettings, @NonNull CardView noSubscriptionsCard,
      @NonNull Pager promos, @NonNull AppCompatImageButton settings) {
    this.rootView = rootView;
    this.accountDetails = accountDetails;
    this.accountDetailsForeground = accountDetailsForeground;
    this.activate = activate;
    this.clock = clock;
    this.dates = dates;
    this.imageView = imageView;
    this.loadingView = loadingView;
    this.logoBig = logoBig;
    this.logoSmall = logoSmall;
    this.menu = menu;
    this.menuContainer = menuContainer;
    this.networkSettings = networkSettings;
    this.noSubscriptionsCard = noSubscriptionsCard;
    this.promos = promos;
    this.settings = settings;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and the caller
    // must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attaching, because with true the inflater would return the
    // parent rather than the layout root; the root is attached explicitly below instead.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break leaves the block with id still holding the view that was not found; reaching the
    // return below means every lookup succeeded. For example, if logoBig is missing, the six
    // earlier lookups pass, id is set to logoBig's id, and the message names that resource.
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.accountDetails;
      CircleImageView accountDetails = rootView.findViewById(id);
      if (accountDetails == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.accountDetailsForeground;
      View accountDetailsForeground = rootView.findViewById(id);
      if (accountDetailsForeground == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.activate;
      Button activate = rootView.findViewById(id);
      if (activate == null) {
        break missingId;
      }

      id = R.id.clock;
      TextClock clock = rootView.findViewById(id);
      if (clock == null) {
        break missingId;
      }

      id = R.id.dates;
      LinearLayout dates = rootView.findViewById(id);
      if (dates == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageViewCompat imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // This cast takes no id and cannot trigger the missing-view path; if the root is not a
      // MultiStateView it throws ClassCastException here, before the remaining lookups run.
      MultiStateView loadingView = (MultiStateView) rootView;

      id = br.com.ittv.mw.client.tv.R.id.logoBig;
      ImageViewCompat logoBig = rootView.findViewById(id);
      if (logoBig == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.logoSmall;
      ImageViewCompat logoSmall = rootView.findViewById(id);
      if (logoSmall == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.menu;
      RecyclerView menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.menuContainer;
      FrameLayout menuContainer = rootView.findViewById(id);
      if (menuContainer == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.networkSettings;
      AppCompatImageButton networkSettings = rootView.findViewById(id);
      if (networkSettings == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.noSubscriptionsCard;
      CardView noSubscriptionsCard = rootView.findViewById(id);
      if (noSubscriptionsCard == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.promos;
      Pager promos = rootView.findViewById(id);
      if (promos == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.settings;
      AppCompatImageButton settings = rootView.findViewById(id);
      if (settings == null) {
        break missingId;
      }

      return new FragmentMainBinding((MultiStateView) rootView, accountDetails,
          accountDetailsForeground, activate, clock, dates, imageView, loadingView, logoBig,
          logoSmall, menu, menuContainer, networkSettings, noSubscriptionsCard, promos, settings);
    }
    // getResourceName turns the numeric id into its package:type/entry name, and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
