/*
 * Keeps its own list of Marker objects next to the native map, matched to native markers by the id
 * that MapViewController.addIconMarker returns. Taps, lookups and removals all go through that
 * list. Selection drives the balloon: each bound marker carries the current selection listener,
 * and the single balloon view lives in balloonLayer, held in the view field. That view is built
 * invisible and only gets a position and becomes visible in placeBalloon, which runs after
 * rendered frames on the main thread. Removal deselects and unbinds a marker before the native map
 * drops it.
 */
package com.obsatro.online.sdk.map;

import android.graphics.Point;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;
import com.obsatro.core.maps.MapChangedListenerAdapter;
import com.obsatro.core.maps.MarkerCluster;
import com.obsatro.core.maps.OnMapDragListener;
import com.obsatro.online.sdk.common.callbacks.CallbackContainer;
import com.obsatro.online.sdk.common.callbacks.ListCallbackContainer;
import com.obsatro.online.sdk.common.func.FuncUtils;
import com.obsatro.online.sdk.common.location.LatLng;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The map's markers: adds them to the native map, finds and removes them, selects the tapped one
 * and shows its balloon in the balloon layer, keeps that balloon on its marker after each rendered
 * frame, and drags a draggable marker after a long tap (MarkerDragHandler).
 */
class BalloonViewHolder extends MapChangedListenerAdapter implements MarkerSettings {

    /**
     * Bridge to the native map: adds and removes markers, finds ids and clusters at screen points,
     * zooms, and converts positions to screen points.
     */
    private final MapViewController mapViewController;

    /**
     * Emptied by addToExistingBalloon before each new balloon view is created, so it holds one
     * balloon at most.
     */
    private final ViewGroup balloonLayer;

    /**
     * Bound to the main looper so frame callbacks from other threads can hand their view work to
     * it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Picks a marker on a long tap, serves as the map drag listener and owns the drag listener
     * container.
     */
    private final MarkerDragHandler dragHandler;

    /**
     * Called only after the tapped marker has been selected.
     */
    private final CallbackContainer<TomtomMapCallback.OnMarkerClickListener> clickListeners = new ListCallbackContainer<>();

    /**
     * Markers added here, in insertion order; not final because a restored state swaps in its own
     * list.
     */
    private ArrayList<Marker> markers = new ArrayList<>();

    /**
     * Null until set, so markers built without an icon then keep a null icon.
     */
    private Icon defaultIcon;

    /**
     * Held as taking any balloon: the balloons a marker carries are the adapter's kind.
     */
    private BalloonViewAdapter<MarkerBalloon> balloonViewAdapter = adapter(new TextBalloonViewAdapter());

    /**
     * Starts as MarkerBalloonSelectionListener; setDefaultBehaviorWhenSelected replaces it for
     * current and later markers.
     */
    private OnMarkerSelectedListener selectedListener;

    /**
     * The balloon view last created in the balloon layer, set by MarkerBalloonShowBlock.
     */
    View view;

    /**
     * The drag handler and selection listener both receive this holder so they can call back into
     * it.
     */
    BalloonViewHolder(MapViewController mapViewController, UiSettings uiSettings, ViewGroup balloonLayer) {
        this.mapViewController = mapViewController;
        this.balloonLayer = balloonLayer;
        this.dragHandler = new MarkerDragHandler(mapViewController, this);
        this.selectedListener = new MarkerBalloonSelectionListener(balloonLayer, this);
    }

    @Override
    public Marker addMarker(MarkerBuilder markerBuilder) {
        // A builder producing any other Marker type fails here with ClassCastException; the icon
        // is settled before the native add, which takes it.
        MarkerImpl marker = (MarkerImpl) markerBuilder.build();
        if (marker.getIcon() == null) {
            marker.setIcon(defaultIcon);
        }
        LatLng position = marker.getPosition();
        // The anchor goes to the native side as its ordinal, e.g. Bottom as 2; the returned id is
        // what taps and findMarkerByID match against.
        marker.setId(mapViewController.addIconMarker(position.getLatitude(), position.getLongitude(), marker.getIcon(),
                marker.getIconScale(), marker.getAnchor().ordinal(), marker.shouldCluster(), marker.isDecal()));
        // Links the marker back to this holder for balloon placement and gives it the current
        // selection listener.
        bind(marker);
        markers.add(marker);
        return marker;
    }

    private void bind(Marker marker) {
        ((MarkerImpl) marker).setViewHolder(this);
        marker.setSelectedListener(selectedListener);
    }

    @Override
    public Optional<Marker> findMarkerByID(long id) {
        // Linear scan; the first marker with that id, or absent.
        return Iterables.tryFind(markers, MarkerIdPredicate.of(id));
    }

    @Override
    public Optional<Marker> findMarkerByPosition(LatLng latLng) {
        // Compares with LatLng.equals against each marker's position; first match or absent.
        return Iterables.tryFind(markers, marker -> latLng.equals(marker.getPosition()));
    }

    @Override
    public List<Marker> getMarkers() {
        // The holder's own list, not a copy; adding or removing through it does not touch the
        // native map.
        return markers;
    }

    @Override
    public void removeMarker(Marker marker) {
        // A marker not in the list is left alone, so removing twice does nothing. Order: deselect,
        // which takes its balloon down, then unbind, then drop it from the native map.
        if (markers.remove(marker)) {
            MarkerHideBlock.instance().apply(marker);
            MarkerClearBlock.instance().apply(marker);
            mapViewController.removeMarkers(ImmutableList.of(marker));
        }
    }

    @Override
    public void removeMarkerByID(long markerID) {
        // An unknown id does nothing.
        FuncUtils.apply(findMarkerByID(markerID), this::removeMarker);
    }

    @Override
    public void removeMarkerByTag(Serializable markerTag) {
        FuncUtils.forEach(Iterables.filter(markers, MarkerKeyPredicate.of(markerTag)), this::removeMarker);
    }

    @Override
    public void removeMarkers() {
        // Every marker is deselected, then unbound, before the native map drops them all and the
        // list is cleared.
        FuncUtils.forEach(markers, MarkerHideBlock.instance());
        FuncUtils.forEach(markers, MarkerClearBlock.instance());
        mapViewController.removeAllMarkers();
        markers.clear();
    }

    @Override
    public void zoomToAllMarkers() {
        zoomToMarkers(markers);
    }

    @Override
    public void zoomToMarkers(List<Marker> markersToShow) {
        // Only native ids are passed on; an empty list goes through as is.
        List<Long> ids = new ArrayList<>();
        for (Marker marker : markersToShow) {
            ids.add(marker.getId());
        }
        mapViewController.zoomToMarkers(ids);
    }

    @Override
    public boolean areMarkersActive() {
        // True while at least one marker is listed.
        return !markers.isEmpty();
    }

    @Override
    public OnMapDragListener getDefaultOnMapDragListener() {
        return dragHandler;
    }

    @SuppressWarnings("unchecked")
    private static BalloonViewAdapter<MarkerBalloon> adapter(BalloonViewAdapter<? extends MarkerBalloon> adapter) {
        // Generics are erased at runtime, so this cast never fails.
        return (BalloonViewAdapter<MarkerBalloon>) adapter;
    }

    @Override
    public BalloonViewAdapter<MarkerBalloon> getMarkerBalloonViewAdapter() {
        return balloonViewAdapter;
    }

    /**
     * A balloon already shown is built again with the new adapter.
     */
    @Override
    public void setMarkerBalloonViewAdapter(BalloonViewAdapter<? extends MarkerBalloon> balloonViewAdapter) {
        this.balloonViewAdapter = adapter(balloonViewAdapter);
        // getSelectedMarker returns a copy, so selection changes during a rebuild do not disturb
        // the loop.
        for (Marker marker : getSelectedMarker()) {
            if (marker.canShowBalloon() && marker.getMarkerBalloon().isPresent()) {
                MarkerBalloonFunction.create(this, marker).apply(marker.getMarkerBalloon().get());
            }
        }
    }

    /**
     * Builds the balloon of the marker in the balloon layer with the current adapter and binds
     * its data, as a selection does; it shows after the next frame places it.
     */
    Void addToExistingBalloon(Marker marker, MarkerBalloon balloon) {
        // Removes the previous balloon so only one exists at a time.
        balloonLayer.removeAllViews();
        view = balloonViewAdapter.onCreateView(balloonLayer, marker, balloon);
        // Data is bound right after creation, before any placement.
        balloonViewAdapter.onBindView(view, marker, balloon);
        hide();
        // Returns null only to fit the Void result.
        return null;
    }

    @Override
    public Collection<Marker> getSelectedMarker() {
        // A snapshot copy, so callers may deselect markers while iterating it.
        return ImmutableList.copyOf(Iterables.filter(markers, Marker::isSelected));
    }

    @Override
    public void setDefaultBehaviorWhenSelected(OnMarkerSelectedListener defaultBehaviorWhenSelected) {
        // Stored for markers added or restored later, and pushed to every current marker.
        this.selectedListener = defaultBehaviorWhenSelected;
        for (Marker marker : markers) {
            marker.setSelectedListener(defaultBehaviorWhenSelected);
        }
    }

    @Override
    public void setDefaultIconWhenNotDefinedByUser(Icon icon) {
        this.defaultIcon = icon;
    }

    @Override
    public void setMarkersClustering(boolean clustering) {
        mapViewController.setMarkerClustering(clustering);
    }

    @Override
    public void setMarkersClustering(boolean clustering, int cellWidth, int cellHeight) {
        mapViewController.setMarkerClustering(clustering, cellWidth, cellHeight);
    }

    @Override
    public void addOnMarkerClickListener(TomtomMapCallback.OnMarkerClickListener listener) {
        clickListeners.addCallback(listener);
    }

    @Override
    public void removeOnMarkerClickListener(TomtomMapCallback.OnMarkerClickListener listener) {
        clickListeners.removeCallback(listener);
    }

    @Override
    public void removeOnMarkerClickListeners() {
        clickListeners.removeAllCallbacks();
    }

    @Override
    public void addOnMarkerDragListener(TomtomMapCallback.OnMarkerDragListener listener) {
        dragHandler.getDragListeners().addCallback(listener);
    }

    @Override
    public void removeOnMarkerDragListener(TomtomMapCallback.OnMarkerDragListener listener) {
        dragHandler.getDragListeners().removeCallback(listener);
    }

    @Override
    public void removeOnMarkerDragListeners() {
        dragHandler.getDragListeners().removeAllCallbacks();
    }

    /**
     * The topmost marker under the tap is selected (its balloon shows) and reported to the click
     * listeners; any other selected marker is deselected. A tap on a cluster zooms to its markers.
     */
    @Override
    public void onMapTap(Float x, Float y) {
        // An id not found in the list gives null, treated as a tap on no marker.
        List<Long> ids = mapViewController.getMarkersByScreenPoint(x, y);
        Marker tapped = ids.isEmpty() ? null : findMarkerByID(ids.get(0)).orNull();
        // Other selected markers are deselected first; the tapped one is skipped, so tapping it
        // again leaves it selected.
        for (Marker marker : getSelectedMarker()) {
            if (!marker.equals(tapped)) {
                marker.deselect();
            }
        }
        if (tapped != null) {
            tapped.select();
            // Listeners hear of the marker only after it is selected.
            clickListeners.doOnEachCallback(listener -> listener.onMarkerClick(tapped));
            // A marker hit ends the tap here, so a cluster under the same point is not zoomed.
            return;
        }
        List<MarkerCluster> clusters = mapViewController.queryClustersAtPoint(x, y);
        if (!clusters.isEmpty()) {
            // Only the first cluster is used; Guava turns its long array of ids into a list for
            // the zoom.
            mapViewController.zoomToMarkers(com.google.common.primitives.Longs.asList(clusters.get(0).getMarkerIds()));
        }
    }

    /**
     * A long tap picks the marker under it for dragging.
     */
    @Override
    public void onMapLongTap(Float x, Float y) {
        dragHandler.selectMarkerAt(x, y);
    }

    @Override
    public void onViewStateRestored(MapState state) {
        // The restored list replaces the current one, and each marker is bound again to this
        // holder and the current selection listener.
        markers = state.markers;
        for (Marker marker : markers) {
            bind(marker);
        }
    }

    /**
     * Frames may finish off the main thread; the balloons are moved on it.
     */
    @Override
    public void onDidFinishRenderingFrame() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The runnable gets this holder; returning here keeps this thread from touching any
            // view.
            mainHandler.post(FrameFinishedRunnable.create(this));
            return;
        }
        // Each selected marker that passes MarkerFilter gets MarkerUpdateBlock, which moves its
        // balloon.
        FuncUtils.forEach(Iterables.filter(getSelectedMarker(), MarkerFilter.instance()), MarkerUpdateBlock.instance());
    }

    /**
     * Keeps the balloon out of sight until a frame has placed it.
     */
    void hide() {
        // With no balloon view yet there is nothing to hide.
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The balloon's tip goes to the marker's screen point moved by the adapter's offset.
     */
    void placeBalloon(Marker marker) {
        // Nothing moves without a balloon view, or when the marker cannot show a balloon or has
        // none.
        if (view == null || !marker.canShowBalloon() || !marker.getMarkerBalloon().isPresent()) {
            return;
        }
        // Example: marker at screen point (300, 500) with adapter offset (-60, -120) puts the
        // view's left and top at (240, 380).
        PointF point = mapViewController.toScreenPoint(marker.getPosition());
        Point offset = balloonViewAdapter.getBalloonOffset(marker);
        view.setX(point.x + offset.x);
        view.setY(point.y + offset.y);
        // Shown only once it has a position.
        view.setVisibility(View.VISIBLE);
    }
}
