/*
 * Holds two fixed closed polygons of map coordinates and tests whether a point lies inside a
 * polygon by ray casting. isPointInPolygon walks each consecutive vertex pair, and
 * rayCastIntersect decides whether a ray going east from the point crosses that edge. An odd
 * crossing count means inside. A polygon must repeat its first vertex at the end, because the loop
 * pairs j with j+1 and never wraps back to the start.
 */
package wndw.maisha.com.coop;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class PLace_Fencing_new {

    /**
     * Seven points give six edges; p7 equals p1 so that the closing edge is counted.
     */
    public ArrayList<LatLng> fencing_a() {
        LatLng p1 = new LatLng(21.181265, 72.824231);
        LatLng p2 = new LatLng(21.180437, 72.818587);
        LatLng p3 = new LatLng(21.176676, 72.818867);
        LatLng p4 = new LatLng(21.177469, 72.822921);
        final LatLng p5 = new LatLng(21.175391, 72.823311);
        LatLng p6 = new LatLng(21.175756, 72.826323);
        LatLng p7 = new LatLng(21.181265, 72.824231);
        ArrayList<LatLng> allp = new ArrayList<>();
        allp.add(p1);
        allp.add(p2);
        allp.add(p3);
        allp.add(p4);
        allp.add(p5);
        allp.add(p6);
        allp.add(p7);
        return allp;
    }

    public ArrayList<LatLng> fencing_ab() {
        LatLng p1 = new LatLng(21.194479, 72.846304);
        LatLng p2 = new LatLng(21.197016, 72.846010);
        LatLng p3 = new LatLng(21.197245, 72.848378);
        LatLng p4 = new LatLng(21.199066, 72.847836);
        LatLng p5 = new LatLng(21.198627, 72.843429);
        LatLng p6 = new LatLng(21.196582, 72.844387);
        LatLng p7 = new LatLng(21.194505, 72.844389);
        LatLng p8 = new LatLng(21.194479, 72.846304);
        ArrayList<LatLng> allp = new ArrayList<>();
        allp.add(p1);
        allp.add(p2);
        allp.add(p3);
        allp.add(p4);
        allp.add(p5);
        allp.add(p6);
        allp.add(p7);
        allp.add(p8);
        return allp;
    }

    public boolean isPointInPolygon(LatLng tap, ArrayList<LatLng> vertices) {
        int intersectCount = 0;
        // Runs size - 1 times, so an empty or one-point list counts no crossings and the result is
        // outside.
        for (int j = 0; j < vertices.size() - 1; j++) {
            if (rayCastIntersect(tap, vertices.get(j), vertices.get(j + 1))) {
                intersectCount++;
            }
        }

        return ((intersectCount % 2) == 1); // odd = inside, even = outside;
    }

    public boolean rayCastIntersect(LatLng tap, LatLng vertA, LatLng vertB) {

        double aY = vertA.latitude;
        double bY = vertB.latitude;
        double aX = vertA.longitude;
        double bX = vertB.longitude;
        double pY = tap.latitude;
        double pX = tap.longitude;

        // The edge is skipped when both ends are strictly above or strictly below the point's
        // latitude, or when both ends are west of it.
        if ((aY > pY && bY > pY) || (aY < pY && bY < pY)
                || (aX < pX && bX < pX)) {

            return false; // a and b can't both be above or below pt.y, and a or
            // b must be east of pt.x
        }

        double m = (aY - bY) / (aX - bX); // Rise over run
        double bee = (-aX) * m + aY; // y = mx + b
        // x is the longitude where the edge line meets the point's latitude. For example, with A =
        // (lng 0, lat 0), B = (2, 2) and point (1.5, 1): m = 1, bee = 0, x = 1, and 1 > 1.5 is
        // false, so no crossing is counted.
        double x = (pY - bee) / m; // algebra is neat!

        return x > pX;
    }

}
