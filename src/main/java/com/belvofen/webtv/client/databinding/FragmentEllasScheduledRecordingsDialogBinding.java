/*
 * Declares the binding for the scheduled-recordings dialog layout. It exposes five text views as
 * final fields and holds a bindable ScheduledRecordingsDialogFragment variable that a concrete
 * subclass sets through setFragment. Each static inflate and bind overload resolves to
 * ViewDataBinding.inflateInternal or bind with the one layout resource. The overloads that take no
 * component use DataBindingUtil.getDefaultComponent().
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

import com.belvofen.webtv.client.R;

public abstract class FragmentEllasScheduledRecordingsDialogBinding extends ViewDataBinding {

    @NonNull
    public final com.belvofen.webtv.client.SubpixelTextView date;

    @NonNull
    public final com.belvofen.webtv.client.SubpixelTextView dialogTitle;

    @NonNull
    public final com.belvofen.webtv.client.SubpixelTextView expires;

    @NonNull
    public final com.belvofen.webtv.client.SubpixelTextView parentTitle;

    @NonNull
    public final com.belvofen.webtv.client.SubpixelTextView title;

    @Bindable
    protected com.belvofen.webtv.client.ellas.ui.fragment.recordings.ScheduledRecordingsDialogFragment mFragment;

    protected FragmentEllasScheduledRecordingsDialogBinding(Object _bindingComponent, View _root,
        int _localFieldCount, com.belvofen.webtv.client.SubpixelTextView date,
        com.belvofen.webtv.client.SubpixelTextView dialogTitle,
        com.belvofen.webtv.client.SubpixelTextView expires,
        com.belvofen.webtv.client.SubpixelTextView parentTitle,
        com.belvofen.webtv.client.SubpixelTextView title) {
        // _localFieldCount is the number of observable slots the subclass will use, and it is
        // passed on as is.
        super(_bindingComponent, _root, _localFieldCount);
        this.date = date;
        this.dialogTitle = dialogTitle;
        this.expires = expires;
        this.parentTitle = parentTitle;
        this.title = title;
    }

    /**
     * A concrete subclass stores the fragment here and schedules the rebind.
     */
    public abstract void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.recordings.ScheduledRecordingsDialogFragment fragment);

    @Nullable
    public com.belvofen.webtv.client.ellas.ui.fragment.recordings.ScheduledRecordingsDialogFragment getFragment() {
        return mFragment;
    }

    @NonNull
    public static FragmentEllasScheduledRecordingsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEllasScheduledRecordingsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentEllasScheduledRecordingsDialogBinding>inflateInternal(inflater, R.layout.fragment_ellas_scheduled_recordings_dialog, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentEllasScheduledRecordingsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEllasScheduledRecordingsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent with false means the view is not attached, and its root layout
        // parameters from the parent are not applied.
        return ViewDataBinding.<FragmentEllasScheduledRecordingsDialogBinding>inflateInternal(inflater, R.layout.fragment_ellas_scheduled_recordings_dialog, null, false, component);
    }

    public static FragmentEllasScheduledRecordingsDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentEllasScheduledRecordingsDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of this layout. The view is checked against that
        // layout resource before a binding is returned.
        return (FragmentEllasScheduledRecordingsDialogBinding)bind(component, view, R.layout.fragment_ellas_scheduled_recordings_dialog);
    }
}
