/*
 * Room DAO that treats map_state as a single-row store: a read returns at most one row, an insert
 * replaces a row with the same id, and a delete clears every row.
 */
package com.obsatro.online.sdk.map;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

@Dao
interface MapStateDao {

    @Query("DELETE FROM map_state")
    void deleteMapStates();

    @Query("SELECT * FROM map_state LIMIT 1")
    MapState getMapStates();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMapState(MapState mapState);
}
