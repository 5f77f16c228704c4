package wndw.maisha.com.coop.compatibility;

import android.content.Context;
import android.view.ScaleGestureDetector;

/**
 * A pinch detector that reports each scale step to the listener Compatibility.getScaleGestureDetector sets.
 */
public class CompatibilityScaleGestureDetector extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    private final ScaleGestureDetector detector;
    private CompatibilityScaleGestureListener listener;

    public CompatibilityScaleGestureDetector(Context context) {
        detector = new ScaleGestureDetector(context, this);
    }

    public void setOnScaleListener(CompatibilityScaleGestureListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        return listener != null && listener.onScale(this);
    }
}
