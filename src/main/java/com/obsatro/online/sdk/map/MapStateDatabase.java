package com.obsatro.online.sdk.map;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * The Room database of the saved map state; MapStateDatabase_Impl is its generated class.
 */
@Database(entities = MapState.class, version = 2, exportSchema = false)
public abstract class MapStateDatabase extends RoomDatabase {

    abstract MapStateDao mapStateDao();
}
