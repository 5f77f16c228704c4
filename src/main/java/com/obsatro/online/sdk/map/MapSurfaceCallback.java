/*
 * Relays SurfaceHolder lifecycle events to the MapView and ties its frame callback to the surface.
 * On creation the surface is handed on and the view is posted to the Choreographer. On destruction
 * the frame callback is removed before the controller's surface is destroyed, so no pending frame
 * targets a surface that is going away.
 */
package com.obsatro.online.sdk.map;

import android.view.Choreographer;
import android.view.SurfaceHolder;

import timber.log.Timber;

class MapSurfaceCallback implements SurfaceHolder.Callback {

    private MapView mapView;

    public MapSurfaceCallback(MapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Timber.d("surfaceChanged");
        mapView.surfaceChanged(holder);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Timber.d("surfaceCreated()");
        mapView.surfaceCreated(holder);
        Choreographer.getInstance().postFrameCallback(mapView);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Timber.d("surfaceDestroyed()");
        Choreographer.getInstance().removeFrameCallback(mapView);
        mapView.mapViewController.destroySurface();
    }
}
