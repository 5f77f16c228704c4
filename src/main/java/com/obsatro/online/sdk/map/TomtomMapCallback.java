/*
 * Groups the listener interfaces of a map: loading, rendering and camera events, taps and long
 * taps at a coordinate, viewport changes, clicks on each kind of drawn object, and marker drags.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.location.LatLng;

/**
 * The listeners a map reports through.
 */
public interface TomtomMapCallback {

    /**
     * Loading, rendering and camera events of the native map.
     */
    interface OnMapChangedListener {

        void onCameraWillChange();

        void onCameraIsChanging();

        void onCameraDidChange();

        void onWillStartLoadingMap();

        void onDidFinishLoadingMap();

        void onDidFailLoadingMap();

        void onWillStartRenderingFrame();

        void onDidFinishRenderingFrame();

        void onWillStartRenderingMap();

        void onDidFinishRenderingMap();

        void onDidFinishLoadingStyle();

        void onSourceChanged();

        void onDidFinishInitializingMap();
    }

    interface OnMapClickListener {

        /**
         * Gets the tapped point as a geographic coordinate.
         */
        void onMapClick(LatLng latLng);
    }

    interface OnMapLongClickListener {

        void onMapLongClick(LatLng latLng);
    }

    /**
     * Center latitude and longitude, zoom, tilt and bearing of the visible map.
     */
    interface OnMapViewPortChanged {

        void onMapViewPortChanged(float focalLatitude, float focalLongitude, double zoomLevel,
                                  float perspectiveRatio, float yawDegrees);
    }

    interface OnCircleClickListener {

        void onCircleClick(Circle circle);
    }

    interface OnPolygonClickListener {

        void onPolygonClick(Polygon polygon);
    }

    interface OnPolylineClickListener {

        void onPolylineClick(Polyline polyline);
    }

    interface OnRouteClickListener {

        void onRouteClick(Route route);
    }

    interface OnMarkerClickListener {

        /**
         * In BalloonViewHolder these are called after the tapped marker has been selected, with
         * that marker.
         */
        void onMarkerClick(Marker marker);
    }

    interface OnMarkerDragListener {

        /**
         * BalloonViewHolder registers these in MarkerDragHandler's drag listener container.
         */
        void onStartDragging(Marker marker);

        void onDragging(Marker marker);

        void onStopDragging(Marker marker);
    }
}
