/*
 * Gson model for one fare breakdown: base, per-km and per-minute charges, waiting, cancellation,
 * parking, toll, tax, offer and coupon values, the total, and the pickup and dropoff points. Each
 * value is held as a String exactly as the JSON gives it, and plain getters and setters expose
 * each field, so any arithmetic or number formatting is left to the caller.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentDetailgettersetter {

    /**
     * Gson's String adapter also accepts JSON numbers and booleans, so a number such as 120.5
     * arrives here as "120.5" and true arrives as "true". A key the response leaves out keeps the
     * field null.
     */
    @SerializedName("minimum_fare")
    @Expose
    private String minimum_fare;
    /**
     * This key is separate from "minimum_fare", and each one fills only its own field.
     */
    @SerializedName("minimumfare_charges")
    @Expose
    private String minimumfare_charges;
    @SerializedName("waiting_charges")
    @Expose
    private String waiting_charges;
    @SerializedName("earning")
    @Expose
    private String earning;
    /**
     * "offer_text" and "offer_message" are two separate keys; filling one leaves the other null.
     */
    @SerializedName("offer_text")
    @Expose
    private String offer_text;
    /**
     * "cancel_fees" and "cancel_charge" are two separate keys and are read independently.
     */
    @SerializedName("cancel_fees")
    @Expose
    private String cancel_fees;
    @SerializedName("cancel_charge")
    @Expose
    private String cancel_charge;
    @SerializedName("parking")
    @Expose
    private String parking;
    @SerializedName("toll_tax")
    @Expose
    private String toll_tax;
    @SerializedName("state_mcd")
    @Expose
    private String state_mcd;
    /**
     * Kept as a String, so if the JSON sends a boolean, callers compare against "true" or "false",
     * not a Java boolean.
     */
    @SerializedName("offer_applied")
    @Expose
    private String offer_applied;
    @SerializedName("offer_message")
    @Expose
    private String offer_message;
    @SerializedName("gst")
    @Expose
    private String gst;
    @SerializedName("coupon_code")
    @Expose
    private String coupon_code;
    /**
     * coupon_code, coupon_applied and coupon_price are read independently, so nothing here ties a
     * price to an applied flag.
     */
    @SerializedName("coupon_applied")
    @Expose
    private String coupon_applied;
    @SerializedName("coupon_price")
    @Expose
    private String coupon_price;
    @SerializedName("minute_charges")
    @Expose
    private String minute_charges;
    @SerializedName("km_charges")
    @Expose
    private String km_charges;
    @SerializedName("base_fare")
    @Expose
    private String base_fare;
    /**
     * Taken as sent, not computed from the other charges, so it need not equal their sum.
     */
    @SerializedName("total")
    @Expose
    private String total;
    /**
     * Pickup and dropoff are plain strings with no structure or validation applied.
     */
    @SerializedName("pickup")
    @Expose
    private String pickup;
    @SerializedName("dropoff")
    @Expose
    private String dropoff;


    /**
     * The getters and setters do nothing but read and write a field, with no conversion or checks,
     * so a setter call replaces the value Gson filled in.
     */
    public String getMinimum_fare() {
        return minimum_fare;
    }

    public void setMinimum_fare(String minimum_fare) {
        this.minimum_fare = minimum_fare;
    }

    public String getMinimumfare_charges() {
        return minimumfare_charges;
    }

    public void setMinimumfare_charges(String minimumfare_charges) {
        this.minimumfare_charges = minimumfare_charges;
    }

    public String getWaiting_charges() {
        return waiting_charges;
    }

    public void setWaiting_charges(String waiting_charges) {
        this.waiting_charges = waiting_charges;
    }

    public String getEarning() {
        return earning;
    }

    public void setEarning(String earning) {
        this.earning = earning;
    }

    public String getCancel_charge() {
        return cancel_charge;
    }

    public void setCancel_charge(String cancel_charge) {
        this.cancel_charge = cancel_charge;
    }

    public String getCancel_fees() {
        return cancel_fees;
    }

    public void setCancel_fees(String cancel_fees) {
        this.cancel_fees = cancel_fees;
    }

    public String getOffer_text() {
        return offer_text;
    }

    public void setOffer_text(String offer_text) {
        this.offer_text = offer_text;
    }

    public String getGst() {
        return gst;
    }

    public void setGst(String gst) {
        this.gst = gst;
    }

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

    public String getBase_fare() {
        return base_fare;
    }

    public void setBase_fare(String base_fare) {
        this.base_fare = base_fare;
    }

    public String getKm_charges() {
        return km_charges;
    }

    public void setKm_charges(String km_charges) {
        this.km_charges = km_charges;
    }

    public String getMinute_charges() {
        return minute_charges;
    }

    public void setMinute_charges(String minute_charges) {
        this.minute_charges = minute_charges;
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

    public String getOffer_applied() {
        return offer_applied;
    }

    public void setOffer_applied(String offer_applied) {
        this.offer_applied = offer_applied;
    }

    public String getOffer_message() {
        return offer_message;
    }

    public void setOffer_message(String offer_message) {
        this.offer_message = offer_message;
    }

    public String getState_mcd() {
        return state_mcd;
    }

    public void setState_mcd(String state_mcd) {
        this.state_mcd = state_mcd;
    }

    public String getToll_tax() {
        return toll_tax;
    }

    public void setToll_tax(String toll_tax) {
        this.toll_tax = toll_tax;
    }

    public String getParking() {
        return parking;
    }

    public void setParking(String parking) {
        this.parking = parking;
    }
}
