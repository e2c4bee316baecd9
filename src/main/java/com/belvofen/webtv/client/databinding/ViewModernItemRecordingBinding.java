/*
 * Gives typed access to the view_modern_item_recording layout: a GlowLayout root holding a poster
 * image, a poster card and a title. inflate creates the root unattached, optionally adds it to the
 * parent, and then bind casts the root and looks up the three children by id. If any child is
 * missing, bind throws with the first missing id's resource name.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.modern.view.GlowLayout;

public final class ViewModernItemRecordingBinding implements ViewBinding {
  @NonNull
  private final GlowLayout rootView;

  /**
   * This is the same object as rootView; bind casts the one root into both.
   */
  @NonNull
  public final GlowLayout modernItemRecording;

  @NonNull
  public final AppCompatImageView poster;

  @NonNull
  public final CardView posterCard;

  @NonNull
  public final SubpixelTextView title;

  private ViewModernItemRecordingBinding(@NonNull GlowLayout rootView,
      @NonNull GlowLayout modernItemRecording, @NonNull AppCompatImageView poster,
      @NonNull CardView posterCard, @NonNull SubpixelTextView title) {
    this.rootView = rootView;
    this.modernItemRecording = modernItemRecording;
    this.poster = poster;
    this.posterCard = posterCard;
    this.title = title;
  }

  @Override
  @NonNull
  public GlowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewModernItemRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewModernItemRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand only when asked; attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_modern_item_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewModernItemRecordingBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
    // rather than a missing-id error.
    GlowLayout modernItemRecording = (GlowLayout) rootView;

    int id;
    // Lookups run in the order poster, posterCard, title, and id always holds the one being tried,
    // so a break reports the first missing child.
    missingId: {
      id = br.com.ittv.mw.client.tv.R.id.poster;
      AppCompatImageView poster = rootView.findViewById(id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.posterCard;
      CardView posterCard = rootView.findViewById(id);
      if (posterCard == null) {
        break missingId;
      }

      id = androidx.work.R.id.title;
      SubpixelTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ViewModernItemRecordingBinding((GlowLayout) rootView, modernItemRecording, poster,
          posterCard, title);
    }
    // The id left from the failed lookup is turned into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
