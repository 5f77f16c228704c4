package wndw.maisha.com.coop;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * Room entity of table latlngdb (schema in AppDatabase_Impl): one recorded point of a ride's track.
 */
@Entity(tableName = "latlngdb", indices = {@Index(value = {"distance", "lat", "lng"}, unique = true)})
public class UserLatlng {

    @PrimaryKey(autoGenerate = true)
    public int uid;
    public double lat;
    public double lng;
    public double distance;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
