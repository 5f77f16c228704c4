package wndw.maisha.com.coop.dataBase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The ride's stored track points (one row per point). One instance per process; del() clears the
 * track once it has been uploaded or the destination has changed.
 */
public class LocationsDB extends SQLiteOpenHelper {

    private static final String TABLE_LOCATIONS = "locations";
    private static LocationsDB instence;

    private LocationsDB(Context context) {
        super(context.getApplicationContext(), "locationmarkersqlite", null, 1);
    }

    public static synchronized LocationsDB getInstence(Context context) {
        if (instence == null) instence = new LocationsDB(context);
        return instence;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_LOCATIONS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, lat REAL, lng REAL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void del() {
        getWritableDatabase().delete(TABLE_LOCATIONS, null, null);
    }
}
