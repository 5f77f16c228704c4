/*
 * Holds one rental ride record as Gson reads it from JSON, with every value kept as a String,
 * including coordinates, amounts and times. Each field's @SerializedName gives the JSON key, so a
 * field can be renamed without breaking parsing only while that annotation stays. Objects come
 * either from Gson or from the all-field constructor. Their getters feed RentalRideRecyclerview,
 * which shows a row and copies most values into the Intent extras for the details screen. No value
 * is checked or converted here, and a key missing from the JSON leaves its field null.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RentalRideDetailsPojo1 {

    /**
     * Latitude and longitude arrive as text and are never parsed here, so a caller that needs
     * numbers must convert them and handle a null or non-numeric value.
     */
    @SerializedName("pickup_lat")
    @Expose
    private String pickup_lat;

    @SerializedName("pickup_lng")
    @Expose
    private String pickup_lng;

    @SerializedName("amount")
    @Expose
    private String amount;


    /**
     * The payment mode accessors sit above their field; Java allows members in any order, so this
     * has no effect on the Gson mapping.
     */
    public String getPayment_mode() {
        return payment_mode;
    }

    public void setPayment_mode(String payment_mode) {
        this.payment_mode = payment_mode;
    }

    @SerializedName("payment_mode")
    @Expose
    private String payment_mode;
    /**
     * The JSON key is package, a reserved word in Java, so the field is named packages and the
     * annotation links the two.
     */
    @SerializedName("package")
    @Expose
    private String packages;
    /**
     * RentalRideRecyclerview treats the text Null, in any case, as no destination and hides that
     * row.
     */
    @SerializedName("destination")
    @Expose
    private String destination;
    @SerializedName("extra_min")
    @Expose
    private String extra_min;
    @SerializedName("drop_lng")
    @Expose
    private String drop_lng;
    @SerializedName("extra_min_charges")
    @Expose
    private String extra_min_charges;
    /**
     * RentalRideRecyclerview splits this value on commas and reads segments 1 to 3, so it needs at
     * least four comma-separated parts or binding the row throws.
     */
    @SerializedName("booking_time")
    @Expose
    private String booking_time;
    /**
     * The adapter gives an icon only to Completed and Cancelled, compared without regard to case.
     */
    @SerializedName("booking_status")
    @Expose
    private String booking_status;
    @SerializedName("calculated_time")
    @Expose
    private String calculated_time;
    @SerializedName("extra_km_charges")
    @Expose
    private String extra_km_charges;
    @SerializedName("booking_id")
    @Expose
    private String booking_id;
    /**
     * kms and ride_time reach the details screen as the extras distence and timeTotal.
     */
    @SerializedName("kms")
    @Expose
    private String kms;
    @SerializedName("drop_lat")
    @Expose
    private String drop_lat;
    @SerializedName("extra_km")
    @Expose
    private String extra_km;


    @SerializedName("ride_time")
    @Expose
    private String ride_time;
    @SerializedName("commission")
    @Expose
    private String commission;
    @SerializedName("departure")
    @Expose
    private String departure;

    /**
     * The adapter maps sedan, bike, auto, shared, compact and suv to vehicle icons, compared
     * without regard to case.
     */
    @SerializedName("category")
    @Expose
    private String category;

    @SerializedName("earning")
    @Expose
    private String earning;

    @SerializedName("coupon_applied")
    @Expose
    private String coupon_applied;

    /**
     * Every parameter is a String, so two arguments passed in swapped order still compile; the
     * order follows the assignments below, with payment_mode fourth and packages fifth.
     */
    public RentalRideDetailsPojo1(String pickup_lat, String pickup_lng, String amount, String payment_mode, String packages, String destination, String extra_min, String drop_lng, String extra_min_charges, String booking_time, String booking_status, String calculated_time, String extra_km_charges, String booking_id, String kms, String drop_lat, String extra_km, String ride_time, String commission, String departure, String category, String earning, String coupon_applied) {
        this.pickup_lat = pickup_lat;
        this.pickup_lng = pickup_lng;
        this.amount = amount;
        this.payment_mode = payment_mode;
        this.packages = packages;
        this.destination = destination;
        this.extra_min = extra_min;
        this.drop_lng = drop_lng;
        this.extra_min_charges = extra_min_charges;
        this.booking_time = booking_time;
        this.booking_status = booking_status;
        this.calculated_time = calculated_time;
        this.extra_km_charges = extra_km_charges;
        this.booking_id = booking_id;
        this.kms = kms;
        this.drop_lat = drop_lat;
        this.extra_km = extra_km;
        this.ride_time = ride_time;
        this.commission = commission;
        this.departure = departure;
        this.category = category;
        this.earning = earning;
        this.coupon_applied = coupon_applied;
    }

    public String getPickup_lng() {
        return pickup_lng;
    }

    /**
     * Setters store the value as given, with no trimming or validation, so null or empty strings
     * pass straight through to the adapter.
     */
    public void setPickup_lng(String pickup_lng) {
        this.pickup_lng = pickup_lng;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPackages() {
        return packages;
    }

    public void setPackages(String packages) {
        this.packages = packages;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getExtra_min() {
        return extra_min;
    }

    public void setExtra_min(String extra_min) {
        this.extra_min = extra_min;
    }

    public String getDrop_lng() {
        return drop_lng;
    }

    public void setDrop_lng(String drop_lng) {
        this.drop_lng = drop_lng;
    }

    public String getExtra_min_charges() {
        return extra_min_charges;
    }

    public void setExtra_min_charges(String extra_min_charges) {
        this.extra_min_charges = extra_min_charges;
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

    public String getExtra_km_charges() {
        return extra_km_charges;
    }

    public void setExtra_km_charges(String extra_km_charges) {
        this.extra_km_charges = extra_km_charges;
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

    public String getExtra_km() {
        return extra_km;
    }

    public void setExtra_km(String extra_km) {
        this.extra_km = extra_km;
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
