/*
 * Exposes the single HorizontalGridView, tabs, of the view_future_row_sections layout. inflate
 * builds the layout and returns its binding, and bind wraps a view already inflated from it. The
 * overloads without a component argument fill in DataBindingUtil's default component. There are no
 * data variables, so callers work with tabs directly.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;

import com.belvofen.webtv.client.R;

public abstract class ViewFutureRowSectionsBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalGridView tabs;

  /**
   * tabs arrives already located and cast by the subclass, and this class only keeps the
   * reference.
   */
  protected ViewFutureRowSectionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HorizontalGridView tabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabs = tabs;
  }

  /**
   * With attachToRoot true the grid is added to root; with false, root only supplies layout
   * parameters, and root may be null.
   */
  @NonNull
  public static ViewFutureRowSectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureRowSectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewFutureRowSectionsBinding>inflateInternal(inflater, R.layout.view_future_row_sections, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned view to a
   * container.
   */
  @NonNull
  public static ViewFutureRowSectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureRowSectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewFutureRowSectionsBinding>inflateInternal(inflater, R.layout.view_future_row_sections, null, false, component);
  }

  /**
   * Wraps an existing view of view_future_row_sections using the default binding component.
   */
  public static ViewFutureRowSectionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFutureRowSectionsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewFutureRowSectionsBinding)bind(component, view, R.layout.view_future_row_sections);
  }
}
