/*
 * Stores app notifications in one SQLite table. The constants define the column names and the
 * create and upgrade SQL, the inner SQLiteOpenHelper applies them, and the instance methods
 * insert, list, update and delete rows through the shared sqLiteDatabase field. Calls must follow
 * the order construct, then openToRead or openToWrite, then queries, then close. Every data method
 * uses sqLiteDatabase and close uses sqLiteHelper, and both stay null until an open call assigns
 * them. Row ids come from the autoincrement _unique_id column and are passed around as strings.
 */
package wndw.maisha.com.coop.dataBase;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHandler {


    public static final String DATABASE_NAME = "Wheels And Wings Driver";


    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade with the old number on existing
     * databases, so each increment needs a matching step there.
     */
    public static final int DATABASE_VERSION = 5;



    public final static String TABLE_NOTIFICATION = "_notification_table";

    public final static String UNIQUE_ID = "_unique_id";

    /**
     * The column is set by each constant's value, not its name: NOTIFICATION_TITLE holds
     * _notificationunique_title and NOTIFICATIONunique_TITLE holds _notification_title.
     */
    public final static String NOTIFICATION_TITLE = "_notificationunique_title";
    public final static String NOTIFICATIONunique_TITLE = "_notification_title";

    public final static String NOTIFICATION_MESSAGE = "_notification_message";
    public final static String NOTIFICATION_ReadStatus = "_notification_status";
    public final static String NOTIFICATION_Datetime = "_notification_date";

    /**
     * New installs get every column from this script, because onCreate runs it alone and none of
     * the ALTER steps.
     */
    public  static final String SCRIPT_TABLE_NOTIFICATION =
            "CREATE TABLE IF NOT EXISTS "
                    + TABLE_NOTIFICATION + " ("
                    + UNIQUE_ID + " integer primary key autoincrement "
                    + ","
                    + NOTIFICATION_TITLE + " string "
                    + ","
                    + NOTIFICATIONunique_TITLE + " string "
                    + ","
                    + NOTIFICATION_MESSAGE + " string "
                    + ","
                    + NOTIFICATION_ReadStatus + " string "
                    + ","
                    + NOTIFICATION_Datetime + "  string "

                    + ") ;";


    /**
     * Each ALTER adds one column that older schemas lacked; onUpgrade decides which of them run
     * from the old version number.
     */
    private static final String DATABASE_ALTER_TEAM_2 = "ALTER TABLE "
            + TABLE_NOTIFICATION + " ADD COLUMN "+NOTIFICATION_Datetime+" string;";


    private static final String DATABASE_ALTER_TEAM_3 = "ALTER TABLE "
            + TABLE_NOTIFICATION + " ADD COLUMN "+NOTIFICATIONunique_TITLE+" string;";

    private static final String DATABASE_ALTER_TEAM_4 = "ALTER TABLE "
            + TABLE_NOTIFICATION + " ADD COLUMN "+NOTIFICATION_ReadStatus+" string;";





    public SQLiteDatabase sqLiteDatabase;
    private SQLiteHelper sqLiteHelper;
    private Context context;



    /**
     * Values bind to the ? placeholders in the listed column order, so notification_title_id lands
     * in _notificationunique_title and unique_title in _notification_title, while SQLite assigns
     * _unique_id; openToWrite must come first.
     */
    public void insert_Notification_into_database(String notification_title_id,String unique_title,String message, String readStatus, String datetime) {

        System.out.println("track into databases track_id " + notification_title_id + " orderid " + notification_title_id);
        sqLiteDatabase.execSQL(" INSERT INTO _notification_table (_notificationunique_title , _notification_title , _notification_message , _notification_status , _notification_date  ) VALUES ( ?,?,?,?,? )",
                new Object[]{notification_title_id, unique_title, message, readStatus, datetime});
        System.out.println("track into databases after " + notification_title_id);

    }

    /**
     * Newest rows come first because the autoincrement id grows with each insert; the caller owns
     * the returned cursor and closes it.
     */
    public Cursor fetch_notification_details_from_NOTIFICATION_TABLE() {
        return sqLiteDatabase.rawQuery("SELECT * FROM _notification_table ORDER BY _unique_id DESC", null);
    }
    /**
     * Removes a single notification
     */

    public void removeSingleNotification(String id) {
        System.out.println("Data update alarm mode in  ALARM_TABLE alarm_mode " + id);
        // SQLite converts the bound text id to the integer key's affinity before comparing; an id
        // with no matching row deletes nothing and raises no error.
        sqLiteDatabase.execSQL("DELETE FROM _notification_table WHERE _unique_id= ?", new Object[]{id});
        System.out.println("Data removed");

    }


    public void updateSinglerow(String id, String readstatus) {
        System.out.println("Data update alarm mode in  ALARM_TABLE alarm_mode " + readstatus + " id " + id);
        // Only the status column changes, the other fields and the id stay as they were, and an
        // unknown id updates zero rows.
        sqLiteDatabase.execSQL("UPDATE _notification_table SET _notification_status = ? WHERE _unique_id = ?",
                new Object[]{readstatus, id});
        System.out.println("Data inserted  in ALARM_TABLE gfhfdgghfhf");
    }


    /**
     * Filters on the _notification_title column, which insert fills from unique_title, and returns
     * all six columns for every matching row, duplicates included, since that column is not
     * unique.
     */
    public Cursor getDetails(Context c, String unique_tittle) {
        return sqLiteDatabase.query(TABLE_NOTIFICATION, new String[] {
                        DBHandler.UNIQUE_ID, DBHandler.NOTIFICATION_TITLE, DBHandler.NOTIFICATIONunique_TITLE, DBHandler.NOTIFICATION_MESSAGE,
                        DBHandler.NOTIFICATION_ReadStatus, DBHandler.NOTIFICATION_Datetime},
                NOTIFICATIONunique_TITLE + "=?", new String[]{String.valueOf(unique_tittle)}, null, null, null, null);

    }

    /**
     * A non-static inner class, so each helper keeps a reference to its DBHandler; every open call
     * creates a new one.
     */
    public class SQLiteHelper extends SQLiteOpenHelper {

        public SQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);

        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(SCRIPT_TABLE_NOTIFICATION);

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {


            // Upgrade steps add up: from version 3 all three ALTERs run, adding the date column
            // and then the title and status columns; from version 4 only the last two run; from
            // version 5 onward nothing runs.
            if (oldVersion < 4) {
                db.execSQL(DATABASE_ALTER_TEAM_2);
            }
            if (oldVersion < 5) {
                db.execSQL(DATABASE_ALTER_TEAM_3);
                db.execSQL(DATABASE_ALTER_TEAM_4);

            }


        }




    }

    public DBHandler(Context context) {
        this.context = context;
    }

    /**
     * Both open methods build a new helper and replace the previous database reference;
     * getReadableDatabase may still return a writable database when one can be opened.
     */
    public DBHandler openToRead() throws SQLException {
        sqLiteHelper = new SQLiteHelper(context, DATABASE_NAME, null,
                DATABASE_VERSION);
        sqLiteDatabase = sqLiteHelper.getReadableDatabase();
        return this;
    }

    public DBHandler openToWrite() throws SQLException {
        sqLiteHelper = new SQLiteHelper(context, DATABASE_NAME, null,
                DATABASE_VERSION);
        sqLiteDatabase = sqLiteHelper.getWritableDatabase();
        return this;
    }

    /**
     * Closes the database opened through the current helper; sqLiteDatabase keeps its old
     * reference, so data calls made after close need a new open call first.
     */
    public void close() {
        sqLiteHelper.close();
    }

}
