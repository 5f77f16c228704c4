/*
 * Room data-access interface over three tables, latlngdb, latlng and latlngdbnew, offering full
 * reads, inserts, a lookup on three fields, a row count, a delete and a raw cursor.
 */
package wndw.maisha.com.coop;

import android.database.Cursor;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface UserLatlngDao {

    @Query("SELECT * FROM latlngdb")
    List<UserLatlng> getAll();

    @Insert
    void insertAll(UserLatlng userLatlng);

    /**
     * LIKE is used without wildcards in the arguments, so it acts as a case-insensitive ASCII
     * equality match. If no row matches, Room returns null.
     */
    @Query("SELECT * FROM latlng WHERE  login_time LIKE :last_time AND current_date LIKE :current_date AND total_time LIKE :totalseconds")
    UserLatlng findByName(final String last_time, final String current_date, final String totalseconds);

    /**
     * On a primary-key conflict, REPLACE overwrites the existing latlngdbnew row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertone(UserLatlngnew userLatlngnew);

    /* returns count of stored rows */
    @Query("SELECT COUNT(dt) FROM latlng")
    int countUsers();

    @Query("SELECT * FROM latlngdbnew")
    List<UserLatlngnew> getone();

    /**
     * Removes every row of latlngdb only; latlng and latlngdbnew are left untouched.
     */
    @Query("DELETE FROM latlngdb")
    void delete();

    /**
     * Returns a raw Cursor over all latlng rows, which the caller must close.
     */
    @Query("Select * from latlng")
    Cursor getCursorCount();

}
