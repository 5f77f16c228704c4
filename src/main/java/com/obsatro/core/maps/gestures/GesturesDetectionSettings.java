/*
 * Holds the map gesture options: whether rotation, zoom and panning are on, a minimum and maximum
 * zoom, a flag to force that zoom range, and the largest bounding box the map may show. Outside
 * code can only read the values, through getters; there are no setters. Instances come from the
 * package-private constructor or from createDefault.
 */
package com.obsatro.core.maps.gestures;

import com.obsatro.online.sdk.common.location.BoundingBox;
import com.obsatro.online.sdk.common.location.LatLng;

import java.io.Serializable;

/**
 * this class encapsulate setting for map gesture support
 */

@SuppressWarnings("WeakerAccess")
public final class GesturesDetectionSettings implements Serializable {
    private static final long serialVersionUID = 4906827568976708238L;

    /**
     * @see GesturesDetectionSettings#getMaxZoom()
     * @see GesturesDetectionSettings#getMinZoom()
     */
    public static final double UNSPECIFIED_ZOOM_LEVEL = -1D;

    /**
     * @see GesturesDetectionSettings#getMaxBounds()
     */
    public static final BoundingBox DEFAULT_BOUNDING_BOX = new DefaultBoundingBox();
    private boolean rotationEnabled;
    private boolean zoomEnabled;
    private boolean panningEnabled;
    private double minZoom;
    private double maxZoom;
    private boolean forceMinMaxZoom;
    /**
     * Defaults to DEFAULT_BOUNDING_BOX, which covers every longitude.
     */
    private BoundingBox maxBounds;

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public boolean isZoomEnabled() {
        return zoomEnabled;
    }

    public boolean isPanningEnabled() {
        return panningEnabled;
    }

    public double getMinZoom() {
        return minZoom;
    }

    public double getMaxZoom() {
        return maxZoom;
    }

    public boolean isForceMinMaxZoom() {
        return forceMinMaxZoom;
    }

    public BoundingBox getMaxBounds() {
        return maxBounds;
    }

    /**
     * Package-private, so only code in this package can build an instance. Values are stored as
     * given, with no check that minZoom is at most maxZoom.
     */
    GesturesDetectionSettings(boolean rotationEnabled, boolean zoomEnabled, boolean panningEnabled, double minZoom, double maxZoom, boolean forceMinMaxZoom, BoundingBox maxBounds) {
        this.rotationEnabled = rotationEnabled;
        this.zoomEnabled = zoomEnabled;
        this.panningEnabled = panningEnabled;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        this.forceMinMaxZoom = forceMinMaxZoom;
        this.maxBounds = maxBounds;
    }

    /**
     * Turns all three gestures on and sets both zoom limits to UNSPECIFIED_ZOOM_LEVEL (-1). It
     * leaves forcing the range off and uses the whole-world box.
     */
    public static GesturesDetectionSettings createDefault() {
        return new GesturesDetectionSettings(true, true, true, UNSPECIFIED_ZOOM_LEVEL, UNSPECIFIED_ZOOM_LEVEL, false, DEFAULT_BOUNDING_BOX);
    }

    static class DefaultBoundingBox extends BoundingBox {
        DefaultBoundingBox() {
            // The first corner is at latitude 85.3 and longitude -180, the second at -85.3 and
            // 180. Together they span the full longitude circle between 85.3 degrees north and
            // south.
            super(new LatLng(85.3, -180), new LatLng(-85.3, 180));
        }
    }
}
