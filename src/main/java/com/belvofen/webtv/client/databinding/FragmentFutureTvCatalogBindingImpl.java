/*
 * Binds the catalog layout, which has no variables of its own: it locates the views, wires up two
 * included layouts and passes calls on to them. The promos binding is watched as local field 0, so
 * a whole-object change in it sets bit 0x1, while the logo binding held in mboundView0 is only
 * contained. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward
 * to both children after handling this binding's own state.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class FragmentFutureTvCatalogBindingImpl extends FragmentFutureTvCatalogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Five slots in all: inside the root at slot 0, future_row_promos is included at slot 1 and
    // view_future_main_logo at slot 2, each paired with the layout resource used to bind it.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
        new String[] {"future_row_promos", "view_future_main_logo"},
        new int[] {1, 2},
        new int[] {R.layout.future_row_promos,
            R.layout.view_future_main_logo});
    // The tab and content grids carry no expressions and take slots 3 and 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tabs, 3);
    sViewsWithIds.put(androidx.preference.R.id.content, 4);
  }

  // views
  @NonNull
  private final com.belvofen.webtv.client.databinding.ViewFutureMainLogoBinding mboundView0;

  /**
   * Starts as -1L, every bit set, so this binding reports pending work until its first pass.
   */
  private long mDirtyFlags = -1L;

  public FragmentFutureTvCatalogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentFutureTvCatalogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves index 0 for observing promos, which is the case
    // onFieldChange handles.
    super(bindingComponent, root, 1
        , (com.belvofen.webtv.client.ellas.ui.view.FocusHandlingVerticalGridView) bindings[4]
        , (com.belvofen.webtv.client.databinding.FutureRowPromosBinding) bindings[1]
        , (com.belvofen.webtv.client.future.ui.veiw.FocusKeeper) bindings[0]
        , (com.belvofen.webtv.client.ellas.ui.view.FocusHandlingHorizontalGridView) bindings[3]
        );
    this.mboundView0 = (com.belvofen.webtv.client.databinding.ViewFutureMainLogoBinding) bindings[2];
    // Containing the logo binding sends its rebind requests through this binding, as with promos.
    setContainedBinding(this.mboundView0);
    this.rootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Resets its own flags to 0x2 and then invalidates both children, so one call refreshes the
   * whole tree.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    promos.invalidateAll();
    mboundView0.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in either child counts as pending for this binding; the check stops at the
    // first true.
    if (promos.hasPendingBindings()) {
      return true;
    }
    if (mboundView0.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Both children get the same owner as this binding, so lifecycle-aware observation in them
    // follows the same lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    promos.setLifecycleOwner(lifecycleOwner);
    mboundView0.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangePromos((com.belvofen.webtv.client.databinding.FutureRowPromosBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Only field id 0, a whole-object change, marks this binding dirty; any other id returns false
   * and leaves the flags as they are.
   */
  private boolean onChangePromos(FutureRowPromosBinding Promos, int fieldId) {
    switch (fieldId) {
      // 0 stands for a change of all properties
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * The flags are cleared without being read, because no expression of this binding depends on
   * them; executeBindingsOn then lets each child run its own pending bindings.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(promos);
    executeBindingsOn(mboundView0);
  }
  /* flag mapping
        flag 0 (0x1L): promos
        flag 1 (0x2L): null
    flag mapping end*/
}
