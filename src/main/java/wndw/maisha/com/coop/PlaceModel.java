package wndw.maisha.com.coop;

import com.google.android.gms.maps.model.LatLng;

/**
 * A named place (a driver's GeoFire key) at a position; SortPlaces orders them by distance.
 */
public class PlaceModel {

    String name;
    LatLng latlng;

    public PlaceModel(String name, LatLng latlng) {
        this.name = name;
        this.latlng = latlng;
    }

    public String getName() {
        return name;
    }
}
