/*
 * Gson target for one entry of the Auto list in AutoRateSheetPojo, with eight string values under
 * the same keys as AutoNight.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AutoRateSheet {
    @SerializedName("base_fare")
    @Expose
    private String base_fare;
    @SerializedName("minute")
    @Expose
    private String minute;
    @SerializedName("waitingcharges")
    @Expose
    private String waitingcharges;
    @SerializedName("kmthreshold")
    @Expose
    private String kmthreshold;
    @SerializedName("before_km")
    @Expose
    private String before_km;
    @SerializedName("after_km")
    @Expose
    private String after_km;
    @SerializedName("min_fare")
    @Expose
    private String min_fare;
    @SerializedName("cancel")
    @Expose
    private String cancel;

    /**
     * Plain accessors with no parsing or validation. A missing key yields null, and a JSON number
     * arrives as its text, so 30 becomes "30".
     */
    public String getCancel() {
        return cancel;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public String getBase_fare() {
        return base_fare;
    }

    public void setBase_fare(String base_fare) {
        this.base_fare = base_fare;
    }

    public String getMinute() {
        return minute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public String getWaitingcharges() {
        return waitingcharges;
    }

    public void setWaitingcharges(String waitingcharges) {
        this.waitingcharges = waitingcharges;
    }

    public String getKmthreshold() {
        return kmthreshold;
    }

    public void setKmthreshold(String kmthreshold) {
        this.kmthreshold = kmthreshold;
    }

    public String getBefore_km() {
        return before_km;
    }

    public void setBefore_km(String before_km) {
        this.before_km = before_km;
    }

    public String getAfter_km() {
        return after_km;
    }

    public void setAfter_km(String after_km) {
        this.after_km = after_km;
    }

    public String getMin_fare() {
        return min_fare;
    }

    public void setMin_fare(String min_fare) {
        this.min_fare = min_fare;
    }

}
