/*
 * Stand-in for com.cesards:cropimageview's CropImageView, which the registry does not serve. The
 * code only extends it (future.ui.veiw.ImageView) with the three view constructors and sets no crop
 * type, so it is a plain ImageView here.
 */
package com.cesards.cropimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public class CropImageView extends ImageView {

    public CropImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
