/*
 * Holds one booking-history record as strings, mapped from JSON by Gson through the
 * @SerializedName keys, with a plain getter and setter for each field. Every field is a String,
 * including amounts, coordinates, charges and times, so callers compare and display raw text such
 * as "0" or "null" rather than numbers. A key missing from the JSON leaves its field null.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CabHistoryModel {
    /**
     * The JSON key, not the Java field name, decides the mapping. Renaming the field is harmless
     * while the annotation stays, but changing this string stops the value being read, leaving the
     * field null.
     */
    @SerializedName("Pickup_Charge")

    @Expose
    private String  Pickup_Charge;
    @SerializedName("Cancel_Charges")
    @Expose
    private String  Cancel_Charges;
    @SerializedName("parking")
    @Expose
    private String parking;
    /**
     * Coordinates are kept as text, and any conversion to numbers is left to the caller.
     */
    @SerializedName("pickup_lng")
    @Expose
    private String pickup_lng;
    @SerializedName("payment_mode")
    @Expose
    private String payment_mode;
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("waiting_time")
    @Expose
    private String waiting_time;
    @SerializedName("destination")
    @Expose
    private String destination;
    @SerializedName("drop_lng")
    @Expose
    private String drop_lng;
    @SerializedName("booking_time")
    @Expose
    private String booking_time;
    @SerializedName("booking_status")
    @Expose
    private String booking_status;
    @SerializedName("offer_applied")
    @Expose
    private String offer_applied;
    @SerializedName("toll")
    @Expose
    private String toll;
    @SerializedName("calculated_time")
    @Expose
    private String calculated_time;
    @SerializedName("booking_id")
    @Expose
    private String booking_id;
    @SerializedName("kms")
    @Expose
    private String kms;

    /**
     * Accessors do no parsing, trimming or defaulting: the getter returns exactly what Gson or a
     * setter stored, null included.
     */
    public String getPickup_Charge() {
        return Pickup_Charge;
    }

    public void setPickup_Charge(String pickup_Charge) {
        Pickup_Charge = pickup_Charge;
    }

    public String getCancel_Charges() {
        return Cancel_Charges;
    }

    public void setCancel_Charges(String cancel_Charges) {
        Cancel_Charges = cancel_Charges;
    }

    public String getParking() {
        return parking;
    }

    public void setParking(String parking) {
        this.parking = parking;
    }

    /**
     * Fields declared after the accessors are mapped the same way, because Gson reads declared
     * fields regardless of where they sit in the class.
     */
    @SerializedName("drop_lat")
    @Expose
    private String drop_lat;
    @SerializedName("ride_time")
    @Expose
    private String ride_time;
    @SerializedName("commission")
    @Expose
    private String commission;
    @SerializedName("departure")
    @Expose
    private String departure;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("pickup_lat")
    @Expose
    private String pickup_lat;
    @SerializedName("category")
    @Expose
    private String category;
    /**
     * Earning, coupon and the other values are kept as sent, so a literal "null" in the JSON
     * arrives as the four-letter string, not as Java null.
     */
    @SerializedName("earning")
    @Expose
    private String earning;
    @SerializedName("coupon_applied")
    @Expose
    private String coupon_applied;

    public String getPickup_lng() {
        return pickup_lng;
    }

    public void setPickup_lng(String pickup_lng) {
        this.pickup_lng = pickup_lng;
    }

    public String getPayment_mode() {
        return payment_mode;
    }

    public void setPayment_mode(String payment_mode) {
        this.payment_mode = payment_mode;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getWaiting_time() {
        return waiting_time;
    }

    public void setWaiting_time(String waiting_time) {
        this.waiting_time = waiting_time;
    }


    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getDrop_lng() {
        return drop_lng;
    }

    public void setDrop_lng(String drop_lng) {
        this.drop_lng = drop_lng;
    }

    public String getBooking_time() {
        return booking_time;
    }

    public void setBooking_time(String booking_time) {
        this.booking_time = booking_time;
    }

    public String getBooking_status() {
        return booking_status;
    }

    public void setBooking_status(String booking_status) {
        this.booking_status = booking_status;
    }

    public String getOffer_applied() {
        return offer_applied;
    }

    public void setOffer_applied(String offer_applied) {
        this.offer_applied = offer_applied;
    }

    public String getToll() {
        return toll;
    }

    public void setToll(String toll) {
        this.toll = toll;
    }

    public String getCalculated_time() {
        return calculated_time;
    }

    public void setCalculated_time(String calculated_time) {
        this.calculated_time = calculated_time;
    }

    public String getBooking_id() {
        return booking_id;
    }

    public void setBooking_id(String booking_id) {
        this.booking_id = booking_id;
    }



    public String getKms() {
        return kms;
    }

    public void setKms(String kms) {
        this.kms = kms;
    }



    public String getDrop_lat() {
        return drop_lat;
    }

    public void setDrop_lat(String drop_lat) {
        this.drop_lat = drop_lat;
    }


    public String getRide_time() {
        return ride_time;
    }

    public void setRide_time(String ride_time) {
        this.ride_time = ride_time;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getDeparture() {
        return departure;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }



    public String getPickup_lat() {
        return pickup_lat;
    }

    public void setPickup_lat(String pickup_lat) {
        this.pickup_lat = pickup_lat;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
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
