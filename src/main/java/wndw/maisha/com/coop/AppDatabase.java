package wndw.maisha.com.coop;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The app's Room database of stored positions (implementation: AppDatabase_Impl). The callers query it
 * on the main thread, so it allows that.
 */
@Database(entities = {UserLatlng.class, UserLatlngnew.class}, version = 3)
public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase INSTANCE;

    public abstract UserLatlngDao userDao();

    public static synchronized AppDatabase getAppDatabase(Context context) {
        if (INSTANCE == null) {
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "latlng-database")
                    .allowMainThreadQueries()
                    .build();
        }
        return INSTANCE;
    }
}
