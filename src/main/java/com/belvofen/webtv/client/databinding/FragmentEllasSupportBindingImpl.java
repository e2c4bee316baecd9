/*
 * Binds a support screen to a SupportFragment and the SupportViewModel it returns from getModel,
 * copying customer, service-provider and device-info values from three MutableLiveData into text
 * views. Each input that changes (a new fragment, a LiveData emission or invalidateAll) writes or
 * ORs one bit into mDirtyFlags and asks for a rebind. executeBindings later takes and clears those
 * bits under the lock, recomputes only the sections whose masks match, and then pushes text and
 * visibility into the views. A click on the back view comes back through _internalCallbackOnClick
 * and calls onBackPressed on the fragment's activity.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.ittv.mw.client.tv.R;

import com.belvofen.webtv.client.ellas.ui.fragment.SupportFragment;

/**
 * Implements the click Listener interface so that mCallback116, built in the constructor with this
 * binding and source id 1, can hand back-button clicks to _internalCallbackOnClick.
 */
public class FragmentEllasSupportBindingImpl extends FragmentEllasSupportBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that mapBindings finds by id rather
     * than by binding tag; the slot numbers 29 and 30 must match the casts passed to the
     * superclass constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The logo id is read from a different R class than serviceProviderInfo below; either way
        // it must be the id present in the inflated layout, or the view is not found for slot 29.
        sViewsWithIds.put(R.id.logo, 29);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.serviceProviderInfo, 30);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Views 1 through 27 are all SubpixelTextView: executeBindings sets text only on 1 to 5,
     * visibility only on 6 to 16, and both text and visibility on 17 to 27.
     */
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView1;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView10;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView11;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView12;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView13;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView14;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView15;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView16;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView17;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView18;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView19;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView2;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView20;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView21;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView22;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView23;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView24;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView25;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView26;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView27;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView3;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView4;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView5;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView6;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView7;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView8;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView9;
    // listener
    private final android.view.View.OnClickListener mCallback116;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Public entry: mapBindings walks the root once and fills a 31-entry array, indices 0 to 30,
     * with the 28 bound views at 0 to 27, the back view at 28 and the two id-mapped views at 29
     * and 30. Adding a view to the layout means raising this count, since every index used below
     * must be less than it.
     */
    public FragmentEllasSupportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentEllasSupportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, one per LiveData registered in
        // executeBindings under ids 0, 1 and 2; the views in slots 28 to 30 are handed to the
        // superclass, which holds back among them.
        super(bindingComponent, root, 3
            , (com.google.android.material.button.MaterialButton) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (com.google.android.material.card.MaterialCardView) bindings[30]
            );
        // Clearing each tag removes the marker mapBindings used to locate the view; the same is
        // done for every bound view below.
        this.back.setTag(null);
        // Slot 0 is the root ConstraintLayout; it is kept only to clear its tag, and no value is
        // bound to it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.belvofen.webtv.client.SubpixelTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.belvofen.webtv.client.SubpixelTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.belvofen.webtv.client.SubpixelTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (com.belvofen.webtv.client.SubpixelTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (com.belvofen.webtv.client.SubpixelTextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (com.belvofen.webtv.client.SubpixelTextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (com.belvofen.webtv.client.SubpixelTextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (com.belvofen.webtv.client.SubpixelTextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (com.belvofen.webtv.client.SubpixelTextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (com.belvofen.webtv.client.SubpixelTextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (com.belvofen.webtv.client.SubpixelTextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (com.belvofen.webtv.client.SubpixelTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (com.belvofen.webtv.client.SubpixelTextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (com.belvofen.webtv.client.SubpixelTextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (com.belvofen.webtv.client.SubpixelTextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (com.belvofen.webtv.client.SubpixelTextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (com.belvofen.webtv.client.SubpixelTextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (com.belvofen.webtv.client.SubpixelTextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (com.belvofen.webtv.client.SubpixelTextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (com.belvofen.webtv.client.SubpixelTextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView3 = (com.belvofen.webtv.client.SubpixelTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.belvofen.webtv.client.SubpixelTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.belvofen.webtv.client.SubpixelTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.belvofen.webtv.client.SubpixelTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.belvofen.webtv.client.SubpixelTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.belvofen.webtv.client.SubpixelTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.belvofen.webtv.client.SubpixelTextView) bindings[9];
        this.mboundView9.setTag(null);
        // Tags the root with this binding so it can be looked up from the root view later, for
        // example through DataBindingUtil.
        setRootTag(root);
        // listeners
        mCallback116 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        // mDirtyFlags starts with every bit set from its initializer; invalidateAll replaces that
        // with 0x10, so the first pass recomputes every section and attaches the back click
        // listener. It runs last so mCallback116 is already assigned when that pass reads it.
        invalidateAll();
    }

    /**
     * Writes 0x10 rather than ORing, dropping any finer bits: 0x10 is part of every section mask
     * (0x19, 0x1a, 0x1c and the outer 0x1f) and is the only bit that re-attaches the back
     * listener, so the overwrite loses nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // requestRebind only schedules executeBindings, so several invalidations before the next
        // pass are merged into one.
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set; executeBindings zeroes mDirtyFlags at its start, so
     * this turns false as soon as a pass has taken the pending work. This binding has no child
     * bindings to ask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 9, the fragment, is accepted; its value is cast to SupportFragment, so a
     * value of another type throws ClassCastException, while null is allowed. Any other id leaves
     * the binding untouched and returns false so the caller knows it was not handled.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setFragment((SupportFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the fragment, marks bit 0x8, notifies observers of property 9 and schedules a rebind.
     * Because 0x8 is in all three section masks, the next pass re-reads getModel and re-registers
     * all three LiveData observers; with a null fragment those registrations receive null and
     * every field falls back to null or GONE.
     */
    @Override
    public void setFragment(@Nullable SupportFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Property 9 is the same id setVariable accepts, so callbacks added to this binding see
        // the fragment change.
        notifyPropertyChanged(9);
        // The rebind is only scheduled here; the dirty bit set above tells that pass what to
        // recompute.
        super.requestRebind();
    }

    /**
     * Called when one of the observed LiveData changes; localFieldId is the id given to
     * updateLiveDataRegistration (0 customer, 1 service provider, 2 device info). Any other id is
     * ignored and returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelCustomer((androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.customer.Customer>) object, fieldId);
            case 1 :
                return onChangeFragmentModelServiceProvider((androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.productsservices.serviceprovider.ServiceProvider>) object, fieldId);
            case 2 :
                return onChangeFragmentModelDeviceInfo((androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.ellas.viewmodel.SupportViewModel.DeviceInfo>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks bit 0x1 only for fieldId 0, the whole-value change a LiveData reports; returning true
     * tells the base class the change needs a rebind, while false leaves the views as they are.
     */
    private boolean onChangeFragmentModelCustomer(androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.customer.Customer> FragmentModelCustomer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule with bit 0x2, which feeds mask 0x1a, so a new provider value refreshes text views
     * 1 to 5 only.
     */
    private boolean onChangeFragmentModelServiceProvider(androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.productsservices.serviceprovider.ServiceProvider> FragmentModelServiceProvider, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule with bit 0x4, which feeds mask 0x1c, covering the nine device fields and their
     * view pairs 6 to 14 and 17 to 25.
     */
    private boolean onChangeFragmentModelDeviceInfo(androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.ellas.viewmodel.SupportViewModel.DeviceInfo> FragmentModelDeviceInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits in mDirtyFlags: 0x1 customer, 0x2 service provider, 0x4 device info, 0x8 new fragment,
     * 0x10 full invalidation. Each section runs when its mask overlaps the snapshot: customer
     * 0x19, provider 0x1a, device 0x1c. For example, a customer emission alone gives 0x1: 0x1 &
     * 0x19 is nonzero, while 0x1 & 0x1a and 0x1 & 0x1c are zero, so only views 15, 16, 26 and 27
     * change.
     */
    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step; a change arriving during the pass
        // sets fresh bits and requests another rebind, so it is handled next time instead of being
        // cleared with this batch.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local below is written and read only under the same section mask, so its default
        // is never pushed to a view: when a section is skipped, its views are skipped too.
        java.lang.String FragmentModelCustomerEmail = null;
        java.lang.String FragmentModelDeviceInfoAppVersion = null;
        boolean FragmentModelCustomerEmailbooleanTrueFragmentModelCustomerEmailViewGONE = false;
        int FragmentModelCustomerEmailbooleanTrueFragmentModelCustomerEmailViewGONE1 = 0;
        java.lang.String FragmentModelCustomerFullName = null;
        boolean FragmentModelCustomerFullNamebooleanTrueFragmentModelCustomerFullNameViewGONE = false;
        int FragmentModelCustomerFullNamebooleanTrueFragmentModelCustomerFullNameViewGONE1 = 0;
        boolean FragmentModelDeviceInfoPublicIPbooleanTrueFragmentModelDeviceInfoPublicIPViewGONE = false;
        int FragmentModelDeviceInfoPublicIPbooleanTrueFragmentModelDeviceInfoPublicIPViewGONE1 = 0;
        java.lang.String FragmentModelServiceProviderSupportEmail = null;
        java.lang.String FragmentModelDeviceInfoDeviceModel = null;
        boolean FragmentModelDeviceInfoEthernetMACbooleanTrueFragmentModelDeviceInfoEthernetMACViewGONE = false;
        int FragmentModelDeviceInfoEthernetMACbooleanTrueFragmentModelDeviceInfoEthernetMACViewGONE1 = 0;
        java.lang.String FragmentModelDeviceInfoUDID = null;
        com.belvofen.webtv.client.api.entities.productsservices.serviceprovider.ServiceProvider FragmentModelServiceProviderValue = null;
        java.lang.String FragmentModelDeviceInfoPublicIP = null;
        java.lang.String FragmentModelServiceProviderWww = null;
        java.lang.String FragmentModelDeviceInfoEthernetMAC = null;
        boolean FragmentModelDeviceInfoWiFiMACbooleanTrueFragmentModelDeviceInfoWiFiMACViewGONE = false;
        int FragmentModelDeviceInfoWiFiMACbooleanTrueFragmentModelDeviceInfoWiFiMACViewGONE1 = 0;
        boolean FragmentModelDeviceInfoAppVersionbooleanTrueFragmentModelDeviceInfoAppVersionViewGONE = false;
        int FragmentModelDeviceInfoAppVersionbooleanTrueFragmentModelDeviceInfoAppVersionViewGONE1 = 0;
        boolean FragmentModelDeviceInfoDeviceSerialbooleanTrueFragmentModelDeviceInfoDeviceSerialViewGONE = false;
        int FragmentModelDeviceInfoDeviceSerialbooleanTrueFragmentModelDeviceInfoDeviceSerialViewGONE1 = 0;
        com.belvofen.webtv.client.api.entities.customer.device.DeviceType FragmentModelDeviceInfoDeviceType = null;
        java.lang.String FragmentModelServiceProviderEmail = null;
        com.belvofen.webtv.client.api.entities.customer.Customer FragmentModelCustomerValue = null;
        boolean FragmentModelDeviceInfoDeviceTypebooleanTrueFragmentModelDeviceInfoDeviceTypeViewGONE = false;
        int FragmentModelDeviceInfoDeviceTypebooleanTrueFragmentModelDeviceInfoDeviceTypeViewGONE1 = 0;
        java.lang.String FragmentModelDeviceInfoDeviceBrand = null;
        java.lang.String FragmentModelServiceProviderTitle = null;
        java.lang.String FragmentModelDeviceInfoDeviceTypename = null;
        java.lang.String StringFormatServiceProviderTitle = null;
        java.lang.String FragmentModelDeviceInfoDeviceSerial = null;
        boolean FragmentModelDeviceInfoDeviceBrandbooleanTrueFragmentModelDeviceInfoDeviceBrandViewGONE = false;
        int FragmentModelDeviceInfoDeviceBrandbooleanTrueFragmentModelDeviceInfoDeviceBrandViewGONE1 = 0;
        boolean FragmentModelDeviceInfoDeviceModelbooleanTrueFragmentModelDeviceInfoDeviceModelViewGONE = false;
        int FragmentModelDeviceInfoDeviceModelbooleanTrueFragmentModelDeviceInfoDeviceModelViewGONE1 = 0;
        java.lang.String FragmentModelServiceProviderDescription = null;
        boolean FragmentModelDeviceInfoUDIDbooleanTrueFragmentModelDeviceInfoUDIDViewGONE = false;
        int FragmentModelDeviceInfoUDIDbooleanTrueFragmentModelDeviceInfoUDIDViewGONE1 = 0;
        com.belvofen.webtv.client.ellas.viewmodel.SupportViewModel.DeviceInfo FragmentModelDeviceInfoValue = null;
        java.lang.String FragmentModelDeviceInfoWiFiMAC = null;
        // mFragment is read once so all three sections work from the same fragment for this pass.
        SupportFragment Fragment = mFragment;
        com.belvofen.webtv.client.ellas.viewmodel.SupportViewModel FragmentModel = null;
        androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.customer.Customer> FragmentModelCustomer = null;
        androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.productsservices.serviceprovider.ServiceProvider> FragmentModelServiceProvider = null;
        androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.ellas.viewmodel.SupportViewModel.DeviceInfo> FragmentModelDeviceInfo = null;

        // 0x1f is any of the five input bits; the model is fetched once here and shared by the
        // sections below, each of which then checks its own mask.
        if ((dirtyFlags & 0x1fL) != 0) {



                // With no fragment, FragmentModel stays null, so each section registers null and
                // reads no value.
                if (Fragment != null) {
                    // read Fragment.model
                    FragmentModel = Fragment.getModel();
                }


            // Customer section, mask 0x19: the customer bit, a new fragment or a full
            // invalidation.
            if ((dirtyFlags & 0x19L) != 0) {

                        if (FragmentModel != null) {
                            // read Fragment.model.customer
                            FragmentModelCustomer = FragmentModel.getCustomer();
                        }
                        // Registration is refreshed every time this section runs, so if the model
                        // hands back a different LiveData the observer moves to it, and a null
                        // LiveData ends observation under id 0.
                        updateLiveDataRegistration(0, FragmentModelCustomer);


                        // getValue can be null before anything is posted; then email and full name
                        // stay null and both customer view pairs are set to GONE.
                        if (FragmentModelCustomer != null) {
                            // read Fragment.model.customer.getValue()
                            FragmentModelCustomerValue = FragmentModelCustomer.getValue();
                        }


                if (FragmentModelCustomerValue != null) {
                    // read Fragment.model.customer.getValue().email
                    FragmentModelCustomerEmail = FragmentModelCustomerValue.getEmail();
                    // read Fragment.model.customer.getValue().fullName
                    FragmentModelCustomerFullName = FragmentModelCustomerValue.getFullName();
                }


                // These booleans only choose the branch bits below; the visibility values actually
                // pushed to views are computed further down from the strings themselves.
                if (FragmentModelCustomerValue != null) {
                    // read Fragment.model.customer.getValue().fullName != null
                    FragmentModelCustomerFullNamebooleanTrueFragmentModelCustomerFullNameViewGONE = (FragmentModelCustomerFullName) != (null);
                    // read Fragment.model.customer.getValue().email != null
                    FragmentModelCustomerEmailbooleanTrueFragmentModelCustomerEmailViewGONE = (FragmentModelCustomerEmail) != (null);
                }
                // The inner check repeats the section mask and always holds here. The branch bits
                // (0x400000 or 0x200000 for full name, 0x100 or 0x80 for email) are ORed into the
                // local dirtyFlags only, so they never reach mDirtyFlags and are gone after this
                // pass.
                if((dirtyFlags & 0x19L) != 0) {
                    if(FragmentModelCustomerFullNamebooleanTrueFragmentModelCustomerFullNameViewGONE) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(FragmentModelCustomerEmailbooleanTrueFragmentModelCustomerEmailViewGONE) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                        // read Fragment.model.customer.getValue().fullName != null ? View.VISIBLE : View.GONE
                        FragmentModelCustomerFullNamebooleanTrueFragmentModelCustomerFullNameViewGONE1 = ((FragmentModelCustomerFullName) != (null) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read Fragment.model.customer.getValue().email != null ? View.VISIBLE : View.GONE
                        FragmentModelCustomerEmailbooleanTrueFragmentModelCustomerEmailViewGONE1 = ((FragmentModelCustomerEmail) != (null) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Service-provider section, mask 0x1a: bit 0x2, a new fragment or a full invalidation;
            // observed under id 1.
            if ((dirtyFlags & 0x1aL) != 0) {

                        if (FragmentModel != null) {
                            // read Fragment.model.serviceProvider
                            FragmentModelServiceProvider = FragmentModel.getServiceProvider();
                        }
                        updateLiveDataRegistration(1, FragmentModelServiceProvider);


                        if (FragmentModelServiceProvider != null) {
                            // read Fragment.model.serviceProvider.getValue()
                            FragmentModelServiceProviderValue = FragmentModelServiceProvider.getValue();
                        }


                // With no provider value all five strings stay null. The title is still formatted
                // through placeholder_company_info using mboundView3's resources, with null passed
                // as the argument in that case, and this binding never changes the visibility of
                // views 1 to 5.
                if (FragmentModelServiceProviderValue != null) {
                    // read Fragment.model.serviceProvider.getValue().email
                    FragmentModelServiceProviderEmail = FragmentModelServiceProviderValue.getEmail();
                    // read Fragment.model.serviceProvider.getValue().title
                    FragmentModelServiceProviderTitle = FragmentModelServiceProviderValue.getTitle();
                    // read Fragment.model.serviceProvider.getValue().description
                    FragmentModelServiceProviderDescription = FragmentModelServiceProviderValue.getDescription();
                    // read Fragment.model.serviceProvider.getValue().www
                    FragmentModelServiceProviderWww = FragmentModelServiceProviderValue.getWww();
                    // read Fragment.model.serviceProvider.getValue().supportEmail
                    FragmentModelServiceProviderSupportEmail = FragmentModelServiceProviderValue.getSupportEmail();
                }
                // read @string/placeholder_company_info
                StringFormatServiceProviderTitle = mboundView3.getResources().getString(com.belvofen.webtv.client.R.string.placeholder_company_info, FragmentModelServiceProviderTitle);
            }
            // Device-info section, mask 0x1c: bit 0x4, a new fragment or a full invalidation;
            // observed under id 2.
            if ((dirtyFlags & 0x1cL) != 0) {

                        if (FragmentModel != null) {
                            // read Fragment.model.deviceInfo
                            FragmentModelDeviceInfo = FragmentModel.getDeviceInfo();
                        }
                        updateLiveDataRegistration(2, FragmentModelDeviceInfo);


                        if (FragmentModelDeviceInfo != null) {
                            // read Fragment.model.deviceInfo.getValue()
                            FragmentModelDeviceInfoValue = FragmentModelDeviceInfo.getValue();
                        }


                // All nine fields are read together from one value, so a single emission refreshes
                // every device view pair at once; a null value leaves them all null.
                if (FragmentModelDeviceInfoValue != null) {
                    // read Fragment.model.deviceInfo.getValue().WiFiMAC
                    FragmentModelDeviceInfoWiFiMAC = FragmentModelDeviceInfoValue.getWiFiMAC();
                    // read Fragment.model.deviceInfo.getValue().DeviceType
                    FragmentModelDeviceInfoDeviceType = FragmentModelDeviceInfoValue.getDeviceType();
                    // read Fragment.model.deviceInfo.getValue().DeviceModel
                    FragmentModelDeviceInfoDeviceModel = FragmentModelDeviceInfoValue.getDeviceModel();
                    // read Fragment.model.deviceInfo.getValue().EthernetMAC
                    FragmentModelDeviceInfoEthernetMAC = FragmentModelDeviceInfoValue.getEthernetMAC();
                    // read Fragment.model.deviceInfo.getValue().UDID
                    FragmentModelDeviceInfoUDID = FragmentModelDeviceInfoValue.getUDID();
                    // read Fragment.model.deviceInfo.getValue().DeviceBrand
                    FragmentModelDeviceInfoDeviceBrand = FragmentModelDeviceInfoValue.getDeviceBrand();
                    // read Fragment.model.deviceInfo.getValue().DeviceSerial
                    FragmentModelDeviceInfoDeviceSerial = FragmentModelDeviceInfoValue.getDeviceSerial();
                    // read Fragment.model.deviceInfo.getValue().PublicIP
                    FragmentModelDeviceInfoPublicIP = FragmentModelDeviceInfoValue.getPublicIP();
                    // read Fragment.model.deviceInfo.getValue().AppVersion
                    FragmentModelDeviceInfoAppVersion = FragmentModelDeviceInfoValue.getAppVersion();
                }


                // Each boolean is true exactly when its field is non-null; only null hides a
                // field, and no other check on the content is made.
                if (FragmentModelDeviceInfoValue != null) {
                    // read Fragment.model.deviceInfo.getValue().WiFiMAC != null
                    FragmentModelDeviceInfoWiFiMACbooleanTrueFragmentModelDeviceInfoWiFiMACViewGONE = (FragmentModelDeviceInfoWiFiMAC) != (null);
                    // read Fragment.model.deviceInfo.getValue().DeviceType != null
                    FragmentModelDeviceInfoDeviceTypebooleanTrueFragmentModelDeviceInfoDeviceTypeViewGONE = (FragmentModelDeviceInfoDeviceType) != (null);
                    // read Fragment.model.deviceInfo.getValue().DeviceModel != null
                    FragmentModelDeviceInfoDeviceModelbooleanTrueFragmentModelDeviceInfoDeviceModelViewGONE = (FragmentModelDeviceInfoDeviceModel) != (null);
                    // read Fragment.model.deviceInfo.getValue().EthernetMAC != null
                    FragmentModelDeviceInfoEthernetMACbooleanTrueFragmentModelDeviceInfoEthernetMACViewGONE = (FragmentModelDeviceInfoEthernetMAC) != (null);
                    // read Fragment.model.deviceInfo.getValue().UDID != null
                    FragmentModelDeviceInfoUDIDbooleanTrueFragmentModelDeviceInfoUDIDViewGONE = (FragmentModelDeviceInfoUDID) != (null);
                    // read Fragment.model.deviceInfo.getValue().DeviceBrand != null
                    FragmentModelDeviceInfoDeviceBrandbooleanTrueFragmentModelDeviceInfoDeviceBrandViewGONE = (FragmentModelDeviceInfoDeviceBrand) != (null);
                    // read Fragment.model.deviceInfo.getValue().DeviceSerial != null
                    FragmentModelDeviceInfoDeviceSerialbooleanTrueFragmentModelDeviceInfoDeviceSerialViewGONE = (FragmentModelDeviceInfoDeviceSerial) != (null);
                    // read Fragment.model.deviceInfo.getValue().PublicIP != null
                    FragmentModelDeviceInfoPublicIPbooleanTrueFragmentModelDeviceInfoPublicIPViewGONE = (FragmentModelDeviceInfoPublicIP) != (null);
                    // read Fragment.model.deviceInfo.getValue().AppVersion != null
                    FragmentModelDeviceInfoAppVersionbooleanTrueFragmentModelDeviceInfoAppVersionViewGONE = (FragmentModelDeviceInfoAppVersion) != (null);
                }
                // Branch bits per device field, true then false: WiFiMAC 0x100000/0x80000,
                // DeviceType 0x400/0x200, DeviceModel 0x40000/0x20000, EthernetMAC
                // 0x1000000/0x800000, UDID 0x4000000/0x2000000, DeviceBrand 0x1000/0x800,
                // DeviceSerial 0x4000/0x2000, PublicIP 0x40/0x20, AppVersion 0x10000/0x8000. With
                // the four customer bits these make 22 distinct bits, none overlapping the input
                // bits 0x1 to 0x10, and all are kept in the local copy only.
                if((dirtyFlags & 0x1cL) != 0) {
                    if(FragmentModelDeviceInfoWiFiMACbooleanTrueFragmentModelDeviceInfoWiFiMACViewGONE) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(FragmentModelDeviceInfoDeviceTypebooleanTrueFragmentModelDeviceInfoDeviceTypeViewGONE) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(FragmentModelDeviceInfoDeviceModelbooleanTrueFragmentModelDeviceInfoDeviceModelViewGONE) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(FragmentModelDeviceInfoEthernetMACbooleanTrueFragmentModelDeviceInfoEthernetMACViewGONE) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(FragmentModelDeviceInfoUDIDbooleanTrueFragmentModelDeviceInfoUDIDViewGONE) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(FragmentModelDeviceInfoDeviceBrandbooleanTrueFragmentModelDeviceInfoDeviceBrandViewGONE) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(FragmentModelDeviceInfoDeviceSerialbooleanTrueFragmentModelDeviceInfoDeviceSerialViewGONE) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(FragmentModelDeviceInfoPublicIPbooleanTrueFragmentModelDeviceInfoPublicIPViewGONE) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(FragmentModelDeviceInfoAppVersionbooleanTrueFragmentModelDeviceInfoAppVersionViewGONE) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                        // read Fragment.model.deviceInfo.getValue().DeviceType.name()
                        FragmentModelDeviceInfoDeviceTypename = FragmentModelDeviceInfoDeviceType != null ? FragmentModelDeviceInfoDeviceType.name() : null;
                        // read Fragment.model.deviceInfo.getValue().DeviceModel != null ? View.VISIBLE : View.GONE
                        FragmentModelDeviceInfoDeviceModelbooleanTrueFragmentModelDeviceInfoDeviceModelViewGONE1 = ((FragmentModelDeviceInfoDeviceModel) != (null) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read Fragment.model.deviceInfo.getValue().EthernetMAC != null ? View.VISIBLE : View.GONE
                        FragmentModelDeviceInfoEthernetMACbooleanTrueFragmentModelDeviceInfoEthernetMACViewGONE1 = ((FragmentModelDeviceInfoEthernetMAC) != (null) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read Fragment.model.deviceInfo.getValue().UDID != null ? View.VISIBLE : View.GONE
                        FragmentModelDeviceInfoUDIDbooleanTrueFragmentModelDeviceInfoUDIDViewGONE1 = ((FragmentModelDeviceInfoUDID) != (null) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read Fragment.model.deviceInfo.getValue().DeviceBrand != null ? View.VISIBLE : View.GONE
                        FragmentModelDeviceInfoDeviceBrandbooleanTrueFragmentModelDeviceInfoDeviceBrandViewGONE1 = ((FragmentModelDeviceInfoDeviceBrand) != (null) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read Fragment.model.deviceInfo.getValue().DeviceSerial != null ? View.VISIBLE : View.GONE
                        FragmentModelDeviceInfoDeviceSerialbooleanTrueFragmentModelDeviceInfoDeviceSerialViewGONE1 = ((FragmentModelDeviceInfoDeviceSerial) != (null) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read Fragment.model.deviceInfo.getValue().PublicIP != null ? View.VISIBLE : View.GONE
                        FragmentModelDeviceInfoPublicIPbooleanTrueFragmentModelDeviceInfoPublicIPViewGONE1 = ((FragmentModelDeviceInfoPublicIP) != (null) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read Fragment.model.deviceInfo.getValue().WiFiMAC != null ? View.VISIBLE : View.GONE
                        FragmentModelDeviceInfoWiFiMACbooleanTrueFragmentModelDeviceInfoWiFiMACViewGONE1 = ((FragmentModelDeviceInfoWiFiMAC) != (null) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read Fragment.model.deviceInfo.getValue().DeviceType != null ? View.VISIBLE : View.GONE
                        FragmentModelDeviceInfoDeviceTypebooleanTrueFragmentModelDeviceInfoDeviceTypeViewGONE1 = ((FragmentModelDeviceInfoDeviceType) != (null) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read Fragment.model.deviceInfo.getValue().AppVersion != null ? View.VISIBLE : View.GONE
                        FragmentModelDeviceInfoAppVersionbooleanTrueFragmentModelDeviceInfoAppVersionViewGONE1 = ((FragmentModelDeviceInfoAppVersion) != (null) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The listener is attached only on a full invalidation (0x10); setFragment does not need
        // to re-attach it because the click handler reads mFragment when the click happens.
        if ((dirtyFlags & 0x10L) != 0) {

            this.back.setOnClickListener(mCallback116);
        }
        // Provider text is pushed whenever its section ran: 1 support email, 2 email, 3 formatted
        // title, 4 www, 5 description. TextViewBindingAdapter.setText compares the new text with
        // the current one and skips unchanged values, so repeated passes with the same data leave
        // the views as they are.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, FragmentModelServiceProviderSupportEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, FragmentModelServiceProviderEmail);
            // mboundView3 receives the formatted string built from the title, not the raw title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, StringFormatServiceProviderTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, FragmentModelServiceProviderWww);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, FragmentModelServiceProviderDescription);
        }
        // Device views come in pairs sharing one visibility: DeviceType 6 and 17, DeviceBrand 7
        // and 18, DeviceModel 8 and 19, UDID 9 and 20, PublicIP 10 and 21, EthernetMAC 11 and 22,
        // WiFiMAC 12 and 23, AppVersion 13 and 24, DeviceSerial 14 and 25. Only the second view of
        // each pair receives text, so both disappear together when the field is null.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.mboundView10.setVisibility(FragmentModelDeviceInfoPublicIPbooleanTrueFragmentModelDeviceInfoPublicIPViewGONE1);
            this.mboundView11.setVisibility(FragmentModelDeviceInfoEthernetMACbooleanTrueFragmentModelDeviceInfoEthernetMACViewGONE1);
            this.mboundView12.setVisibility(FragmentModelDeviceInfoWiFiMACbooleanTrueFragmentModelDeviceInfoWiFiMACViewGONE1);
            this.mboundView13.setVisibility(FragmentModelDeviceInfoAppVersionbooleanTrueFragmentModelDeviceInfoAppVersionViewGONE1);
            this.mboundView14.setVisibility(FragmentModelDeviceInfoDeviceSerialbooleanTrueFragmentModelDeviceInfoDeviceSerialViewGONE1);
            // The enum is shown by its constant name(), or null when DeviceType is null, in which
            // case both 6 and 17 are GONE.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, FragmentModelDeviceInfoDeviceTypename);
            this.mboundView17.setVisibility(FragmentModelDeviceInfoDeviceTypebooleanTrueFragmentModelDeviceInfoDeviceTypeViewGONE1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, FragmentModelDeviceInfoDeviceBrand);
            this.mboundView18.setVisibility(FragmentModelDeviceInfoDeviceBrandbooleanTrueFragmentModelDeviceInfoDeviceBrandViewGONE1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, FragmentModelDeviceInfoDeviceModel);
            this.mboundView19.setVisibility(FragmentModelDeviceInfoDeviceModelbooleanTrueFragmentModelDeviceInfoDeviceModelViewGONE1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, FragmentModelDeviceInfoUDID);
            this.mboundView20.setVisibility(FragmentModelDeviceInfoUDIDbooleanTrueFragmentModelDeviceInfoUDIDViewGONE1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView21, FragmentModelDeviceInfoPublicIP);
            this.mboundView21.setVisibility(FragmentModelDeviceInfoPublicIPbooleanTrueFragmentModelDeviceInfoPublicIPViewGONE1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView22, FragmentModelDeviceInfoEthernetMAC);
            this.mboundView22.setVisibility(FragmentModelDeviceInfoEthernetMACbooleanTrueFragmentModelDeviceInfoEthernetMACViewGONE1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView23, FragmentModelDeviceInfoWiFiMAC);
            this.mboundView23.setVisibility(FragmentModelDeviceInfoWiFiMACbooleanTrueFragmentModelDeviceInfoWiFiMACViewGONE1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView24, FragmentModelDeviceInfoAppVersion);
            this.mboundView24.setVisibility(FragmentModelDeviceInfoAppVersionbooleanTrueFragmentModelDeviceInfoAppVersionViewGONE1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView25, FragmentModelDeviceInfoDeviceSerial);
            this.mboundView25.setVisibility(FragmentModelDeviceInfoDeviceSerialbooleanTrueFragmentModelDeviceInfoDeviceSerialViewGONE1);
            this.mboundView6.setVisibility(FragmentModelDeviceInfoDeviceTypebooleanTrueFragmentModelDeviceInfoDeviceTypeViewGONE1);
            this.mboundView7.setVisibility(FragmentModelDeviceInfoDeviceBrandbooleanTrueFragmentModelDeviceInfoDeviceBrandViewGONE1);
            this.mboundView8.setVisibility(FragmentModelDeviceInfoDeviceModelbooleanTrueFragmentModelDeviceInfoDeviceModelViewGONE1);
            this.mboundView9.setVisibility(FragmentModelDeviceInfoUDIDbooleanTrueFragmentModelDeviceInfoUDIDViewGONE1);
        }
        // Customer pairs: full name 15 and 26, email 16 and 27; as with device info, the first
        // view of each pair gets only visibility.
        if ((dirtyFlags & 0x19L) != 0) {

            this.mboundView15.setVisibility(FragmentModelCustomerFullNamebooleanTrueFragmentModelCustomerFullNameViewGONE1);
            this.mboundView16.setVisibility(FragmentModelCustomerEmailbooleanTrueFragmentModelCustomerEmailViewGONE1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView26, FragmentModelCustomerFullName);
            this.mboundView26.setVisibility(FragmentModelCustomerFullNamebooleanTrueFragmentModelCustomerFullNameViewGONE1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView27, FragmentModelCustomerEmail);
            this.mboundView27.setVisibility(FragmentModelCustomerEmailbooleanTrueFragmentModelCustomerEmailViewGONE1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Fragment != null
        boolean FragmentJavaLangObjectNull = false;
        // Fragment.getActivity() != null
        boolean FragmentGetActivityJavaLangObjectNull = false;
        // Fragment
        SupportFragment Fragment = mFragment;
        // Fragment.getActivity()
        androidx.fragment.app.FragmentActivity FragmentGetActivity = null;


        // Fragment != null
        FragmentJavaLangObjectNull = (Fragment) != (null);
        // sourceId is not checked because mCallback116 is the only click callback this binding
        // creates. The fragment is read at click time, so a click before setFragment, or with a
        // null fragment, does nothing.
        if (FragmentJavaLangObjectNull) {


                // Fragment.getActivity()
                FragmentGetActivity = Fragment.getActivity();


            // getActivity is null while the fragment is not attached to an activity, so it is
            // checked before use and the click is then dropped.
            FragmentGetActivityJavaLangObjectNull = (FragmentGetActivity) != (null);
            if (FragmentGetActivityJavaLangObjectNull) {




                // Hands the click to the host activity's back handling.
                FragmentGetActivity.onBackPressed();
            }
        }
    }

}
