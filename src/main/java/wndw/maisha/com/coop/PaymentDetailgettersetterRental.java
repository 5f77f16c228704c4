/*
 * Gson model for one rental fare breakdown: package, base fare, kms and duration, extra-km and
 * extra-minute counts and charges, tax, coupon values, the total, and the pickup and dropoff
 * points. All values are Strings as sent, reached through plain getters and setters, and a key
 * missing from the JSON leaves its field null.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentDetailgettersetterRental {

    /**
     * As in the other fare models, Gson turns JSON numbers into their text form here, so 99
     * becomes "99".
     */
    @SerializedName("earning")
    @Expose
    private String earning;
    @SerializedName("gst")
    @Expose
    private String gst;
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
     * The key must be spelled "extra_km_chrages" exactly as written; a differently spelled key
     * from the server would leave this field null.
     */
    @SerializedName("extra_km_chrages")
    @Expose
    private String extra_km_chrages;
    /**
     * The extra count and its charge are two separate keys, so neither one is derived from the
     * other here.
     */
    @SerializedName("extra_km")
    @Expose
    private String extra_km;
    @SerializedName("extra_min_charges")
    @Expose
    private String extra_min_charges;
    @SerializedName("extra_min")
    @Expose
    private String extra_min;
    @SerializedName("base_fare")
    @Expose
    private String base_fare;
    /**
     * Kept as raw text with no unit conversion, as are kms and the extra counts.
     */
    @SerializedName("duration")
    @Expose
    private String duration;
    @SerializedName("kms")
    @Expose
    private String kms;
    /**
     * Taken straight from the response and not recomputed from the charges.
     */
    @SerializedName("total")
    @Expose
    private String total;
    @SerializedName("pickup")
    @Expose
    private String pickup;
    @SerializedName("dropoff")
    @Expose
    private String dropoff;
    /**
     * The JSON key is "package", which is a reserved word in Java, so the field gets another name
     * and SerializedName maps the key to it.
     */
    @SerializedName("package")
    @Expose
    private String packages;

    /**
     * The getter and setter names follow the field names, so the accessors for the "package" key
     * are getPackages and setPackages.
     */
    public String getCoupon_code() {
        return coupon_code;
    }

    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }

    public String getPackages() {
        return packages;
    }

    public void setPackages(String packages) {
        this.packages = packages;
    }

    public String getDropoff() {
        return dropoff;
    }

    public void setDropoff(String dropoff) {
        this.dropoff = dropoff;
    }

    public String getExtra_min() {
        return extra_min;
    }

    public void setExtra_min(String extra_min) {
        this.extra_min = extra_min;
    }

    public String getPickup() {
        return pickup;
    }

    public void setPickup(String pickup) {
        this.pickup = pickup;
    }

    public String getBase_fare() {
        return base_fare;
    }

    public void setBase_fare(String base_fare) {
        this.base_fare = base_fare;
    }

    public String getExtra_min_charges() {
        return extra_min_charges;
    }

    public void setExtra_min_charges(String extra_min_charges) {
        this.extra_min_charges = extra_min_charges;
    }

    public String getGst() {
        return gst;
    }

    public void setGst(String gst) {
        this.gst = gst;
    }

    public String getKms() {
        return kms;
    }

    public void setKms(String kms) {
        this.kms = kms;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getExtra_km_chrages() {
        return extra_km_chrages;
    }

    public void setExtra_km_chrages(String extra_km_chrages) {
        this.extra_km_chrages = extra_km_chrages;
    }

    public String getExtra_km() {
        return extra_km;
    }

    public void setExtra_km(String extra_km) {
        this.extra_km = extra_km;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    public String getEarning() {
        return earning;
    }

    public void setEarning(String earning) {
        this.earning = earning;
    }

    public String getCoupon_applied() {
        return coupon_applied;
    }

    public void setCoupon_applied(String coupon_applied) {
        this.coupon_applied = coupon_applied;
    }
}
