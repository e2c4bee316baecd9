/*
 * Concrete binding that drives the catalog pager and a progress bar from the fragment's view model
 * and writes the pager position back. setFragment and invalidateAll set bits in mDirtyFlags.
 * LiveData changes routed through onFieldChange set the bits for isLoading and currentPage.
 * executeBindings snapshots the bits and re-registers observers on the current LiveData objects.
 * It then derives visibilities from isLoading and the page index from currentPage, applying only
 * the parts whose bits are set. currentItemListener carries the pager's index back into
 * currentPage, which makes the page binding two-way.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentEllasPlaybackCatalogRootBindingImpl extends FragmentEllasPlaybackCatalogRootBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // No included layouts and no views addressed only by id, so every slot comes from a binding
    // expression.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.widget.ProgressBar mboundView2;

  public FragmentEllasPlaybackCatalogRootBindingImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The three slots are the root, the pager and the progress bar.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentEllasPlaybackCatalogRootBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are two observed slots: slot 0 for the isLoading LiveData and slot 1 for currentPage,
    // matching the updateLiveDataRegistration calls.
    super(bindingComponent, root, 2
        , (androidx.viewpager.widget.ViewPager) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.ProgressBar) bindings[2];
    this.mboundView2.setTag(null);
    this.viewPager.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is flag 3, which lies inside the 0xf, 0xd and 0xe masks and alone passes the 0x8
        // check. A full invalidate therefore recomputes everything and installs the pager
        // listener.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 9 is the fragment's variable id, the same id passed to notifyPropertyChanged; any other id
    // reports false.
    if (9 == variableId) {
      setFragment((com.belvofen.webtv.client.ellas.ui.fragment.tv.CatalogFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.tv.CatalogFragment Fragment) {
    this.mFragment = Fragment;
    synchronized(this) {
      // Flag 2 (0x4) is inside both 0xd and 0xe, so a new fragment refreshes both the visibilities
      // and the page.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration: 0 for isLoading and 1 for
    // currentPage.
    switch (localFieldId) {
      case 0 :
        return onChangeFragmentModelIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeFragmentModelCurrentPage((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeFragmentModelIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FragmentModelIsLoading, int fieldId) {
    // For LiveData, fieldId 0 means the value itself changed; returning true tells the base class
    // a rebind is needed.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFragmentModelCurrentPage(androidx.lifecycle.MutableLiveData<java.lang.Integer> FragmentModelCurrentPage, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> fragmentModelIsLoading = null;
    androidx.lifecycle.MutableLiveData<java.lang.Integer> fragmentModelCurrentPage = null;
    int pageVisibility = 0;
    int fragmentModelCurrentPageGetValue = 0;
    boolean fragmentModelIsLoadingGetValue = false;
    java.lang.Integer fragmentModelCurrentPageGetValue1 = null;
    com.belvofen.webtv.client.ellas.ui.fragment.tv.CatalogFragment fragment = mFragment;
    int progressVisibility = 0;
    com.belvofen.webtv.client.ellas.viewmodel.tv.CatalogFragmentViewModel fragmentModel = null;
    java.lang.Boolean fragmentModelIsLoadingGetValue1 = null;

    // 0xf covers flags 0 to 3, so the model is read whenever anything is dirty.
    if ((dirtyFlags & 0xfL) != 0) {



        if (fragment != null) {
            // read fragment.model
            fragmentModel = fragment.getModel();
        }
        // 0xd is flags 0, 2 and 3: isLoading changed, the fragment changed, or everything was
        // invalidated.
        if ((dirtyFlags & 0xdL) != 0) {

                if (fragmentModel != null) {
                    // read fragment.model.isLoading
                    fragmentModelIsLoading = fragmentModel.isLoading();
                }
                // Registering again on every pass moves slot 0 to the current model's LiveData, so
                // one from a replaced model stops driving this binding.
                updateLiveDataRegistration(0, fragmentModelIsLoading);


                if (fragmentModelIsLoading != null) {
                  // read fragment.model.isLoading.getValue()
                  fragmentModelIsLoadingGetValue1 = fragmentModelIsLoading.getValue();
                }

                // read safeUnbox(fragment.model.isLoading.getValue())
                fragmentModelIsLoadingGetValue = ViewDataBinding.safeUnbox(fragmentModelIsLoadingGetValue1);
            // The loading value decides both visibilities below. When it is true, the pager
            // becomes INVISIBLE, keeping its space, and the progress bar VISIBLE. When it is false
            // or null, safeUnbox yields false, so the pager is VISIBLE and the progress bar GONE.
            if((dirtyFlags & 0xdL) != 0) {
                if(fragmentModelIsLoadingGetValue) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
            // read safeUnbox(fragment.model.isLoading.getValue()) ? View.INVISIBLE : View.VISIBLE
            pageVisibility = ((fragmentModelIsLoadingGetValue) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            // read safeUnbox(fragment.model.isLoading.getValue()) ? View.VISIBLE : View.GONE
            progressVisibility = ((fragmentModelIsLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xe is flags 1, 2 and 3: currentPage changed, the fragment changed, or everything was
        // invalidated.
        if ((dirtyFlags & 0xeL) != 0) {

                if (fragmentModel != null) {
                    // read fragment.model.currentPage
                    fragmentModelCurrentPage = fragmentModel.getCurrentPage();
                }
                // Slot 1 follows the current model's currentPage LiveData in the same way slot 0
                // follows isLoading.
                updateLiveDataRegistration(1, fragmentModelCurrentPage);


                // A missing LiveData or a null value becomes page 0 through safeUnbox.
                if (fragmentModelCurrentPage != null) {
                  // read fragment.model.currentPage.getValue()
                  fragmentModelCurrentPageGetValue1 = fragmentModelCurrentPage.getValue();
                }


                // read safeUnbox(fragment.model.currentPage.getValue())
                fragmentModelCurrentPageGetValue = ViewDataBinding.safeUnbox(fragmentModelCurrentPageGetValue1);
        }
    }
    // batch finished
    if ((dirtyFlags & 0xdL) != 0) {

      // Both views are set together, so the pager and the progress bar always reflect the same
      // isLoading read.
      this.mboundView2.setVisibility(progressVisibility);
      this.viewPager.setVisibility(pageVisibility);
    }
    if ((dirtyFlags & 0xeL) != 0) {

      // Runs only when currentPage, the fragment or everything was invalidated, passing the
      // unboxed index to the project adapter.
      com.belvofen.webtv.client.future.util.DataBindingAdapter.setCurrentItemPosition(this.viewPager, fragmentModelCurrentPageGetValue);
    }
    // Only flag 3 reaches this, so the listener is installed at construction and after
    // invalidateAll rather than on every page change.
    if ((dirtyFlags & 0x8L) != 0) {

      com.belvofen.webtv.client.future.util.DataBindingAdapter.setupCurrentItemPositionListeners(this.viewPager, currentItemListener);
    }
  }
  // callback impls
  private androidx.databinding.InverseBindingListener currentItemListener = new androidx.databinding.InverseBindingListener() {
  // Writes the pager's current item back into fragment.model.currentPage
  public void onChange() {
    // fragment != null
    boolean fragmentJavaLangObjectNull = false;

    // fragment
    com.belvofen.webtv.client.ellas.ui.fragment.tv.CatalogFragment fragment = mFragment;

    // fragment != null
    fragmentJavaLangObjectNull = (fragment) != (null);
    // fragment.model.currentPage
    androidx.lifecycle.MutableLiveData<java.lang.Integer> fragmentModelCurrentPage = null;
    // fragment.model
    com.belvofen.webtv.client.ellas.viewmodel.tv.CatalogFragmentViewModel fragmentModel = null;
    // DataBindingAdapter.getCurrentItemIndex(viewPager)
    int callbackArg_0 = com.belvofen.webtv.client.future.util.DataBindingAdapter.getCurrentItemIndex(viewPager);



    // Each link from fragment to model to currentPage is null-checked, so the pager index is
    // dropped when any link is missing.
    if (fragmentJavaLangObjectNull) {

      fragmentModel = fragment.getModel();


      if ((fragmentModel) != (null)) {




        fragmentModelCurrentPage = fragmentModel.getCurrentPage();


        if ((fragmentModelCurrentPage) != (null)) {




          // LiveData.setValue must run on the main thread; observers registered on currentPage are
          // then notified.
          fragmentModelCurrentPage.setValue(((int) (callbackArg_0)));
        }
      }
    }
  }
};
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): fragment.model.isLoading
      flag 1 (0x2L): fragment.model.currentPage
      flag 2 (0x4L): fragment
      flag 3 (0x8L): null
      flag 4 (0x10L): fragment.model.isLoading.getValue()? View.INVISIBLE:View.VISIBLE
      flag 5 (0x20L): fragment.model.isLoading.getValue()? View.INVISIBLE:View.VISIBLE
      flag 6 (0x40L): fragment.model.isLoading.getValue()? View.VISIBLE:View.GONE
      flag 7 (0x80L): fragment.model.isLoading.getValue()? View.VISIBLE:View.GONE
    flag mapping end*/
}
