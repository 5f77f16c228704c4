/*
 * Writes and reads two tables: latlngdb holds recorded track points and latlngdbnew holds the last
 * known position. Each insert and the delete run in their own transaction, which is marked
 * successful only after the statement has run, so a thrown error rolls it back in endTransaction.
 * Reads go through the private query helper, which returns an open cursor that each caller closes
 * in finally. Rows are mapped to entities by column name.
 */
package wndw.maisha.com.coop;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO implementation of UserLatlngDao over the tables of AppDatabase_Impl, in the form Room's
 * annotation processor writes it (the build runs no processor).
 */
public final class UserLatlngDao_Impl implements UserLatlngDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserLatlng> __insertionAdapterOfUserLatlng;

  private final EntityInsertionAdapter<UserLatlngnew> __insertionAdapterOfUserLatlngnew;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public UserLatlngDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserLatlng = new EntityInsertionAdapter<UserLatlng>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a uid of 0 into NULL so SQLite assigns the next rowid. OR ABORT plus the
        // unique index on distance, lat and lng makes a duplicate point throw. E.g. inserting (uid
        // 0, lat 1.0, lng 2.0, distance 0.5) twice stores one row, and the second insert fails and
        // rolls back.
        return "INSERT OR ABORT INTO `latlngdb` (`uid`,`lat`,`lng`,`distance`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserLatlng value) {
        stmt.bindLong(1, value.uid);
        stmt.bindDouble(2, value.lat);
        stmt.bindDouble(3, value.lng);
        stmt.bindDouble(4, value.distance);
      }
    };
    this.__insertionAdapterOfUserLatlngnew = new EntityInsertionAdapter<UserLatlngnew>(__db) {
      @Override
      public String createQuery() {
        // uid is bound as given, and REPLACE overwrites the row with the same uid. Writing uid 0
        // at (1, 2) and then at (3, 4) leaves one row at (3, 4).
        return "INSERT OR REPLACE INTO `latlngdbnew` (`uid`,`lat`,`lng`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserLatlngnew value) {
        stmt.bindLong(1, value.uid);
        stmt.bindDouble(2, value.lat);
        stmt.bindDouble(3, value.lng);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM latlngdb";
      }
    };
  }

  @Override
  public void insertAll(final UserLatlng userLatlng) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserLatlng.insert(userLatlng);
      // Reached only if the insert did not throw; otherwise endTransaction rolls back and the
      // exception propagates to the caller.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertone(final UserLatlngnew userLatlngnew) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserLatlngnew.insert(userLatlngnew);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is borrowed and handed back in finally, after the transaction ends, so
    // the next delete can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<UserLatlng> getAll() {
    final Cursor _cursor = query("SELECT * FROM latlngdb");
    try {
      // The row count pre-sizes the list; an empty table gives an empty list, never null.
      final List<UserLatlng> _result = new ArrayList<UserLatlng>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readUserLatlng(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public UserLatlng findByName(final String last_time, final String current_date, final String totalseconds) {
    // Each LIKE treats its argument as a pattern, so % and _ in the values act as wildcards. A
    // null argument is bound as NULL, which matches no row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM latlng WHERE  login_time LIKE ? AND current_date LIKE ? AND total_time LIKE ?", 3);
    bindString(_statement, 1, last_time);
    bindString(_statement, 2, current_date);
    bindString(_statement, 3, totalseconds);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the first matching row is returned, or null when none matches.
      return _cursor.moveToFirst() ? readUserLatlng(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countUsers() {
    final Cursor _cursor = query("SELECT COUNT(dt) FROM latlng");
    try {
      // Returns 0 when the query yields no row.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<UserLatlngnew> getone() {
    final Cursor _cursor = query("SELECT * FROM latlngdbnew");
    try {
      final List<UserLatlngnew> _result = new ArrayList<UserLatlngnew>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UserLatlngnew _item = new UserLatlngnew();
        // Columns are found by name, so getColumnIndexOrThrow throws if the table lacks one.
        _item.uid = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "uid"));
        _item.lat = _cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "lat"));
        _item.lng = _cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "lng"));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public Cursor getCursorCount() {
    // The cursor is handed back open, and the caller must close it.
    return __db.query(RoomSQLiteQuery.acquire("Select * from latlng", 0));
  }

  private Cursor query(String sql) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
    __db.assertNotSuspendingTransaction();
    try {
      // The statement goes back to Room's pool as soon as the cursor is obtained; closing the
      // cursor is left to the caller.
      return DBUtil.query(__db, _statement, false, null);
    } finally {
      _statement.release();
    }
  }

  private static void bindString(RoomSQLiteQuery statement, int index, String value) {
    // A null value is bound as SQL NULL explicitly instead of being passed to bindString.
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  private static UserLatlng readUserLatlng(Cursor cursor) {
    final UserLatlng _item = new UserLatlng();
    _item.uid = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "uid"));
    _item.lat = cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "lat"));
    _item.lng = cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "lng"));
    _item.distance = cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "distance"));
    return _item;
  }
}
