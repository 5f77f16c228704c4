/*
 * Holds one booking record as Gson parses it from JSON: route coordinates, fare-related text, trip
 * details and status, all as Strings. Some snake_case keys map to camelCase fields while others
 * keep the key as the field name, so the @SerializedName on each field, not the getter name, tells
 * which JSON key it reads. There is no explicit constructor, so Gson creates the object with the
 * default one and fills only the keys present in the JSON, leaving the rest null.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Responsefind {

    @SerializedName("departure")
    @Expose
    private String departure;

    @SerializedName("approx")
    @Expose
    private String approx;


    /**
     * night_charges and approx stay as raw text; no amount is computed here.
     */
    @SerializedName("night_charges")
    @Expose
    private String night_charges;


    @SerializedName("kms")
    @Expose
    private String kms;

    @SerializedName("category")
    @Expose
    private String category;

    @SerializedName("trip")
    @Expose
    private String trip;


    @SerializedName("duration")
    @Expose
    private String duration;



    @SerializedName("destination_city")
    @Expose
    private String destination_city;

    @SerializedName("book_type")
    @Expose
    private String book_type;

    /**
     * booking_id, booking_status and the pickup and drop coordinates map to camelCase fields, so
     * their getters are getBookingId, getPickupLat and so on.
     */
    @SerializedName("booking_id")
    @Expose
    private String bookingId;

    /**
     * ride_accepted keeps its snake_case name, unlike booking_id and booking_status beside it.
     */
    @SerializedName("ride_accepted")
    @Expose
    private String ride_accepted;
    @SerializedName("booking_status")
    @Expose
    private String bookingStatus;
    @SerializedName("pickup_lat")
    @Expose
    private String pickupLat;
    @SerializedName("pickup_lng")
    @Expose
    private String pickupLng;
    @SerializedName("drop_lat")
    @Expose
    private String dropLat;
    @SerializedName("drop_lng")
    @Expose
    private String dropLng;

    /**
     * range and when are used as JSON keys and field names unchanged, since neither is reserved in
     * Java.
     */
    @SerializedName("range")
    @Expose
    private String range;

    @SerializedName("when")
    @Expose
    private String when;

    /**
     * The key payment_status maps to paymentstatus, all lower case, so its accessors are
     * getPaymentstatus and setPaymentstatus.
     */
    @SerializedName("payment_status")
    @Expose
    private String paymentstatus;

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getWhen() {
        return when;
    }

    public void setWhen(String when) {
        this.when = when;
    }



    public String getDeparture() {
        return departure;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    public String getApprox() {
        return approx;
    }

    public void setApprox(String approx) {
        this.approx = approx;
    }

    public String getNight_charges() {
        return night_charges;
    }

    public void setNight_charges(String night_charges) {
        this.night_charges = night_charges;
    }

    public String getKms() {
        return kms;
    }

    public void setKms(String kms) {
        this.kms = kms;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTrip() {
        return trip;
    }

    public void setTrip(String trip) {
        this.trip = trip;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDestination_city() {
        return destination_city;
    }

    public void setDestination_city(String destination_city) {
        this.destination_city = destination_city;
    }

    public String getBook_type() {
        return book_type;
    }

    public void setBook_type(String book_type) {
        this.book_type = book_type;
    }

    public String getBookingId() {
        return bookingId;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }
    public String getBookingStatus() {
        return bookingStatus;
    }

    public void setBookingStatus(String bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    /**
     * Coordinates come back as text; a caller building a location must parse them and handle null
     * when the key was absent.
     */
    public String getPickupLat() {
        return pickupLat;
    }

    public void setPickupLat(String pickupLat) {
        this.pickupLat = pickupLat;
    }

    public String getPickupLng() {
        return pickupLng;
    }

    public void setPickupLng(String pickupLng) {
        this.pickupLng = pickupLng;
    }

    public String getDropLat() {
        return dropLat;
    }

    public void setDropLat(String dropLat) {
        this.dropLat = dropLat;
    }

    public String getDropLng() {
        return dropLng;
    }

    public void setDropLng(String dropLng) {
        this.dropLng = dropLng;
    }

    public String getPaymentstatus() {
        return paymentstatus;
    }

    public void setPaymentstatus(String paymentstatus) {
        this.paymentstatus = paymentstatus;
    }

    public String getRide_accepted() {
        return ride_accepted;
    }

    public void setRide_accepted(String ride_accepted) {
        this.ride_accepted = ride_accepted;
    }


}
