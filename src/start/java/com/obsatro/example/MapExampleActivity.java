/*
 * The SDK hands over its map asynchronously through getAsyncMap, so all use of the map waits for
 * onMapReady. The map and marker fields stay null until then, and MapExampleRun reads map from
 * outside. onMapReady registers its listeners first, then changes the map, then prints the bounds
 * that result.
 */
package com.obsatro.example;

import android.R;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.obsatro.online.sdk.common.location.BoundingBox;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.BaseMarkerBalloon;
import com.obsatro.online.sdk.map.CircleBuilder;
import com.obsatro.online.sdk.map.MapFragment;
import com.obsatro.online.sdk.map.Marker;
import com.obsatro.online.sdk.map.MarkerBuilder;
import com.obsatro.online.sdk.map.TomtomMap;

import java.util.Locale;

/**
 * Example host of the map SDK: hosts a MapFragment and, once the map is ready, shows the zoom
 * buttons, centres the map, puts a marker with a balloon and a circle on it, and prints what the
 * map reports.
 */
public class MapExampleActivity extends FragmentActivity {

    /**
     * Latitude then longitude in degrees. Used for both the centring and the marker.
     */
    static final LatLng CITY = new LatLng(12.9716, 77.5946);

    /**
     * Package-private so the run harness can read it. It is null until onMapReady.
     */
    TomtomMap map;

    Marker marker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // a recreated activity gets its fragment back from the fragment manager
        MapFragment fragment = (MapFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment == null) {
            fragment = MapFragment.newInstance();
            // commitNow runs the transaction before returning, so the fragment is attached when
            // getAsyncMap is called.
            getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).commitNow();
        }
        fragment.getAsyncMap(this::onMapReady);
    }

    private void onMapReady(TomtomMap readyMap) {
        map = readyMap;
        print("map ready, centre %s, zoom %.1f", readyMap.getCenterOfMap(), readyMap.getZoomLevel());
        // Registered before the map is moved, so centerOn below may already be reported here.
        readyMap.addOnMapViewPortChangedListener((lat, lng, zoom, tilt, bearing) ->
                print("viewport: centre %.4f, %.4f, zoom %.0f, tilt %.0f, bearing %.0f", lat, lng, zoom, tilt, bearing));
        readyMap.addOnMapClickListener(latLng -> print("map clicked at %s", latLng));
        readyMap.addOnMarkerClickListener(clicked -> print("marker %d clicked, selected %b", clicked.getId(), clicked.isSelected()));
        readyMap.addOnCircleClickListener(circle -> print("circle %d clicked, radius %.0f m", circle.getId(), circle.getRadius()));

        readyMap.getUiSettings().getZoomingControlsView().show();
        // Zoom level 14.
        readyMap.centerOn(CITY.getLatitude(), CITY.getLongitude(), 14);
        marker = readyMap.addMarker(new MarkerBuilder(CITY).markerBalloon(BaseMarkerBalloon.ofText("City centre")));
        readyMap.getOverlaySettings().addOverlay(CircleBuilder.create()
                .position(new LatLng(12.9800, 77.6000)).radius(300).fill(true).color(0x552196F3).build());
        // Read after centring and adding, so the printed area is the one around the city centre.
        BoundingBox bounds = readyMap.getCurrentBounds();
        print("marker %d at %s; visible area %s to %s", marker.getId(), marker.getPosition(), bounds.getTopLeft(), bounds.getBottomRight());
    }

    static void print(String format, Object... args) {
        // Locale.ROOT keeps a dot as the decimal mark whatever the device locale, so %.1f of 14
        // prints "14.0".
        System.out.println("[map] " + String.format(Locale.ROOT, format, args));
    }
}
