/*
 * Image view that shows the zoom-in or zoom-out drawable chosen by the zoomType XML attribute. The
 * attribute is read through the theme with the given default style and falls back to IN. The
 * one-argument constructor skips attribute reading, so no image is set there and zoomIcon stays
 * null.
 */
package com.obsatro.online.sdk.map.ui.zoom;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.obsatro.online.sdk.map.ui.R;

public class ZoomButton extends AppCompatImageView {

    private ZoomIcon zoomIcon;

    public ZoomButton(Context context) {
        super(context);
    }

    public ZoomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs, 0);
    }

    public ZoomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs, defStyleAttr);
    }

    private void applyAttributes(Context context, AttributeSet attrs, int defStyle) {
        Resources.Theme theme = context.getTheme();
        TypedArray typedArray = theme.obtainStyledAttributes(attrs, R.styleable.ZoomButton, defStyle, 0);
        setupAttributes(typedArray);
    }

    private void setupAttributes(TypedArray typedArray) {
        try {
            // The integer is used as an enum ordinal: 0 gives IN and 1 gives OUT. Any other value
            // throws ArrayIndexOutOfBoundsException in toZoomIcon.
            int zoomIndex = typedArray.getInteger(R.styleable.ZoomButton_zoomType, ZoomIcon.IN.ordinal());
            zoomIcon = toZoomIcon(zoomIndex);
            setImageResource(zoomIcon.zoomType);
        } finally {
            // Recycled in finally so the TypedArray is returned even when the lookup or image
            // setting throws.
            typedArray.recycle();
        }
    }

    private ZoomIcon toZoomIcon(int zoomIndex) {
        return ZoomIcon.values()[zoomIndex];
    }

    public enum ZoomIcon {

        IN(R.drawable.btn_zoom_in),
        OUT(R.drawable.btn_zoom_out);

        /**
         * Drawable resource passed to setImageResource for this icon.
         */
        private int zoomType;

        ZoomIcon(int zoomType) {
            this.zoomType = zoomType;
        }

    }
}
