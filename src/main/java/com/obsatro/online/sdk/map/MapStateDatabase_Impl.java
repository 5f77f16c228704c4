/*
 * Sets up and opens the SQLite database that stores map state in a single map_state table, using
 * Room's open helper at schema version 2. createOpenHelper hands Room a delegate that creates or
 * drops the table, records the schema identity hash, runs registered callbacks and checks the
 * table layout after a migration; the helper itself is built by the factory from the given
 * configuration. The invalidation tracker watches map_state, clearAllTables empties it, and
 * mapStateDao lazily creates one DAO per database instance.
 */
package com.obsatro.online.sdk.map;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class MapStateDatabase_Impl extends MapStateDatabase {
    /**
     * volatile so the double-checked locking in mapStateDao hands other threads a fully built DAO.
     */
    private volatile MapStateDao _mapStateDao;

    public MapStateDatabase_Impl() {
        // Do nothing
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // RoomOpenHelper uses version 2 to decide between creating tables and running migrations,
        // and compares the identity hash passed below with the one stored in room_master_table to
        // catch a schema that changed without a version bump.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // SQLite assigns id on insert; the other six columns are nullable TEXT, so null
                // state fields are stored as NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `map_state` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `markers` TEXT, `overlays` TEXT, `routes` TEXT, `gesturesDetectionSettings` TEXT, `chevrons` TEXT, `gpsPositionIndicator` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash that later opens check; it must equal the hash
                // given to RoomOpenHelper, or opening fails with a schema mismatch.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"bfb341bbd571630ceabfb032fc9c676c\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `map_state`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Builder callbacks run only after the table exists, in registration order.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase and the invalidation tracker are set up before user callbacks run, so
                // a callback that queries through this database sees both ready.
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
                // Expected layout: id is the only primary-key column (position 1, not null), every
                // other column is nullable TEXT with key position 0, and there are no foreign keys
                // or indices.
                final HashMap<String, TableInfo.Column> _columnsMapState = new HashMap<String, TableInfo.Column>(7);
                _columnsMapState.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsMapState.put("markers", new TableInfo.Column("markers", "TEXT", false, 0));
                _columnsMapState.put("overlays", new TableInfo.Column("overlays", "TEXT", false, 0));
                _columnsMapState.put("routes", new TableInfo.Column("routes", "TEXT", false, 0));
                _columnsMapState.put("gesturesDetectionSettings", new TableInfo.Column("gesturesDetectionSettings", "TEXT", false, 0));
                _columnsMapState.put("chevrons", new TableInfo.Column("chevrons", "TEXT", false, 0));
                _columnsMapState.put("gpsPositionIndicator", new TableInfo.Column("gpsPositionIndicator", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMapState = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMapState = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMapState = new TableInfo("map_state", _columnsMapState, _foreignKeysMapState, _indicesMapState);
                // TableInfo.read inspects the table as it exists after migration; any difference
                // in columns, types, nullability, keys or indices throws, and the message shows
                // both layouts.
                final TableInfo _existingMapState = TableInfo.read(_db, "map_state");
                if (!_infoMapState.equals(_existingMapState)) {
                    throw new IllegalStateException("Migration didn't properly handle map_state(com.obsatro.online.sdk.map.MapState).\n"
                            + " Expected:\n" + _infoMapState + "\n"
                            + " Found:\n" + _existingMapState);
                }
            }
        }, "bfb341bbd571630ceabfb032fc9c676c", "47390c5fd60004685e067c46a600d51e");
        // The file name comes from the builder configuration; a null name gives an in-memory
        // database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only map_state is tracked, so observers hear of writes to that table alone.
        return new InvalidationTracker(this, "map_state");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the delete, checkpoint and VACUUM may
        // take a while.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `map_state`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Once the transaction has ended, a full WAL checkpoint copies the deletes into the
            // main database file, so the VACUUM that follows can shrink it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it is skipped when this call is
            // nested in an outer transaction on the same connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public MapStateDao mapStateDao() {
        // The unlocked read serves the common case; the second null check under the lock stops two
        // threads from both creating a MapStateDao_Impl.
        if (_mapStateDao != null) {
            return _mapStateDao;
        } else {
            synchronized (this) {
                if (_mapStateDao == null) {
                    _mapStateDao = new MapStateDao_Impl(this);
                }
                return _mapStateDao;
            }
        }
    }
}
