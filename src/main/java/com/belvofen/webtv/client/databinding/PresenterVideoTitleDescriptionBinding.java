/*
 * Inflates or wraps the video detail layout and keeps typed references to thirteen child views
 * under a ConstraintLayout root. Both inflate overloads pass the inflated view to bind. bind
 * searches for each child in a fixed order: cast, description, director, directorTitle, duration,
 * mpaaRating, producer, producerTitle, studio, studioTitle, tags, title, year. The first one not
 * found ends the search with a NullPointerException naming it, so every field of a returned
 * instance is non-null. Like the controls binding, the root has no public alias field.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class PresenterVideoTitleDescriptionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout cast;

    @NonNull
    public final SubpixelTextView description;

    @NonNull
    public final SubpixelTextView director;

    /**
     * directorTitle, producerTitle and studioTitle each have their own id, separate from director,
     * producer and studio. bind requires all six to be present.
     */
    @NonNull
    public final SubpixelTextView directorTitle;

    @NonNull
    public final SubpixelTextView duration;

    @NonNull
    public final ImageViewCompat mpaaRating;

    @NonNull
    public final SubpixelTextView producer;

    @NonNull
    public final SubpixelTextView producerTitle;

    @NonNull
    public final SubpixelTextView studio;

    @NonNull
    public final SubpixelTextView studioTitle;

    /**
     * Found as a RecyclerView; bind only checks that it exists and sets nothing on it.
     */
    @NonNull
    public final RecyclerView tags;

    @NonNull
    public final SubpixelTextView title;

    @NonNull
    public final SubpixelTextView year;

    /**
     * Private; only bind constructs it, after all thirteen lookups have succeeded.
     */
    private PresenterVideoTitleDescriptionBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout cast, @NonNull SubpixelTextView description,
            @NonNull SubpixelTextView director, @NonNull SubpixelTextView directorTitle,
            @NonNull SubpixelTextView duration, @NonNull ImageViewCompat mpaaRating,
            @NonNull SubpixelTextView producer, @NonNull SubpixelTextView producerTitle,
            @NonNull SubpixelTextView studio, @NonNull SubpixelTextView studioTitle,
            @NonNull RecyclerView tags, @NonNull SubpixelTextView title,
            @NonNull SubpixelTextView year) {
        this.rootView = rootView;
        this.cast = cast;
        this.description = description;
        this.director = director;
        this.directorTitle = directorTitle;
        this.duration = duration;
        this.mpaaRating = mpaaRating;
        this.producer = producer;
        this.producerTitle = producerTitle;
        this.studio = studio;
        this.studioTitle = studioTitle;
        this.tags = tags;
        this.title = title;
        this.year = year;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PresenterVideoTitleDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root's layout parameters are not created from the layout
        // until the caller attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PresenterVideoTitleDescriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so root is the ConstraintLayout itself. With true, inflate would
        // return the parent and the cast at the end of bind would fail. Attaching is done
        // separately below and needs a non-null parent.
        View root = inflater.inflate(R.layout.presenter_video_title_description, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PresenterVideoTitleDescriptionBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block gives every failed lookup one exit. id is updated before each
        // findViewById, so it always names the view being searched for at that moment.
        missingId: {
            id = br.com.ittv.mw.client.tv.R.id.cast;
            // findViewById searches the root and its descendants. The assignment casts the result,
            // so a view of another class under this id throws ClassCastException instead of
            // reaching the break.
            LinearLayout cast = rootView.findViewById(id);
            if (cast == null) {
                break missingId;
            }

            id = br.com.ittv.mw.client.tv.R.id.description;
            SubpixelTextView description = rootView.findViewById(id);
            if (description == null) {
                break missingId;
            }

            id = br.com.ittv.mw.client.tv.R.id.director;
            SubpixelTextView director = rootView.findViewById(id);
            if (director == null) {
                break missingId;
            }

            id = br.com.ittv.mw.client.tv.R.id.directorTitle;
            SubpixelTextView directorTitle = rootView.findViewById(id);
            if (directorTitle == null) {
                break missingId;
            }

            id = br.com.ittv.mw.client.tv.R.id.duration;
            SubpixelTextView duration = rootView.findViewById(id);
            if (duration == null) {
                break missingId;
            }

            // mpaaRating is the only ImageViewCompat here; every other leaf is a SubpixelTextView
            // or the RecyclerView.
            id = br.com.ittv.mw.client.tv.R.id.mpaaRating;
            ImageViewCompat mpaaRating = rootView.findViewById(id);
            if (mpaaRating == null) {
                break missingId;
            }

            id = br.com.ittv.mw.client.tv.R.id.producer;
            SubpixelTextView producer = rootView.findViewById(id);
            if (producer == null) {
                break missingId;
            }

            id = br.com.ittv.mw.client.tv.R.id.producerTitle;
            SubpixelTextView producerTitle = rootView.findViewById(id);
            if (producerTitle == null) {
                break missingId;
            }

            id = br.com.ittv.mw.client.tv.R.id.studio;
            SubpixelTextView studio = rootView.findViewById(id);
            if (studio == null) {
                break missingId;
            }

            id = br.com.ittv.mw.client.tv.R.id.studioTitle;
            SubpixelTextView studioTitle = rootView.findViewById(id);
            if (studioTitle == null) {
                break missingId;
            }

            id = br.com.ittv.mw.client.tv.R.id.tags;
            RecyclerView tags = rootView.findViewById(id);
            if (tags == null) {
                break missingId;
            }

            // Failing here after all earlier lookups succeed means id holds title's id, and the
            // message names title. year is not searched.
            id = androidx.work.R.id.title;
            SubpixelTextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = br.com.ittv.mw.client.tv.R.id.year;
            SubpixelTextView year = rootView.findViewById(id);
            if (year == null) {
                break missingId;
            }

            // The root is cast only here, after every child is found, so a root of the wrong type
            // throws ClassCastException at this point.
            return new PresenterVideoTitleDescriptionBinding((ConstraintLayout) rootView, cast,
                    description, director, directorTitle, duration, mpaaRating, producer,
                    producerTitle, studio, studioTitle, tags, title, year);
        }
        // Reached only by a break. getResourceName gives the id's package:type/entry form, which
        // is appended to the fixed message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
