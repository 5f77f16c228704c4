/*
 * Checks GeoJSON visiting and the location helpers. LengthVisitor adds up line lengths through
 * DistanceCalculator when a Feature hands its geometry to the visitor. The other tests cover
 * BoundingBox rounding, containment, centre and corner order, and LatLng.Comparator ordering by
 * distance.
 */
package com.obsatro.online.sdk.common.geojson;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.common.collect.ImmutableList;
import com.obsatro.online.sdk.common.geojson.geometry.GeometryCollection;
import com.obsatro.online.sdk.common.geojson.geometry.LineString;
import com.obsatro.online.sdk.common.geojson.geometry.MultiLineString;
import com.obsatro.online.sdk.common.geojson.geometry.MultiPoint;
import com.obsatro.online.sdk.common.geojson.geometry.MultiPolygon;
import com.obsatro.online.sdk.common.geojson.geometry.Point;
import com.obsatro.online.sdk.common.geojson.geometry.Polygon;
import com.obsatro.online.sdk.common.location.BoundingBox;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.common.util.DistanceCalculator;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** GeoJSON objects walked by a visitor, LatLng, BoundingBox and distances. */
public class GeoHelpersTest {

    /** Measures the lines of what it visits; a feature is measured through its geometry. */
    static class LengthVisitor implements GeoJsonObjectVisitor {
        /**
         * A running total that grows with every LineString visited by this visitor.
         */
        double kilometres;

        /**
         * Passes the visitor on to the feature's geometry, so a Feature wrapping a LineString ends
         * up in visit(LineString).
         */
        @Override public void visit(Feature feature) { feature.getGeometry().get().accept(this); }
        @Override public void visit(FeatureCollection featureCollection) { }
        @Override public void visit(GeometryCollection geometryCollection) { }
        @Override public void visit(LineString lineString) {
            List<LatLng> points = lineString.getCoordinates();
            // Sums the distances between consecutive points; a line with fewer than two points
            // adds nothing.
            for (int i = 1; i < points.size(); i++) {
                kilometres += DistanceCalculator.calcDistInKilometers(points.get(i - 1), points.get(i));
            }
        }
        @Override public void visit(MultiLineString multiLineString) { }
        @Override public void visit(MultiPoint multiPoint) { }
        @Override public void visit(MultiPolygon multiPolygon) { }
        @Override public void visit(Point point) { }
        @Override public void visit(Polygon polygon) { }
    }

    @Test
    public void featureLineIsMeasuredThroughTheVisitor() {
        // A double-brace anonymous subclass, so addCoordinates can be called while the line is
        // built.
        LineString line = new LineString() {{
            addCoordinates(new LatLng(0, 0));
            addCoordinates(new LatLng(0, 1));
            addCoordinates(new LatLng(1, 1));
        }};
        Feature feature = new Feature();
        feature.setGeometry(line);
        LengthVisitor visitor = new LengthVisitor();

        // The two segments are one degree each: 6378.137 × π / 180 ≈ 111.319 km apiece.
        feature.accept(visitor);

        // one degree along the equator and one along a meridian, on a 6378.137 km sphere
        assertEquals(2 * 111.319, visitor.kilometres, 0.001);
        // toArray flattens the points as latitude, longitude pairs in order: (0,0), (0,1), (1,1).
        assertArrayEquals(new double[]{0, 0, 0, 1, 1, 1}, LatLng.toArray(line.getCoordinates()), 0);
    }

    @Test
    public void roundedBoundsStillHoldTheBoxInEveryHemisphere() {
        BoundingBox northEast = new BoundingBox(new LatLng(12.3456, 77.1234), new LatLng(12.3012, 77.1999));
        BoundingBox southWest = new BoundingBox(new LatLng(-1.234, -5.678), new LatLng(-2.345, -4.321));

        // Rounding goes outward. The north-west corner moves north and west, and the south-east
        // corner moves south and east, e.g. 12.3456 → 12.35 and 77.1234 → 77.12. In the southern
        // hemisphere −2.345 → −2.35, so the rounded box always contains the original.
        BoundingBox roundedNorthEast = northEast.roundUp(2);
        BoundingBox roundedSouthWest = southWest.roundUp(2);

        assertEquals(new BoundingBox(new LatLng(12.35, 77.12), new LatLng(12.30, 77.20)), roundedNorthEast);
        assertEquals(new BoundingBox(new LatLng(-1.23, -5.68), new LatLng(-2.35, -4.32)), roundedSouthWest);
        assertTrue(roundedNorthEast.contains(northEast));
        assertTrue(roundedSouthWest.contains(southWest));
    }

    @Test
    public void boxNeedsNorthWestThenSouthEastAndHoldsItsEdges() {
        BoundingBox box = new BoundingBox(new LatLng(10, 20), new LatLng(0, 30));

        // Edges are inclusive: the north-east corner (10, 30) is inside, while latitude 10.0001 is
        // just north of the box.
        assertTrue(box.contains(new LatLng(10, 30)));
        assertFalse(box.contains(new LatLng(10.0001, 25)));
        // The centre is the midpoint of the corners: ((10+0)/2, (20+30)/2) = (5, 25).
        assertEquals(new LatLng(5, 25), box.getCenter());
        try {
            new BoundingBox(new LatLng(0, 30), new LatLng(10, 20));
            throw new AssertionError("swapped corners accepted");
        } catch (IllegalArgumentException expected) {
            // the renderer's bounds must come north-west first
        }
    }

    @Test
    public void positionsSortNearestFirst() {
        LatLng home = new LatLng(12.97, 77.59);
        LatLng far = new LatLng(13.5, 78.0);
        LatLng near = new LatLng(12.98, 77.60);
        List<LatLng> places = new ArrayList<>(ImmutableList.of(far, home, near));

        // Sorts by distance from home, so home itself, at distance zero, comes first.
        places.sort(new LatLng.Comparator(home));

        assertEquals(ImmutableList.of(home, near, far), places);
    }
}
