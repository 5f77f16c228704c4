/*
 * Declares one visit overload for each GeoJSON object kind: features, feature collections,
 * geometry collections and each geometry type. An implementation can then handle each kind in its
 * own method; Java picks the overload from the argument's static type at compile time.
 */
package com.obsatro.online.sdk.common.geojson;

import com.obsatro.online.sdk.common.geojson.geometry.GeometryCollection;
import com.obsatro.online.sdk.common.geojson.geometry.LineString;
import com.obsatro.online.sdk.common.geojson.geometry.MultiLineString;
import com.obsatro.online.sdk.common.geojson.geometry.MultiPoint;
import com.obsatro.online.sdk.common.geojson.geometry.MultiPolygon;
import com.obsatro.online.sdk.common.geojson.geometry.Point;
import com.obsatro.online.sdk.common.geojson.geometry.Polygon;

/**
 * One visit method for each kind of GeoJSON object.
 */
public interface GeoJsonObjectVisitor {

    void visit(Feature feature);

    void visit(FeatureCollection featureCollection);

    void visit(GeometryCollection geometryCollection);

    void visit(LineString lineString);

    void visit(MultiLineString multiLineString);

    void visit(MultiPoint multiPoint);

    void visit(MultiPolygon multiPolygon);

    void visit(Point point);

    void visit(Polygon polygon);
}
