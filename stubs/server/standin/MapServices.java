/*
 * Stand-in for the map SDK's copyrights service (api.obsatro.com, /map/1/copyrights/...): the caption, and the
 * copyrights of the regions that the asked box (minLon/minLat/maxLon/maxLat.json) touches. Data: "copyrights" of
 * stubs/server/data.json (caption, general notices, regions with their box [minLon, minLat, maxLon, maxLat]).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class MapServices {

    static void register(StandInServer server) {
        // the box is in the path, so the service is routed by its host
        server.route("api.obsatro.com", request -> {
            JsonObject data = server.state.getAsJsonObject("copyrights");
            String[] parts = request.path.replaceFirst("^/map/1/copyrights/", "").replaceFirst("\\.json$", "").split("/");
            JsonObject reply = new JsonObject();
            if (parts.length == 1 && parts[0].equals("caption")) {
                reply.add("copyrightsCaption", data.get("caption"));
                return reply.toString();
            }
            double[] box = new double[4];
            for (int i = 0; i < 4; i++) box[i] = Double.parseDouble(parts[i]);
            JsonArray regions = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("regions")) {
                JsonObject region = element.getAsJsonObject();
                JsonArray area = region.getAsJsonArray("box");
                if (area.get(0).getAsDouble() <= box[2] && box[0] <= area.get(2).getAsDouble()
                        && area.get(1).getAsDouble() <= box[3] && box[1] <= area.get(3).getAsDouble()) {
                    JsonObject country = new JsonObject();
                    country.add("label", region.get("label"));
                    JsonObject copyrights = new JsonObject();
                    copyrights.add("country", country);
                    copyrights.add("copyrightImages", new JsonArray());
                    copyrights.add("copyrights", region.get("copyrights"));
                    regions.add(copyrights);
                }
            }
            reply.add("generalCopyrights", data.get("general"));
            reply.add("regions", regions);
            return reply.toString();
        });
    }
}
