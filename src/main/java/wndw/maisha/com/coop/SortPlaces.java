/*
 * Orders PlaceModel items by great-circle distance from one fixed location, nearest first, when
 * passed to a sort. compare measures each place's distance from currentLoc with distance and
 * returns their difference in whole metres.
 */
package wndw.maisha.com.coop;

import com.google.android.gms.maps.model.LatLng;

import java.util.Comparator;

public class SortPlaces implements Comparator<PlaceModel>
{
    /**
     * Reference point for every comparison; set once in the constructor.
     */
    LatLng currentLoc;

    public SortPlaces(LatLng currentLoc) {
        this.currentLoc = currentLoc;
    }

    @Override
    public int compare(PlaceModel o1, PlaceModel o2) {
        double lat1 = o1.latlng.latitude;
        double long1=o1.latlng.longitude;
        double lat2=o2.latlng.latitude;
        double long2=o2.latlng.longitude;
        // Example: o1 at 300.2 m and o2 at 1500.7 m gives -1200.5, cast to -1200, so o1 sorts
        // first; gaps under one metre cast to 0 and count as equal.
        double distance =distance(currentLoc.latitude,currentLoc.longitude, lat1,long1)-distance(currentLoc.latitude,currentLoc.longitude,lat2,long2);
        return ((int) distance);
    }
    /**
     * Haversine formula: arguments are latitude then longitude in degrees, and the result is in
     * metres on a sphere of radius 6378137 m.
     */
    public double distance(double startx, double starty, double endx, double endy) {
        double r = 6378137;
        double latDiff = Math.toRadians(endx - startx);
        double lonDiff = Math.toRadians(endy - starty);
        double a = Math.pow(Math.sin(latDiff / 2.0), 2.0) + Math.cos(Math.toRadians(startx)) * Math.cos(Math.toRadians(endx)) * Math.pow(Math.sin(lonDiff / 2.0), 2.0);
        double c = 2.0 * Math.asin(Math.sqrt(a));

        return r * c;
    }
}
