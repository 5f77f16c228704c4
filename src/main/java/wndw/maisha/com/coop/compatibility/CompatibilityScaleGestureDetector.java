package wndw.maisha.com.coop.compatibility;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/** The platform's pinch detector, reporting each scale step to a CompatibilityScaleGestureListener. */
public class CompatibilityScaleGestureDetector {

    private final ScaleGestureDetector detector;
    private CompatibilityScaleGestureListener listener;

    public CompatibilityScaleGestureDetector(Context context) {
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector scale) {
                return listener != null && listener.onScale(CompatibilityScaleGestureDetector.this);
            }
        });
    }

    public void setOnScaleListener(CompatibilityScaleGestureListener listener) {
        this.listener = listener;
    }

    /** The scale factor of the current pinch step, relative to the previous one. */
    public float getScaleFactor() {
        return detector.getScaleFactor();
    }

    /** Feeds a touch event of the view being pinched. */
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
