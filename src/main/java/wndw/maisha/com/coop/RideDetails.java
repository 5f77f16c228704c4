/*
 * Holds one booking's details as plain strings, set through a single positional constructor and
 * then read or changed through getters and setters. Nothing is parsed, checked or derived, so
 * coordinates, money amounts and times keep whatever text the caller supplied, and a null argument
 * is stored as given.
 */
package wndw.maisha.com.coop;

public class RideDetails {
    /**
     * Fields have package access, so code in this package can read or write them directly without
     * the setters. Every field is a String, including coordinates and charges.
     */
    String booking_id, pickup_lat, pickup_lng, drop_lat, drop_lng, booking_status, booking_time, calculated_time, category,
            amount, pickUpLocation, dropLocation, waitingTime, distence, timeTotal, mode_payment_number, earning,offer_applied,coupon_applied,parking,toll,state,commission,Cancel_Charges,Pickup_Charge;

    /**
     * Cancel_Charges and Pickup_Charge keep their capitalized field names, so their getters and
     * setters keep the capital letters and underscore too.
     */
    public String getCancel_Charges() {
        return Cancel_Charges;
    }

    /**
     * The parameter differs from the field only in letter case. Java names are case sensitive, so
     * the bare assignment reaches the field without needing this.
     */
    public void setCancel_Charges(String cancel_Charges) {
        Cancel_Charges = cancel_Charges;
    }

    public String getPickup_Charge() {
        return Pickup_Charge;
    }

    public void setPickup_Charge(String pickup_Charge) {
        Pickup_Charge = pickup_Charge;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getParking() {
        return parking;
    }

    public void setParking(String parking) {
        this.parking = parking;
    }

    public String getToll() {
        return toll;
    }

    public void setToll(String toll) {
        this.toll = toll;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTimeTotal() {
        return timeTotal;
    }

    public void setTimeTotal(String timeTotal) {
        this.timeTotal = timeTotal;
    }



    public String getMode_payment_number() {
        return mode_payment_number;
    }

    public void setMode_payment_number(String mode_payment_number) {
        this.mode_payment_number = mode_payment_number;
    }

    /**
     * Takes 25 String arguments whose order must match the field assignments below. Because every
     * parameter has the same type, swapping two arguments at a call site still compiles and
     * silently stores each value in the wrong field.
     */
    public RideDetails(String booking_id, String pickup_lat, String pickup_lng, String drop_lat, String drop_lng,
                       String booking_status, String booking_time, String calculated_time, String category,
                       String amount, String pickUpLocation, String dropLocation, String waitingTime, String distence,
                       String total_time, String payment, String earning, String offer_applied, String coupon_applied,String parking,String toll,String state,String commission, String Cancel_Charges,String Pickup_Charge) {
        this.booking_id = booking_id;
        this.pickup_lat = pickup_lat;
        this.pickup_lng = pickup_lng;
        this.drop_lat = drop_lat;
        this.drop_lng = drop_lng;
        this.booking_status = booking_status;
        this.booking_time = booking_time;
        this.calculated_time = calculated_time;
        this.category = category;
        this.amount = amount;
        this.pickUpLocation = pickUpLocation;
        this.dropLocation = dropLocation;
        this.waitingTime = waitingTime;
        this.distence = distence;
        // Two parameters are renamed on the way in: total_time is stored as timeTotal and payment
        // as mode_payment_number. The getters therefore use the field names, not the parameter
        // names.
        this.timeTotal = total_time;
        this.mode_payment_number = payment;
        this.earning = earning;
        this.offer_applied = offer_applied;
        this.coupon_applied = coupon_applied;
        this.parking = parking;
        this.toll = toll;
        this.state = state;
        this.commission = commission;
        this.Cancel_Charges = Cancel_Charges;
        this.Pickup_Charge = Pickup_Charge;
    }

    public String getPickUpLocation() {
        return pickUpLocation;
    }

    public void setPickUpLocation(String pickUpLocation) {
        this.pickUpLocation = pickUpLocation;
    }

    public String getDropLocation() {
        return dropLocation;
    }

    public void setDropLocation(String dropLocation) {
        this.dropLocation = dropLocation;
    }

    public String getWaitingTime() {
        return waitingTime;
    }

    public void setWaitingTime(String waitingTime) {
        this.waitingTime = waitingTime;
    }

    public String getDistence() {
        return distence;
    }

    public void setDistence(String distence) {
        this.distence = distence;
    }

    public String getBooking_id() {
        return booking_id;
    }

    public void setBooking_id(String booking_id) {
        this.booking_id = booking_id;
    }

    /**
     * Pickup and drop coordinates are returned as text. A caller that needs numbers must parse
     * them, for example with Double.parseDouble, and handle NumberFormatException for empty or
     * malformed values.
     */
    public String getPickup_lat() {
        return pickup_lat;
    }

    public void setPickup_lat(String pickup_lat) {
        this.pickup_lat = pickup_lat;
    }

    public String getPickup_lng() {
        return pickup_lng;
    }

    public void setPickup_lng(String pickup_lng) {
        this.pickup_lng = pickup_lng;
    }

    public String getDrop_lat() {
        return drop_lat;
    }

    public void setDrop_lat(String drop_lat) {
        this.drop_lat = drop_lat;
    }

    /**
     * earning, offer_applied and coupon_applied are stored independently of amount, and nothing
     * here ties them together.
     */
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

    public String getOffer_applied() {
        return offer_applied;
    }

    public void setOffer_applied(String offer_applied) {
        this.offer_applied = offer_applied;
    }

    public String getDrop_lng() {
        return drop_lng;
    }

    public void setDrop_lng(String drop_lng) {
        this.drop_lng = drop_lng;
    }

    public String getBooking_status() {
        return booking_status;
    }

    public void setBooking_status(String booking_status) {
        this.booking_status = booking_status;
    }

    public String getBooking_time() {
        return booking_time;
    }

    public void setBooking_time(String booking_time) {
        this.booking_time = booking_time;
    }

    public String getCalculated_time() {
        return calculated_time;
    }

    public void setCalculated_time(String calculated_time) {
        this.calculated_time = calculated_time;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Returns amount exactly as stored. No currency handling, rounding or combining with the
     * parking, toll, commission or other charge fields happens in this class.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
