/*
 * Holds one set of fare settings as strings, filled from JSON by Gson. @SerializedName ties each
 * field to its JSON key. @Expose matters only when Gson is built to skip fields that lack it.
 * Every value stays a String, so a caller doing arithmetic must parse it and handle a value that
 * is missing. Implementing Serializable lets a whole instance pass through Java serialization.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Plu implements Serializable {
    /**
     * A key absent from the JSON leaves its field null, because no default is assigned anywhere in
     * the class.
     */
    @SerializedName("base_fare")
    @Expose
    private String base_fare;
    @SerializedName("minute")
    @Expose
    private String minute;
    @SerializedName("km")
    @Expose
    private String km;
    @SerializedName("cancel")
    @Expose
    private String cancel;
    @SerializedName("kmabove")
    @Expose
    private String kmabove;
    @SerializedName("threshold")
    @Expose
    private String threshold;
    @SerializedName("threshold_value")
    @Expose
    private String threshold_value;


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
