/*
 * Computes the distance between two coordinates on a sphere with the haversine formula and returns
 * it in metres; calcDistInKilometers divides that result by 1000.
 */
package com.obsatro.online.sdk.common.util;

import com.obsatro.online.sdk.common.location.LatLng;

public class DistanceCalculator {

    private static double square(double d) {
        return d * d;
    }

    public static double calcDistInKilometers(LatLng pointA, LatLng pointB) {
        double distInMeters = greatCircleDistance(pointA, pointB);
        return distInMeters / 1000;
    }

    public static double greatCircleDistance(LatLng pointA, LatLng pointB) {
        double latFromRad = Math.toRadians(pointA.getLatitude());
        double latToRad = Math.toRadians(pointB.getLatitude());
        double latDiffRad = Math.toRadians(pointB.getLatitude() - pointA.getLatitude());
        double lonDiffRad = Math.toRadians(pointB.getLongitude() - pointA.getLongitude());

        // 6378137 m is the WGS84 equatorial radius, used here as the radius of the sphere.
        final int earthRadius = 6378137;
        // For (0,0) to (0,1), the latitude difference is 0 and the longitude difference is
        // 0.017453 rad, so a = sin(0.0087266)^2 ≈ 7.615e-5. Then c ≈ 0.0174533 and the distance is
        // about 111319 m.
        double a = square(Math.sin(latDiffRad / 2)) + Math.cos(latFromRad) * Math.cos(latToRad) * square(Math.sin(lonDiffRad / 2));
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return earthRadius * c;
    }
}
