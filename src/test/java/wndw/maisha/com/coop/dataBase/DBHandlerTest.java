/*
 * One Robolectric test works through DBHandler's notification table on a writable handle: it
 * inserts two rows, lists them, marks the first listed row read by its unique id, reads that row
 * back by its title, and deletes it. It expects the row inserted second to be listed first.
 */
package wndw.maisha.com.coop.dataBase;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The inbox's store: it lists newest first, marks one read, deletes one. */
@RunWith(RobolectricTestRunner.class)
public class DBHandlerTest {

    @Test
    public void inboxListsMarksReadAndDeletes() {
        // openToWrite returns the handler itself, so the open happens in the same expression that
        // creates it.
        DBHandler db = new DBHandler(RuntimeEnvironment.getApplication()).openToWrite();
        db.insert_Notification_into_database("n1", "Welcome", "first", "unread", "2026-12-01");
        db.insert_Notification_into_database("n2", "Bonus", "second", "unread", "2026-12-02");

        Cursor list = db.fetch_notification_details_from_NOTIFICATION_TABLE();
        assertEquals(2, list.getCount());
        list.moveToFirst();
        // The unique id of the first listed row ("second", which was inserted last) is the key
        // that the update and the delete use.
        String newest = list.getString(list.getColumnIndexOrThrow(DBHandler.UNIQUE_ID));
        assertEquals("second", list.getString(list.getColumnIndexOrThrow(DBHandler.NOTIFICATION_MESSAGE)));
        list.close();

        db.updateSinglerow(newest, "read");
        // The lookup passes null as its first argument and finds the row inserted with the title
        // Bonus.
        Cursor bonus = db.getDetails(null, "Bonus");
        bonus.moveToFirst();
        assertEquals("read", bonus.getString(bonus.getColumnIndexOrThrow(DBHandler.NOTIFICATION_ReadStatus)));
        bonus.close();

        db.removeSingleNotification(newest);
        Cursor left = db.fetch_notification_details_from_NOTIFICATION_TABLE();
        // After the delete, only the first inserted row is left.
        assertEquals(1, left.getCount());
        left.close();
        db.close();
    }
}
