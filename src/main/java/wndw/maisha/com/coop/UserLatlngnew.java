package wndw.maisha.com.coop;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * Room entity of table latlngdbnew (schema in AppDatabase_Impl): the driver's last known position.
 */
@Entity(tableName = "latlngdbnew", indices = {@Index(value = {"lat", "lng"})})
public class UserLatlngnew {

    @PrimaryKey
    public int uid;
    public double lat;
    public double lng;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
