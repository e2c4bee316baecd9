/*
 * Binds the program guide layout's views to typed fields: channel, date and program lists with
 * their arrow images, error and empty texts, loading indicators, clocks and the program detail
 * texts. inflate expands the layout resource, attaches it to the parent by hand only when asked,
 * and always passes the root to bind. bind looks up 21 child views by id in a fixed order, throws
 * with the resource name of the first missing one, and casts the root to ConstraintLayout. A built
 * instance therefore always holds 21 non-null children plus its root.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class FragmentProgramGuideBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, while every child view is a public
   * final field set once in the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SubpixelTextView catchupTitle;

  @NonNull
  public final RecyclerView channelsList;

  @NonNull
  public final ImageViewCompat channelsListArrowDown;

  @NonNull
  public final ImageViewCompat channelsListArrowUp;

  @NonNull
  public final TextView channelsListError;

  /**
   * A ContentLoadingProgressBar, unlike programProgress below, which is a plain ProgressBar;
   * swapping either type in the layout breaks the assignment in bind.
   */
  @NonNull
  public final ContentLoadingProgressBar channelsListLoadingProgressBar;

  /**
   * date and time are both TextClock views with separate ids, and both are required.
   */
  @NonNull
  public final TextClock date;

  @NonNull
  public final LinearLayout dates;

  @NonNull
  public final RecyclerView datesList;

  @NonNull
  public final ImageViewCompat datesListArrowLeft;

  @NonNull
  public final ImageViewCompat datesListArrowRight;

  @NonNull
  public final SubpixelTextView description;

  @NonNull
  public final SubpixelTextView name;

  @NonNull
  public final TextView programEmpty;

  @NonNull
  public final RecyclerView programList;

  @NonNull
  public final ImageViewCompat programListArrowDown;

  @NonNull
  public final TextView programLoadingError;

  @NonNull
  public final ContentLoadingProgressBar programLoadingProgress;

  @NonNull
  public final ProgressBar programProgress;

  @NonNull
  public final SubpixelTextView programTime;

  @NonNull
  public final TextClock time;

  /**
   * Private, so instances come only from bind; its parameters follow the same order as the lookups
   * in bind, so a new view must be added in both places.
   */
  private FragmentProgramGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubpixelTextView catchupTitle, @NonNull RecyclerView channelsList,
      @NonNull ImageViewCompat channelsListArrowDown, @NonNull ImageViewCompat channelsListArrowUp,
      @NonNull TextView channelsListError,
      @NonNull ContentLoadingProgressBar channelsListLoadingProgressBar, @NonNull TextClock date,
      @NonNull LinearLayout dates, @NonNull RecyclerView datesList,
      @NonNull ImageViewCompat datesListArrowLeft, @NonNull ImageViewCompat datesListArrowRight,
      @NonNull SubpixelTextView description, @NonNull SubpixelTextView name,
      @NonNull TextView programEmpty, @NonNull RecyclerView programList,
      @NonNull ImageViewCompat programListArrowDown, @NonNull TextView programLoadingError,
      @NonNull ContentLoadingProgressBar programLoadingProgress,
      @NonNull ProgressBar programProgress, @NonNull SubpixelTextView programTime,
      @NonNull TextClock time) {
    this.rootView = rootView;
    this.catchupTitle = catchupTitle;
    this.channelsList = channelsList;
    this.channelsListArrowDown = channelsListArrowDown;
    this.channelsListArrowUp = channelsListArrowUp;
    this.channelsListError = channelsListError;
    this.channelsListLoadingProgressBar = channelsListLoadingProgressBar;
    this.date = date;
    this.dates = dates;
    this.datesList = datesList;
    this.datesListArrowLeft = datesListArrowLeft;
    this.datesListArrowRight = datesListArrowRight;
    this.description = description;
    this.name = name;
    this.programEmpty = programEmpty;
    this.programList = programList;
    this.programListArrowDown = programListArrowDown;
    this.programLoadingError = programLoadingError;
    this.programLoadingProgress = programLoadingProgress;
    this.programProgress = programProgress;
    this.programTime = programTime;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as the parent gives the root no container layout parameters and skips
    // attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters to the inflater; attachment is done
    // by hand below, so a true attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_program_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // inflate and bind share one path, so both inflate overloads and direct bind calls apply the
    // same missing-view checks.
    return bind(root);
  }

  @NonNull
  public static FragmentProgramGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before searching, so a break leaves id set to the view that failed;
    // if only time is absent, 20 lookups pass and the message names time.
    missingId: {
      id = R.id.catchupTitle;
      // findViewById infers its return type from the variable, so a view with this id but a
      // different class throws a ClassCastException rather than the missing-view message.
      SubpixelTextView catchupTitle = rootView.findViewById(id);
      if (catchupTitle == null) {
        break missingId;
      }

      // findViewById searches the whole subtree under the root, so a matching id nested at any
      // depth satisfies the check.
      id = R.id.channelsList;
      RecyclerView channelsList = rootView.findViewById(id);
      if (channelsList == null) {
        break missingId;
      }

      id = R.id.channelsListArrowDown;
      ImageViewCompat channelsListArrowDown = rootView.findViewById(id);
      if (channelsListArrowDown == null) {
        break missingId;
      }

      id = R.id.channelsListArrowUp;
      ImageViewCompat channelsListArrowUp = rootView.findViewById(id);
      if (channelsListArrowUp == null) {
        break missingId;
      }

      id = R.id.channelsListError;
      TextView channelsListError = rootView.findViewById(id);
      if (channelsListError == null) {
        break missingId;
      }

      id = R.id.channelsListLoadingProgressBar;
      ContentLoadingProgressBar channelsListLoadingProgressBar = rootView.findViewById(id);
      if (channelsListLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.date;
      TextClock date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      // dates, a LinearLayout, and datesList, a RecyclerView, have separate ids and are checked
      // separately.
      id = R.id.dates;
      LinearLayout dates = rootView.findViewById(id);
      if (dates == null) {
        break missingId;
      }

      id = R.id.datesList;
      RecyclerView datesList = rootView.findViewById(id);
      if (datesList == null) {
        break missingId;
      }

      id = R.id.datesListArrowLeft;
      ImageViewCompat datesListArrowLeft = rootView.findViewById(id);
      if (datesListArrowLeft == null) {
        break missingId;
      }

      id = R.id.datesListArrowRight;
      ImageViewCompat datesListArrowRight = rootView.findViewById(id);
      if (datesListArrowRight == null) {
        break missingId;
      }

      id = R.id.description;
      SubpixelTextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.name;
      SubpixelTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.programEmpty;
      TextView programEmpty = rootView.findViewById(id);
      if (programEmpty == null) {
        break missingId;
      }

      id = R.id.programList;
      RecyclerView programList = rootView.findViewById(id);
      if (programList == null) {
        break missingId;
      }

      id = R.id.programListArrowDown;
      ImageViewCompat programListArrowDown = rootView.findViewById(id);
      if (programListArrowDown == null) {
        break missingId;
      }

      id = R.id.programLoadingError;
      TextView programLoadingError = rootView.findViewById(id);
      if (programLoadingError == null) {
        break missingId;
      }

      // programLoadingProgress and programProgress are separate ids; the first is checked as a
      // ContentLoadingProgressBar and the second as a ProgressBar.
      id = R.id.programLoadingProgress;
      ContentLoadingProgressBar programLoadingProgress = rootView.findViewById(id);
      if (programLoadingProgress == null) {
        break missingId;
      }

      id = R.id.programProgress;
      ProgressBar programProgress = rootView.findViewById(id);
      if (programProgress == null) {
        break missingId;
      }

      id = R.id.programTime;
      SubpixelTextView programTime = rootView.findViewById(id);
      if (programTime == null) {
        break missingId;
      }

      id = R.id.time;
      TextClock time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // Reached only after all 21 lookups succeed; the root cast to ConstraintLayout comes last,
      // so a wrong root type surfaces only after every child is found.
      return new FragmentProgramGuideBinding((ConstraintLayout) rootView, catchupTitle, channelsList,
          channelsListArrowDown, channelsListArrowUp, channelsListError,
          channelsListLoadingProgressBar, date, dates, datesList, datesListArrowLeft,
          datesListArrowRight, description, name, programEmpty, programList, programListArrowDown,
          programLoadingError, programLoadingProgress, programProgress, programTime, time);
    }
    // The numeric id is turned into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
