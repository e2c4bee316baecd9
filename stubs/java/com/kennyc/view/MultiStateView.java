/*
 * Stand-in for com.kennyc:multistateview's MultiStateView, which the registry does not serve: a
 * FrameLayout that shows the views of one state (content, loading, error or empty) and hides the
 * others. Written from its callers: ViewState, viewState, setViewForState, getView and
 * animateLayoutChanges (when on, the view of a newly shown state fades in).
 *
 * In a layout, app:msv_viewState on the MultiStateView names the state shown first (content by
 * default); on a child it names the state that child belongs to. Children without it are content:
 * they are kept together in one frame, so their own visibility stays theirs to set.
 */
package com.kennyc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

import java.util.EnumMap;
import java.util.Map;

public class MultiStateView extends FrameLayout {

    public enum ViewState { CONTENT, LOADING, ERROR, EMPTY }

    private final Map<ViewState, View> views = new EnumMap<>(ViewState.class);
    private ViewState viewState = ViewState.CONTENT;
    private boolean animateLayoutChanges;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only msv_viewState is read here; the library also inflates the layouts named by
        // msv_loadingView, msv_errorView and msv_emptyView and reads msv_animateViewChanges.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView, defStyleAttr, 0);
        viewState = ViewState.values()[a.getInt(R.styleable.MultiStateView_msv_viewState, 0)];
        a.recycle();
    }

    @Nullable
    public View getView(@NonNull ViewState state) {
        return views.get(state);
    }

    /** Puts the view in place of the one the state had. */
    public void setViewForState(@NonNull View view, @NonNull ViewState state) {
        View old = views.put(state, view);
        if (old != null && old != view) {
            removeView(old);
        }
        if (view.getParent() != this) {
            super.addView(view, -1, view.getLayoutParams() != null ? view.getLayoutParams() : generateDefaultLayoutParams());
        }
        show();
    }

    @NonNull
    public ViewState getViewState() {
        return viewState;
    }

    public void setViewState(@NonNull ViewState state) {
        boolean changed = state != viewState;
        viewState = state;
        show();
        View shown = views.get(state);
        // Only the new view fades in and the old one is hidden at once, whereas the library first
        // fades the old view out.
        if (changed && animateLayoutChanges && shown != null) {
            shown.setAlpha(0f);
            shown.animate().alpha(1f);
        }
    }

    public boolean getAnimateLayoutChanges() {
        return animateLayoutChanges;
    }

    public boolean isAnimateLayoutChanges() {
        return animateLayoutChanges;
    }

    public void setAnimateLayoutChanges(boolean animateLayoutChanges) {
        this.animateLayoutChanges = animateLayoutChanges;
    }

    private void show() {
        for (Map.Entry<ViewState, View> entry : views.entrySet()) {
            entry.getValue().setVisibility(entry.getKey() == viewState ? View.VISIBLE : View.GONE);
        }
    }

    /** Children added from a layout go to the state they name; the others into the content frame. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ViewState state = params instanceof LayoutParams ? ((LayoutParams) params).state : null;
        if (state != null) {
            setViewForState(child, state);
            return;
        }
        View content = views.get(ViewState.CONTENT);
        if (!(content instanceof ContentFrame)) {
            content = new ContentFrame(getContext());
            setViewForState(content, ViewState.CONTENT);
        }
        ((ContentFrame) content).addView(child, params);
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    /** Layout parameters that carry the state named by app:msv_viewState on a child. */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        @Nullable
        final ViewState state;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView_Layout);
            state = a.hasValue(R.styleable.MultiStateView_Layout_msv_viewState)
                    ? ViewState.values()[a.getInt(R.styleable.MultiStateView_Layout_msv_viewState, 0)]
                    : null;
            a.recycle();
        }
    }

    /** The frame that holds the content children of a layout. */
    private static class ContentFrame extends FrameLayout {
        ContentFrame(Context context) {
            super(context);
            setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }
}
