/*
 * Builds and opens the SQLite database behind AppDatabase, with two coordinate tables, latlngdb
 * and latlngdbnew, at schema version 3. createOpenHelper wires up a RoomOpenHelper delegate that
 * creates, drops and validates those tables, then passes the callback to the configured helper
 * factory. When the database opens, it is stored and change tracking starts for the two tables
 * listed in createInvalidationTracker. clearAllTables empties both tables in one transaction, and
 * userDao lazily builds one shared UserLatlngDao for all callers.
 */
package wndw.maisha.com.coop;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Written only under the lock in userDao. It is volatile so that a thread reading it outside the
   * lock sees a fully built instance.
   */
  private volatile UserLatlngDao _userLatlngDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The integer is the schema version. The two strings are identity hashes that RoomOpenHelper
    // checks against the row in room_master_table when an existing file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // uid uses AUTOINCREMENT, so SQLite never reuses an id, even after rows are deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `latlngdb` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `distance` REAL NOT NULL)");
        // Unique index, so a second row with the same distance, lat and lng triple is rejected at
        // insert time.
        _db.execSQL("CREATE UNIQUE INDEX `index_latlngdb_distance_lat_lng` ON `latlngdb` (`distance`, `lat`, `lng`)");
        // Here uid is a plain primary key without AUTOINCREMENT, so two rows given the same uid
        // collide.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `latlngdbnew` (`uid` INTEGER NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, PRIMARY KEY(`uid`))");
        // Non-unique index, so repeated lat and lng pairs are allowed.
        _db.execSQL("CREATE  INDEX `index_latlngdbnew_lat_lng` ON `latlngdbnew` (`lat`, `lng`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must match the first hash passed to RoomOpenHelper below, or the
        // identity check fails on a later open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"2d315b05e8394c64942fca6b84b37321\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // room_master_table is not dropped here; createAllTables rewrites its row with INSERT OR
        // REPLACE.
        _db.execSQL("DROP TABLE IF EXISTS `latlngdb`");
        _db.execSQL("DROP TABLE IF EXISTS `latlngdbnew`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Callbacks added on the builder run after the tables exist; a null list means none were
        // added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored first so that the tracker setup and the user callbacks below see this database as
        // the open one.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected shape of latlngdb and compares it with what TableInfo.read finds on
        // disk. Any difference in columns, types, nullability, key position or indices throws, and
        // the message shows both shapes. Column arguments are name, type, not-null flag and
        // primary-key position, so uid is at position 1 and the others are at 0.
        final HashMap<String, TableInfo.Column> _columnsLatlngdb = new HashMap<String, TableInfo.Column>(4);
        _columnsLatlngdb.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsLatlngdb.put("lat", new TableInfo.Column("lat", "REAL", true, 0));
        _columnsLatlngdb.put("lng", new TableInfo.Column("lng", "REAL", true, 0));
        _columnsLatlngdb.put("distance", new TableInfo.Column("distance", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLatlngdb = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLatlngdb = new HashSet<TableInfo.Index>(1);
        _indicesLatlngdb.add(new TableInfo.Index("index_latlngdb_distance_lat_lng", true, Arrays.asList("distance","lat","lng")));
        final TableInfo _infoLatlngdb = new TableInfo("latlngdb", _columnsLatlngdb, _foreignKeysLatlngdb, _indicesLatlngdb);
        final TableInfo _existingLatlngdb = TableInfo.read(_db, "latlngdb");
        if (! _infoLatlngdb.equals(_existingLatlngdb)) {
          throw new IllegalStateException("Migration didn't properly handle latlngdb(wndw.maisha.com.coop.UserLatlng).\n"
                  + " Expected:\n" + _infoLatlngdb + "\n"
                  + " Found:\n" + _existingLatlngdb);
        }
        // The same check for latlngdbnew: three columns and one non-unique index on lat and lng.
        final HashMap<String, TableInfo.Column> _columnsLatlngdbnew = new HashMap<String, TableInfo.Column>(3);
        _columnsLatlngdbnew.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsLatlngdbnew.put("lat", new TableInfo.Column("lat", "REAL", true, 0));
        _columnsLatlngdbnew.put("lng", new TableInfo.Column("lng", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLatlngdbnew = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLatlngdbnew = new HashSet<TableInfo.Index>(1);
        _indicesLatlngdbnew.add(new TableInfo.Index("index_latlngdbnew_lat_lng", false, Arrays.asList("lat","lng")));
        final TableInfo _infoLatlngdbnew = new TableInfo("latlngdbnew", _columnsLatlngdbnew, _foreignKeysLatlngdbnew, _indicesLatlngdbnew);
        final TableInfo _existingLatlngdbnew = TableInfo.read(_db, "latlngdbnew");
        if (! _infoLatlngdbnew.equals(_existingLatlngdbnew)) {
          throw new IllegalStateException("Migration didn't properly handle latlngdbnew(wndw.maisha.com.coop.UserLatlngnew).\n"
                  + " Expected:\n" + _infoLatlngdbnew + "\n"
                  + " Found:\n" + _existingLatlngdbnew);
        }
      }
    }, "2d315b05e8394c64942fca6b84b37321", "0551cfd04cbbfdf0be13bc7307eb7346");
    // The builder's file name and this callback go into the helper config, and the factory chosen
    // on the builder creates the helper that opens the file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only changes to these two tables notify observers; a table not listed here produces no
    // notifications.
    return new InvalidationTracker(this, "latlngdb","latlngdbnew");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes, checkpoint and VACUUM all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETE statements share one transaction, so either both tables are emptied or, on
      // failure, neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `latlngdb`");
      _db.execSQL("DELETE FROM `latlngdbnew`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, even on failure. A full WAL checkpoint copies logged pages into the main
      // file, and then VACUUM shrinks it. VACUUM cannot run inside a transaction, so it is skipped
      // while an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UserLatlngDao userDao() {
    // Double-checked locking: once the DAO exists, the fast path skips the lock. The second null
    // check inside the lock stops two threads that both saw null from building two instances.
    if (_userLatlngDao != null) {
      return _userLatlngDao;
    } else {
      synchronized(this) {
        if(_userLatlngDao == null) {
          _userLatlngDao = new UserLatlngDao_Impl(this);
        }
        return _userLatlngDao;
      }
    }
  }
}
