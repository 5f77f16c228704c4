/*
 * Holds one outstation booking history record as Gson maps it from JSON: status and time, route
 * endpoints with coordinates, distances, duration, a breakdown of charges, coupon, earning and
 * commission. Each field carries @Expose and a @SerializedName equal to its own name, so it is
 * read whether or not the Gson instance filters on @Expose. Every value, numbers and coordinates
 * included, is kept as a String, so any parsing or arithmetic falls to the caller. The getter and
 * setter pairs only read and write the matching field.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Has only the implicit no-argument constructor, which lets Gson create it and fill fields by
 * reflection; any key absent from the JSON leaves its field null.
 */
public class Outhistorymodel {
    /**
     * Since the type is String, a JSON number is stored as its text, and a JSON null leaves the
     * field null rather than the four-letter text "null".
     */
    @Expose
    @SerializedName("booking_status")
    private String booking_status;
    /**
     * Charge fields such as this one are kept as text, so sums or comparisons need parsing first.
     */
    @Expose
    @SerializedName("duration_charges")
    private String duration_charges;
    @Expose
    @SerializedName("remaining_kms_charges")
    private String remaining_kms_charges;
    @Expose
    @SerializedName("booking_time")
    private String booking_time;
    /**
     * Holds text from the server as given, with no check on its form.
     */
    @Expose
    @SerializedName("coupon_applied")
    private String coupon_applied;
    @Expose
    @SerializedName("calculated_time")
    private String calculated_time;
    @Expose
    @SerializedName("remaining_kms")
    private String remaining_kms;
    @Expose
    @SerializedName("driver_charges")
    private String driver_charges;
    @Expose
    @SerializedName("night_charges")
    private String night_charges;
    @Expose
    @SerializedName("category")
    private String category;
    @Expose
    @SerializedName("base_km")
    private String base_km;
    @Expose
    @SerializedName("departure")
    private String departure;
    @Expose
    @SerializedName("destination")
    private String destination;
    /**
     * Kept as text even if the server sends a number, so leading zeros or other formatting
     * survive.
     */
    @Expose
    @SerializedName("booking_id")
    private String booking_id;
    @Expose
    @SerializedName("kms")
    private String kms;
    @Expose
    @SerializedName("duration")
    private String duration;
    @Expose
    @SerializedName("trip")
    private String trip;
    @Expose
    @SerializedName("amount")
    private String amount;
    @Expose
    @SerializedName("base_km_charges")
    private String base_km_charges;
    @Expose
    @SerializedName("earning")
    private String earning;
    @Expose
    @SerializedName("commission")
    private String commission;

    /**
     * The accessors do no conversion or validation, so a getter returns exactly what Gson or a
     * setter last stored, null included.
     */
    public String getRemaining_kms_charges() {
        return remaining_kms_charges;
    }

    public void setRemaining_kms_charges(String remaining_kms_charges) {
        this.remaining_kms_charges = remaining_kms_charges;
    }

    public String getDuration_charges() {
        return duration_charges;
    }

    public void setDuration_charges(String duration_charges) {
        this.duration_charges = duration_charges;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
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

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getTrip() {
        return trip;
    }

    public void setTrip(String trip) {
        this.trip = trip;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getBase_km_charges() {
        return base_km_charges;
    }

    public void setBase_km_charges(String base_km_charges) {
        this.base_km_charges = base_km_charges;
    }

    /**
     * The coordinates are declared after the accessors but are mapped the same way as the fields
     * above; they arrive as text and must be parsed before use as numbers.
     */
    @Expose
    @SerializedName("drop_lng")
    private String drop_lng;

    @Expose
    @SerializedName("drop_lat")
    private String drop_lat;
    @Expose
    @SerializedName("pickup_lng")
    private String pickup_lng;
    @Expose
    @SerializedName("pickup_lat")
    private String pickup_lat;

    /**
     * Getters are not grouped with their fields, so search by name rather than by position when
     * editing this class.
     */
    public String getPickup_lat() {
        return pickup_lat;
    }

    public void setPickup_lat(String pickup_lat) {
        this.pickup_lat = pickup_lat;
    }

    public String getEarning() {
        return earning;
    }

    public void setEarning(String earning) {
        this.earning = earning;
    }

    public String getPickup_lng() {
        return pickup_lng;
    }

    public void setPickup_lng(String pickup_lng) {
        this.pickup_lng = pickup_lng;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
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

    public String getCalculated_time() {
        return calculated_time;
    }

    public void setCalculated_time(String calculated_time) {
        this.calculated_time = calculated_time;
    }

    public String getDrop_lat() {
        return drop_lat;
    }

    public void setDrop_lat(String drop_lat) {
        this.drop_lat = drop_lat;
    }

    public String getRemaining_kms() {
        return remaining_kms;
    }

    public void setRemaining_kms(String remaining_kms) {
        this.remaining_kms = remaining_kms;
    }

    public String getDriver_charges() {
        return driver_charges;
    }

    public void setDriver_charges(String driver_charges) {
        this.driver_charges = driver_charges;
    }

    public String getNight_charges() {
        return night_charges;
    }

    public void setNight_charges(String night_charges) {
        this.night_charges = night_charges;
    }

    public String getDeparture() {
        return departure;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getBase_km() {
        return base_km;
    }

    public void setBase_km(String base_km) {
        this.base_km = base_km;
    }

    public String getCoupon_applied() {
        return coupon_applied;
    }

    public void setCoupon_applied(String coupon_applied) {
        this.coupon_applied = coupon_applied;
    }
}
