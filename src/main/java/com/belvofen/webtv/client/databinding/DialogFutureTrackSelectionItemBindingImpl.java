/*
 * Keeps one track-selection button in sync with three inputs: an observed selected-language
 * LiveData, a track Format and the item's position info. Each setter, and each change of the
 * LiveData, sets bits in mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * those bits under the lock, works out the button text and the check icon, and applies only the
 * parts whose inputs changed. The text depends on format and item info, and the icon depends on
 * format and selected language, so a language change alone never touches the text.
 */
package com.belvofen.webtv.client.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.future.util.DataBindingAdapter;
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter;
import com.belvofen.webtv.client.simple.util.ExoPlayerAdapter;
import com.google.android.exoplayer2.Format;

public class DialogFutureTrackSelectionItemBindingImpl extends DialogFutureTrackSelectionItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public DialogFutureTrackSelectionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps exactly one view from the root, with no included layouts and no extra id table;
        // slot 0 of the result is what the private constructor casts to the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private DialogFutureTrackSelectionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[0]
            );
        // Clears the button's view tag and attaches this binding to the root; invalidateAll then
        // forces the first full bind.
        this.button.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x8 alone stands for "everything changed":
                // every mask tested in executeBindings (0xb, 0xe, 0xf) includes it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a bind is still owed, including the all-ones value the field
            // starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes ids 26, 8 and 14 to the three setters, and any other id returns false so the
        // caller can tell the variable is unknown; a value of the wrong type fails at the cast
        // with a ClassCastException.
        boolean variableSet = true;
        if (26 == variableId) {
            setSelectedLanguage((androidx.lifecycle.LiveData<java.lang.String>) variable);
        }
        else if (8 == variableId) {
            setFormat((com.google.android.exoplayer2.Format) variable);
        }
        else if (14 == variableId) {
            setItemInfo((com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectedLanguage(@Nullable androidx.lifecycle.LiveData<java.lang.String> SelectedLanguage) {
        // Registers the LiveData in observer slot 0 before storing it, and that slot is what later
        // routes its changes into onFieldChange with localFieldId 0.
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<java.lang.String>) SelectedLanguage);
        this.mSelectedLanguage = SelectedLanguage;
        synchronized(this) {
            // Bit 0x1 marks the language input, in the same way 0x2 marks format and 0x4 marks
            // itemInfo in the setters below; none of them compares against the old value, so
            // setting the same object again still forces a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setFormat(@Nullable com.google.android.exoplayer2.Format Format) {
        this.mFormat = Format;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setItemInfo(@Nullable com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo ItemInfo) {
        this.mItemInfo = ItemInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observable this binding registers, so any other slot returns
                // false and schedules nothing.
                return onChangeSelectedLanguage((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectedLanguage(androidx.lifecycle.LiveData<java.lang.String> SelectedLanguage, int fieldId) {
        // Only fieldId 0, the LiveData value change, marks the language dirty; returning true
        // tells the base class that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots the flags and clears them under the lock, so a change that arrives during
            // the bind sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<String> selectedLanguage = mSelectedLanguage;
        Format format = mFormat;
        ItemPresenter.ItemInfo itemInfo = mItemInfo;
        // The LiveData value is read only when language, format or a full rebind is pending (mask
        // 0xb); otherwise it stays null and is never used.
        final String selectedLanguageValue = ((dirtyFlags & 0xbL) != 0) ? (selectedLanguage != null) ? selectedLanguage.getValue() : null : null;
        boolean formatNotNull = false;
        String formatLanguage = null;
        boolean formatLanguageNull = false;
        String formatId = null;
        String formatLabel = null;
        boolean formatLabelNull = false;
        Drawable checkIcon = null;
        String trackLabel = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xe (format, itemInfo or full) drives the text; bits 0x80 and 0x40 record
            // whether a format exists, so later steps can branch on that.
            if ((dirtyFlags & 0xeL) != 0) {
                formatNotNull = format != null;
                if (formatNotNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // Mask 0xb drives the icon; bit 0x800 records that the format has no language, in
            // which case its id is used for matching instead.
            if ((dirtyFlags & 0xbL) != 0) {
                if (format != null) {
                    formatLanguage = format.language;
                }
                formatLanguageNull = formatLanguage == null;
                if (formatLanguageNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        if ((dirtyFlags & 0x880L) != 0) {
            // The id is read only when the language is null, because that is the only case where
            // the id is compared.
            if ((dirtyFlags & 0x800L) != 0 && format != null) {
                formatId = format.id;
            }
            if ((dirtyFlags & 0x80L) != 0) {
                // For an existing format the label comes from ExoPlayerAdapter.format; bit 0x200
                // records a null result so that a positional fallback is built below.
                formatLabel = ExoPlayerAdapter.format(format);
                formatLabelNull = formatLabel == null;
                if (formatLabelNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // the track is selected when the selected language is its language, or its id if it has no language
            boolean selected = android.text.TextUtils.equals(selectedLanguageValue, formatLanguageNull ? formatId : formatLanguage);
            if (selected) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
            checkIcon = AppCompatResources.getDrawable(this.button.getContext(), selected ? R.drawable.ic_check_solid : R.drawable.empty);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Builds the fallback label from the item position: position 2 gives "Track 2", and a
            // missing itemInfo gives "Track 0".
            trackLabel = String.format("Track %d", itemInfo != null ? itemInfo.getItemPosition() : 0);
        }
        // The order of these two blocks matters: first the adapter label or its "Track N" fallback
        // is settled, then the next block replaces it with the default string when there is no
        // format at all.
        if ((dirtyFlags & 0x80L) != 0) {
            if (formatLabelNull) {
                formatLabel = trackLabel;
            }
        }
        else {
            formatLabel = null;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            if (!formatNotNull) {
                // A null format always shows the label_default string, whatever the item info.
                formatLabel = this.button.getResources().getString(R.string.label_default);
            }
        }
        else {
            formatLabel = null;
        }
        // The text is pushed only when format, item info or a full rebind changed.
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.button, formatLabel);
        }
        // The icon is pushed only for mask 0xb. For example, a format language "en" with selected
        // value "en" gets ic_check_solid and a mismatch gets the empty drawable; a format with no
        // language matches on its id, so id "2" with selected value "2" is also checked.
        if ((dirtyFlags & 0xbL) != 0) {
            DataBindingAdapter.setIcon(this.button, checkIcon, (Drawable) null);
        }
    }
    // bits 0-2: selectedLanguage, format, itemInfo; bit 3: initial full rebind; higher bits: branch selection
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
