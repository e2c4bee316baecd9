/*
 * Stand-in for com.github.mmin18:realtimeblurview's RealtimeBlurView, which the registry does not
 * serve: instead of blurring what lies behind it, it lays a translucent colour over it
 * (app:realtimeOverlayColor, translucent black by default). The code only places it in a layout.
 */
package com.github.mmin18.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

public class RealtimeBlurView extends View {

    private final int overlayColor;

    public RealtimeBlurView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Only realtimeOverlayColor is read here, while the library also reads realtimeBlurRadius
        // and realtimeDownsampleFactor.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RealtimeBlurView);
        overlayColor = a.getColor(R.styleable.RealtimeBlurView_realtimeOverlayColor, 0x99000000);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(overlayColor);
    }
}
