/*
 * Implements the row binding by keeping the title and adapter and recording which of them changed
 * in a bit mask; executeBindings then pushes only the changed values into the views. Each setter
 * stores its value, sets a dirty bit, notifies observers and requests a rebind, and invalidateAll
 * sets the bit that forces a full pass. The title text view is hidden when the title is null or
 * blank, and the row's item animator is cleared on each full pass.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.leanback.widget.HorizontalGridView;

import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter;

public class FutureRowPresenterBindingImpl extends FutureRowPresenterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Both null, so mapBindings fills the three binding slots without include or id tables.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final SubpixelTextView mboundView1;

    public FutureRowPresenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the root LinearLayout, slot 1 the title text view and slot 2 the grid handed to
     * the superclass as row.
     */
    private FutureRowPresenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (HorizontalGridView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Binding tags are cleared from each view once the references are held.
        this.mboundView0.setTag(null);
        this.mboundView1 = (SubpixelTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.row.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x4 alone makes every block in executeBindings run,
                // since each block tests 0x4 in its mask.
                mDirtyFlags = 0x4L;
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
        // generated variable ids: 31 is title, 2 is adapter
        boolean variableSet = true;
        if (31 == variableId) {
            setTitle((CharSequence) variable);
        }
        else if (2 == variableId) {
            setAdapter((RecyclerViewAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable CharSequence Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x1 marks the title; it is part of mask 0x5 checked by executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setAdapter(@Nullable RecyclerViewAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x2 marks the adapter, matched by mask 0x6.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the local field count passed up is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and reset under the lock, so a setter racing with this pass sets its bit
        // for the next rebind instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CharSequence title = mTitle;
        String titleJavaLangStringNullString = null;
        boolean titleJavaLangStringIsNull = false;
        RecyclerViewAdapter adapter = mAdapter;
        // 0 equals View.VISIBLE, the value kept unless the title turns out blank.
        int titleVisibility = 0;

        // 0x5 means the title changed or a full refresh is due.
        if ((dirtyFlags & 0x5L) != 0) {

                if (title != null) {
                    // read title.toString()
                    titleJavaLangStringNullString = title.toString();
                }

                // read title.toString() == null
                titleJavaLangStringIsNull = (titleJavaLangStringNullString) == (null);
            if((dirtyFlags & 0x5L) != 0) {
                if(titleJavaLangStringIsNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // read title.toString() == null ? "" : title.toString()
                String titleOrEmpty = (titleJavaLangStringIsNull) ? ("") : (titleJavaLangStringNullString);
                // Example: title "  " becomes "" after trim, so the view goes GONE; a null title
                // becomes "" through the branch above and is hidden too, while " a " stays
                // VISIBLE.
                String titleTransformed = titleOrEmpty != null ? titleOrEmpty.trim() : null;
                boolean titleJavaLangStringTrimIsEmpty = titleTransformed != null ? titleTransformed.isEmpty() : false;
            if((dirtyFlags & 0x5L) != 0) {
                if(titleJavaLangStringTrimIsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read title.toString().trim().isEmpty() ? View.GONE : View.VISIBLE
                if (titleJavaLangStringTrimIsEmpty) {
                    titleVisibility = View.GONE;
                }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // setText receives the raw CharSequence, untrimmed; only the visibility uses the
            // trimmed form.
            TextViewBindingAdapter.setText(this.mboundView1, title);
            this.mboundView1.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs when the adapter changed or on a full refresh (mask 0x6).
            this.row.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on a full refresh, such as the first pass after the constructor's
            // invalidateAll.
            this.row.setItemAnimator(null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
