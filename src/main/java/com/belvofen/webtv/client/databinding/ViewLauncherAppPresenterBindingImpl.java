/*
 * Binds a DeviceRepository.App item to a launcher tile: the app name and icon, a progress bar
 * while the app is loading, a badge that shows only when the app is neither loading nor installed,
 * and a click that starts the app. Setting the item, or a change in either of the two LiveData
 * values it observes, ORs a bit into mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits under the lock and refreshes only the views whose bits are set. The
 * loading and installed LiveData objects are registered as observed fields 0 and 1, so their
 * updates come back through onFieldChange as flag bits.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewLauncherAppPresenterBindingImpl extends ViewLauncherAppPresenterBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    /**
     * The static block sets both of these to null, so mapBindings receives no included layouts and
     * no extra id table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView titleView;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView badgeView;
    @NonNull
    private final android.widget.ProgressBar progressView;
    /**
     * Built once with this binding as its listener and source id 1; _internalCallbackOnClick is
     * the listener method that receives the click.
     */
    @NonNull
    private final android.view.View.OnClickListener clickCallback;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Pending-work bits: 0x1 means the loading LiveData changed, 0x2 the installed LiveData
     * changed, 0x4 the item was replaced and 0x8 a full refresh. It starts at -1, so every bit is
     * set until the first invalidateAll. Every read and write is inside synchronized(this).
     */
    private long mDirtyFlags = -1L;
    public ViewLauncherAppPresenterBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for 5 views; the private constructor unpacks bindings[0..4] as the
        // root layout, icon, title, badge and progress bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewLauncherAppPresenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching ids 0 (loading) and 1 (installed)
        // used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        this.icon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (com.belvofen.webtv.client.SubpixelTextView) bindings[2];
        this.titleView.setTag(null);
        this.badgeView = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.badgeView.setTag(null);
        this.progressView = (android.widget.ProgressBar) bindings[4];
        this.progressView.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        // Runs last, so the first executeBindings pushes the whole initial state into the views,
        // including the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so only 0x8 remains. Every mask tested in
                // executeBindings includes 0x8, so this still forces every view to refresh.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 13 is accepted; for any other id nothing changes and false is returned.
        boolean variableSet = true;
        // 13 is the id of the "item" variable
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.repository.DeviceRepository.App) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belvofen.webtv.client.repository.DeviceRepository.App Item) {
        // mItem is stored before the flag is set; executeBindings reads mItem only after taking
        // the flags, so it sees the new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the loading LiveData and field 1 the installed LiveData, matching the ids
        // passed to updateLiveDataRegistration. Any other field id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeItemIsLoadingContext((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeItemInstalled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemIsLoadingContext(androidx.lifecycle.LiveData<java.lang.Boolean> ItemIsLoadingContext, int fieldId) {
        // Only fieldId 0 counts as a value change; any other id leaves the flags untouched and
        // returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemInstalled(androidx.lifecycle.LiveData<java.lang.Boolean> ItemInstalled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared together under the lock, so a change that arrives
        // during this pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.repository.DeviceRepository.App item = mItem;
        int itemIsInstalledViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> itemInstalled = null;
        int itemIsLoadingContextViewVISIBLEViewGONE = 0;
        java.lang.Boolean androidxDatabindingViewDataBindingSafeUnboxItemInstalled = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> itemIsLoadingContext = null;
        java.lang.CharSequence itemAppName = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxItemIsLoadingContext = false;
        boolean itemIsLoadingContextViewVISIBLEViewGONEItemIsInstalled = false;
        boolean itemIsInstalled = false;

        // 0xf means any of the four reasons. The loading LiveData is fetched again from the item
        // with the root's context and re-registered as field 0, so replacing the item switches
        // which LiveData is observed. With a null item, null is registered.
        if ((dirtyFlags & 0xfL) != 0) {


                if (item != null) {
                    // read item.isLoadingContext
                    itemIsLoadingContext = item.isLoading(getRoot().getContext());
                }
                updateLiveDataRegistration(0, itemIsLoadingContext);


                if (itemIsLoadingContext != null) {
                    // read item.isLoadingContext.getValue()
                    androidxDatabindingViewDataBindingSafeUnboxItemIsLoadingContext = androidx.databinding.ViewDataBinding.safeUnbox(itemIsLoadingContext.getValue());
                }
            // Bits 0x10 and above never come from mDirtyFlags. They are derived here from the
            // current values to choose the later branches; for example, 0x100 is set when not
            // loading, so that the installed state is read.
            if((dirtyFlags & 0xdL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxItemIsLoadingContext) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xfL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxItemIsLoadingContext) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // read androidx.databinding.ViewDataBinding.safeUnbox(item.isLoadingContext.getValue()) ? View.VISIBLE : View.GONE
                itemIsLoadingContextViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxItemIsLoadingContext) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read item.getAppName()
                if ((dirtyFlags & 0xcL) != 0) {
                    if (item != null) {
                        itemAppName = item.getAppName();
                    }
                }
        }
        // The installed LiveData is fetched and registered only when not loading (0x100). While
        // loading, field 1's registration is left as it was and itemIsInstalled stays false, which
        // is harmless because loading alone hides the badge.
        if ((dirtyFlags & 0x100L) != 0) {

                if (item != null) {
                    // read item.isInstalled()
                    itemInstalled = item.isInstalled();
                }
                updateLiveDataRegistration(1, itemInstalled);


                if (itemInstalled != null) {
                    // read item.isInstalled().getValue()
                    androidxDatabindingViewDataBindingSafeUnboxItemInstalled = itemInstalled.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(item.isInstalled().getValue())
                itemIsInstalled = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxItemInstalled);
        }
        // Badge visibility is GONE when (loading || installed) and VISIBLE otherwise. For example,
        // loading true gives GONE; loading false and installed false gives VISIBLE; loading false
        // and installed true gives GONE.
        if ((dirtyFlags & 0xfL) != 0) {

            if (androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxItemIsLoadingContext)) {
                itemIsLoadingContextViewVISIBLEViewGONEItemIsInstalled = androidxDatabindingViewDataBindingSafeUnboxItemIsLoadingContext;
            } else {
                itemIsLoadingContextViewVISIBLEViewGONEItemIsInstalled = itemIsInstalled;
            }
            if((dirtyFlags & 0xfL) != 0) {
                if(itemIsLoadingContextViewVISIBLEViewGONEItemIsInstalled) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read (androidx.databinding.ViewDataBinding.safeUnbox(item.isLoadingContext.getValue()) || androidx.databinding.ViewDataBinding.safeUnbox(item.isInstalled().getValue())) ? View.GONE : View.VISIBLE
                itemIsInstalledViewVISIBLEViewGONE = ((itemIsLoadingContextViewVISIBLEViewGONEItemIsInstalled) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The icon and title change only when the item is replaced or on a full refresh (0xc),
        // never when just one of the LiveData values fires.
        if ((dirtyFlags & 0xcL) != 0) {

            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.icon, item, (android.graphics.drawable.Drawable) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemAppName);
        }
        // The listener is attached only on a full refresh. It reads mItem at click time, so
        // replacing the item does not need a new listener.
        if ((dirtyFlags & 0x8L) != 0) {

            this.rootLayout.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            this.badgeView.setVisibility(itemIsInstalledViewVISIBLEViewGONE);
        }
        // 0xd covers a loading change, a new item or a full refresh. An installed-only change
        // (0x2) skips this step because the progress bar does not depend on it.
        if ((dirtyFlags & 0xdL) != 0) {

            this.progressView.setVisibility(itemIsLoadingContextViewVISIBLEViewGONE);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // item
        com.belvofen.webtv.client.repository.DeviceRepository.App item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;



        // sourceId is not checked because only callback id 1 exists. A click before any item is
        // set does nothing.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {




            item.start();
        }
    }

}
