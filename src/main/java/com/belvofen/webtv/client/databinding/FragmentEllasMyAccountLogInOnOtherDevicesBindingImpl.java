/*
 * Concrete binding that turns the screen object into a seconds label and a QR code. setScreen and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later snapshots and
 * clears those bits under the lock, reads ttl and url from the screen, and pushes them to the text
 * view and the QR view. onFieldChange handles no slots, so changes inside the screen object are
 * not observed. A new value has to arrive through setScreen or setVariable.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class FragmentEllasMyAccountLogInOnOtherDevicesBindingImpl extends FragmentEllasMyAccountLogInOnOtherDevicesBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The title and qrCode ids map to slots 3 and 4 of the bindings array, which the constructor
    // hands to the public fields. Slots 0 to 2 hold the root and the two expression-bound views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.qrCode, 4);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final com.belvofen.webtv.client.SubpixelTextView mboundView1;
  @NonNull
  private final com.belvofen.webtv.client.ellas.ui.view.QRCodeView mboundView2;

  public FragmentEllasMyAccountLogInOnOtherDevicesBindingImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a five-slot array with the views found under root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentEllasMyAccountLogInOnOtherDevicesBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.card.MaterialCardView) bindings[4]
        , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Each view's tag is cleared once the view has been captured into its field.
    this.mboundView0.setTag(null);
    this.mboundView1 = (com.belvofen.webtv.client.SubpixelTextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (com.belvofen.webtv.client.ellas.ui.view.QRCodeView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-invalidate flag, and the 0x3 mask in executeBindings covers it, so every
        // binding is recomputed.
        mDirtyFlags = 0x2L;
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
    // 22 is the id that this binding also passes to notifyPropertyChanged for the screen. Any
    // other id returns false, which tells the caller the variable does not belong to this layout.
    if (22 == variableId) {
      setScreen((com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel.Screen.LogInOnOtherDevices) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setScreen(@Nullable com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel.Screen.LogInOnOtherDevices Screen) {
    this.mScreen = Screen;
    synchronized(this) {
      // Flag 0 (0x1) falls inside the 0x3 mask, so the next executeBindings recomputes the label
      // and QR code from the new screen.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared together under the lock, so a change made during binding
      // sets fresh bits for the next pass instead of being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String screenTtlLabel = null;
    int screenTtl = 0;
    com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel.Screen.LogInOnOtherDevices screen = mScreen;
    java.lang.String screenUrl = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // A null screen leaves ttl at 0 and url at null, so the label uses the plural form for 0
        // and the QR view receives null. For example, with a ttl of 30,
        // getQuantityString(R.plurals.seconds, 30, 30) picks the form for 30 and formats 30 into
        // it.
        if (screen != null) {
          // read screen.ttl
          screenTtl = screen.getTtl();
          // read screen.url
          screenUrl = screen.getUrl();
        }
        // read mboundView1.getResources().getQuantityString(R.plurals.seconds,screen.ttl,screen.ttl)
        screenTtlLabel = mboundView1.getResources()
            .getQuantityString(R.plurals.seconds,screenTtl,java.lang.Integer.valueOf(screenTtl));
        // read mboundView1.getResources().getQuantityString(R.plurals.seconds, screen.ttl,screen.ttl)
        screenTtlLabel = mboundView1.getResources()
            .getQuantityString(R.plurals.seconds, screenTtl,java.lang.Integer.valueOf(screenTtl));
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, screenTtlLabel);
      this.mboundView2.setQrCode(screenUrl);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): screen
      flag 1 (0x2L): null
    flag mapping end*/
}
