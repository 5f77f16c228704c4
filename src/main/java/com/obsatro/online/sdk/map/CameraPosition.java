/*
 * Immutable camera setting holding a focus point, zoom, pitch, bearing and animation duration,
 * read through getters only. Instances come from CameraPositionBuilder, started by builder(LatLng)
 * with the focus already set or by hiddenBuilder with nothing set. For each optional field the
 * builder tracks whether a setter was called, and build fills every unset one with -1.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.location.LatLng;

/**
 * Encapsulates camera position. Objects of this class are used as an argument to
 * {@link MapView#moveCamera(CameraUpdate)} When you want set up the camera with zoom, pitch, bearing
 * and lat, lon or just lat, lon with default values for zoom, pitch and bearing
 *
 */
public class CameraPosition {

    private int animationDuration;

    private double bearing;

    private double focusLatitude;

    private double focusLongitude;

    private double pitch;

    private double zoom;

    /**
     * Package-private, so outside code must go through the builder.
     */
    CameraPosition(double focusLatitude,
            double focusLongitude,
            double zoom,
            double pitch,
            double bearing,
            int animationDuration) {
        this.focusLatitude = focusLatitude;
        this.focusLongitude = focusLongitude;
        this.zoom = zoom;
        this.pitch = pitch;
        this.bearing = bearing;
        this.animationDuration = animationDuration;

    }

    /**
     * Copies latitude and longitude out of the LatLng; a null position throws
     * NullPointerException.
     */
    public static CameraPositionBuilder builder(LatLng position) {
        return hiddenBuilder().focusLatitude(position.getLatitude())
                .focusLongitude(position.getLongitude());
    }

    /**
     * The -1 defaults mark a value the caller did not set; an explicit -1 passed to a setter gives
     * the same result.
     */
    private static double defaultZoom() {
        return -1.0d;
    }

    private static double defaultPitch() {
        return -1.0d;
    }

    private static double defaultBearing() {
        return -1.0d;
    }

    private static int defaultAnimationDuration() {
        return -1;
    }

    public int getAnimationDuration() {
        return animationDuration;
    }

    public double getBearing() {
        return bearing;
    }

    public double getFocusLatitude() {
        return focusLatitude;
    }

    public double getFocusLongitude() {
        return focusLongitude;
    }

    public double getPitch() {
        return pitch;
    }

    public double getZoom() {
        return zoom;
    }

    /**
     * Public despite the name; the focus has no set flag, so an unset latitude or longitude stays
     * 0.0.
     */
    public static CameraPositionBuilder hiddenBuilder() {
        return new CameraPositionBuilder();
    }

    public static class CameraPositionBuilder {

        private int animationDuration;

        /**
         * The set flags separate a value that was not given from one set to 0: zoom(0) keeps 0,
         * while no zoom call gives -1.
         */
        private boolean animationDurationSet;

        private double bearing;

        private boolean bearingSet;

        private double focusLatitude;

        private double focusLongitude;

        private double pitch;

        private boolean pitchSet;

        private double zoom;

        private boolean zoomSet;

        CameraPositionBuilder() {
        }

        public CameraPositionBuilder animationDuration(int animationDuration) {
            this.animationDuration = animationDuration;
            this.animationDurationSet = true;
            return this;
        }

        public CameraPositionBuilder bearing(double bearing) {
            this.bearing = bearing;
            this.bearingSet = true;
            return this;
        }

        /**
         * Example: builder(pos).zoom(12).build() yields zoom 12, while pitch, bearing and
         * animationDuration each become -1.
         */
        public CameraPosition build() {
            double zoom = this.zoom;
            if (!this.zoomSet) {
                zoom = CameraPosition.defaultZoom();
            }
            double pitch = this.pitch;
            if (!this.pitchSet) {
                pitch = CameraPosition.defaultPitch();
            }
            double bearing = this.bearing;
            if (!this.bearingSet) {
                bearing = CameraPosition.defaultBearing();
            }
            int animationDuration = this.animationDuration;
            if (!this.animationDurationSet) {
                animationDuration = CameraPosition.defaultAnimationDuration();
            }
            return new CameraPosition(focusLatitude, focusLongitude, zoom, pitch, bearing,
                    animationDuration);
        }

        public CameraPositionBuilder focusLatitude(double focusLatitude) {
            this.focusLatitude = focusLatitude;
            return this;
        }

        public CameraPositionBuilder focusLongitude(double focusLongitude) {
            this.focusLongitude = focusLongitude;
            return this;
        }

        public CameraPositionBuilder pitch(double pitch) {
            this.pitch = pitch;
            this.pitchSet = true;
            return this;
        }

        /**
         * Prints the raw fields, so unset values show as 0.0 or 0, not the -1 that build would
         * use.
         */
        public String toString() {
            return "CameraPosition.CameraPositionBuilder(focusLatitude=" + this.focusLatitude
                    + ", focusLongitude=" + this.focusLongitude + ", zoom=" + this.zoom + ", pitch="
                    + this.pitch + ", bearing=" + this.bearing + ", animationDuration="
                    + this.animationDuration + ")";
        }

        /**
         * Calling a setter again overwrites the previous value; the last call wins.
         */
        public CameraPositionBuilder zoom(double zoom) {
            this.zoom = zoom;
            this.zoomSet = true;
            return this;
        }
    }

}
