package com.obsatro.online.sdk.map;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.obsatro.core.maps.NativeGpsIndicatorWrapper;
import com.obsatro.core.maps.gestures.GesturesDetectionSettings;

import java.util.ArrayList;

/**
 * What a map view saves of its map when the view is recreated: one row of map_state, each field a
 * JSON column (MapStateDataConverters; MapStateDao_Impl reads and writes it).
 */
@Entity(tableName = "map_state")
public class MapState {

    @PrimaryKey(autoGenerate = true)
    private int id;

    public ArrayList<Marker> markers;

    public ArrayList<Overlay> overlays;

    public ArrayList<Route> routes;

    public GesturesDetectionSettings gesturesDetectionSettings;

    public ArrayList<Chevron> chevrons;

    public NativeGpsIndicatorWrapper gpsPositionIndicator;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
