/*
 * Shows one of four arrow drawables as an image, picked from the arrowType XML attribute when
 * inflated from a layout or from setArrowIcon at runtime. The attribute value is a position in
 * ArrowIcon, and each constant carries the drawable that setImageResource displays.
 */
package com.obsatro.online.sdk.map.ui.arrowbuttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.obsatro.online.sdk.map.ui.R;

public class ArrowButton extends AppCompatImageView {

    private ArrowIcon arrowIcon;

    /**
     * Reads no attributes, so arrowIcon stays null and no image is set until setArrowIcon is
     * called with updateView true.
     */
    public ArrowButton(Context context) {
        super(context);
    }

    public ArrowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0);
    }

    public ArrowButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Maps an attribute value to the constant at that position: 0 LEFT, 1 RIGHT, 2 UP, 3 DOWN; any
     * other value throws ArrayIndexOutOfBoundsException.
     */
    private ArrowIcon toArrowIcon(int arrowType) {
        return ArrowIcon.values()[arrowType];
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable
                .ArrowButton, defStyleAttr, 0);
        setupAttributes(typedArray);
    }

    private void setupAttributes(TypedArray typedArray) {
        try {
            // The attribute holds the icon's position in ArrowIcon, not a drawable id
            int type = typedArray.getInteger(R.styleable.ArrowButton_arrowType, ArrowIcon.UP
                    .ordinal());
            arrowIcon = toArrowIcon(type);
            setArrowIcon(arrowIcon, true);
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * With updateView false only the field changes and the displayed image stays as it was.
     */
    public void setArrowIcon(ArrowIcon arrowIcon, boolean updateView) {
        this.arrowIcon = arrowIcon;
        if (updateView) {
            setImageResource(arrowIcon.arrowType);
        }
    }

    public enum ArrowIcon {
        LEFT(R.drawable.btn_left),
        RIGHT(R.drawable.btn_right),
        UP(R.drawable.btn_up),
        DOWN(R.drawable.btn_down);

        private int arrowType;

        ArrowIcon(int arrowType) {
            this.arrowType = arrowType;
        }

    }
}
