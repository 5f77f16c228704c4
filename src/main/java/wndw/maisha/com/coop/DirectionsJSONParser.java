/*
 * Flattens a Directions reply: each route becomes one ordered point list, built by decoding each
 * step's encoded polyline and appending its points leg by leg, step by step.
 */
package wndw.maisha.com.coop;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads a Google Directions reply: one list per route of the points of all its steps' encoded
 * polylines, each point a map with "lat" and "lng" (as text).
 */
public class DirectionsJSONParser {

    public List<List<HashMap<String, String>>> parse(JSONObject reply) throws JSONException {
        List<List<HashMap<String, String>>> routes = new ArrayList<>();
        // getJSONArray and getJSONObject throw JSONException when "routes", "legs", "steps",
        // "polyline" or "points" is missing, so a partial reply fails the whole parse rather than
        // returning some routes.
        JSONArray jRoutes = reply.getJSONArray("routes");
        for (int i = 0; i < jRoutes.length(); i++) {
            List<HashMap<String, String>> path = new ArrayList<>();
            JSONArray legs = jRoutes.getJSONObject(i).getJSONArray("legs");
            for (int j = 0; j < legs.length(); j++) {
                JSONArray steps = legs.getJSONObject(j).getJSONArray("steps");
                for (int k = 0; k < steps.length(); k++) {
                    for (LatLng point : PolyUtil.decode(steps.getJSONObject(k).getJSONObject("polyline").getString("points"))) {
                        HashMap<String, String> p = new HashMap<>();
                        // Coordinates are stored as text in the map, so readers must parse them
                        // back to double.
                        p.put("lat", Double.toString(point.latitude));
                        p.put("lng", Double.toString(point.longitude));
                        path.add(p);
                    }
                }
            }
            // A route with no legs or steps still adds an empty list, keeping route indexes
            // aligned with the reply.
            routes.add(path);
        }
        return routes;
    }
}
