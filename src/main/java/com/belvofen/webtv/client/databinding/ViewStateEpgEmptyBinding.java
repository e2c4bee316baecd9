/*
 * Binds a layout whose root is a CardView holding description, name and time text views. bind
 * finds the three text views by id and reuses the root itself as programsCard, so the card is
 * exposed twice: once through getRoot and once as a field. The inflate overloads create the tree
 * and defer to bind.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;

public final class ViewStateEpgEmptyBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView name;

  @NonNull
  public final CardView programsCard;

  @NonNull
  public final TextView time;

  private ViewStateEpgEmptyBinding(@NonNull CardView rootView, @NonNull TextView description,
      @NonNull TextView name, @NonNull CardView programsCard, @NonNull TextView time) {
    this.rootView = rootView;
    this.description = description;
    this.name = name;
    this.programsCard = programsCard;
    this.time = time;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStateEpgEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStateEpgEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching at inflate time makes the call return the CardView root that bind casts.
    // Attaching with addView requires a non-null parent.
    View root = inflater.inflate(R.layout.view_state_epg_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStateEpgEmptyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = br.com.ittv.mw.client.tv.R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // programsCard is the root, not a looked-up child, so it cannot be missing. A root that is
      // not a CardView throws ClassCastException here, before the time lookup runs.
      CardView programsCard = (CardView) rootView;

      id = androidx.work.R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      return new ViewStateEpgEmptyBinding((CardView) rootView, description, name, programsCard,
          time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
