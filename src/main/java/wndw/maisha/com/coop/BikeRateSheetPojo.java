/*
 * Top-level Gson target pairing the Bike list of BikeRateSheet entries with a Night list that
 * reuses AutoNight.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BikeRateSheetPojo {
    /**
     * Key matching is case-sensitive ("Bike", "Night"), and an absent key leaves its list null.
     */
    @SerializedName("Bike")
    @Expose
    private List<BikeRateSheet> bike = null;
    @SerializedName("Night")
    @Expose
    private List<AutoNight> night = null;

    public List<BikeRateSheet> getBike() {
        return bike;
    }

    public void setBike(List<BikeRateSheet> bike) {
        this.bike = bike;
    }

    public List<AutoNight> getNight() {
        return night;
    }

    public void setNight(List<AutoNight> night) {
        this.night = night;
    }

}
