/*
 * Fills the movie finishing layout from one observed LiveData of VideoTitle: the title, tags and
 * plot text views and a background image view. setSelectedMovie and LiveData updates both set
 * dirty bit 0x1 and request a rebind, while invalidateAll sets 0x2. executeBindings then reads the
 * current movie once and rewrites all four views together whenever either bit is set. The player
 * container and the recommendations grid are handed to the base class but never written by the
 * bindings.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class ViewEllasMovieFinishingBindingImpl extends ViewEllasMovieFinishingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These two views carry no binding expressions, so they are found by id at indices 5 and
        // 6, while indices 0 to 4 are views located by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.playerContainer, 5);
        sViewsWithIds.put(R.id.recommendedMovies, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;

    public ViewEllasMovieFinishingBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the five tagged views (0 to 4) plus the two views found by id (5 and
        // 6).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewEllasMovieFinishingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The binding-array indices map root 0, background image 1, title 2, tags 3 and plot 4,
        // and one observed field is declared, for selectedMovie.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[5]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
            , (com.belvofen.webtv.client.ellas.ui.view.GridView) bindings[6]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            );
        // The root layout and the background image are kept privately, because only this class
        // writes to them.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        // Only tagged views have their tags cleared; playerContainer and recommendedMovies were
        // found by id and keep their tags.
        this.plot.setTag(null);
        this.tags.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; it falls inside the 0x3 mask that executeBindings
                // tests, so every view is rewritten.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 27 is the only variable accepted here; any other id returns false.
        if (27 == variableId) {
            setSelectedMovie((androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectedMovie(@Nullable androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle> SelectedMovie) {
        // Moves observation from the previous LiveData to the new one in slot 0, so later setValue
        // calls on it reach onChangeSelectedMovie.
        updateLiveDataRegistration(0, SelectedMovie);
        this.mSelectedMovie = SelectedMovie;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelectedMovie((androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectedMovie(androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle> SelectedMovie, int fieldId) {
        // LiveData updates report field id 0, and only those mark the movie dirty and trigger a
        // rebind.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle> selectedMovie = mSelectedMovie;
        java.lang.String selectedMovieValuePlot = null;
        java.lang.String selectedMovieValueBackgroundPath = null;
        com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle selectedMovieValue = null;
        java.lang.String selectedMovieValueTags = null;
        java.lang.String selectedMovieValueTitle = null;
        com.belvofen.webtv.client.api.entities.common.Picture selectedMovieValueBackground = null;


        // 0x3 covers both a movie change and a full refresh, so every rebind re-reads the current
        // LiveData value.
        if ((dirtyFlags & 0x3L) != 0) {


                // If no LiveData is set, or it holds null, every derived string stays null and all
                // views below are cleared.
                if (selectedMovie != null) {
                    // read selectedMovie.getValue()
                    selectedMovieValue = selectedMovie.getValue();
                }


                if (selectedMovieValue != null) {
                    // read selectedMovie.getValue().tags()
                    selectedMovieValueTags = selectedMovieValue.tags();
                    // read selectedMovie.getValue().getTitle()
                    selectedMovieValueTitle = selectedMovieValue.getTitle();
                    // read selectedMovie.getValue().getBackground()
                    selectedMovieValueBackground = selectedMovieValue.getBackground();
                    // read selectedMovie.getValue().getPlot()
                    selectedMovieValuePlot = selectedMovieValue.getPlot();
                }


                // A movie without a background gives a null path, which is still passed to
                // setIcon.
                if (selectedMovieValueBackground != null) {
                    // read selectedMovie.getValue().getBackground().getPath()
                    selectedMovieValueBackgroundPath = selectedMovieValueBackground.getPath();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // The null placeholder means no fallback drawable is supplied for the background
            // image.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.mboundView1, selectedMovieValueBackgroundPath, (android.graphics.drawable.Drawable) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.plot, selectedMovieValuePlot);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tags, selectedMovieValueTags);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, selectedMovieValueTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selectedMovie
        flag 1 (0x2L): null
    flag mapping end*/
}
