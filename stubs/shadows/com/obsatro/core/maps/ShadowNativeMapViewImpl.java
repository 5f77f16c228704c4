/*
 * Stand-in for the map SDK's native renderer (libmapssdk-android, not available here): a Robolectric
 * shadow of NativeMapViewImpl's static natives. It draws nothing; it keeps what the renderer would
 * keep (camera, icons, markers, shapes, routes, layers, tracking) and answers from that state, with
 * a Web-Mercator screen of the display's size (in the renderer's units: pixels / pixel ratio; the
 * map is not turned by the bearing or tilted by the pitch on this screen). It reports loading,
 * initialisation, frames and camera changes back through the NativeMapViewImpl it was given, as the
 * renderer does. The state is process-wide like the natives and survives a new map view.
 */
package com.obsatro.core.maps;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.Surface;

import com.obsatro.core.maps.traffic.TrafficFlow;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.common.util.DistanceCalculator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Implements(value = NativeMapViewImpl.class, isInAndroidSdk = false)
public class ShadowNativeMapViewImpl {

    private static final double MIN_ZOOM = 0;
    private static final double MAX_ZOOM = 22;
    private static final double MAX_LATITUDE = 85.05;

    /** A marker, shape or route: kind, points (lat, lon pairs) and the values that picking needs. */
    static final class Item {
        final String kind;
        double[] points;
        final double size1;
        final double size2;
        final int anchor;
        boolean visible = true;

        Item(String kind, double[] points, double size1, double size2, int anchor) {
            this.kind = kind;
            this.points = points;
            this.size1 = size1;
            this.size2 = size2;
            this.anchor = anchor;
        }
    }

    static NativeMapViewImpl view;
    static float pixelRatio = 1;
    static boolean created;
    static boolean paused;
    static String styleUrl;
    static double latitude;
    static double longitude;
    static double zoom = 2;
    static double bearing;
    static double pitch;
    static double minZoom = MIN_ZOOM;
    static double maxZoom = MAX_ZOOM;
    static LatLng[] maxBounds;
    static long nextId = 1;
    static final Map<String, int[]> icons = new LinkedHashMap<>();
    static final Map<Long, Item> items = new LinkedHashMap<>();
    public static final Map<String, String> layers = new LinkedHashMap<>();
    static long tracked;

    @Resetter
    public static void reset() {
        view = null;
        pixelRatio = 1;
        created = false;
        paused = false;
        styleUrl = null;
        latitude = 0;
        longitude = 0;
        zoom = 2;
        bearing = 0;
        pitch = 0;
        minZoom = MIN_ZOOM;
        maxZoom = MAX_ZOOM;
        maxBounds = null;
        nextId = 1;
        icons.clear();
        items.clear();
        layers.clear();
        tracked = 0;
    }

    // ---- the screen: Web Mercator, renderer units ----

    private static double width() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return metrics.widthPixels / pixelRatio;
    }

    private static double height() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return metrics.heightPixels / pixelRatio;
    }

    private static double worldSize(double atZoom) {
        return 256 * Math.pow(2, atZoom);
    }

    private static double worldX(double lon, double atZoom) {
        return (lon + 180) / 360 * worldSize(atZoom);
    }

    private static double worldY(double lat, double atZoom) {
        double phi = Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, lat)));
        return (0.5 - Math.log(Math.tan(Math.PI / 4 + phi / 2)) / (2 * Math.PI)) * worldSize(atZoom);
    }

    private static LatLng fromWorld(double x, double y, double atZoom) {
        double size = worldSize(atZoom);
        double lon = x / size * 360 - 180;
        double lat = Math.toDegrees(2 * Math.atan(Math.exp((0.5 - y / size) * 2 * Math.PI)) - Math.PI / 2);
        return new LatLng(lat, lon);
    }

    private static double[] toScreen(double lat, double lon) {
        return new double[]{worldX(lon, zoom) - worldX(longitude, zoom) + width() / 2,
                worldY(lat, zoom) - worldY(latitude, zoom) + height() / 2};
    }

    private static LatLng fromScreen(double x, double y) {
        return fromWorld(worldX(longitude, zoom) + x - width() / 2, worldY(latitude, zoom) + y - height() / 2, zoom);
    }

    // ---- camera ----

    private static void moveCamera(double lat, double lon, double newZoom) {
        view.notifyOnCameraWillChange();
        zoom = Math.max(minZoom, Math.min(maxZoom, newZoom));
        latitude = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, lat));
        longitude = ((lon + 540) % 360) - 180;
        if (maxBounds != null) {
            latitude = Math.max(maxBounds[0].getLatitude(), Math.min(maxBounds[1].getLatitude(), latitude));
            longitude = Math.max(maxBounds[0].getLongitude(), Math.min(maxBounds[1].getLongitude(), longitude));
        }
        view.notifyOnCameraIsChanging();
        view.notifyOnCameraDidChange();
    }

    private static double zoomToFit(double south, double west, double north, double east) {
        double dx = Math.max(worldX(east, 0) - worldX(west, 0), 1e-9);
        double dy = Math.max(worldY(south, 0) - worldY(north, 0), 1e-9);
        return Math.log(Math.min(width() / dx, height() / dy)) / Math.log(2);
    }

    private static void fit(List<Double> points) {
        double[] flat = new double[points.size()];
        for (int i = 0; i < flat.length; i++) {
            flat[i] = points.get(i);
        }
        fit(flat);
    }

    private static void fit(double[] points) {
        if (points.length < 2) {
            return;
        }
        double south = 90, west = 180, north = -90, east = -180;
        for (int i = 0; i + 1 < points.length; i += 2) {
            south = Math.min(south, points[i]);
            north = Math.max(north, points[i]);
            west = Math.min(west, points[i + 1]);
            east = Math.max(east, points[i + 1]);
        }
        LatLng centre = fromWorld((worldX(west, 0) + worldX(east, 0)) / 2, (worldY(south, 0) + worldY(north, 0)) / 2, 0);
        moveCamera(centre.getLatitude(), centre.getLongitude(), zoomToFit(south, west, north, east));
    }

    // ---- lifecycle ----

    /** This stand-in is the renderer's library: nothing to load, whichever VM name the JVM reports. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static void nativeInit(NativeMapViewImpl nativeMapView) {
        view = nativeMapView;
    }

    @Implementation
    protected static long nativeCreateMap(Surface surface, AssetManager assetManager, float ratio, String apiKey, String url,
                                          String token, String proxy, StyleConfigValue[] styleConfigValues, String dataDir) {
        pixelRatio = ratio;
        for (StyleConfigValue value : styleConfigValues) {
            styleUrl = value.getValue();
        }
        created = true;
        view.notifyOnWillStartLoadingMap();
        view.notifyOnDidFinishLoadingStyle();
        view.notifyOnDidFinishLoadingMap();
        view.notifyOnDidFinishInitializingMap();
        return nativeGetMapHandle();
    }

    @Implementation
    protected static void nativeDestroySurface() {
        created = false;
    }

    @Implementation
    protected static void nativeLoadStyle(String stylePath) {
        styleUrl = stylePath;
        view.notifyOnDidFinishLoadingStyle();
    }

    @Implementation
    protected static void nativeOnPause() {
        paused = true;
    }

    @Implementation
    protected static void nativeOnResume() {
        paused = false;
    }

    @Implementation
    protected static void nativeRender() {
        if (created && !paused) {
            view.notifyOnWillStartRenderingFrame();
            view.notifyOnDidFinishRenderingFrame();
        }
    }

    @Implementation
    protected static long nativeGetMapHandle() {
        return 0x5EED;
    }

    // ---- layers and traffic: what is on, with its style ----

    private static void layer(String name, String style) {
        if (style == null) {
            layers.remove(name);
        } else {
            layers.put(name, style);
        }
    }

    @Implementation protected static void nativeTurnOnVector() { layer("vector", ""); layer("raster", null); }
    @Implementation protected static void nativeTurnOffVector() { layer("vector", null); }
    @Implementation protected static void nativeTurnOnRaster() { layer("raster", ""); layer("vector", null); }
    @Implementation protected static void nativeTurnOffRaster() { layer("raster", null); }
    @Implementation protected static void nativeTurnOnHybrid() { layer("hybrid", ""); }
    @Implementation protected static void nativeTurnOffHybrid() { layer("hybrid", null); }
    @Implementation protected static void nativeTurnOnTrafficFlowVector(String style) { layer("flowVector", style); }
    @Implementation protected static void nativeTurnOffTrafficFlowVector() { layer("flowVector", null); }
    @Implementation protected static void nativeTurnOnTrafficFlowRaster(String style) { layer("flowRaster", style); }
    @Implementation protected static void nativeTurnOffTrafficFlowRaster() { layer("flowRaster", null); }
    @Implementation protected static void nativeTurnOnTrafficIncidentsFlowVectorDefault() { layer("incidentsFlowVector", ""); }
    @Implementation protected static void nativeTurnOffTrafficIncidentsFlowVector() { layer("incidentsFlowVector", null); }
    @Implementation protected static void nativeTurnOnTrafficIncidentsPoiVector() { layer("incidentsPoiVector", ""); }
    @Implementation protected static void nativeTurnOffTrafficIncidentsPoiVector() { layer("incidentsPoiVector", null); }
    @Implementation protected static void nativeTurnOnTrafficIncidentsRaster() { layer("incidentsRaster", ""); }
    @Implementation protected static void nativeTurnOffTrafficIncidentsRaster() { layer("incidentsRaster", null); }
    @Implementation protected static boolean nativeIsTrafficFlowVectorEnabled() { return layers.containsKey("flowVector"); }
    @Implementation protected static boolean nativeIsTrafficFlowRasterEnabled() { return layers.containsKey("flowRaster"); }
    @Implementation protected static String nativeGetTrafficRasterFlowStyle() { return layers.get("flowRaster"); }
    @Implementation protected static String nativeGetTrafficVectorFlowStyle() { return layers.get("flowVector"); }

    @Implementation
    protected static boolean nativeIsTrafficIncidentsVectorEnabled() {
        return layers.containsKey("incidentsFlowVector") && layers.containsKey("incidentsPoiVector");
    }

    @Implementation protected static boolean nativeIsTrafficIncidentsRasterEnabled() { return layers.containsKey("incidentsRaster"); }
    @Implementation protected static void nativeSetLanguage(String language) { layer("language", language); }
    @Implementation protected static void nativeSetGeopoliticalView(String region) { layer("geopoliticalView", region); }
    @Implementation protected static void nativeInvalidateMap() { view.notifyOnSourceChanged(); }
    @Implementation protected static List<TrafficFlow> nativeGetTrafficFlow(String url, double lon, double lat, int proportion) { return new ArrayList<>(); }

    // ---- camera ----

    @Implementation
    protected static void nativeFlyTo(double lat, double lon, double newZoom, double newPitch, double newBearing, long duration) {
        // -1 is what the SDK sends for a value it leaves as it is
        if (newPitch != -1) {
            pitch = Math.max(0, Math.min(60, newPitch));
        }
        if (newBearing != -1) {
            bearing = newBearing;
        }
        moveCamera(lat, lon, newZoom == -1 ? zoom : newZoom);
    }

    @Implementation protected static void nativeSetZoom(double newZoom) { moveCamera(latitude, longitude, newZoom); }

    @Implementation
    protected static void nativeSetZoom(double newZoom, double x, double y, long duration) {
        LatLng pivot = fromScreen(x, y);
        double clamped = Math.max(minZoom, Math.min(maxZoom, newZoom));
        double cx = worldX(pivot.getLongitude(), clamped) - x + width() / 2;
        double cy = worldY(pivot.getLatitude(), clamped) - y + height() / 2;
        LatLng centre = fromWorld(cx, cy, clamped);
        moveCamera(centre.getLatitude(), centre.getLongitude(), clamped);
    }

    @Implementation protected static double nativeGetZoom() { return zoom; }
    @Implementation protected static void nativeZoomIn() { moveCamera(latitude, longitude, zoom + 1); }
    @Implementation protected static void nativeZoomOut() { moveCamera(latitude, longitude, zoom - 1); }

    @Implementation
    protected static void nativeMoveBy(double dx, double dy, long duration) {
        LatLng centre = fromScreen(width() / 2 - dx, height() / 2 - dy);
        moveCamera(centre.getLatitude(), centre.getLongitude(), zoom);
    }

    @Implementation
    protected static void nativeSetPitch(double newPitch) {
        pitch = Math.max(0, Math.min(60, newPitch));
        moveCamera(latitude, longitude, zoom);
    }

    @Implementation protected static void nativeSetPitch(double newPitch, long duration) { nativeSetPitch(newPitch); }
    @Implementation protected static double nativeGetPitch() { return pitch; }

    @Implementation
    protected static void nativeSetBearing(double rotation, double x, double y, long duration) {
        bearing = ((rotation % 360) + 360) % 360;
        moveCamera(latitude, longitude, zoom);
    }

    @Implementation protected static double nativeGetBearing() { return bearing; }
    @Implementation protected static void nativeCancelTransitions() { }
    @Implementation protected static LatLng nativeGetLatLng() { return new LatLng(latitude, longitude); }
    @Implementation protected static LatLng nativeGetLatLngFromPx(float x, float y) { return fromScreen(x, y); }

    /** Real screen pixels, as the SDK reads them back (it does not scale them itself). */
    @Implementation
    protected static PointF nativePixelForLatLng(double lat, double lon) {
        double[] point = toScreen(lat, lon);
        return new PointF((float) (point[0] * pixelRatio), (float) (point[1] * pixelRatio));
    }

    /** North-west corner first, then south-east. */
    @Implementation
    protected static LatLng[] nativeGetCurrentBounds() {
        return new LatLng[]{fromScreen(0, 0), fromScreen(width(), height())};
    }

    @Implementation
    protected static double nativeGetZoomForBounds(LatLng a, LatLng b) {
        return Math.max(minZoom, Math.min(maxZoom, zoomToFit(Math.min(a.getLatitude(), b.getLatitude()),
                Math.min(a.getLongitude(), b.getLongitude()), Math.max(a.getLatitude(), b.getLatitude()),
                Math.max(a.getLongitude(), b.getLongitude()))));
    }

    @Implementation
    protected static void nativeSetCurrentBounds(LatLng a, LatLng b) {
        fit(new double[]{a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude()});
    }

    @Implementation protected static void nativeSetCoordinatesToBounds(double[] coordinates) { fit(coordinates); }
    @Implementation protected static void nativeSetPadding(double top, double left, double down, double right) { }
    @Implementation protected static void nativeSetMinZoom(double value) { minZoom = value; }
    @Implementation protected static void nativeSetMaxZoom(double value) { maxZoom = value; }
    @Implementation protected static double nativeGetRendererMinZoom() { return MIN_ZOOM; }
    @Implementation protected static double nativeGetRendererMaxZoom() { return MAX_ZOOM; }

    @Implementation
    protected static void nativeSetMaxBounds(LatLng southwest, LatLng northeast) {
        maxBounds = new LatLng[]{southwest, northeast};
    }

    // ---- icons and markers ----

    @Implementation
    protected static void nativeAddIconToStyle(String id, int width, int height, float scale, byte[] data) {
        icons.put(id, new int[]{width, height});
    }

    /** The icon's size in renderer units: bitmap pixels divided by the sprite factor. */
    @Implementation
    protected static long nativeAddMarker(double lat, double lon, String imageId, int width, int height, float spriteFactor,
                                          byte[] imageData, int anchor, boolean cluster, boolean decal) {
        icons.put(imageId, new int[]{width, height});
        long id = nextId++;
        items.put(id, new Item("marker", new double[]{lat, lon}, width / spriteFactor, height / spriteFactor, anchor));
        return id;
    }

    @Implementation
    protected static long nativeAddAnimatedMarker(double lat, double lon, String imageId, float spriteFactor, byte[] imageData,
                                                  int anchor, boolean cluster, boolean decal) {
        return nativeAddMarker(lat, lon, imageId, 32, 32, spriteFactor, imageData, anchor, cluster, decal);
    }

    @Implementation
    protected static void nativeMoveMarker(long id, double lat, double lon) {
        Item marker = items.get(id);
        if (marker != null) {
            marker.points = new double[]{lat, lon};
        }
    }

    @Implementation protected static void nativeRemoveMarker(long id) { items.remove(id); }

    @Implementation
    protected static void nativeRemoveMarkers() {
        items.values().removeIf(item -> item.kind.equals("marker"));
    }

    @Implementation
    protected static void nativeZoomToMarkers(long[] ids) {
        List<Double> points = new ArrayList<>();
        for (long id : ids) {
            Item marker = items.get(id);
            if (marker != null) {
                points.add(marker.points[0]);
                points.add(marker.points[1]);
            }
        }
        fit(points);
    }

    @Implementation protected static void nativeSetMarkerClustering(boolean enabled) { layer("clustering", enabled ? "" : null); }

    @Implementation
    protected static void nativeSetMarkerClusteringParameters(boolean enabled, int maxZoom, int minPoints) {
        layer("clustering", enabled ? maxZoom + "/" + minPoints : null);
    }

    /** Topmost (last added) first; the anchor code is MarkerAnchor's ordinal. */
    @Implementation
    protected static List<Long> nativeGetMarkersByScreenPoint(double x, double y) {
        List<Long> hits = new ArrayList<>();
        for (Map.Entry<Long, Item> entry : items.entrySet()) {
            Item marker = entry.getValue();
            if (!marker.kind.equals("marker")) {
                continue;
            }
            double[] point = toScreen(marker.points[0], marker.points[1]);
            double w = marker.size1, h = marker.size2;
            double[][] centres = {{0, 0}, {0, h / 2}, {0, -h / 2}, {w / 2, 0}, {-w / 2, 0}};
            double[] shift = centres[Math.max(0, Math.min(4, marker.anchor))];
            if (Math.abs(x - point[0] - shift[0]) <= w / 2 && Math.abs(y - point[1] - shift[1]) <= h / 2) {
                hits.add(entry.getKey());
            }
        }
        Collections.reverse(hits);
        return hits;
    }

    @Implementation
    protected static List<MarkerCluster> nativeGetMarkerClustersByScreenPoint(double x, double y) {
        return new ArrayList<>();
    }

    // ---- shapes and routes ----

    @Implementation
    protected static long nativeAddCircle(double lat, double lon, double radius, float linePattern, float opacity, boolean blurred,
                                          int fillColor, int outlineColor) {
        long id = nextId++;
        items.put(id, new Item("circle", new double[]{lat, lon}, radius, 0, 0));
        return id;
    }

    @Implementation
    protected static long nativeAddPolygon(double[] points, float linePattern, int fillColor, int outlineColor) {
        long id = nextId++;
        items.put(id, new Item("polygon", points, 0, 0, 0));
        return id;
    }

    @Implementation
    protected static long nativeAddPolyline(double[] points, float baseWidth, float linePattern, int borderColor) {
        long id = nextId++;
        items.put(id, new Item("polyline", points, 0, 0, 0));
        return id;
    }

    @Implementation protected static void nativeRemoveShape(long id) { items.remove(id); }

    @Implementation
    protected static void nativeRemoveAllShapes() {
        items.values().removeIf(item -> !item.kind.equals("marker") && !item.kind.equals("route"));
    }

    @Implementation
    protected static int nativeAddRoute(double[] points, boolean visible, String startIcon, String endIcon) {
        long id = nextId++;
        Item route = new Item("route", points, 0, 0, 0);
        route.visible = visible;
        items.put(id, route);
        return (int) id;
    }

    @Implementation protected static void nativeRemoveRoute(int routeId) { items.remove((long) routeId); }

    @Implementation
    protected static void nativeSetRouteState(int routeId, boolean visible) {
        Item route = items.get((long) routeId);
        if (route != null) {
            route.visible = visible;
        }
    }

    @Implementation protected static void nativeSetRouteStyle(int routeId, String style) { }
    @Implementation protected static void nativeSetRouteOutlineColor(int routeId, int color) { }
    @Implementation protected static void nativeSetRouteFillColor(int routeId, int color) { }
    @Implementation protected static void nativeSetRouteWidth(int routeId, float width) { }

    @Implementation
    protected static void nativeRemoveAllRoutes() {
        items.values().removeIf(item -> item.kind.equals("route"));
    }

    @Implementation
    protected static void nativeDisplayRouteOverview(int routeId) {
        Item route = items.get((long) routeId);
        if (route != null) {
            fit(route.points);
        }
    }

    @Implementation
    protected static void nativeDisplayAllRoutesOverview() {
        List<Double> points = new ArrayList<>();
        for (Item item : items.values()) {
            if (item.kind.equals("route")) {
                for (double value : item.points) {
                    points.add(value);
                }
            }
        }
        fit(points);
    }

    @Implementation
    protected static List<Long> nativeGetCirclesByScreenPoint(double x, double y) {
        LatLng tap = fromScreen(x, y);
        List<Long> hits = new ArrayList<>();
        for (Map.Entry<Long, Item> entry : items.entrySet()) {
            Item circle = entry.getValue();
            if (circle.kind.equals("circle") && DistanceCalculator.greatCircleDistance(tap,
                    new LatLng(circle.points[0], circle.points[1])) <= circle.size1) {
                hits.add(entry.getKey());
            }
        }
        return hits;
    }

    /** Point in polygon, by crossings of a ray along the latitude. */
    @Implementation
    protected static List<Long> nativeGetPolygonsByScreenPoint(double x, double y) {
        LatLng tap = fromScreen(x, y);
        List<Long> hits = new ArrayList<>();
        for (Map.Entry<Long, Item> entry : items.entrySet()) {
            double[] p = entry.getValue().points;
            if (!entry.getValue().kind.equals("polygon")) {
                continue;
            }
            boolean inside = false;
            for (int i = 0, j = p.length - 2; i + 1 < p.length; j = i, i += 2) {
                if ((p[i] > tap.getLatitude()) != (p[j] > tap.getLatitude()) && tap.getLongitude()
                        < (p[j + 1] - p[i + 1]) * (tap.getLatitude() - p[i]) / (p[j] - p[i]) + p[i + 1]) {
                    inside = !inside;
                }
            }
            if (inside) {
                hits.add(entry.getKey());
            }
        }
        return hits;
    }

    @Implementation
    protected static List<Long> nativeGetPolylinesByScreenPoint(double x, double y, double tolerance) {
        return linesNear("polyline", x, y, tolerance);
    }

    @Implementation
    protected static List<Long> nativeGetRoutesByScreenPoint(double x, double y, double tolerance) {
        return linesNear("route", x, y, tolerance);
    }

    /** Lines of that kind (visible ones) passing within the tolerance of the point, on screen. */
    private static List<Long> linesNear(String kind, double x, double y, double tolerance) {
        List<Long> hits = new ArrayList<>();
        for (Map.Entry<Long, Item> entry : items.entrySet()) {
            Item line = entry.getValue();
            if (!line.kind.equals(kind) || !line.visible) {
                continue;
            }
            for (int i = 0; i + 3 < line.points.length; i += 2) {
                double[] a = toScreen(line.points[i], line.points[i + 1]);
                double[] b = toScreen(line.points[i + 2], line.points[i + 3]);
                double dx = b[0] - a[0], dy = b[1] - a[1];
                double t = dx == 0 && dy == 0 ? 0 : Math.max(0, Math.min(1, ((x - a[0]) * dx + (y - a[1]) * dy) / (dx * dx + dy * dy)));
                if (Math.hypot(x - a[0] - t * dx, y - a[1] - t * dy) <= tolerance) {
                    hits.add(entry.getKey());
                    break;
                }
            }
        }
        return hits;
    }

    // ---- tracking ----

    @Implementation protected static void nativeStartTracking(long handle) { tracked = handle; }
    @Implementation protected static void nativeStopTracking() { tracked = 0; }
    @Implementation protected static boolean nativeIsTracking() { return tracked != 0; }
    @Implementation protected static void nativeInitializeAnalytics(String sdkVersion, String clientId, String clientVersion) { }
    @Implementation protected static void nativeUpdateSurface(Surface surface) { }
}
