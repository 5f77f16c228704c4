/*
 * Carries seven String values decoded by Gson, each from the JSON key given in its SerializedName,
 * with plain getters and setters and no checks or conversion. Numeric-looking values such as
 * base_fare or km therefore stay as text and must be parsed by the caller.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance be written through Java object serialization; every
 * field is a String, which is itself serializable, so the whole object can be written.
 */
public class Eco implements Serializable {
    @Expose
    @SerializedName("cancel")
    private String cancel;
    @Expose
    @SerializedName("kmabove")
    private String kmabove;
    @Expose
    @SerializedName("threshold")
    private String threshold;
    @Expose
    @SerializedName("threshold_value")
    private String threshold_value;
    @Expose
    @SerializedName("base_fare")
    private String base_fare;
    @Expose
    @SerializedName("minute")
    private String minute;
    @Expose
    @SerializedName("km")
    private String km;

    public String getCancel() {
        return cancel;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public String getKmabove() {
        return kmabove;
    }

    public void setKmabove(String kmabove) {
        this.kmabove = kmabove;
    }

    public String getThreshold() {
        return threshold;
    }

    public void setThreshold(String threshold) {
        this.threshold = threshold;
    }

    public String getThreshold_value() {
        return threshold_value;
    }

    public void setThreshold_value(String threshold_value) {
        this.threshold_value = threshold_value;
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

    public String getKm() {
        return km;
    }

    public void setKm(String km) {
        this.km = km;
    }
}
