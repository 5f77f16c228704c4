package com.obsatro.online.sdk.map;

import android.content.Context;

import androidx.room.Room;

import com.obsatro.online.sdk.common.util.Contextable;

class RoomMapDatabase implements Contextable, MapDatabase {

    /**
     * Name of the Room database file. Changing it leaves previously saved map state in the old
     * file.
     */
    public static final String DB_NAME = "mapDb";

    private Context context;

    private MapStateDatabase database;

    public RoomMapDatabase(Context context) {
        this.context = context;
    }

    @Override
    public void deleteMapStates() {
        getMapStateDao().deleteMapStates();
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public MapState getMapStates() {
        return getMapStateDao().getMapStates();
    }

    @Override
    public void insertMapState(MapState state) {
        getMapStateDao().insertMapState(state);
    }

    /**
     * Builds the Room database on first use and reuses it afterwards. Queries may run on the main
     * thread. A schema version change deletes the stored map state instead of migrating it.
     */
    private synchronized MapStateDao getMapStateDao() {
        if (database == null) {
            database = Room.databaseBuilder(getContext(),
                    MapStateDatabase.class, DB_NAME)
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return database.mapStateDao();
    }
}
