/*
 * Binds the future_row_promos layout to typed view references: a promos pager, a page indicator,
 * and the LinearLayout that holds the indicator. Each static inflate and bind factory goes through
 * ViewDataBinding's internal inflation or bind lookup, keyed by R.layout.future_row_promos. The
 * concrete subclass returned is the one the data binding mapper pairs with that layout. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads that take one.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.future.ui.veiw.PagerView;
import com.rd.PageIndicatorView;

public abstract class FutureRowPromosBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final PagerView promos;

  @NonNull
  public final PageIndicatorView promosIndicator;

  /**
   * Subclasses pass in views they have already resolved. _localFieldCount is the number of
   * observable fields the subclass tracks, and is forwarded unchanged to ViewDataBinding.
   */
  protected FutureRowPromosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout indicatorContainer, PagerView promos, PageIndicatorView promosIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicatorContainer = indicatorContainer;
    this.promos = promos;
    this.promosIndicator = promosIndicator;
  }

  @NonNull
  public static FutureRowPromosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FutureRowPromosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Dispatches through inflateInternal with this layout id. When root is given, it also supplies
    // the layout params for the inflated root view.
    return ViewDataBinding.<FutureRowPromosBinding>inflateInternal(inflater, R.layout.future_row_promos, root, attachToRoot, component);
  }

  @NonNull
  public static FutureRowPromosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FutureRowPromosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view gets no layout params from a
    // container.
    return ViewDataBinding.<FutureRowPromosBinding>inflateInternal(inflater, R.layout.future_row_promos, null, false, component);
  }

  @NonNull
  public static FutureRowPromosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FutureRowPromosBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view already inflated from future_row_promos and casts it to this
    // type.
    return (FutureRowPromosBinding)bind(component, view, R.layout.future_row_promos);
  }
}
