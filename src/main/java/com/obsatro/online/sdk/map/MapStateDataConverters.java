/*
 * Converts the map state's lists and settings to JSON strings and back with Gson. The four list
 * converters share BaseDataConverter. Writing serializes an ArrayList of the interface type F
 * using the list type from getFromType. Reading parses into an array of the concrete type T from
 * getToType and wraps it as an ArrayList<F>, so stored JSON always comes back as instances of that
 * concrete class. The overlay converter swaps in a Gson that records each overlay's subtype, while
 * the gesture-settings and GPS-indicator converters each handle one object with a default Gson and
 * map null to null both ways.
 */
package com.obsatro.online.sdk.map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory;
import com.obsatro.core.maps.NativeGpsIndicatorWrapper;
import com.obsatro.core.maps.gestures.GesturesDetectionSettings;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Only a holder for the nested converters; it has no members of its own.
 */
class MapStateDataConverters {

    /**
     * Overlays come in several concrete classes, so unlike the other list converters this one has
     * to store which class each element is.
     */
    static class OverlaysDataConverter extends BaseDataConverter<Overlay, AbstractOverlay> {

        private static final long serialVersionUID = 589807983616975798L;

        @Override
        Gson createGson() {
            // RuntimeTypeAdapterFactory adds a type field to each overlay's JSON, labelled by
            // default with the subtype's simple class name, and reads it back to pick the class.
            // Only CircleOverlay, PolylineOverlay and PolygonOverlay are registered, so an overlay
            // of any other class can't be written or read with this Gson.
            return new GsonBuilder()
                    .registerTypeAdapterFactory(RuntimeTypeAdapterFactory
                            .of(AbstractOverlay.class)
                            .registerSubtype(CircleOverlay.class)
                            .registerSubtype(PolylineOverlay.class)
                            .registerSubtype(PolygonOverlay.class))
                    .create();
        }

        public String fromOverlays(ArrayList<Overlay> overlays) {
            if (overlays == null) {
                return null;
            } else {
                return toString(overlays);
            }
        }

        @Override
        Type getFromType() {
            // Declaring the elements as AbstractOverlay rather than the Overlay interface is what
            // routes each element through the runtime type adapter registered in createGson.
            return new TypeToken<ArrayList<AbstractOverlay>>() {
            }.getType();
        }

        @Override
        Type getToType() {
            return new TypeToken<AbstractOverlay[]>() {
            }.getType();
        }

        /**
         * Unlike toObject, a null string yields an empty list rather than null; any other string
         * is parsed straight into a new list.
         */
        public ArrayList<Overlay> toOverlays(String json) {
            if (json == null) {
                return new ArrayList<Overlay>();
            } else {
                return toObject(json);
            }
        }
    }

    static class RoutesDataConverter extends BaseDataConverter<Route, RouteImpl> {

        private static final long serialVersionUID = -5773224878919051L;

        public String fromRoutes(ArrayList<Route> list) {
            return toString(list);
        }

        @Override
        Type getFromType() {
            // Gson writes each element's runtime fields, but the JSON carries no class name, so
            // reading relies on getToType naming RouteImpl.
            return new TypeToken<ArrayList<Route>>() {
            }.getType();
        }

        @Override
        Type getToType() {
            return new TypeToken<RouteImpl[]>() {
            }.getType();
        }

        public ArrayList<Route> toRoutes(String json) {
            // A null string gives an empty list, so callers of toRoutes never receive null.
            return json == null ? new ArrayList<Route>() : new ArrayList<Route>(toObject(json));
        }
    }

    static class ChevronDataConverter extends BaseDataConverter<Chevron, ChevronOverlay> {

        private static final long serialVersionUID = -5773224878919051L;

        public String fromChevrons(ArrayList<Chevron> list) {
            return toString(list);
        }

        @Override
        Type getFromType() {
            return new TypeToken<ArrayList<Chevron>>() {
            }.getType();
        }

        @Override
        Type getToType() {
            // Every chevron is read back as a ChevronOverlay, whatever Chevron class it was
            // written from.
            return new TypeToken<ChevronOverlay[]>() {
            }.getType();
        }

        public ArrayList<Chevron> toChevrons(String json) {
            return json == null ? new ArrayList<Chevron>() : new ArrayList<Chevron>(toObject(json));
        }
    }


    static class MarkersDataConverter extends BaseDataConverter<Marker, MarkerImpl> {
        private static final long serialVersionUID = -495754839086587886L;

        public String fromMarkers(ArrayList<Marker> markers) {
            return toString(markers);
        }

        @Override
        Type getFromType() {
            return new TypeToken<ArrayList<Marker>>() {
            }.getType();
        }

        @Override
        Type getToType() {
            // Every marker is read back as a MarkerImpl, whatever Marker class it was written
            // from.
            return new TypeToken<MarkerImpl[]>() {
            }.getType();
        }

        public ArrayList<Marker> toMarkers(String json) {
            return json == null ? new ArrayList<Marker>() : new ArrayList<Marker>(toObject(json));
        }
    }

    /**
     * Handles a single GesturesDetectionSettings value with a default Gson built on every call;
     * the JSON holds no type information, so reading always produces the GesturesDetectionSettings
     * class itself.
     */
    static class GestureDetectionSettingsDataConverter implements Serializable {

        private static final long serialVersionUID = 1715729447515127624L;

        public String fromGestureSettings(GesturesDetectionSettings list) {
            if (list == null) {
                return null;
            } else {
                return new Gson().toJson(list, new TypeToken<GesturesDetectionSettings>() {
                }.getType());
            }
        }

        public GesturesDetectionSettings toGestureSettings(String json) {
            if (json == null) {
                return null;
            } else {
                return new Gson().fromJson(json, new TypeToken<GesturesDetectionSettings>() {
                }.getType());
            }
        }
    }

    /**
     * Same null-passing, single-object scheme as the gesture converter, for the GPS indicator
     * wrapper.
     */
    static class GpsIndicatorDataConverter {

        private static final long serialVersionUID = -5773224878919051L;

        public String fromGpsIndicator(NativeGpsIndicatorWrapper list) {
            if (list == null) {
                return null;
            } else {
                return new Gson().toJson(list, new TypeToken<NativeGpsIndicatorWrapper>() {
                }.getType());
            }
        }

        public NativeGpsIndicatorWrapper toGpsIndicator(String json) {
            if (json == null) {
                return null;
            } else {
                return new Gson().fromJson(json, new TypeToken<NativeGpsIndicatorWrapper>() {
                }.getType());
            }
        }
    }

    /**
     * F is the element type callers see and T the concrete class JSON is read into; T extends F is
     * what lets a parsed T[] be returned as a list of F.
     */
    abstract static class BaseDataConverter<F, T extends F> implements Serializable {

        private static final long serialVersionUID = 8956391196902187622L;

        /**
         * Subclasses override this when elements need custom adapters; a new Gson is built on
         * every read and every write.
         */
        Gson createGson() {
            return new Gson();
        }

        /**
         * Type used for writing, normally the ArrayList<F> parameterization.
         */
        abstract Type getFromType();

        /**
         * Type used for reading: an array of the concrete class T, so Gson constructs T instances.
         */
        abstract Type getToType();

        @SuppressWarnings("unchecked")
        public ArrayList<F> toObject(String json) {
            if (json == null) {
                return null;
            } else {
                // The cast to F[] holds because the array's runtime class is T[] and T extends F.
                // For example, two marker objects in a JSON array become a MarkerImpl[] of length
                // 2 and then a two-element ArrayList<Marker>.
                Object[] array = createGson().fromJson(json, getToType());
                // Arrays.asList is a fixed-size view, so it is copied into an ArrayList that
                // callers can add to and remove from.
                return new ArrayList<F>(Arrays.asList((F[]) array));
            }
        }

        public String toString(ArrayList<F> list) {
            if (list == null) {
                return null;
            } else {
                return createGson().toJson(list, getFromType());
            }
        }
    }
}
