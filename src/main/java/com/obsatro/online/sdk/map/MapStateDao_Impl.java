/*
 * Implements MapStateDao directly with Room's helper classes. On insert, each MapState collection
 * field is turned into a string column by its converter from MapStateDataConverters, and the same
 * converter parses it back on read. A null string is stored as SQL NULL. Inserts and deletes each
 * run inside a transaction. The delete statement is compiled once and borrowed with acquire and
 * release.
 */
package com.obsatro.online.sdk.map;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public class MapStateDao_Impl implements MapStateDao {
	// Supplies transactions, queries and the pool behind the shared delete statement.
	private final RoomDatabase __db;

	// One instance of each converter per DAO, used by both the insert binding and the read path.
	private final MapStateDataConverters.MarkersDataConverter __markersDataConverter = new MapStateDataConverters.MarkersDataConverter();

	private final MapStateDataConverters.OverlaysDataConverter __overlaysDataConverter = new MapStateDataConverters.OverlaysDataConverter();

	private final MapStateDataConverters.RoutesDataConverter __routesDataConverter = new MapStateDataConverters.RoutesDataConverter();

	private final MapStateDataConverters.GestureDetectionSettingsDataConverter __gestureDetectionSettingsDataConverter = new MapStateDataConverters.GestureDetectionSettingsDataConverter();

	private final MapStateDataConverters.ChevronDataConverter __chevronDataConverter = new MapStateDataConverters.ChevronDataConverter();

	private final MapStateDataConverters.GpsIndicatorDataConverter __gpsIndicatorDataConverter = new MapStateDataConverters.GpsIndicatorDataConverter();

	private final EntityInsertionAdapter __insertionAdapterOfMapState;

	private final SharedSQLiteStatement __preparedStmtOfDeleteMapStates;

	public MapStateDao_Impl(RoomDatabase __db) {
		this.__db = __db;
		this.__insertionAdapterOfMapState = new EntityInsertionAdapter<MapState>(__db) {
			@Override
			public String createQuery() {
				// nullif(?, 0) binds an id of 0 as NULL, which lets the table assign a key when id
				// is an integer primary key. Any other id replaces the row holding that id through
				// OR REPLACE.
				return "INSERT OR REPLACE INTO `map_state`(`id`,`markers`,`overlays`,`routes`,`gesturesDetectionSettings`,`chevrons`,`gpsPositionIndicator`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, MapState value) {
				// Bind indexes must follow the column list: 1 id, 2 markers, 3 overlays, 4 routes,
				// 5 gesture settings, 6 chevrons, 7 GPS indicator.
				stmt.bindLong(1, value.getId());
				final String _tmp = __markersDataConverter.fromMarkers(value.markers);
				// A null converter result is bound as NULL explicitly, because bindString does not
				// accept null.
				if (_tmp == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, _tmp);
				}
				final String _tmp_1 = __overlaysDataConverter.fromOverlays(value.overlays);
				if (_tmp_1 == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, _tmp_1);
				}
				final String _tmp_2 = __routesDataConverter.fromRoutes(value.routes);
				if (_tmp_2 == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindString(4, _tmp_2);
				}
				final String _tmp_3 = __gestureDetectionSettingsDataConverter.fromGestureSettings(value.gesturesDetectionSettings);
				if (_tmp_3 == null) {
					stmt.bindNull(5);
				} else {
					stmt.bindString(5, _tmp_3);
				}
				final String _tmp_4 = __chevronDataConverter.fromChevrons(value.chevrons);
				if (_tmp_4 == null) {
					stmt.bindNull(6);
				} else {
					stmt.bindString(6, _tmp_4);
				}
				final String _tmp_5 = __gpsIndicatorDataConverter.fromGpsIndicator(value.gpsPositionIndicator);
				if (_tmp_5 == null) {
					stmt.bindNull(7);
				} else {
					stmt.bindString(7, _tmp_5);
				}
			}
		};
		// The delete SQL is compiled once and reused; acquire hands out the shared statement.
		this.__preparedStmtOfDeleteMapStates = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				final String _query = "DELETE FROM map_state";
				return _query;
			}
		};
	}

	@Override
	public void deleteMapStates() {
		// The statement is released in finally after the transaction ends, so it returns to the
		// pool even when the delete throws.
		final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMapStates.acquire();
		__db.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			// Without this mark, endTransaction rolls the delete back.
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			__preparedStmtOfDeleteMapStates.release(_stmt);
		}
	}

	@Override
	public MapState getMapStates() {
		final String _sql = "SELECT * FROM map_state LIMIT 1";
		// The query has no bind arguments, hence a count of 0.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		final Cursor _cursor = __db.query(_statement);
		try {
			// Column indexes are looked up before moving the cursor; a schema missing any column
			// fails here with an IllegalArgumentException.
			final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
			final int _cursorIndexOfMarkers = _cursor.getColumnIndexOrThrow("markers");
			final int _cursorIndexOfOverlays = _cursor.getColumnIndexOrThrow("overlays");
			final int _cursorIndexOfRoutes = _cursor.getColumnIndexOrThrow("routes");
			final int _cursorIndexOfGesturesDetectionSettings = _cursor.getColumnIndexOrThrow("gesturesDetectionSettings");
			final int _cursorIndexOfChevrons = _cursor.getColumnIndexOrThrow("chevrons");
			final int _cursorIndexOfGpsPositionIndicator = _cursor.getColumnIndexOrThrow("gpsPositionIndicator");
			final MapState _result;
			// An empty table returns null. With LIMIT 1, any rows beyond the first are never read.
			if (_cursor.moveToFirst()) {
				_result = new MapState();
				_result.setId(_cursor.getInt(_cursorIndexOfId));
				final String _tmp;
				_tmp = _cursor.getString(_cursorIndexOfMarkers);
				// A NULL column reaches the converter as a null string, so each to-method must
				// accept null.
				_result.markers = __markersDataConverter.toMarkers(_tmp);
				final String _tmp_1;
				_tmp_1 = _cursor.getString(_cursorIndexOfOverlays);
				_result.overlays = __overlaysDataConverter.toOverlays(_tmp_1);
				final String _tmp_2;
				_tmp_2 = _cursor.getString(_cursorIndexOfRoutes);
				_result.routes = __routesDataConverter.toRoutes(_tmp_2);
				final String _tmp_3;
				_tmp_3 = _cursor.getString(_cursorIndexOfGesturesDetectionSettings);
				_result.gesturesDetectionSettings = __gestureDetectionSettingsDataConverter.toGestureSettings(_tmp_3);
				final String _tmp_4;
				_tmp_4 = _cursor.getString(_cursorIndexOfChevrons);
				_result.chevrons = __chevronDataConverter.toChevrons(_tmp_4);
				final String _tmp_5;
				_tmp_5 = _cursor.getString(_cursorIndexOfGpsPositionIndicator);
				_result.gpsPositionIndicator = __gpsIndicatorDataConverter.toGpsIndicator(_tmp_5);
			} else {
				_result = null;
			}
			return _result;
		} finally {
			// The cursor is closed and the query released even if a converter throws.
			_cursor.close();
			_statement.release();
		}
	}

	@Override
	public void insertMapState(MapState mapState) {
		__db.beginTransaction();
		try {
			// The adapter binds the entity through bind above. A failure skips
			// setTransactionSuccessful, so the insert is rolled back.
			__insertionAdapterOfMapState.insert(mapState);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}
}
