/*
 * Jackson model for a record holding a status, the current date, latitude, longitude, last update
 * time and two total-time values, all kept as strings.
 */
package wndw.maisha.com.coop;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown JSON properties are ignored instead of making deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class User {

    /**
     * The fields are public and each is annotated with its exact JSON key, so Jackson maps the
     * snake_case keys directly; the getters and setters read and write the same fields.
     */
    @JsonProperty("status")
    public String status;
    @JsonProperty("current_date")
    public String current_date;
    @JsonProperty("lng")
    public String lng;
    @JsonProperty("lat")
    public String lat;
    @JsonProperty("last_update_time")
    public String last_update_time;
    @JsonProperty("total_time")
    public String total_time;
    /**
     * total_time1 is mapped from its own JSON key; nothing here derives it from total_time or
     * links the two.
     */
    @JsonProperty("total_time1")
    public String total_time1;

    public String getTotal_time1() {
        return total_time1;
    }

    public void setTotal_time1(String total_time1) {
        this.total_time1 = total_time1;
    }

    public String getCurrent_date() {
        return current_date;
    }

    public void setCurrent_date(String current_date) {
        this.current_date = current_date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLast_update_time() {
        return last_update_time;
    }

    public void setLast_update_time(String last_update_time) {
        this.last_update_time = last_update_time;
    }

    public String getTotal_time() {
        return total_time;
    }

    public void setTotal_time(String total_time) {
        this.total_time = total_time;
    }

    /**
     * Coordinates stay as text, and no numeric conversion or range check happens in this class.
     */
    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
