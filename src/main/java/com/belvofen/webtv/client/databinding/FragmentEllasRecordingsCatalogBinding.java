/*
 * Declares the views and the fragment variable for the recordings catalog layout, and exposes
 * inflate and bind entry points that build the concrete binding for that layout. The tabs grid,
 * pager and two vertical grids are the views callers work with. The clock is a nested binding
 * whose lifecycle follows this one. The two-argument inflate and bind delegate to the deprecated
 * overloads, passing the default component from DataBindingUtil.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.ellas.ui.fragment.recordings.RecordingsCatalogFragment;
import com.belvofen.webtv.client.ellas.ui.view.GridView;
import com.belvofen.webtv.client.ellas.ui.view.PagerLayout;

public abstract class FragmentEllasRecordingsCatalogBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  /**
   * Binding of an included layout, not a plain view. Its own views are reached through this field.
   */
  @NonNull
  public final ViewEllasClockBinding clock;

  @NonNull
  public final PagerLayout pager;

  @NonNull
  public final VerticalGridView recordings;

  @NonNull
  public final VerticalGridView scheduled;

  @NonNull
  public final GridView tabs;

  @Bindable
  protected RecordingsCatalogFragment mFragment;

  protected FragmentEllasRecordingsCatalogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier, ViewEllasClockBinding clock, PagerLayout pager,
      VerticalGridView recordings, VerticalGridView scheduled, GridView tabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.clock = clock;
    // Registers the clock as a child binding, so its pending bindings run and its lifecycle owner
    // is set together with this binding.
    setContainedBinding(this.clock);
    this.pager = pager;
    this.recordings = recordings;
    this.scheduled = scheduled;
    this.tabs = tabs;
  }

  /**
   * Implemented by the concrete class, which also marks its dirty state and requests a rebind.
   */
  public abstract void setFragment(@Nullable RecordingsCatalogFragment fragment);

  @Nullable
  public RecordingsCatalogFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentEllasRecordingsCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasRecordingsCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates into no parent and never attaches, so the caller must add the returned root to a
    // view hierarchy.
    return ViewDataBinding.<FragmentEllasRecordingsCatalogBinding>inflateInternal(inflater, R.layout.fragment_ellas_recordings_catalog, null, false, component);
  }

  @NonNull
  public static FragmentEllasRecordingsCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasRecordingsCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEllasRecordingsCatalogBinding>inflateInternal(inflater, R.layout.fragment_ellas_recordings_catalog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEllasRecordingsCatalogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasRecordingsCatalogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view already inflated from this layout. The cast assumes the view came
    // from fragment_ellas_recordings_catalog.
    return (FragmentEllasRecordingsCatalogBinding)bind(component, view, R.layout.fragment_ellas_recordings_catalog);
  }
}
