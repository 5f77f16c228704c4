/*
 * Stand-in for Google Play services' map (the device's maps module, which Robolectric lacks): a Robolectric shadow of
 * SupportMapFragment whose view is a blank surface and whose getMapAsync hands the callback, on the main thread, a GoogleMap over an in-memory
 * delegate. The map keeps what the app does to it: markers (position, icon flag, rotation, removed), polylines
 * (points, removed), the camera target and zoom, the my-location flag and the listeners. CameraUpdateFactory and
 * BitmapDescriptorFactory get in-memory factories too, so camera updates and icons can be made. Registered in
 * src/test/resources/robolectric.properties.
 */
package standin.device;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.internal.maps.zze;
import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.internal.maps.zzz;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.internal.zzc;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Implements(value = SupportMapFragment.class, isInAndroidSdk = false)
public class ShadowSupportMapFragment {

    /** What the app did to the map: one property map per marker and polyline, and the map's own. */
    public static final List<Map<String, Object>> markers = new ArrayList<>();
    public static final List<Map<String, Object>> polylines = new ArrayList<>();
    public static final Map<String, Object> map = new HashMap<>();

    /** Robolectric does not call a configured shadow's resetter: tests call it. */
    @Resetter
    public static void reset() {
        markers.clear();
        polylines.clear();
        map.clear();
    }

    /** The map's own view: a blank surface in place of the maps module's (or its "Play services" notice). */
    @Implementation
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle state) {
        return new android.widget.FrameLayout(inflater.getContext());
    }

    @Implementation
    public void getMapAsync(final OnMapReadyCallback callback) {
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, new HashMap<>()));
        com.google.android.gms.maps.model.BitmapDescriptorFactory.zza(proxy(zze.class, new HashMap<>()));
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(new GoogleMap(proxy(IGoogleMapDelegate.class, map))));
    }

    @SuppressWarnings("unchecked")
    static <T> T proxy(Class<T> type, Map<String, Object> state) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, method, args) -> call(self, state, method, args));
    }

    private static Object call(Object self, Map<String, Object> state, Method method, Object[] args) {
        String name = method.getName();
        Object arg = args == null || args.length == 0 ? null : args[0];
        Class<?> returns = method.getReturnType();
        if (returns == com.google.android.gms.dynamic.IObjectWrapper.class) {
            return ObjectWrapper.wrap(new Object[]{name, args});
        }
        switch (name) {
            case "addMarker": {
                MarkerOptions options = (MarkerOptions) arg;
                Map<String, Object> marker = new HashMap<>();
                marker.put("position", options.getPosition());
                marker.put("flat", options.isFlat());
                marker.put("visible", true);
                markers.add(marker);
                return proxy(zzt.class, marker);
            }
            case "addPolyline": {
                Map<String, Object> line = new HashMap<>();
                line.put("points", new ArrayList<>(((PolylineOptions) arg).getPoints()));
                polylines.add(line);
                return proxy(zzz.class, line);
            }
            case "moveCamera":
            case "animateCamera":
            case "animateCameraWithCallback":
            case "animateCameraWithDurationAndCallback":
                move(state, (Object[]) ObjectWrapper.unwrap((com.google.android.gms.dynamic.IObjectWrapper) arg));
                for (Object a : args) if (a instanceof zzc) finish((zzc) a);
                return null;
            case "getCameraPosition":
                return new CameraPosition((LatLng) state.getOrDefault("target", new LatLng(0, 0)), ((Number) state.getOrDefault("zoom", 2f)).floatValue(), 0, 0);
            case "getUiSettings":
                return proxy(IUiSettingsDelegate.class, new HashMap<>());
            case "remove":
                state.put("removed", true);
                return null;
            case "asBinder":
                return null;
            case "zzj":
                return arg == null ? (Object) System.identityHashCode(self) : (Object) (arg == self);
        }
        if (name.startsWith("set") && args != null && args.length == 1) {
            state.put(Character.toLowerCase(name.charAt(3)) + name.substring(4), arg);
            return null;
        }
        String key = name.startsWith("get") ? name.substring(3) : name.startsWith("is") ? name.substring(2) : null;
        Object value = key == null || key.isEmpty() ? null : state.get(Character.toLowerCase(key.charAt(0)) + key.substring(1));
        if (value != null || !returns.isPrimitive()) return value;
        return returns == boolean.class ? (Object) false : returns == float.class ? (Object) 0f : returns == int.class ? (Object) 0 : null;
    }

    private static void finish(zzc callback) {
        try {
            callback.onFinish();
        } catch (android.os.RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A camera update made by the factory above: its method name and arguments. */
    private static void move(Map<String, Object> state, Object[] update) {
        Object[] args = (Object[]) update[1];
        switch ((String) update[0]) {
            case "newLatLngZoom":
                state.put("target", args[0]);
                state.put("zoom", args[1]);
                break;
            case "newLatLng":
                state.put("target", args[0]);
                break;
            case "newCameraPosition":
                state.put("target", ((CameraPosition) args[0]).target);
                state.put("zoom", ((CameraPosition) args[0]).zoom);
                break;
            case "newLatLngBounds":
            case "newLatLngBoundsWithSize":
                state.put("target", ((LatLngBounds) args[0]).getCenter());
                state.put("bounds", args[0]);
                break;
            case "zoomTo":
                state.put("zoom", args[0]);
                break;
        }
    }
}
