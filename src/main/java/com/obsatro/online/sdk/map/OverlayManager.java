/*
 * Keeps the overlays drawn on the map and the click listeners for circles, polygons and polylines.
 * addOverlay attaches an overlay through the MapViewController and records it. Removal calls
 * removeShape with the overlay's id and drops it from the list. On a tap, the controller reports
 * the ids of the shapes under the point, and each id is looked up in the list. A tap block for
 * that shape kind is then applied, and it hands a Notify block to that kind's listener container.
 * A tap can only find overlays whose id equals one the controller reports.
 */
package com.obsatro.online.sdk.map;

import com.google.common.base.Optional;
import com.obsatro.online.sdk.common.callbacks.CallbackContainer;
import com.obsatro.online.sdk.common.callbacks.ListCallbackContainer;
import com.obsatro.online.sdk.common.func.FuncUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class OverlayManager implements OverlaySettings {

    private final MapViewController mapViewController;
    protected ArrayList<Overlay> overlays;
    /**
     * These three containers are package-private, and CircleTapBlock, PolygonTapBlock and
     * PolylineTapBlock read them directly.
     */
    CallbackContainer<TomtomMapCallback.OnCircleClickListener> circleClickListeners = new ListCallbackContainer<>();
    CallbackContainer<TomtomMapCallback.OnPolygonClickListener> polygonClickListeners = new ListCallbackContainer<>();
    CallbackContainer<TomtomMapCallback.OnPolylineClickListener> polylineClickListeners = new ListCallbackContainer<>();

    public OverlayManager(MapViewController mapViewController) {
        this.mapViewController = mapViewController;
        this.overlays = new ArrayList<>();
    }

    @Override
    public void addOnCircleClickListener(TomtomMapCallback.OnCircleClickListener circleClickListener) {
        circleClickListeners.addCallback(circleClickListener);
    }

    @Override
    public void addOnPolygonClickListener(TomtomMapCallback.OnPolygonClickListener polygonClickListener) {
        polygonClickListeners.addCallback(polygonClickListener);
    }

    @Override
    public void addOnPolylineClickListener(TomtomMapCallback.OnPolylineClickListener polylineClickListener) {
        polylineClickListeners.addCallback(polylineClickListener);

    }

    @Override
    public Overlay addOverlay(Overlay overlay) {
        // The check uses the overlay's equals, so an equal overlay already held is returned and no
        // second shape is drawn.
        if (overlays.contains(overlay)) {
            return overlays.get(overlays.indexOf(overlay));
        } else {
            // The overlay must be an AbstractOverlay, or the cast throws. In the shown subclasses,
            // attach draws the shape, stores the controller's id and returns the same object.
            Overlay newOverlay = ((AbstractOverlay) overlay).attach(mapViewController);
            overlays.add(newOverlay);
            return overlay;
        }
    }

    @Override
    public boolean areOverlaysActive() {
        return !overlays.isEmpty();
    }

    @Override
    public List<Overlay> getOverlays() {
        return overlays;
    }

    @Override
    public void onMapLongTap(Float x, Float y) {

    }

    @Override
    public void onMapTap(Float x, Float y) {
        // One point can yield several ids. Each id is dispatched, circles first, then polygons,
        // then polylines.
        List<Long> circleIds = mapViewController.getCirclesByScreenPoint(x, y);
        List<Long> polygonIds = mapViewController.getPolygonsByScreenPoint(x, y);
        List<Long> polylineIds = mapViewController.queryPolylineIdsAtPoint(x, y);

        for (Long id : circleIds) {
            // An id with no matching overlay gives an absent Optional, which goes to
            // FuncUtils.apply along with the tap block.
            FuncUtils.apply(findOverlayById(id), CircleTapBlock.create(this));
        }

        for (Long id : polygonIds) {
            FuncUtils.apply(findOverlayById(id), PolygonTapBlock.create(this));
        }

        for (Long id : polylineIds) {
            FuncUtils.apply(findOverlayById(id), PolylineTapBlock.create(this));
        }
    }

    @Override
    public void onViewStateRestored(MapState state) {
        // The manager takes over the restored state's list object itself, and nothing is
        // re-attached to the map here.
        overlays = state.overlays;
    }

    @Override
    public void removeOnCircleClickListener(TomtomMapCallback.OnCircleClickListener circleClickListener) {
        circleClickListeners.removeCallback(circleClickListener);
    }

    @Override
    public void removeOnCircleClickListeners() {
        circleClickListeners.removeAllCallbacks();
    }

    @Override
    public void removeOnPolygonClickListener(TomtomMapCallback.OnPolygonClickListener polygonClickListener) {
        polygonClickListeners.removeCallback(polygonClickListener);
    }

    @Override
    public void removeOnPolygonClickListeners() {
        polygonClickListeners.removeAllCallbacks();
    }

    @Override
    public void removeOnPolylineClickListener(TomtomMapCallback.OnPolylineClickListener polylineClickListener) {
        polylineClickListeners.removeCallback(polylineClickListener);
    }

    @Override
    public void removeOnPolylineClickListeners() {
        polylineClickListeners.removeAllCallbacks();
    }

    @Override
    public void removeOverlay(Overlay overlay) {
        // removeShape runs only if the overlay was in the list, so removing an unknown overlay
        // leaves the map unchanged.
        if (overlays.remove(overlay)) {
            mapViewController.removeShape(overlay.getId());
        }
    }

    @Override
    public void removeOverlayByTag(String tag) {
        // Removing through the iterator avoids ConcurrentModificationException during the walk.
        for (Iterator<Overlay> iterator = overlays.iterator(); iterator.hasNext(); ) {
            Overlay overlay = iterator.next();
            // Overlays without a tag are skipped. A null tag argument matches nothing, because
            // equals(null) is false.
            if (overlay.getTag() != null) {
                if (overlay.getTag().equals(tag)) {
                    mapViewController.removeShape(overlay.getId());
                    iterator.remove();
                }
            }
        }
    }

    @Override
    public void removeOverlays() {
        // Each shape's id is read from the list, so the shapes must be removed before the list is
        // cleared.
        for (Overlay overlay : overlays) {
            mapViewController.removeShape(overlay.getId());
        }
        overlays.clear();
    }

    /**
     * Scans the list in order and returns the first overlay with this id, or absent if none
     * matches.
     */
    private Optional<Overlay> findOverlayById(long identifier) {
        for (Overlay overlay : overlays) {
            if (overlay.getId() == identifier) {
                return Optional.of(overlay);
            }
        }
        return Optional.absent();
    }
}
