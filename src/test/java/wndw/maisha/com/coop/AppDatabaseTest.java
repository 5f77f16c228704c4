/*
 * Exercises AppDatabase's two position tables through one dao. Two positions inserted with
 * insertone leave only the later one, the track table keeps every insertAll row in order, and
 * delete empties only the track.
 */
package wndw.maisha.com.coop;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The position store: LocServ keeps the last position, FinishActivity reads the ride track and clears it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppDatabaseTest {

    @Test
    public void keepsLastPositionAndClearsTrack() {
        UserLatlngDao dao = AppDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).userDao();
        for (double lat : new double[]{12.97, 12.98}) {
            UserLatlngnew position = new UserLatlngnew();
            position.setLat(lat);
            position.setLng(77.59);
            // Inserted with latitude 12.97 and then 12.98; getone must return one row, the later
            // one.
            dao.insertone(position);
        }
        List<UserLatlngnew> last = dao.getone();
        assertEquals(1, last.size());
        assertEquals(12.98, last.get(0).getLat(), 0);

        UserLatlng point = new UserLatlng();
        point.lat = 12.97;
        point.lng = 77.59;
        // The same object inserted twice, with its latitude changed in between, gives two rows in
        // insertion order.
        dao.insertAll(point);
        point.lat = 12.99;
        dao.insertAll(point);
        List<UserLatlng> track = dao.getAll();
        assertEquals(2, track.size());
        assertEquals(12.99, track.get(1).getLat(), 0);

        dao.delete();
        assertEquals(0, dao.getAll().size());
        // delete leaves the single stored position in place.
        assertEquals(1, dao.getone().size());
    }
}
