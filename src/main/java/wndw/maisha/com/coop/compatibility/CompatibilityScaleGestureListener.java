/*
 * Listener that Compatibility.getScaleGestureDetector attaches to a
 * CompatibilityScaleGestureDetector; onScale receives that detector.
 */
package wndw.maisha.com.coop.compatibility;

public interface CompatibilityScaleGestureListener {
    public boolean onScale (CompatibilityScaleGestureDetector detector);
}
