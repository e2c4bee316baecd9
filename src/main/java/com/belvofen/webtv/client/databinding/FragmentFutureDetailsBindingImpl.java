/*
 * Binds the details screen layout, loading its background image from a URL string and refreshing
 * an included logo layout along with it. Setting the URL marks bit 0x1 dirty and requests a
 * rebind, while invalidateAll replaces the flags with 0x2. executeBindings takes and clears the
 * flags under the lock, and when either bit is set passes the URL to DataBindingAdapter.setIcon
 * with a null placeholder drawable. The logo binding is a contained child, so invalidation, the
 * pending check, the lifecycle owner and execution are all forwarded to it.
 */
package com.belvofen.webtv.client.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

public class FragmentFutureDetailsBindingImpl extends FragmentFutureDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots are mapped: 0 is the root layout, 1 the background image, 2 the included logo
        // binding and 3 the content grid; the include is declared on the root (index 0) but its
        // binding is stored in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"view_future_main_logo"},
            new int[] {2},
            new int[] {R.layout.view_future_main_logo});
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the content grid is looked up by id; the other slots are located through the
        // layout's own tags.
        sViewsWithIds.put(androidx.preference.R.id.content, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView backgroundImage;
    @NonNull
    private final com.belvofen.webtv.client.databinding.ViewFutureMainLogoBinding logoBinding;

    /**
     * Starting at -1 sets every bit, so any pending check made before the constructor's
     * invalidateAll completes still reports work to do.
     */
    private long mDirtyFlags = -1L;

    public FragmentFutureDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentFutureDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.leanback.widget.VerticalGridView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.logoBinding = (com.belvofen.webtv.client.databinding.ViewFutureMainLogoBinding) bindings[2];
        setContainedBinding(this.logoBinding);
        this.backgroundImage = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.backgroundImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing resets the flags to the single refresh-everything
                // bit; the 0x3 mask in executeBindings covers both this bit and the URL bit.
                mDirtyFlags = 0x2L;
        }
        logoBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty child also counts as pending, so flushing this binding is enough to bring the
        // logo up to date.
        if (logoBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3: backgroundUrl
        if (3 == variableId) {
            setBackgroundUrl((String) variable);
        }
        else {
            // An unknown id returns false and leaves this binding untouched.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBackgroundUrl(@Nullable String BackgroundUrl) {
        this.mBackgroundUrl = BackgroundUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        logoBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The URL is read after the flags were cleared; if the setter runs again meanwhile it sets
        // the flag anew, so a later pass picks up the newer value.
        java.lang.String backgroundUrl = mBackgroundUrl;
        // Example: after only setBackgroundUrl the flags are 0x1, and 0x1 & 0x3 is nonzero, so the
        // image reloads; with the flags at zero the image is left as it is.
        if ((dirtyFlags & 0x3L) != 0) {
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.backgroundImage, backgroundUrl, (Drawable) null);
        }
        // The child's views are bound after this layout's own views.
        executeBindingsOn(logoBinding);
    }
}
