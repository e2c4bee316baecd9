/*
 * Binds the system launcher screen's layout to a SystemLauncherActivity and its LauncherViewModel.
 * Five app slots each get an icon, a not-installed marker and a loading spinner; the screen also
 * gets a promo spinner, an empty-promos message, and click, long-click and focus handlers. Setting
 * the activity, or a change in any observed LiveData, ORs one bit into mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits under the lock, re-reads only the model
 * values whose masks are hit, re-registers their observers and writes only the views they feed.
 * Click wrappers built in the constructor route through _internalCallbackOnClick, which reads
 * mActivity at click time. The constructor must end with invalidateAll so the first pass attaches
 * the listeners and fills every view.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so that the fourteen click wrappers built in the constructor
 * can route every click and long-click back to _internalCallbackOnClick with their own source id.
 */
public class ActivitySystemLauncherBindingImpl extends ActivitySystemLauncherBinding implements OnClickListener.Listener {

    /**
     * Null, so mapBindings is told this layout has no included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Pairs resource ids of views that need a reference but carry no binding expression with fixed
     * slots in the 41-entry bindings array. The constructor reads those slots back; for example
     * R.id.guideStart is stored at 26, and bindings[26] is cast to a Guideline.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideStart, 26);
        sViewsWithIds.put(R.id.guideEnd, 27);
        sViewsWithIds.put(R.id.guideTop, 28);
        sViewsWithIds.put(R.id.guideBottom, 29);
        // Four of these ids (logo, date, promos, progress) come from the
        // br.com.ittv.mw.client.tv.R class rather than this package's R, so they resolve against
        // that package's resource ids. Slots 30, 34, 36 and 40 depend on those ids matching the
        // views in the inflated layout.
        sViewsWithIds.put(br.com.ittv.mw.client.tv.R.id.logo, 30);
        sViewsWithIds.put(R.id.indicators, 31);
        sViewsWithIds.put(R.id.hours, 32);
        sViewsWithIds.put(R.id.minutes, 33);
        sViewsWithIds.put(br.com.ittv.mw.client.tv.R.id.date, 34);
        sViewsWithIds.put(R.id.promosContainer, 35);
        sViewsWithIds.put(br.com.ittv.mw.client.tv.R.id.promos, 36);
        sViewsWithIds.put(R.id.logo2, 37);
        sViewsWithIds.put(R.id.download, 38);
        sViewsWithIds.put(R.id.downloadingLabel, 39);
        sViewsWithIds.put(br.com.ittv.mw.client.tv.R.id.progress, 40);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Icon for app slot 2, taken from bindings[11]; executeBindings hands getApp(2)'s current
     * value to DataBindingAdapter.setIcon when mask 0xc1000 is hit.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView11;
    /**
     * Marker for app slot 2, shown (VISIBLE) while getApp(2)'s isInstalled reads false and hidden
     * (GONE) once it reads true.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView12;
    /**
     * Spinner for app slot 2, visible while all apps are loading or getApp(2)'s own isLoading
     * reads true.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView13;
    /**
     * Icon for app slot 3, set from getApp(3)'s value when mask 0xc0080 is hit.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView15;
    /**
     * Marker for app slot 3, GONE when getApp(3) reports installed and VISIBLE otherwise,
     * including when no App value exists yet.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView16;
    /**
     * Spinner for app slot 3, driven by mask 0xc00c2 (app 3, its isLoading and areAppsLoading).
     */
    @NonNull
    private final android.widget.ProgressBar mboundView17;
    /**
     * Icon for app slot 4, set from getApp(4)'s value when mask 0xc4000 is hit.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView19;
    /**
     * Marker for app slot 4, following getApp(4)'s isInstalled with the same GONE/VISIBLE rule as
     * the other slots.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView20;
    /**
     * Spinner for app slot 4, driven by mask 0xc4006.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView21;
    /**
     * Message shown only when the promos list exists and is empty; a null list leaves it GONE.
     */
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView24;
    /**
     * Spinner shown while arePromosLoading reads true, GONE otherwise.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView25;
    /**
     * Icon for app slot 0, set from getApp(0)'s value when mask 0xc8000 is hit.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;
    /**
     * Marker for app slot 0, driven by mask 0xc8010 (app 0 and its isInstalled).
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView4;
    /**
     * Spinner for app slot 0, driven by mask 0xd8002.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView5;
    /**
     * Icon for app slot 1, set from getApp(1)'s value when mask 0xc0008 is hit.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView7;
    /**
     * Marker for app slot 1, driven by mask 0xc0108.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView8;
    /**
     * Spinner for app slot 1, driven by mask 0xc200a.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    /**
     * Click on secondApp; source id 5 runs model.startApp(1).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Click on fifthApp; source id 11 runs model.startApp(4).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    /**
     * Click on firstApp; source id 3 runs model.startApp(0).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Click on fourthApp; source id 9 runs model.startApp(3).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    /**
     * Click on mainApp; source id 1 runs activity.startMain() and does not touch the model.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Click on thirdApp; source id 7 runs model.startApp(2).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    /**
     * Click on settings; source id 14 runs activity.openSettings().
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    /**
     * Long-click on secondApp; source id 6 passes getApp(1)'s value to activity.options.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Long-click on fifthApp; source id 12 passes getApp(4)'s value to activity.options.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    /**
     * Long-click on firstApp; source id 4 passes getApp(0)'s value to activity.options.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Long-click on fourthApp; source id 10 passes getApp(3)'s value to activity.options.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    /**
     * Long-click on mainApp; source id 2 calls the no-argument activity.options().
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Long-click on thirdApp; source id 8 passes getApp(2)'s value to activity.options.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    // dirty flags, all set until the first rebind
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills a 41-entry array (slots 0 to 40), using
     * sViewsWithIds to place the id-only views at slots 26 to 40. The private constructor then
     * casts each slot to its view type.
     */
    public ActivitySystemLauncherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    /**
     * The 18 passed to super is the number of local observable ids this binding tracks, matching
     * the cases 0 to 17 in onFieldChange and the first argument of every
     * updateLiveDataRegistration call. The casts after it must stay in the order of the base
     * class's constructor parameters; a wrong slot or type fails with a ClassCastException when
     * the screen is inflated.
     */
    private ActivitySystemLauncherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 18
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.TextClock) bindings[34]
            , (android.widget.LinearLayout) bindings[38]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[39]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (android.widget.TextClock) bindings[32]
            , (android.widget.LinearLayout) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat) bindings[37]
            , (com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat) bindings[1]
            , (android.widget.TextClock) bindings[33]
            , (android.widget.ProgressBar) bindings[40]
            , (com.belvofen.webtv.client.future.ui.veiw.IndicatorViewPager) bindings[36]
            , (android.widget.FrameLayout) bindings[35]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[10]
            );
        // Views with binding expressions have their tags cleared once they have been taken from
        // the array. Slots read only by reference, such as the guidelines and clocks, keep their
        // tags.
        this.apps.setTag(null);
        this.fifthApp.setTag(null);
        this.firstApp.setTag(null);
        this.fourthApp.setTag(null);
        this.mainApp.setTag(null);
        // Slot 0 is the root ConstraintLayout. It and the other mboundView fields are views the
        // base class does not expose, so they are held here for executeBindings.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (androidx.appcompat.widget.AppCompatImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (androidx.appcompat.widget.AppCompatImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.ProgressBar) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (androidx.appcompat.widget.AppCompatImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (androidx.appcompat.widget.AppCompatImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.ProgressBar) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (androidx.appcompat.widget.AppCompatImageView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (androidx.appcompat.widget.AppCompatImageView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.ProgressBar) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView24 = (com.belvofen.webtv.client.SubpixelTextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.ProgressBar) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ProgressBar) bindings[9];
        this.mboundView9.setTag(null);
        this.secondApp.setTag(null);
        this.settings.setTag(null);
        this.thirdApp.setTag(null);
        // Associates the root view with this binding before any listener exists, so the binding
        // can be found from the root.
        setRootTag(root);
        // listeners
        mCallback13 = new OnClickListener(this, 13);
        // Each wrapper carries the source id that _internalCallbackOnClick switches on; for
        // example mCallback5 carries 5, and case 5 calls startApp(1). The wrappers are only stored
        // here and are attached to views on the first executeBindings pass.
        mCallback5 = new OnClickListener(this, 5);
        mCallback11 = new OnClickListener(this, 11);
        mCallback3 = new OnClickListener(this, 3);
        mCallback9 = new OnClickListener(this, 9);
        mCallback1 = new OnClickListener(this, 1);
        mCallback7 = new OnClickListener(this, 7);
        mCallback14 = new OnClickListener(this, 14);
        mCallback6 = new OnClickListener(this, 6);
        mCallback12 = new OnClickListener(this, 12);
        mCallback4 = new OnClickListener(this, 4);
        mCallback10 = new OnClickListener(this, 10);
        mCallback2 = new OnClickListener(this, 2);
        mCallback8 = new OnClickListener(this, 8);
        // Replaces the initial -1 with 0x80000 and schedules the first pass. 0x80000 is part of
        // every mask tested against the stored flags, and it is the only bit that attaches the
        // click, long-click and focus listeners at the mask check before apps.setOnClickListener.
        // Without this call the views would never be filled or wired.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so pending bits are dropped. Nothing is lost, because 0x80000 is
     * contained in every mask executeBindings tests directly, from 0xfffff down to 0xc0008.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80000L;
        }
        // Schedules executeBindings through the base class instead of running it inline, so
        // several invalidations before the next frame collapse into one pass.
        requestRebind();
    }

    /**
     * True from construction until executeBindings takes and clears the flags, and again as soon
     * as setActivity or a LiveData change ORs in a new bit.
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
     * Variable id 1 is the only one accepted, and the value is cast to SystemLauncherActivity, so
     * a wrong type throws ClassCastException. Any other id returns false and leaves the binding
     * unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((com.belvofen.webtv.client.launcher.SystemLauncherActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x40000, which is present in every model-driven mask (all contain 0xc0000), so a
     * new activity re-reads the model and every slot. The listener setup is gated by 0x80000 alone
     * and is not repeated, because the callbacks read mActivity at click time. A null activity
     * leaves the model null, so the next pass shows the defaults: markers VISIBLE, spinners and
     * promo views GONE.
     */
    @Override
    public void setActivity(@Nullable com.belvofen.webtv.client.launcher.SystemLauncherActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        // Notifies observers of this binding that property id 1 changed, then requests the rebind
        // itself instead of waiting for a LiveData change.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Each of the eighteen onChange helpers below follows one pattern. For fieldId 0 it ORs its
     * bit, which is 1 shifted by its local id (here id 0 gives 0x1), into mDirtyFlags under the
     * lock and returns true. Any other fieldId sets nothing and returns false. Bit 0x1 is app 2's
     * isLoading and reaches only the slot-2 spinner through mask 0xc1003.
     */
    private boolean onChangeActivityModelGetAppInt2IsLoadingContext(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityModelGetAppInt2IsLoadingContext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 1, bit 0x2. It is part of all five spinner masks, so one change to areAppsLoading
     * re-evaluates every app spinner in the same pass.
     */
    private boolean onChangeActivityModelAreAppsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ActivityModelAreAppsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 2, bit 0x4, app 4's isLoading; it reaches the slot-4 spinner through mask 0xc4006.
     */
    private boolean onChangeActivityModelGetAppInt4IsLoadingContext(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityModelGetAppInt4IsLoadingContext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 3, bit 0x8. A new App posted for slot 1 refreshes its icon (0xc0008), its marker
     * (0xc0108) and its spinner (0xc200a), because the isInstalled and isLoading sources hang off
     * the App value.
     */
    private boolean onChangeActivityModelGetAppInt1(androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.DeviceRepository.App> ActivityModelGetAppInt1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 4, bit 0x10, app 0's isInstalled; it reaches only the slot-0 marker through mask
     * 0xc8010.
     */
    private boolean onChangeActivityModelGetAppInt0IsInstalled(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityModelGetAppInt0IsInstalled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 5, bit 0x20; it reaches only the promo spinner through mask 0xc0020.
     */
    private boolean onChangeActivityModelArePromosLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ActivityModelArePromosLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 6, bit 0x40, app 3's isLoading; it reaches the slot-3 spinner through mask 0xc00c2.
     */
    private boolean onChangeActivityModelGetAppInt3IsLoadingContext(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityModelGetAppInt3IsLoadingContext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 7, bit 0x80. It refreshes slot 3's icon, marker and spinner through masks 0xc0080,
     * 0xc0880 and 0xc00c2.
     */
    private boolean onChangeActivityModelGetAppInt3(androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.DeviceRepository.App> ActivityModelGetAppInt3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 8, bit 0x100, app 1's isInstalled; it reaches the slot-1 marker through mask
     * 0xc0108 without redrawing the icon.
     */
    private boolean onChangeActivityModelGetAppInt1IsInstalled(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityModelGetAppInt1IsInstalled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 9, bit 0x200, app 4's isInstalled; it reaches the slot-4 marker through mask
     * 0xc4200.
     */
    private boolean onChangeActivityModelGetAppInt4IsInstalled(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityModelGetAppInt4IsInstalled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 10, bit 0x400, app 2's isInstalled; it reaches the slot-2 marker through mask
     * 0xc1400.
     */
    private boolean onChangeActivityModelGetAppInt2IsInstalled(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityModelGetAppInt2IsInstalled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 11, bit 0x800, app 3's isInstalled; it reaches the slot-3 marker through mask
     * 0xc0880.
     */
    private boolean onChangeActivityModelGetAppInt3IsInstalled(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityModelGetAppInt3IsInstalled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 12, bit 0x1000. It refreshes slot 2's icon, marker and spinner through masks
     * 0xc1000, 0xc1400 and 0xc1003.
     */
    private boolean onChangeActivityModelGetAppInt2(androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.DeviceRepository.App> ActivityModelGetAppInt2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 13, bit 0x2000, app 1's isLoading; it reaches the slot-1 spinner through mask
     * 0xc200a.
     */
    private boolean onChangeActivityModelGetAppInt1IsLoadingContext(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityModelGetAppInt1IsLoadingContext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 14, bit 0x4000. It refreshes slot 4's icon, marker and spinner through masks
     * 0xc4000, 0xc4200 and 0xc4006.
     */
    private boolean onChangeActivityModelGetAppInt4(androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.DeviceRepository.App> ActivityModelGetAppInt4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 15, bit 0x8000. It refreshes slot 0's icon, marker and spinner through masks
     * 0xc8000, 0xc8010 and 0xd8002.
     */
    private boolean onChangeActivityModelGetAppInt0(androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.DeviceRepository.App> ActivityModelGetAppInt0, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 16, bit 0x10000, app 0's isLoading; it reaches the slot-0 spinner through mask
     * 0xd8002.
     */
    private boolean onChangeActivityModelGetAppInt0IsLoadingContext(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityModelGetAppInt0IsLoadingContext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 17, bit 0x20000, the highest observed id; it reaches only the empty-promos message
     * through mask 0xe0000.
     */
    private boolean onChangeActivityModelPromos(androidx.lifecycle.LiveData<java.util.List<com.belvofen.webtv.client.api.entities.promo.Promo>> ActivityModelPromos, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Routes a change from a registered LiveData to the helper for its local id. The id is the one
     * given to updateLiveDataRegistration in executeBindings; for example a change in getApp(1)'s
     * isLoading arrives as id 13. A true return tells the base class to schedule a rebind; an id
     * outside 0 to 17 returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The casts assume each id is registered only with the LiveData type its helper expects.
        // Reusing an id for a different source in executeBindings would break the cast or mark the
        // wrong bit.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityModelGetAppInt2IsLoadingContext((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeActivityModelAreAppsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeActivityModelGetAppInt4IsLoadingContext((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeActivityModelGetAppInt1((androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.DeviceRepository.App>) object, fieldId);
            case 4 :
                return onChangeActivityModelGetAppInt0IsInstalled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeActivityModelArePromosLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeActivityModelGetAppInt3IsLoadingContext((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeActivityModelGetAppInt3((androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.DeviceRepository.App>) object, fieldId);
            case 8 :
                return onChangeActivityModelGetAppInt1IsInstalled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeActivityModelGetAppInt4IsInstalled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeActivityModelGetAppInt2IsInstalled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeActivityModelGetAppInt3IsInstalled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeActivityModelGetAppInt2((androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.DeviceRepository.App>) object, fieldId);
            case 13 :
                return onChangeActivityModelGetAppInt1IsLoadingContext((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeActivityModelGetAppInt4((androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.DeviceRepository.App>) object, fieldId);
            case 15 :
                return onChangeActivityModelGetAppInt0((androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.DeviceRepository.App>) object, fieldId);
            case 16 :
                return onChangeActivityModelGetAppInt0IsLoadingContext((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 17 :
                return onChangeActivityModelPromos((androidx.lifecycle.LiveData<java.util.List<com.belvofen.webtv.client.api.entities.promo.Promo>>) object, fieldId);
        }
        return false;
    }

    /**
     * Runs one rebind pass. It takes the dirty bits, reads model values in dependency order (the
     * App, then its isInstalled or isLoading LiveData), registers each source under its local id,
     * then writes only the views whose masks are hit. Bits above 0x80000 are never stored; they
     * are ORed into the local copy as branch markers. The ones at 0x100000 and up are tested to
     * decide whether a slot's own isLoading must be read.
     */
    @Override
    protected void executeBindings() {
        // Takes and clears the flags in one locked step. A LiveData change arriving during this
        // pass sets a fresh bit and triggers another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass uses one activity even if setActivity runs on another
        // thread meanwhile.
        com.belvofen.webtv.client.launcher.SystemLauncherActivity activity = mActivity;
        // Locals start at null, false or 0. Each view write below is gated by the same mask as the
        // block that computes its value, so these defaults are never written unless their block
        // also ran.
        com.belvofen.webtv.client.launcher.LauncherViewModel activityModel = null;
        boolean activityModelAreAppsLoadingGetValue = false;
        androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.DeviceRepository.App> activityModelGetAppInt0 = null;
        androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.DeviceRepository.App> activityModelGetAppInt1 = null;
        androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.DeviceRepository.App> activityModelGetAppInt2 = null;
        androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.DeviceRepository.App> activityModelGetAppInt3 = null;
        androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.DeviceRepository.App> activityModelGetAppInt4 = null;
        com.belvofen.webtv.client.repository.DeviceRepository.App activityModelGetAppInt0Value = null;
        com.belvofen.webtv.client.repository.DeviceRepository.App activityModelGetAppInt1Value = null;
        com.belvofen.webtv.client.repository.DeviceRepository.App activityModelGetAppInt2Value = null;
        com.belvofen.webtv.client.repository.DeviceRepository.App activityModelGetAppInt3Value = null;
        com.belvofen.webtv.client.repository.DeviceRepository.App activityModelGetAppInt4Value = null;
        int activityModelGetAppInt0IsInstalledVisibility = 0;
        int activityModelGetAppInt1IsInstalledVisibility = 0;
        int activityModelGetAppInt2IsInstalledVisibility = 0;
        int activityModelGetAppInt3IsInstalledVisibility = 0;
        int activityModelGetAppInt4IsInstalledVisibility = 0;
        boolean activityModelGetAppInt0IsLoadingGetValue = false;
        boolean activityModelGetAppInt1IsLoadingGetValue = false;
        boolean activityModelGetAppInt2IsLoadingGetValue = false;
        boolean activityModelGetAppInt3IsLoadingGetValue = false;
        boolean activityModelGetAppInt4IsLoadingGetValue = false;
        int activityModelGetAppInt0LoadingVisibility = 0;
        int activityModelGetAppInt1LoadingVisibility = 0;
        int activityModelGetAppInt2LoadingVisibility = 0;
        int activityModelGetAppInt3LoadingVisibility = 0;
        int activityModelGetAppInt4LoadingVisibility = 0;
        int activityModelArePromosLoadingVisibility = 0;
        int promoMessageVisibility = 0;

        // 0xfffff covers bits 0 to 19, every bit that setActivity, invalidateAll or an onChange
        // helper can store. With a null activity the model stays null, every read below yields
        // null or false, and markers end up VISIBLE while spinners and promo views end up GONE.
        if ((dirtyFlags & 0xfffffL) != 0) {
            if (activity != null) {
                // read activity.model
                activityModel = activity.getModel();
            }
            // 0xdf0cf is the union of the five spinner masks. For example 0xc200a is invalidate
            // (0x80000), activity (0x40000), app 1's isLoading (0x2000), app 1 (0x8) and
            // areAppsLoading (0x2). areAppsLoading must be read before the per-slot branches below
            // can choose their markers.
            if ((dirtyFlags & 0xdf0cfL) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> activityModelAreAppsLoading = null;
                if (activityModel != null) {
                    // read activity.model.areAppsLoading
                    activityModelAreAppsLoading = activityModel.getAreAppsLoading();
                }
                // Registers areAppsLoading under local id 1, so its later changes come back
                // through onChangeActivityModelAreAppsLoading; passing null clears whatever that
                // id observed before.
                updateLiveDataRegistration(1, activityModelAreAppsLoading);
                // read activity.model.areAppsLoading.getValue
                activityModelAreAppsLoadingGetValue = ViewDataBinding.safeUnbox(activityModelAreAppsLoading != null ? activityModelAreAppsLoading.getValue() : null);
                // the per-app loading state is only read while apps are not loading
                if((dirtyFlags & 0xc200aL) != 0) {
                    // For slot 1, 0x200000 marks apps loading and 0x100000 marks not loading. Only
                    // 0x100000 is tested later, where it triggers reading app 1's own isLoading.
                    if(activityModelAreAppsLoadingGetValue) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                // Same choice for slot 0. 0x10000000000 (apps not loading) is the marker tested
                // later to read app 0's own isLoading.
                if((dirtyFlags & 0xd8002L) != 0) {
                    if(activityModelAreAppsLoadingGetValue) {
                            dirtyFlags |= 0x20000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000000L;
                    }
                }
                // Same choice for slot 4. 0x400000000000 is the marker tested later to read app
                // 4's own isLoading.
                if((dirtyFlags & 0xc4006L) != 0) {
                    if(activityModelAreAppsLoadingGetValue) {
                            dirtyFlags |= 0x800000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000000L;
                    }
                }
                // Same choice for slot 3. 0x1000000000000 is the marker tested later to read app
                // 3's own isLoading.
                if((dirtyFlags & 0xc00c2L) != 0) {
                    if(activityModelAreAppsLoadingGetValue) {
                            dirtyFlags |= 0x2000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000000L;
                    }
                }
                // Same choice for slot 2. 0x10000000000000 is the marker tested later to read app
                // 2's own isLoading.
                if((dirtyFlags & 0xc1003L) != 0) {
                    if(activityModelAreAppsLoadingGetValue) {
                            dirtyFlags |= 0x20000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000000000L;
                    }
                }
            }
            // 0xc0108 is invalidate, activity, app 1 (0x8) and its isInstalled (0x100). The App
            // LiveData is read here because isInstalled comes from the App's current value.
            if ((dirtyFlags & 0xc0108L) != 0) {
                if (activityModel != null) {
                    // read activity.model.getApp(1)
                    activityModelGetAppInt1 = activityModel.getApp(1);
                }
                // Registered under id 3, so a new App posted for slot 1 re-enters through
                // onChangeActivityModelGetAppInt1 and this block runs again.
                updateLiveDataRegistration(3, activityModelGetAppInt1);
                if (activityModelGetAppInt1 != null) {
                    // read activity.model.getApp(1).getValue()
                    activityModelGetAppInt1Value = activityModelGetAppInt1.getValue();
                }
                // The isInstalled source comes from the current App value, so when the App
                // changes, id 8 is re-pointed at the new App's LiveData.
                androidx.lifecycle.LiveData<java.lang.Boolean> activityModelGetAppInt1IsInstalled = null;
                if (activityModelGetAppInt1Value != null) {
                    // read activity.model.getApp(1).getValue().isInstalled()
                    activityModelGetAppInt1IsInstalled = activityModelGetAppInt1Value.isInstalled();
                }
                updateLiveDataRegistration(8, activityModelGetAppInt1IsInstalled);
                boolean activityModelGetAppInt1IsInstalledGetValue = ViewDataBinding.safeUnbox(activityModelGetAppInt1IsInstalled != null ? activityModelGetAppInt1IsInstalled.getValue() : null);
                // The markers set here are not tested again. The visibility below is what reaches
                // mboundView8: an App with no value yet gives a null isInstalled, which unboxes to
                // false, so the marker shows VISIBLE.
                if((dirtyFlags & 0xc0108L) != 0) {
                    if(activityModelGetAppInt1IsInstalledGetValue) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }
                // read isInstalled ? GONE : VISIBLE
                activityModelGetAppInt1IsInstalledVisibility = ((activityModelGetAppInt1IsInstalledGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0xc0020 is invalidate, activity and arePromosLoading (0x20). This spinner depends on
            // nothing else, unlike the app spinners.
            if ((dirtyFlags & 0xc0020L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> activityModelArePromosLoading = null;
                if (activityModel != null) {
                    // read activity.model.arePromosLoading
                    activityModelArePromosLoading = activityModel.getArePromosLoading();
                }
                updateLiveDataRegistration(5, activityModelArePromosLoading);
                // read activity.model.arePromosLoading.getValue
                boolean activityModelArePromosLoadingGetValue = ViewDataBinding.safeUnbox(activityModelArePromosLoading != null ? activityModelArePromosLoading.getValue() : null);
                // The visibility below is VISIBLE while the flag reads true; a null LiveData reads
                // false and hides the spinner.
                if((dirtyFlags & 0xc0020L) != 0) {
                    if(activityModelArePromosLoadingGetValue) {
                            dirtyFlags |= 0x80000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000L;
                    }
                }
                // read arePromosLoading ? VISIBLE : GONE
                activityModelArePromosLoadingVisibility = ((activityModelArePromosLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xc0880 is invalidate, activity, app 3 (0x80) and its isInstalled (0x800); same
            // steps as slot 1, with ids 7 and 11.
            if ((dirtyFlags & 0xc0880L) != 0) {
                if (activityModel != null) {
                    // read activity.model.getApp(3)
                    activityModelGetAppInt3 = activityModel.getApp(3);
                }
                updateLiveDataRegistration(7, activityModelGetAppInt3);
                if (activityModelGetAppInt3 != null) {
                    // read activity.model.getApp(3).getValue()
                    activityModelGetAppInt3Value = activityModelGetAppInt3.getValue();
                }
                androidx.lifecycle.LiveData<java.lang.Boolean> activityModelGetAppInt3IsInstalled = null;
                if (activityModelGetAppInt3Value != null) {
                    // read activity.model.getApp(3).getValue().isInstalled()
                    activityModelGetAppInt3IsInstalled = activityModelGetAppInt3Value.isInstalled();
                }
                updateLiveDataRegistration(11, activityModelGetAppInt3IsInstalled);
                boolean activityModelGetAppInt3IsInstalledGetValue = ViewDataBinding.safeUnbox(activityModelGetAppInt3IsInstalled != null ? activityModelGetAppInt3IsInstalled.getValue() : null);
                if((dirtyFlags & 0xc0880L) != 0) {
                    if(activityModelGetAppInt3IsInstalledGetValue) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
                }
                // read isInstalled ? GONE : VISIBLE
                activityModelGetAppInt3IsInstalledVisibility = ((activityModelGetAppInt3IsInstalledGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0xc1400 is invalidate, activity, app 2 (0x1000) and its isInstalled (0x400); same
            // steps with ids 12 and 10.
            if ((dirtyFlags & 0xc1400L) != 0) {
                if (activityModel != null) {
                    // read activity.model.getApp(2)
                    activityModelGetAppInt2 = activityModel.getApp(2);
                }
                updateLiveDataRegistration(12, activityModelGetAppInt2);
                if (activityModelGetAppInt2 != null) {
                    // read activity.model.getApp(2).getValue()
                    activityModelGetAppInt2Value = activityModelGetAppInt2.getValue();
                }
                androidx.lifecycle.LiveData<java.lang.Boolean> activityModelGetAppInt2IsInstalled = null;
                if (activityModelGetAppInt2Value != null) {
                    // read activity.model.getApp(2).getValue().isInstalled()
                    activityModelGetAppInt2IsInstalled = activityModelGetAppInt2Value.isInstalled();
                }
                updateLiveDataRegistration(10, activityModelGetAppInt2IsInstalled);
                boolean activityModelGetAppInt2IsInstalledGetValue = ViewDataBinding.safeUnbox(activityModelGetAppInt2IsInstalled != null ? activityModelGetAppInt2IsInstalled.getValue() : null);
                if((dirtyFlags & 0xc1400L) != 0) {
                    if(activityModelGetAppInt2IsInstalledGetValue) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }
                // read isInstalled ? GONE : VISIBLE
                activityModelGetAppInt2IsInstalledVisibility = ((activityModelGetAppInt2IsInstalledGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0xc4200 is invalidate, activity, app 4 (0x4000) and its isInstalled (0x200); same
            // steps with ids 14 and 9.
            if ((dirtyFlags & 0xc4200L) != 0) {
                if (activityModel != null) {
                    // read activity.model.getApp(4)
                    activityModelGetAppInt4 = activityModel.getApp(4);
                }
                updateLiveDataRegistration(14, activityModelGetAppInt4);
                if (activityModelGetAppInt4 != null) {
                    // read activity.model.getApp(4).getValue()
                    activityModelGetAppInt4Value = activityModelGetAppInt4.getValue();
                }
                androidx.lifecycle.LiveData<java.lang.Boolean> activityModelGetAppInt4IsInstalled = null;
                if (activityModelGetAppInt4Value != null) {
                    // read activity.model.getApp(4).getValue().isInstalled()
                    activityModelGetAppInt4IsInstalled = activityModelGetAppInt4Value.isInstalled();
                }
                updateLiveDataRegistration(9, activityModelGetAppInt4IsInstalled);
                boolean activityModelGetAppInt4IsInstalledGetValue = ViewDataBinding.safeUnbox(activityModelGetAppInt4IsInstalled != null ? activityModelGetAppInt4IsInstalled.getValue() : null);
                if((dirtyFlags & 0xc4200L) != 0) {
                    if(activityModelGetAppInt4IsInstalledGetValue) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }
                // read isInstalled ? GONE : VISIBLE
                activityModelGetAppInt4IsInstalledVisibility = ((activityModelGetAppInt4IsInstalledGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0xc8010 is invalidate, activity, app 0 (0x8000) and its isInstalled (0x10); same
            // steps with ids 15 and 4.
            if ((dirtyFlags & 0xc8010L) != 0) {
                if (activityModel != null) {
                    // read activity.model.getApp(0)
                    activityModelGetAppInt0 = activityModel.getApp(0);
                }
                updateLiveDataRegistration(15, activityModelGetAppInt0);
                if (activityModelGetAppInt0 != null) {
                    // read activity.model.getApp(0).getValue()
                    activityModelGetAppInt0Value = activityModelGetAppInt0.getValue();
                }
                androidx.lifecycle.LiveData<java.lang.Boolean> activityModelGetAppInt0IsInstalled = null;
                if (activityModelGetAppInt0Value != null) {
                    // read activity.model.getApp(0).getValue().isInstalled()
                    activityModelGetAppInt0IsInstalled = activityModelGetAppInt0Value.isInstalled();
                }
                updateLiveDataRegistration(4, activityModelGetAppInt0IsInstalled);
                boolean activityModelGetAppInt0IsInstalledGetValue = ViewDataBinding.safeUnbox(activityModelGetAppInt0IsInstalled != null ? activityModelGetAppInt0IsInstalled.getValue() : null);
                if((dirtyFlags & 0xc8010L) != 0) {
                    if(activityModelGetAppInt0IsInstalledGetValue) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                // read isInstalled ? GONE : VISIBLE
                activityModelGetAppInt0IsInstalledVisibility = ((activityModelGetAppInt0IsInstalledGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0xe0000 is invalidate, activity and promos (0x20000). The promo list is registered
            // under id 17, so a new list re-enters through onChangeActivityModelPromos.
            if ((dirtyFlags & 0xe0000L) != 0) {
                androidx.lifecycle.LiveData<java.util.List<com.belvofen.webtv.client.api.entities.promo.Promo>> activityModelPromos = null;
                if (activityModel != null) {
                    // read activity.model.promos
                    activityModelPromos = activityModel.getPromos();
                }
                updateLiveDataRegistration(17, activityModelPromos);
                java.util.List<com.belvofen.webtv.client.api.entities.promo.Promo> promos = null;
                if (activityModelPromos != null) {
                    // read activity.model.promos.getValue
                    promos = activityModelPromos.getValue();
                }
                // Starts false, so a null list counts as not empty. For example a null list leaves
                // the message GONE, an empty list makes it VISIBLE, and a list with one Promo
                // hides it again.
                boolean booleanJavaUtilIsEmpty = false;
                if (promos != null) {
                    // read activity.model.promos.getValue.isEmpty()
                    booleanJavaUtilIsEmpty = promos.isEmpty();
                }
                if((dirtyFlags & 0xe0000L) != 0) {
                    if(booleanJavaUtilIsEmpty) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
                // read isEmpty ? VISIBLE : GONE
                promoMessageVisibility = ((booleanJavaUtilIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Runs only when apps are not all loading. It re-reads getApp(1) because the block at 540
        // may have been skipped; for example a change of only bit 0x2000 does not hit 0xc0108.
        // isLoading needs a Context and gets the root view's.
        if ((dirtyFlags & 0x100000L) != 0) {
            if (activityModel != null) {
                // read activity.model.getApp(1)
                activityModelGetAppInt1 = activityModel.getApp(1);
            }
            updateLiveDataRegistration(3, activityModelGetAppInt1);
            if (activityModelGetAppInt1 != null) {
                // read activity.model.getApp(1).getValue()
                activityModelGetAppInt1Value = activityModelGetAppInt1.getValue();
            }
            androidx.lifecycle.LiveData<java.lang.Boolean> activityModelGetAppInt1IsLoadingContext = null;
            if (activityModelGetAppInt1Value != null) {
                activityModelGetAppInt1IsLoadingContext = activityModelGetAppInt1Value.isLoading(getRoot().getContext());
            }
            // Registers app 1's isLoading under id 13. This block is skipped while apps are
            // loading, so id 13 keeps whatever it observed before until apps stop loading.
            updateLiveDataRegistration(13, activityModelGetAppInt1IsLoadingContext);
            activityModelGetAppInt1IsLoadingGetValue = ViewDataBinding.safeUnbox(activityModelGetAppInt1IsLoadingContext != null ? activityModelGetAppInt1IsLoadingContext.getValue() : null);
        }
        // Slot 3 counterpart, reached only through the not-loading marker; it registers the App
        // under id 7 and its isLoading under id 6.
        if ((dirtyFlags & 0x1000000000000L) != 0) {
            if (activityModel != null) {
                // read activity.model.getApp(3)
                activityModelGetAppInt3 = activityModel.getApp(3);
            }
            updateLiveDataRegistration(7, activityModelGetAppInt3);
            if (activityModelGetAppInt3 != null) {
                // read activity.model.getApp(3).getValue()
                activityModelGetAppInt3Value = activityModelGetAppInt3.getValue();
            }
            androidx.lifecycle.LiveData<java.lang.Boolean> activityModelGetAppInt3IsLoadingContext = null;
            if (activityModelGetAppInt3Value != null) {
                activityModelGetAppInt3IsLoadingContext = activityModelGetAppInt3Value.isLoading(getRoot().getContext());
            }
            updateLiveDataRegistration(6, activityModelGetAppInt3IsLoadingContext);
            activityModelGetAppInt3IsLoadingGetValue = ViewDataBinding.safeUnbox(activityModelGetAppInt3IsLoadingContext != null ? activityModelGetAppInt3IsLoadingContext.getValue() : null);
        }
        // Slot 2 counterpart; it registers the App under id 12 and its isLoading under id 0.
        if ((dirtyFlags & 0x10000000000000L) != 0) {
            if (activityModel != null) {
                // read activity.model.getApp(2)
                activityModelGetAppInt2 = activityModel.getApp(2);
            }
            updateLiveDataRegistration(12, activityModelGetAppInt2);
            if (activityModelGetAppInt2 != null) {
                // read activity.model.getApp(2).getValue()
                activityModelGetAppInt2Value = activityModelGetAppInt2.getValue();
            }
            androidx.lifecycle.LiveData<java.lang.Boolean> activityModelGetAppInt2IsLoadingContext = null;
            if (activityModelGetAppInt2Value != null) {
                activityModelGetAppInt2IsLoadingContext = activityModelGetAppInt2Value.isLoading(getRoot().getContext());
            }
            updateLiveDataRegistration(0, activityModelGetAppInt2IsLoadingContext);
            activityModelGetAppInt2IsLoadingGetValue = ViewDataBinding.safeUnbox(activityModelGetAppInt2IsLoadingContext != null ? activityModelGetAppInt2IsLoadingContext.getValue() : null);
        }
        // Slot 4 counterpart; it registers the App under id 14 and its isLoading under id 2.
        if ((dirtyFlags & 0x400000000000L) != 0) {
            if (activityModel != null) {
                // read activity.model.getApp(4)
                activityModelGetAppInt4 = activityModel.getApp(4);
            }
            updateLiveDataRegistration(14, activityModelGetAppInt4);
            if (activityModelGetAppInt4 != null) {
                // read activity.model.getApp(4).getValue()
                activityModelGetAppInt4Value = activityModelGetAppInt4.getValue();
            }
            androidx.lifecycle.LiveData<java.lang.Boolean> activityModelGetAppInt4IsLoadingContext = null;
            if (activityModelGetAppInt4Value != null) {
                activityModelGetAppInt4IsLoadingContext = activityModelGetAppInt4Value.isLoading(getRoot().getContext());
            }
            updateLiveDataRegistration(2, activityModelGetAppInt4IsLoadingContext);
            activityModelGetAppInt4IsLoadingGetValue = ViewDataBinding.safeUnbox(activityModelGetAppInt4IsLoadingContext != null ? activityModelGetAppInt4IsLoadingContext.getValue() : null);
        }
        // Slot 0 counterpart; it registers the App under id 15 and its isLoading under id 16.
        if ((dirtyFlags & 0x10000000000L) != 0) {
            if (activityModel != null) {
                // read activity.model.getApp(0)
                activityModelGetAppInt0 = activityModel.getApp(0);
            }
            updateLiveDataRegistration(15, activityModelGetAppInt0);
            if (activityModelGetAppInt0 != null) {
                // read activity.model.getApp(0).getValue()
                activityModelGetAppInt0Value = activityModelGetAppInt0.getValue();
            }
            androidx.lifecycle.LiveData<java.lang.Boolean> activityModelGetAppInt0IsLoadingContext = null;
            if (activityModelGetAppInt0Value != null) {
                activityModelGetAppInt0IsLoadingContext = activityModelGetAppInt0Value.isLoading(getRoot().getContext());
            }
            updateLiveDataRegistration(16, activityModelGetAppInt0IsLoadingContext);
            activityModelGetAppInt0IsLoadingGetValue = ViewDataBinding.safeUnbox(activityModelGetAppInt0IsLoadingContext != null ? activityModelGetAppInt0IsLoadingContext.getValue() : null);
        }
        // a progress bar shows while all apps or its own app are loading
        if ((dirtyFlags & 0xc200aL) != 0) {
            // areAppsLoading overrides the slot's own flag. For example areAppsLoading true with
            // app 1's isLoading false still gives VISIBLE; areAppsLoading false with isLoading
            // true also gives VISIBLE; both false gives GONE.
            if (activityModelAreAppsLoadingGetValue) {
                activityModelGetAppInt1IsLoadingGetValue = true;
            }
            if((dirtyFlags & 0xc200aL) != 0) {
                if(activityModelGetAppInt1IsLoadingGetValue) {
                        dirtyFlags |= 0x8000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000000L;
                }
            }
            activityModelGetAppInt1LoadingVisibility = ((activityModelGetAppInt1IsLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Same rule for slot 0 under mask 0xd8002.
        if ((dirtyFlags & 0xd8002L) != 0) {
            if (activityModelAreAppsLoadingGetValue) {
                activityModelGetAppInt0IsLoadingGetValue = true;
            }
            if((dirtyFlags & 0xd8002L) != 0) {
                if(activityModelGetAppInt0IsLoadingGetValue) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            activityModelGetAppInt0LoadingVisibility = ((activityModelGetAppInt0IsLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Same rule for slot 4 under mask 0xc4006.
        if ((dirtyFlags & 0xc4006L) != 0) {
            if (activityModelAreAppsLoadingGetValue) {
                activityModelGetAppInt4IsLoadingGetValue = true;
            }
            if((dirtyFlags & 0xc4006L) != 0) {
                if(activityModelGetAppInt4IsLoadingGetValue) {
                        dirtyFlags |= 0x200000000000L;
                }
                else {
                        dirtyFlags |= 0x100000000000L;
                }
            }
            activityModelGetAppInt4LoadingVisibility = ((activityModelGetAppInt4IsLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Same rule for slot 3 under mask 0xc00c2.
        if ((dirtyFlags & 0xc00c2L) != 0) {
            if (activityModelAreAppsLoadingGetValue) {
                activityModelGetAppInt3IsLoadingGetValue = true;
            }
            if((dirtyFlags & 0xc00c2L) != 0) {
                if(activityModelGetAppInt3IsLoadingGetValue) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            activityModelGetAppInt3LoadingVisibility = ((activityModelGetAppInt3IsLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Same rule for slot 2 under mask 0xc1003.
        if ((dirtyFlags & 0xc1003L) != 0) {
            if (activityModelAreAppsLoadingGetValue) {
                activityModelGetAppInt2IsLoadingGetValue = true;
            }
            if((dirtyFlags & 0xc1003L) != 0) {
                if(activityModelGetAppInt2IsLoadingGetValue) {
                        dirtyFlags |= 0x8000000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000000000L;
                }
            }
            activityModelGetAppInt2LoadingVisibility = ((activityModelGetAppInt2IsLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Only the invalidateAll bit attaches listeners, so they are wired once, on the first
        // pass, and again only after another invalidateAll. setActivity does not re-wire them, and
        // does not need to, because each callback reads mActivity when it fires.
        if ((dirtyFlags & 0x80000L) != 0) {
            this.apps.setOnClickListener(mCallback13);
            // Each focusable entry gets its own ScaleViewListener built for that view and handed
            // to DataBindingAdapter.onFocusChanged; apps and settings get focus and click handling
            // but no long-click.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.onFocusChanged(this.apps, com.belvofen.webtv.client.launcher.util.ScaleViewListener.create(this.apps));
            this.fifthApp.setOnClickListener(mCallback11);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.onFocusChanged(this.fifthApp, com.belvofen.webtv.client.launcher.util.ScaleViewListener.create(this.fifthApp));
            // Long-click handlers reuse the click-wrapper type, routed through
            // DataBindingAdapter.onLongClick; for example fifthApp's long-click carries source id
            // 12.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.onLongClick(this.fifthApp, mCallback12);
            this.firstApp.setOnClickListener(mCallback3);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.onFocusChanged(this.firstApp, com.belvofen.webtv.client.launcher.util.ScaleViewListener.create(this.firstApp));
            com.belvofen.webtv.client.future.util.DataBindingAdapter.onLongClick(this.firstApp, mCallback4);
            this.fourthApp.setOnClickListener(mCallback9);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.onFocusChanged(this.fourthApp, com.belvofen.webtv.client.launcher.util.ScaleViewListener.create(this.fourthApp));
            com.belvofen.webtv.client.future.util.DataBindingAdapter.onLongClick(this.fourthApp, mCallback10);
            this.mainApp.setOnClickListener(mCallback1);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.onFocusChanged(this.mainApp, com.belvofen.webtv.client.launcher.util.ScaleViewListener.create(this.mainApp));
            com.belvofen.webtv.client.future.util.DataBindingAdapter.onLongClick(this.mainApp, mCallback2);
            this.secondApp.setOnClickListener(mCallback5);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.onFocusChanged(this.secondApp, com.belvofen.webtv.client.launcher.util.ScaleViewListener.create(this.secondApp));
            com.belvofen.webtv.client.future.util.DataBindingAdapter.onLongClick(this.secondApp, mCallback6);
            this.settings.setOnClickListener(mCallback14);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.onFocusChanged(this.settings, com.belvofen.webtv.client.launcher.util.ScaleViewListener.create(this.settings));
            this.thirdApp.setOnClickListener(mCallback7);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.onFocusChanged(this.thirdApp, com.belvofen.webtv.client.launcher.util.ScaleViewListener.create(this.thirdApp));
            com.belvofen.webtv.client.future.util.DataBindingAdapter.onLongClick(this.thirdApp, mCallback8);
        }
        // The icon mask holds only the App LiveData bit (0x1000 here) plus invalidate and
        // activity, so isInstalled or isLoading changes never redraw the icon. The App value may
        // be null, and null is passed as the drawable argument.
        if ((dirtyFlags & 0xc1000L) != 0) {
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.mboundView11, activityModelGetAppInt2Value, (android.graphics.drawable.Drawable) null);
        }
        // Same mask as the block that computed this visibility, so the value written is always the
        // one computed in this pass.
        if ((dirtyFlags & 0xc1400L) != 0) {
            this.mboundView12.setVisibility(activityModelGetAppInt2IsInstalledVisibility);
        }
        // Uses the spinner mask, which includes areAppsLoading, so a global loading change updates
        // all five spinners together.
        if ((dirtyFlags & 0xc1003L) != 0) {
            this.mboundView13.setVisibility(activityModelGetAppInt2LoadingVisibility);
        }
        // Slot 3 icon, redrawn only when app 3's LiveData, the activity or invalidateAll is dirty.
        if ((dirtyFlags & 0xc0080L) != 0) {
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.mboundView15, activityModelGetAppInt3Value, (android.graphics.drawable.Drawable) null);
        }
        if ((dirtyFlags & 0xc0880L) != 0) {
            this.mboundView16.setVisibility(activityModelGetAppInt3IsInstalledVisibility);
        }
        if ((dirtyFlags & 0xc00c2L) != 0) {
            this.mboundView17.setVisibility(activityModelGetAppInt3LoadingVisibility);
        }
        // Slot 4 icon, redrawn only when app 4's LiveData, the activity or invalidateAll is dirty.
        if ((dirtyFlags & 0xc4000L) != 0) {
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.mboundView19, activityModelGetAppInt4Value, (android.graphics.drawable.Drawable) null);
        }
        if ((dirtyFlags & 0xc4200L) != 0) {
            this.mboundView20.setVisibility(activityModelGetAppInt4IsInstalledVisibility);
        }
        if ((dirtyFlags & 0xc4006L) != 0) {
            this.mboundView21.setVisibility(activityModelGetAppInt4LoadingVisibility);
        }
        // The promo message depends on the promo list alone, not on arePromosLoading, so the
        // message and the promo spinner can both show while an empty list is still loading.
        if ((dirtyFlags & 0xe0000L) != 0) {
            this.mboundView24.setVisibility(promoMessageVisibility);
        }
        if ((dirtyFlags & 0xc0020L) != 0) {
            this.mboundView25.setVisibility(activityModelArePromosLoadingVisibility);
        }
        // Slot 0 icon, redrawn only when app 0's LiveData, the activity or invalidateAll is dirty.
        if ((dirtyFlags & 0xc8000L) != 0) {
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.mboundView3, activityModelGetAppInt0Value, (android.graphics.drawable.Drawable) null);
        }
        if ((dirtyFlags & 0xc8010L) != 0) {
            this.mboundView4.setVisibility(activityModelGetAppInt0IsInstalledVisibility);
        }
        if ((dirtyFlags & 0xd8002L) != 0) {
            this.mboundView5.setVisibility(activityModelGetAppInt0LoadingVisibility);
        }
        // Slot 1 icon, redrawn only when app 1's LiveData, the activity or invalidateAll is dirty.
        if ((dirtyFlags & 0xc0008L) != 0) {
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.mboundView7, activityModelGetAppInt1Value, (android.graphics.drawable.Drawable) null);
        }
        if ((dirtyFlags & 0xc0108L) != 0) {
            this.mboundView8.setVisibility(activityModelGetAppInt1IsInstalledVisibility);
        }
        if ((dirtyFlags & 0xc200aL) != 0) {
            this.mboundView9.setVisibility(activityModelGetAppInt1LoadingVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids match the numbers given to the wrappers in the constructor. Odd ids from 3 to
        // 11 start apps 0 to 4, even ids from 4 to 12 open options for those apps, and 1, 2, 13
        // and 14 go straight to the activity. Each case reads mActivity now, so a click after
        // setActivity(null) does nothing.
        switch(sourceId) {
            case 1: {
                // read activity
                com.belvofen.webtv.client.launcher.SystemLauncherActivity activity = mActivity;
                // read activity != null
                boolean activityJavaLangObjectNull = false;
                // read activity != null
                activityJavaLangObjectNull = (activity) != (null);
                // read (activity != null) ? (activity.startMain()) : (null)
                if(activityJavaLangObjectNull) {
                    // Only a null activity is checked here; the model is not consulted.
                    activity.startMain();
                }
                break;
            }
            case 2: {
                // read activity
                com.belvofen.webtv.client.launcher.SystemLauncherActivity activity = mActivity;
                // read activity != null
                boolean activityJavaLangObjectNull = false;
                // read activity != null
                activityJavaLangObjectNull = (activity) != (null);
                // read (activity != null) ? (activity.options()) : (null)
                if(activityJavaLangObjectNull) {
                    // The no-argument options() form, used only for mainApp's long-click; the
                    // per-app long-clicks pass an App value instead.
                    activity.options();
                }
                break;
            }
            case 3: {
                // read activity
                com.belvofen.webtv.client.launcher.SystemLauncherActivity activity = mActivity;
                if (activity != null) {
                    // read activity.model
                    com.belvofen.webtv.client.launcher.LauncherViewModel activityModel = activity.getModel();
                    if (activityModel != null) {
                        // firstApp starts index 0. mainApp does not start an indexed app; it calls
                        // startMain instead.
                        activityModel.startApp(0);
                    }
                }
                break;
            }
            case 4: {
                // read activity
                com.belvofen.webtv.client.launcher.SystemLauncherActivity activity = mActivity;
                if (activity != null) {
                    // read activity.model
                    com.belvofen.webtv.client.launcher.LauncherViewModel activityModel = activity.getModel();
                    if (activityModel != null) {
                        // read activity.model.getApp(0)
                        androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.DeviceRepository.App> activityModelGetAppInt0 = activityModel.getApp(0);
                        if (activityModelGetAppInt0 != null) {
                            // getValue may return null if no App has been posted for slot 0 yet,
                            // and that null is passed on to options unchanged.
                            activity.options(activityModelGetAppInt0.getValue());
                        }
                    }
                }
                break;
            }
            case 5: {
                // read activity
                com.belvofen.webtv.client.launcher.SystemLauncherActivity activity = mActivity;
                if (activity != null) {
                    // read activity.model
                    com.belvofen.webtv.client.launcher.LauncherViewModel activityModel = activity.getModel();
                    if (activityModel != null) {
                        // secondApp starts index 1; a null activity or model silently drops the
                        // click.
                        activityModel.startApp(1);
                    }
                }
                break;
            }
            case 6: {
                // read activity
                com.belvofen.webtv.client.launcher.SystemLauncherActivity activity = mActivity;
                if (activity != null) {
                    // read activity.model
                    com.belvofen.webtv.client.launcher.LauncherViewModel activityModel = activity.getModel();
                    if (activityModel != null) {
                        // read activity.model.getApp(1)
                        androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.DeviceRepository.App> activityModelGetAppInt1 = activityModel.getApp(1);
                        if (activityModelGetAppInt1 != null) {
                            // Same null handling as case 4, for slot 1's App value.
                            activity.options(activityModelGetAppInt1.getValue());
                        }
                    }
                }
                break;
            }
            case 7: {
                // read activity
                com.belvofen.webtv.client.launcher.SystemLauncherActivity activity = mActivity;
                if (activity != null) {
                    // read activity.model
                    com.belvofen.webtv.client.launcher.LauncherViewModel activityModel = activity.getModel();
                    if (activityModel != null) {
                        // thirdApp starts index 2.
                        activityModel.startApp(2);
                    }
                }
                break;
            }
            case 8: {
                // read activity
                com.belvofen.webtv.client.launcher.SystemLauncherActivity activity = mActivity;
                if (activity != null) {
                    // read activity.model
                    com.belvofen.webtv.client.launcher.LauncherViewModel activityModel = activity.getModel();
                    if (activityModel != null) {
                        // read activity.model.getApp(2)
                        androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.DeviceRepository.App> activityModelGetAppInt2 = activityModel.getApp(2);
                        if (activityModelGetAppInt2 != null) {
                            // Passes slot 2's current App value, which may be null, to options.
                            activity.options(activityModelGetAppInt2.getValue());
                        }
                    }
                }
                break;
            }
            case 9: {
                // read activity
                com.belvofen.webtv.client.launcher.SystemLauncherActivity activity = mActivity;
                if (activity != null) {
                    // read activity.model
                    com.belvofen.webtv.client.launcher.LauncherViewModel activityModel = activity.getModel();
                    if (activityModel != null) {
                        // fourthApp starts index 3.
                        activityModel.startApp(3);
                    }
                }
                break;
            }
            case 10: {
                // read activity
                com.belvofen.webtv.client.launcher.SystemLauncherActivity activity = mActivity;
                if (activity != null) {
                    // read activity.model
                    com.belvofen.webtv.client.launcher.LauncherViewModel activityModel = activity.getModel();
                    if (activityModel != null) {
                        // read activity.model.getApp(3)
                        androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.DeviceRepository.App> activityModelGetAppInt3 = activityModel.getApp(3);
                        if (activityModelGetAppInt3 != null) {
                            // Passes slot 3's current App value, which may be null, to options.
                            activity.options(activityModelGetAppInt3.getValue());
                        }
                    }
                }
                break;
            }
            case 11: {
                // read activity
                com.belvofen.webtv.client.launcher.SystemLauncherActivity activity = mActivity;
                if (activity != null) {
                    // read activity.model
                    com.belvofen.webtv.client.launcher.LauncherViewModel activityModel = activity.getModel();
                    if (activityModel != null) {
                        // fifthApp starts index 4, the highest index this binding reads through
                        // getApp.
                        activityModel.startApp(4);
                    }
                }
                break;
            }
            case 12: {
                // read activity
                com.belvofen.webtv.client.launcher.SystemLauncherActivity activity = mActivity;
                if (activity != null) {
                    // read activity.model
                    com.belvofen.webtv.client.launcher.LauncherViewModel activityModel = activity.getModel();
                    if (activityModel != null) {
                        // read activity.model.getApp(4)
                        androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.DeviceRepository.App> activityModelGetAppInt4 = activityModel.getApp(4);
                        if (activityModelGetAppInt4 != null) {
                            // Passes slot 4's current App value, which may be null, to options.
                            activity.options(activityModelGetAppInt4.getValue());
                        }
                    }
                }
                break;
            }
            case 13: {
                // read activity
                com.belvofen.webtv.client.launcher.SystemLauncherActivity activity = mActivity;
                // read activity != null
                boolean activityJavaLangObjectNull = false;
                // read activity != null
                activityJavaLangObjectNull = (activity) != (null);
                // read (activity != null) ? (activity.appsList()) : (null)
                if(activityJavaLangObjectNull) {
                    // Bound to the apps view's click; only a null activity prevents the call.
                    activity.appsList();
                }
                break;
            }
            case 14: {
                // read activity
                com.belvofen.webtv.client.launcher.SystemLauncherActivity activity = mActivity;
                // read activity != null
                boolean activityJavaLangObjectNull = false;
                // read activity != null
                activityJavaLangObjectNull = (activity) != (null);
                // read (activity != null) ? (activity.openSettings()) : (null)
                if(activityJavaLangObjectNull) {
                    // Bound to the settings view's click; like cases 1, 2 and 13 it needs the
                    // activity but not the model.
                    activity.openSettings();
                }
                break;
            }
        }
    }
}
