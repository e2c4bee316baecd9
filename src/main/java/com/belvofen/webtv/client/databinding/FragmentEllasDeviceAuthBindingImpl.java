/*
 * Keeps the device-authorization screen's views in step with a DeviceAuthFragment and its model.
 * executeBindings reads the model's code, secondsLeft, qrCode and authorizationUrl LiveData and
 * writes them into the code, timer, QR image and link views. Each LiveData is registered under
 * local field id 0 to 3, so a change reaches onFieldChange, sets one bit in mDirtyFlags and
 * requests a rebind that refreshes only the views tied to that bit. The back and support buttons
 * share one click dispatcher keyed by source id. Every method here reads or writes mDirtyFlags
 * inside a lock on this instance.
 */
package com.belvofen.webtv.client.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.ittv.mw.client.tv.R;

import com.belvofen.webtv.client.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so the two click wrappers built in the constructor call back
 * into _internalCallbackOnClick with their source id.
 */
public class FragmentEllasDeviceAuthBindingImpl extends FragmentEllasDeviceAuthBinding implements OnClickListener.Listener {

    /**
     * Null means this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to their slot in the bindings array that mapBindings fills, so these views
        // land in slots 7 to 12; the lower slots hold the root and the views that have bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.logo, 7);
        sViewsWithIds.put(androidx.work.R.id.title, 8);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.label1, 9);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.label2, 10);
        sViewsWithIds.put(R.id.timer, 11);
        sViewsWithIds.put(R.id.qrCode, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView timerText;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView qrCodeView;
    // listeners
    private final android.view.View.OnClickListener supportClickListener;
    private final android.view.View.OnClickListener backClickListener;

    public FragmentEllasDeviceAuthBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the length of the bindings array, covering slots 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentEllasDeviceAuthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable local fields, matching the four LiveData registrations
        // with ids 0 to 3. Each cast index must match the slot mapBindings filled for that view,
        // or the wrong view is stored or a ClassCastException is thrown.
        super(bindingComponent, root, 4
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[9]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[10]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[8]
            );
        // Clears the tags mapBindings used to find these views.
        this.back.setTag(null);
        this.code.setTag(null);
        this.link.setTag(null);
        // The root, the timer text and the QR image are stored here rather than in the superclass,
        // because executeBindings writes to the timer and the image.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timerText = (com.belvofen.webtv.client.SubpixelTextView) bindings[3];
        this.timerText.setTag(null);
        this.qrCodeView = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.qrCodeView.setTag(null);
        this.support.setTag(null);
        setRootTag(root);
        // listeners
        supportClickListener = new OnClickListener(this, 2);
        backClickListener = new OnClickListener(this, 1);
        // Sets bit 0x20 so the first executeBindings attaches the click listeners and fills every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.ellas.ui.fragment.auth.DeviceAuthFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 is in all four view masks (0x31, 0x32, 0x34, 0x38), so a new fragment refreshes
     * code, timer, QR and link. It does not reattach the click listeners, which need 0x20.
     */
    public void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.auth.DeviceAuthFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of this binding that property 9 changed.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelCode((androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.auth.AuthorizationCode>) object, fieldId);
            case 1 :
                return onChangeFragmentModelSecondsLeft((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 2 :
                return onChangeFragmentModelQrCode((androidx.lifecycle.MutableLiveData<android.graphics.Bitmap>) object, fieldId);
            case 3 :
                return onChangeFragmentModelAuthorizationUrl((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentModelCode(androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.auth.AuthorizationCode> FragmentModelCode, int fieldId) {
        // Only field id 0, a change of the whole LiveData value, counts; other field ids leave the
        // flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 matches only the 0x31 mask, so only the code text is refreshed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelSecondsLeft(androidx.lifecycle.LiveData<java.lang.Long> FragmentModelSecondsLeft, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 matches only the 0x32 mask, so only the timer text is refreshed.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelQrCode(androidx.lifecycle.MutableLiveData<android.graphics.Bitmap> FragmentModelQrCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 matches only the 0x34 mask, so only the QR image is refreshed.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentModelAuthorizationUrl(androidx.lifecycle.MutableLiveData<java.lang.String> FragmentModelAuthorizationUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 matches only the 0x38 mask, so only the link text is refreshed.
                    mDirtyFlags |= 0x8L;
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
        java.lang.String FragmentModelCodeUserCode = null;
        java.lang.Long FragmentModelSecondsLeftGetValue = null;
        long SafeUnboxFragmentModelSecondsLeftGetValue = 0L;
        android.graphics.Bitmap FragmentModelQrCodeValue = null;
        androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.auth.AuthorizationCode> FragmentModelCode = null;
        com.belvofen.webtv.client.api.entities.auth.AuthorizationCode FragmentModelCodeGetValue = null;
        java.lang.String FragmentModelAuthorizationUrlGetValue = null;
        java.lang.String FragmentModelSecondsLeftGetValueJavaLangLong = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> FragmentModelAuthorizationUrl = null;
        androidx.lifecycle.MutableLiveData<android.graphics.Bitmap> FragmentModelQrCode = null;
        com.belvofen.webtv.client.ellas.ui.fragment.auth.DeviceAuthFragment Fragment = mFragment;
        com.belvofen.webtv.client.ellas.viewmodel.auth.DeviceAuthViewModel FragmentModel = null;
        androidx.lifecycle.LiveData<java.lang.Long> FragmentModelSecondsLeft = null;

        // 0x3f covers bits 0 to 5. When no bit is set, nothing is read and nothing is written.
        if ((dirtyFlags & 0x3fL) != 0) {



                // With no fragment the model stays null, so each LiveData is registered as null
                // and each view receives a null value.
                if (Fragment != null) {
                    // read fragment.model
                    FragmentModel = Fragment.getModel();
                }


            // Runs when the code changed, the fragment changed or everything was invalidated.
            if ((dirtyFlags & 0x31L) != 0) {


                        if (FragmentModel != null) {
                            // read fragment.model.code
                            FragmentModelCode = FragmentModel.getCode();
                        }
                        // Registering under id 0 routes later changes of this LiveData to
                        // onChangeFragmentModelCode; re-registering replaces whatever was
                        // registered before under that id.
                        updateLiveDataRegistration(0, FragmentModelCode);


                        if (FragmentModelCode != null) {
                            // read fragment.model.code.getValue()
                            FragmentModelCodeGetValue = FragmentModelCode.getValue();
                        }


                        // A missing code value leaves the user code null, and the code view
                        // receives null text.
                        if (FragmentModelCodeGetValue != null) {
                            // read fragment.model.code.getValue().getUserCode()
                            FragmentModelCodeUserCode = FragmentModelCodeGetValue.getUserCode();
                        }
            }
            if ((dirtyFlags & 0x32L) != 0) {


                        if (FragmentModel != null) {
                            // read fragment.model.secondsLeft
                            FragmentModelSecondsLeft = FragmentModel.getSecondsLeft();
                        }
                        updateLiveDataRegistration(1, FragmentModelSecondsLeft);


                        if (FragmentModelSecondsLeft != null) {
                            // read fragment.model.secondsLeft.getValue()
                            FragmentModelSecondsLeftGetValue = FragmentModelSecondsLeft.getValue();
                        }


                        // read safeUnbox(fragment.model.secondsLeft.getValue())
                        SafeUnboxFragmentModelSecondsLeftGetValue = androidx.databinding.ViewDataBinding.safeUnbox(FragmentModelSecondsLeftGetValue);
                        // read String.valueOf(fragment.model.secondsLeft.getValue())
                        FragmentModelSecondsLeftGetValueJavaLangLong = java.lang.String.valueOf(SafeUnboxFragmentModelSecondsLeftGetValue);
            }
            if ((dirtyFlags & 0x34L) != 0) {


                        if (FragmentModel != null) {
                            // read fragment.model.qrCode
                            FragmentModelQrCode = FragmentModel.getQrCode();
                        }
                        updateLiveDataRegistration(2, FragmentModelQrCode);


                        if (FragmentModelQrCode != null) {
                            // read fragment.model.qrCode.getValue()
                            FragmentModelQrCodeValue = FragmentModelQrCode.getValue();
                        }
            }
            if ((dirtyFlags & 0x38L) != 0) {


                        if (FragmentModel != null) {
                            // read fragment.model.authorizationUrl
                            FragmentModelAuthorizationUrl = FragmentModel.getAuthorizationUrl();
                        }
                        // Id 3 ties changes of the URL LiveData to
                        // onChangeFragmentModelAuthorizationUrl.
                        updateLiveDataRegistration(3, FragmentModelAuthorizationUrl);


                        if (FragmentModelAuthorizationUrl != null) {
                            // read fragment.model.authorizationUrl.getValue()
                            FragmentModelAuthorizationUrlGetValue = FragmentModelAuthorizationUrl.getValue();
                        }
            }
        }
        // Listeners are attached only when bit 0x20 is set, at the first bind or after
        // invalidateAll. They read mFragment at click time, so a later setFragment needs no
        // reattachment.
        if ((dirtyFlags & 0x20L) != 0) {

            this.back.setOnClickListener(backClickListener);
            this.support.setOnClickListener(supportClickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.code, FragmentModelCodeUserCode);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.link, FragmentModelAuthorizationUrlGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timerText, FragmentModelSecondsLeftGetValueJavaLangLong);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Passes the bitmap, which is null when the model or its value is missing, together
            // with a null Drawable as the third argument.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.qrCodeView, FragmentModelQrCodeValue, (Drawable) null);
        }
    }
    /**
     * Dispatches on the id given to each OnClickListener. mFragment is read at click time, and a
     * null fragment makes the click do nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.belvofen.webtv.client.ellas.ui.fragment.auth.DeviceAuthFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    // fragment.getActivity() != null
                    boolean fragmentGetActivityJavaLangObjectNull = false;
                    // fragment.getActivity()
                    androidx.fragment.app.FragmentActivity fragmentGetActivity = fragment.getActivity();


                    fragmentGetActivityJavaLangObjectNull = (fragmentGetActivity) != (null);
                    if (fragmentGetActivityJavaLangObjectNull) {


                        // Back delegates to the activity's back press. It is skipped when
                        // getActivity returns null, as it does for a fragment with no activity.
                        fragmentGetActivity.onBackPressed();
                    }
                }
                break;
            }
            case 2: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.belvofen.webtv.client.ellas.ui.fragment.auth.DeviceAuthFragment fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    // Support runs the fragment's support method when a fragment is set.
                    fragment.support();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.model.code
        flag 1 (0x2L): fragment.model.secondsLeft
        flag 2 (0x4L): fragment.model.qrCode
        flag 3 (0x8L): fragment.model.authorizationUrl
        flag 4 (0x10L): fragment
        flag 5 (0x20L): null
    flag mapping end*/
}
