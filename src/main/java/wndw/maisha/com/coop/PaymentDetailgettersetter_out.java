/*
 * Gson model for one fare breakdown built from base km, remaining kms, duration, driver and night
 * charges, tax, coupon values, the total, the trip value, and the pickup and dropoff points. Every
 * value is a String taken from the JSON as sent, with plain getters and setters, and a missing key
 * leaves its field null.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentDetailgettersetter_out {
    /**
     * This model reads a "tax" key, while the other two fare models read "gst"; each model fills
     * only the key it declares.
     */
    @SerializedName("tax")
    @Expose
    private String tax;
    /**
     * The three coupon keys are read independently, so a price can be present while the applied
     * flag is null, and the reverse.
     */
    @SerializedName("coupon_code")
    @Expose
    private String coupon_code;

    @SerializedName("coupon_applied")
    @Expose
    private String coupon_applied;
    @SerializedName("coupon_price")
    @Expose
    private String coupon_price;
    /**
     * Holds whatever the "trip" key carries, as text, without interpretation.
     */
    @SerializedName("trip")
    @Expose
    private String trip;
    /**
     * "remaining_kms_charges" and "remaining_kms" are separate keys; the charge is not computed
     * from the count here.
     */
    @SerializedName("remaining_kms_charges")
    @Expose
    private String remaining_kms_charges;
    @SerializedName("remaining_kms")
    @Expose
    private String remaining_kms;
    /**
     * The duration charge and the duration itself arrive under separate keys, and both stay as raw
     * strings.
     */
    @SerializedName("duration_charges")
    @Expose
    private String duration_charges;
    /**
     * The base km count and its charge are separate keys, declared apart, and both are read as
     * sent.
     */
    @SerializedName("base_km_charges")
    @Expose
    private String base_km_charges;
    @SerializedName("duration")
    @Expose
    private String duration;
    /**
     * Driver and night charges are stored as text; if the JSON gives numbers, Gson writes them out
     * as strings, so 150 becomes "150".
     */
    @SerializedName("driver_charges")
    @Expose
    private String driver_charges;
    @SerializedName("night_charges")
    @Expose
    private String night_charges;
    @SerializedName("base_km")
    @Expose
    private String base_km;
    @SerializedName("kms")
    @Expose
    private String kms;
    /**
     * The total is read from the response, not summed from the fields above.
     */
    @SerializedName("total")
    @Expose
    private String total;
    @SerializedName("dropoff")
    @Expose
    private String dropoff;
    @SerializedName("pickup")
    @Expose
    private String pickup;

    /**
     * The getters and setters only read and write fields with no validation, so setting a value
     * replaces what Gson parsed and nothing else changes.
     */
    public String getPickup() {
        return pickup;
    }

    public void setPickup(String pickup) {
        this.pickup = pickup;
    }

    public String getDropoff() {
        return dropoff;
    }

    public void setDropoff(String dropoff) {
        this.dropoff = dropoff;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getKms() {
        return kms;
    }

    public void setKms(String kms) {
        this.kms = kms;
    }

    public String getBase_km() {
        return base_km;
    }

    public void setBase_km(String base_km) {
        this.base_km = base_km;
    }

    public String getNight_charges() {
        return night_charges;
    }

    public void setNight_charges(String night_charges) {
        this.night_charges = night_charges;
    }

    public String getDriver_charges() {
        return driver_charges;
    }

    public void setDriver_charges(String driver_charges) {
        this.driver_charges = driver_charges;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getBase_km_charges() {
        return base_km_charges;
    }

    public void setBase_km_charges(String base_km_charges) {
        this.base_km_charges = base_km_charges;
    }

    public String getDuration_charges() {
        return duration_charges;
    }

    public void setDuration_charges(String duration_charges) {
        this.duration_charges = duration_charges;
    }

    public String getRemaining_kms() {
        return remaining_kms;
    }

    public void setRemaining_kms(String remaining_kms) {
        this.remaining_kms = remaining_kms;
    }

    public String getTrip() {
        return trip;
    }

    public void setTrip(String trip) {
        this.trip = trip;
    }

    public String getRemaining_kms_charges() {
        return remaining_kms_charges;
    }

    public void setRemaining_kms_charges(String remaining_kms_charges) {
        this.remaining_kms_charges = remaining_kms_charges;
    }

    public String getCoupon_applied() {
        return coupon_applied;
    }

    public void setCoupon_applied(String coupon_applied) {
        this.coupon_applied = coupon_applied;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    public String getCoupon_code() {
        return coupon_code;
    }

    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }
}
