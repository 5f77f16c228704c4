package com.obsatro.online.sdk.map;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.copyrights.CopyrightsExtension;
import com.obsatro.online.sdk.map.ui.ClickableMapComponent;
import com.obsatro.online.sdk.map.ui.arrowbuttons.PanningControlsView;
import com.obsatro.online.sdk.map.ui.compass.CompassView;
import com.obsatro.online.sdk.map.ui.currentlocation.CurrentLocationView;
import com.obsatro.online.sdk.map.ui.zoom.ZoomingControlsView;

import timber.log.Timber;

class MapUiController implements TomtomMapCallback.OnMapViewPortChanged, UiComponentsLayer {

    protected MapView mapView;
    protected TomtomMap map;

    protected CompassView compass;
    protected ZoomingControlsView zoomingControls;
    protected CurrentLocationView currentLocationView;
    protected PanningControlsView panningControls;

    protected ImageView logoImageView;
    protected ViewGroup markerBalloonsLayer;
    protected CopyrightsExtension copyrights;

    protected TextView copyrightText;


    public MapUiController(MapView mapView) {
        this.mapView = mapView;
        findViews(mapView);
    }


    protected CopyrightsExtension createCopyrights() {
        return new CopyrightsExtension(copyrightText, mapView.getConfiguration().get("OnlineMaps.Key").getValue());
    }

    protected void findViews(MapView mapView) {
        compass = mapView.findViewById(R.id.compass);
        currentLocationView = mapView.findViewById(R.id.centerOnCurrentLocation);
        panningControls = mapView.findViewById(R.id.panningControls);
        zoomingControls = mapView.findViewById(R.id.zoomingControls);
        logoImageView = mapView.findViewById(R.id.logo_image_view);
        markerBalloonsLayer = mapView.findViewById(R.id.marker_balloons_layer);
        // Every lookup runs against the MapView passed in; the last one goes through the field,
        // which the constructor has already set to the same view.
        copyrightText = this.mapView.findViewById(R.id.copyright_text_view);
    }

    public void bindMap(TomtomMap tomtomMap) {
        this.map = tomtomMap;
        setupCopyrights();
        this.map.addOnMapViewPortChangedListener(this);
        compass.setOnMapComponentClickCallback(new RecenterMapCallback(this.map));
        currentLocationView.setLocationStatusListener(new LocationStatusChecker(this.map));
        currentLocationView.setOnMapComponentClickCallback(new CenterOnLocationCallback(this.map));
        panningControls.setArrowButtonsClickListener(new PanningArrowListener(this.map));
        zoomingControls.setZoomButtonsClickListener(new ZoomButtonsListener(this.map));
    }

    public void setupCopyrights() {
        copyrights = createCopyrights();
        copyrights.setupCopyrightsCaption();
        // The listener keeps the map reference current at this moment; called before bindMap, it
        // would hold null.
        copyrightText.setOnClickListener(new CopyrightsClickListener(copyrights, this.map));
    }

    public void unbindMap() {
        // Throws NullPointerException if bindMap never ran, since map is still null.
        this.map.removeOnMapViewPortChangedListener(this);
        compass.setOnMapComponentClickCallback(null);
        currentLocationView.setLocationStatusListener(null);
        currentLocationView.setOnMapComponentClickCallback(null);
        panningControls.setArrowButtonsClickListener(null);
        zoomingControls.setZoomButtonsClickListener(null);
    }

    @Override
    public CompassView getCompassView() {
        return compass;
    }

    @Override
    public CurrentLocationView getCurrentLocationView() {
        return currentLocationView;
    }

    @Override
    public ViewGroup getMarkerBalloonsLayerView() {
        return markerBalloonsLayer;
    }

    @Override
    public PanningControlsView getPanningControlsView() {
        return panningControls;
    }

    @Override
    public ZoomingControlsView getZoomingControlsView() {
        return zoomingControls;
    }

    public void checkLogoVisible() {
        // Visible means laid out with non-zero measured width and height and itself set to
        // VISIBLE. A logo that is INVISIBLE, GONE or not yet measured fails; the visibility of
        // parent views is not checked.
        boolean isVisible = logoImageView.getMeasuredHeight() > 0 && logoImageView.getMeasuredWidth() > 0 && logoImageView
                .getVisibility() == View.VISIBLE;
        if (!isVisible) {
            throw new RuntimeException("Logo image is not visible!");
        }
    }

    @Override
    public void onMapViewPortChanged(float left, float top, double zoom, float pitch, float rotation) {
        compass.rotate(rotation);
        // The location view is only moved while the map reports a user location; left and top are
        // passed along unchanged.
        if (map.getUserLocation() != null) {
            currentLocationView.updateViewWithMapLocation(map.getUserLocation(), left, top);
        }
    }


    static class LocationStatusChecker implements CurrentLocationView.LocationStatusListener {

        private TomtomMap map;

        public LocationStatusChecker(TomtomMap map) {
            this.map = map;
        }

        @Override
        public boolean isAvailable() {
            // The location button counts as available only when my-location is enabled and a user
            // location exists.
            return map.isMyLocationEnabled() && map.getUserLocation() != null;
        }

    }

    static class PanningArrowListener implements PanningControlsView.ArrowButtonsClickListener {

        private final TomtomMap map;

        public PanningArrowListener(TomtomMap map) {
            this.map = map;
        }

        @Override
        public void onArrowDown() {
            // Each arrow shifts the map by 200 along one axis with duration value 500. The sign is
            // opposite to the arrow: down passes y = -200, up y = +200, left x = +200, right x =
            // -200.
            map.moveMapBy(0.0, -200.0, 500L);
        }

        @Override
        public void onArrowLeft() {
            map.moveMapBy(200.0, 0.0, 500L);
        }

        @Override
        public void onArrowRight() {
            map.moveMapBy(-200.0, 0.0, 500L);
        }

        @Override
        public void onArrowUp() {
            map.moveMapBy(0.0, 200.0, 500L);
        }

    }

    static class ZoomButtonsListener implements ZoomingControlsView.ZoomButtonsClickListener {

        private final TomtomMap map;

        public ZoomButtonsListener(TomtomMap map) {
            this.map = map;
        }

        @Override
        public void onZoomIn() {
            map.zoomIn();
        }

        @Override
        public void onZoomOut() {
            map.zoomOut();
        }
    }

    static class CenterOnLocationCallback implements ClickableMapComponent.MapComponentClickCallback {

        private TomtomMap map;

        public CenterOnLocationCallback(TomtomMap map) {
            this.map = map;
        }

        @Override
        public void onMapComponentClicked() {
            Timber.d("updateViewWithMapLocation");
            map.centerOnMyLocation();
        }
    }


    static class RecenterMapCallback implements ClickableMapComponent.MapComponentClickCallback {

        private TomtomMap map;

        public RecenterMapCallback(TomtomMap map) {
            this.map = map;
        }

        @Override
        public void onMapComponentClicked() {
            LatLng center = map.getCenterOfMap();
            double zoom = map.getUiSettings().getZoomLevel();
            // Re-centres on the same point at the same zoom, and only the last argument is forced
            // to 0.
            map.centerOn(center.getLatitude(), center.getLongitude(), zoom, 0);
        }
    }

    static class CopyrightsClickListener implements View.OnClickListener {

        private CopyrightsExtension copyrights;
        private TomtomMap map;

        public CopyrightsClickListener(CopyrightsExtension copyrights, TomtomMap map) {
            this.map = map;
            this.copyrights = copyrights;
        }

        @Override
        public void onClick(View v) {
            copyrights.showCopyrights(map.getCurrentBounds());
        }
    }
}
