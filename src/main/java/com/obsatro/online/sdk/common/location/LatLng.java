/*
 * Holds a latitude/longitude pair that converts to and from android.location.Location, flattens
 * into a double array, and can be sorted by distance from a reference point with the nested
 * Comparator. Equality and hashing both rest on the exact bit patterns of the two coordinates.
 */
package com.obsatro.online.sdk.common.location;

import android.location.Location;

import com.obsatro.online.sdk.common.util.DistanceCalculator;

import java.io.Serializable;
import java.util.List;

public class LatLng implements Serializable {

    final double latitude;

    final double longitude;

    public LatLng() {
        this.latitude = 0;
        this.longitude = 0;
    }

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public LatLng(Location location) {
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
    }

    /**
     * Method creates array of latitude / longitude from list
     *
     * @param latLngs List of latitude / longitude.
     * @return Flat array with latitude / longitude.
     */
    public static double[] toArray(List<LatLng> latLngs) {
        // Two slots per point, latitude first: [(1, 2), (3, 4)] becomes {1, 2, 3, 4}, and an empty
        // list gives an empty array.
        double[] array = new double[latLngs.size() * 2];
        int i = 0;
        for (LatLng latLng : latLngs) {
            array[i++] = latLng.getLatitude();
            array[i++] = latLng.getLongitude();
        }
        return array;
    }

    /**
     * A subclass can override this to keep equals symmetric, because equals asks the other object
     * rather than this one.
     */
    protected boolean canEqual(Object other) {
        return other instanceof LatLng;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LatLng)) return false;
        final LatLng other = (LatLng) o;
        if (!other.canEqual(this)) return false;
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==.
        if (Double.compare(this.getLatitude(), other.getLatitude()) != 0) return false;

        return Double.compare(this.getLongitude(), other.getLongitude()) == 0;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLatitudeAsString() {
        return String.valueOf(latitude);
    }

    public double getLongitude() {
        return longitude;
    }

    public String getLongitudeAsString() {
        return String.valueOf(longitude);
    }

    /**
     * A plain position reports zero radius; LatLngAcc overrides this to return its accuracy.
     */
    protected float getRadius() {
        return 0;
    }

    @Override
    public int hashCode() {
        // Folds the high and low 32 bits of each coordinate's bits together with multiplier 59,
        // which agrees with equals because both work from the raw bits.
        final long temp1 = Double.doubleToLongBits(this.getLatitude());
        final int result1 = 59 + (int) (temp1 ^ temp1 >>> 32);
        final long temp2 = Double.doubleToLongBits(this.getLongitude());

        return result1 * 59 + (int) (temp2 ^ temp2 >>> 32);
    }

    public Location toLocation() {
        // Only latitude and longitude are copied over; the provider is a fixed string.
        Location location = new Location("tomtomProvider");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @Override
    public String toString() {
        return "LatLng(latitude=" + this.getLatitude() + ", longitude=" + this.getLongitude() + ")";
    }

    /**
     * Orders points by great-circle distance from the reference, nearest first; with a null
     * reference every pair compares equal, so a stable sort keeps the input order.
     */
    public static class Comparator implements java.util.Comparator<LatLng> {

        private LatLng reference;

        public Comparator(LatLng reference) {
            this.reference = reference;
        }

        @Override
        public int compare(LatLng position2, LatLng position3) {
            if (reference != null) {
                return Double.compare(
                        DistanceCalculator.greatCircleDistance(reference, position2),
                        DistanceCalculator.greatCircleDistance(reference, position3));
            } else {
                return 0;
            }
        }
    }
}
