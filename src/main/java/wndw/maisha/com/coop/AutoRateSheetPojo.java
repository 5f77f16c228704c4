/*
 * Top-level Gson target for one JSON response, holding the Auto list of AutoRateSheet entries and
 * the Night list of AutoNight entries.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AutoRateSheetPojo {
    /**
     * Both lists start null and stay null when their key is absent, so callers must check before
     * iterating.
     */
    @SerializedName("Auto")
    @Expose
    private List<AutoRateSheet> auto = null;
    @SerializedName("Night")
    @Expose
    private List<AutoNight> night = null;

    public List<AutoNight> getNight() {
        return night;
    }

    public void setNight(List<AutoNight> night) {
        this.night = night;
    }

    public List<AutoRateSheet> getAuto() {
        return auto;
    }

    public void setAuto(List<AutoRateSheet> auto) {
        this.auto = auto;
    }

}
