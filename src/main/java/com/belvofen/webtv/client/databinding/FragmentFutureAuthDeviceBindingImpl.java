/*
 * Keeps the device-authorization screen's views in step with the fragment's view model, using the
 * androidx data binding library. setFragment and invalidateAll set bits in mDirtyFlags and request
 * a rebind. LiveData observers registered during executeBindings set one bit each when the code,
 * countdown, QR bitmap or authorization URL changes. executeBindings then takes and clears the
 * flags, reads only the values whose bits are set, and writes them to the code text, link text,
 * countdown text and QR image. The back button's click goes through _internalCallbackOnClick to
 * the hosting activity's back handling.
 */
package com.belvofen.webtv.client.databinding;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import br.com.ittv.mw.client.tv.R;

import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.api.entities.auth.AuthorizationCode;
import com.belvofen.webtv.client.future.ui.fragment.auth.DeviceAuthFragment;
import com.belvofen.webtv.client.future.ui.viewmodel.DeviceAuthViewModel;
import com.belvofen.webtv.client.future.util.DataBindingAdapter;
import com.belvofen.webtv.client.generated.callback.OnClickListener;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class FragmentFutureAuthDeviceBindingImpl extends FragmentFutureAuthDeviceBinding implements
        OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Views that have an id but no binding expression go in slots 6 to 12 of the bindings
        // array; slots 0 to 5 hold the root and the views that carry bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo, 6);
        sViewsWithIds.put(androidx.work.R.id.title, 7);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.label1, 8);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.label2, 9);
        sViewsWithIds.put(R.id.timer, 10);
        sViewsWithIds.put(R.id.qrCode, 11);
        sViewsWithIds.put(R.id.support, 12);
    }

    private final LinearLayout mboundView0;
    @NonNull
    private final SubpixelTextView mboundView3;
    @NonNull
    private final AppCompatImageView mboundView4;
    /**
     * Bit set of pending work: 0x1 code, 0x2 secondsLeft, 0x4 qrCode, 0x8 authorizationUrl, 0x10
     * fragment, 0x20 full rebind. It starts at -1 and the constructor's invalidateAll resets it to
     * 0x20; every read and write is guarded by synchronized(this).
     */
    @SuppressWarnings("CanBeFinal")
    private long mDirtyFlags = -1L;
    /**
     * Listener for the back button; its source id 1 is the value _internalCallbackOnClick
     * receives.
     */
    private final View.OnClickListener mCallback137;

    public FragmentFutureAuthDeviceBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, one slot per indexed view.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentFutureAuthDeviceBindingImpl(DataBindingComponent bindingComponent, View root,
                                                Object[] bindings) {
        // 4 is the number of LiveData slots this binding observes, numbered 0 to 3 in
        // onFieldChange; each cast picks a view out of the bindings array by its slot.
        super(bindingComponent, root, 4
                , (MaterialButton) bindings[5]
                , (SubpixelTextView) bindings[2]
                , (SubpixelTextView) bindings[8]
                , (SubpixelTextView) bindings[9]
                , (SubpixelTextView) bindings[1]
                , (AppCompatImageView) bindings[6]
                , (MaterialCardView) bindings[11]
                , (MaterialButton) bindings[12]
                , (LinearLayout) bindings[10]
                , (SubpixelTextView) bindings[7]
        );
        // Clears the tags that mapBindings used to locate these views.
        this.back.setTag(null);
        this.code.setTag(null);
        this.link.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (SubpixelTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        this.mCallback137 = new OnClickListener(this, 1);
        // Schedules the first full bind; the views show nothing from the model until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 alone is enough, because every mask tested in executeBindings includes it, so
            // all views are rebound and the click listener is attached.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any flagged change is still waiting for executeBindings to clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 9, the fragment, is accepted; any other id returns false so the caller
        // knows nothing was set.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.future.ui.fragment.auth.DeviceAuthFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.auth.DeviceAuthFragment Fragment) {
        // Replacing the fragment sets 0x10, which is in each value mask, so all four model values
        // are read again from the new fragment's model and their observers move to it.
        this.mFragment = Fragment;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, so each case must match
        // the slot used for that LiveData in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeFragmentModelCode(
                        (MutableLiveData<AuthorizationCode>) object, fieldId);
            case 1:
                return onChangeFragmentModelSecondsLeft((LiveData<Long>) object, fieldId);
            case 2:
                return onChangeFragmentModelQrCode(
                        (MutableLiveData<Bitmap>) object, fieldId);
            case 3:
                return onChangeFragmentModelAuthorizationUrl((MutableLiveData<String>) object, fieldId);
            default:
                return false;
        }
    }

    @SuppressWarnings({"unused", "SameParameterValue"})
    private boolean onChangeFragmentModelCode(MutableLiveData<AuthorizationCode> Model, int fieldId) {
        // A LiveData change arrives with fieldId 0; bit 0x1 marks only the code text for
        // rebinding.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @SuppressWarnings({"unused", "SameParameterValue"})
    private boolean onChangeFragmentModelSecondsLeft(LiveData<Long> Model, int fieldId) {
        // Bit 0x2 marks only the countdown text.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @SuppressWarnings({"unused", "SameParameterValue"})
    private boolean onChangeFragmentModelQrCode(MutableLiveData<Bitmap> Model, int fieldId) {
        // Bit 0x4 marks only the QR image.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @SuppressWarnings({"unused", "SameParameterValue"})
    private boolean onChangeFragmentModelAuthorizationUrl(MutableLiveData<String> Model, int fieldId) {
        // Bit 0x8 marks only the link text.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags under the lock keeps any change flagged while this method
        // runs for the next pass, so it is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String fragmentModelSecondsLeftJavaLangObjectNull = null;
        DeviceAuthFragment fragment = mFragment;
        LiveData<Long> fragmentModelSecondsLeft = null;
        Bitmap fragmentModelQrCodeGetValue = null;
        AuthorizationCode fragmentModelCodeGetValue = null;
        String fragmentModelCodeGetValueUserCode = null;
        DeviceAuthViewModel fragmentModel = null;
        MutableLiveData<AuthorizationCode> fragmentModelCode = null;
        String fragmentModelAuthorizationUrlGetValue = null;
        Long fragmentModelSecondsLeftJavaLangObjectNullGetValue = null;
        MutableLiveData<Bitmap> fragmentModelQrCode = null;
        MutableLiveData<String> fragmentModelAuthorizationUrl = null;

        // 0x3f covers every bit. Example: after only the countdown changes, dirtyFlags is 0x2, so
        // only the 0x32 branch below runs and only the countdown text is rewritten.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Each value below stays null when the fragment, its model or a LiveData is null, and
            // the views then get null text or a null image.
            if (fragment != null) {
                // read fragment.model
                fragmentModel = fragment.getModel();
            }


            if ((dirtyFlags & 0x31L) != 0) {

                if (fragmentModel != null) {
                    // read fragment.model.code
                    fragmentModelCode = fragmentModel.getCode();
                }
                // Observes the current code LiveData as slot 0 so later changes reach
                // onChangeFragmentModelCode; registering again here follows a new fragment's
                // model.
                updateLiveDataRegistration(0, fragmentModelCode);


                if (fragmentModelCode != null) {
                    // read fragment.model.code.getValue()
                    fragmentModelCodeGetValue = fragmentModelCode.getValue();
                }


                if (fragmentModelCodeGetValue != null) {
                    // read fragment.model.code.getValue().getUserCode()
                    fragmentModelCodeGetValueUserCode = fragmentModelCodeGetValue.getUserCode();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (fragmentModel != null) {
                    // read fragment.model.secondsLeft
                    fragmentModelSecondsLeft = fragmentModel.getSecondsLeft();
                }
                updateLiveDataRegistration(1, fragmentModelSecondsLeft);


                // If the LiveData or its value is null, safeUnbox yields 0 and the countdown shows
                // "0" rather than "null".
                if (fragmentModelSecondsLeft != null) {
                    // read fragment.model.secondsLeft.getValue()
                    fragmentModelSecondsLeftJavaLangObjectNullGetValue = fragmentModelSecondsLeft.getValue();
                }


                // read String.valueOf(safeUnbox(fragment.model.secondsLeft.getValue()))
                fragmentModelSecondsLeftJavaLangObjectNull = String.valueOf(ViewDataBinding.safeUnbox(fragmentModelSecondsLeftJavaLangObjectNullGetValue));
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (fragmentModel != null) {
                    // read fragment.model.qrCode
                    fragmentModelQrCode = fragmentModel.getQrCode();
                }
                updateLiveDataRegistration(2, fragmentModelQrCode);


                if (fragmentModelQrCode != null) {
                    // read fragment.model.qrCode.getValue()
                    fragmentModelQrCodeGetValue = fragmentModelQrCode.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (fragmentModel != null) {
                    // read fragment.model.authorizationUrl
                    fragmentModelAuthorizationUrl = fragmentModel.getAuthorizationUrl();
                }
                updateLiveDataRegistration(3, fragmentModelAuthorizationUrl);


                if (fragmentModelAuthorizationUrl != null) {
                    // read fragment.model.authorizationUrl.getValue()
                    fragmentModelAuthorizationUrlGetValue = fragmentModelAuthorizationUrl.getValue();
                }
            }
        }
        // Only a full rebind attaches the listener; the listener reads mFragment at click time, so
        // a later setFragment needs no new listener.
        if ((dirtyFlags & 0x20L) != 0) {

            this.back.setOnClickListener(mCallback137);
        }
        // Shows the user code of the current AuthorizationCode, or null text before one is set.
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.code, fragmentModelCodeGetValueUserCode);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            TextViewBindingAdapter.setText(this.link, fragmentModelAuthorizationUrlGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, fragmentModelSecondsLeftJavaLangObjectNull);
        }
        // Passes the QR bitmap, with a null drawable, to DataBindingAdapter.setIcon for the image
        // view.
        if ((dirtyFlags & 0x34L) != 0) {

            DataBindingAdapter.setIcon(this.mboundView4, fragmentModelQrCodeGetValue, (Drawable) null);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is not checked because this binding has a single callback; the click does
        // nothing if no fragment is set or the fragment has no activity.
        DeviceAuthFragment fragment = mFragment;
        boolean fragmentNotNull = fragment != null;
        if (fragmentNotNull) {
            FragmentActivity fragmentActivity = fragment.getActivity();
            boolean boolean1 = fragmentActivity != null;
            if (boolean1) {
                fragmentActivity.onBackPressed();
            }
        }
    }
}
