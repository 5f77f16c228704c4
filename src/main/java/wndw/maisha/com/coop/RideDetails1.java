/*
 * Holds one ride's summary as 21 String fields, set in a single positional constructor and exposed
 * through getters and setters. Compared with RideDetails it has no coordinates, uses date, time
 * and vehicleType in place of booking time, calculated time and category, and names the offer
 * field offers_applied. Nothing is parsed or validated.
 */
package wndw.maisha.com.coop;

public class RideDetails1
{
    /**
     * Fields have package access, so same-package code can reach them without the accessors. Their
     * declaration order matches the constructor's parameter order.
     */
    String status,date,pickupLocation,dropLocation,bookingID,vehicleType,amount,time,waitingTime,distence,timeTotal,mode_payment_number,earning,offers_applied,coupon_applied,parking,toll,state,commission,Cancel_Charges,Pickup_Charge;

    /**
     * All 21 parameters are Strings, so arguments passed in the wrong order compile without error.
     * payment is stored as mode_payment_number, and Earning, capitalized here, is stored as
     * earning.
     */
    public RideDetails1(String status, String date, String pickupLocation, String dropLocation, String bookingID, String vehicleType, String amount, String time, String waitingTime, String distence, String timeTotal , String payment,String Earning,String offers_applied,String coupon_applied,String parking,String toll,String state,String commission,String Cancel_Charges,String Pickup_Charge)
    {
        this.status = status;
        this.date = date;
        this.pickupLocation = pickupLocation;
        this.dropLocation = dropLocation;
        this.bookingID = bookingID;
        this.vehicleType = vehicleType;
        this.amount = amount;
        this.time = time;
        this.waitingTime = waitingTime;
        this.distence = distence;
        this.timeTotal = timeTotal;
        this.mode_payment_number = payment;
        this.earning = Earning;
        this.offers_applied = offers_applied;
        this.coupon_applied = coupon_applied;
        this.parking = parking;
        this.toll = toll;
        this.state = state;
        this.commission = commission;
        this.Cancel_Charges = Cancel_Charges;
        this.Pickup_Charge = Pickup_Charge;
    }

    public String getCancel_Charges() {
        return Cancel_Charges;
    }

    /**
     * The bare assignment reaches the field because the parameter name differs from it only in
     * case, and Java treats those as distinct names.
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPickupLocation() {
        return pickupLocation;
    }

    public void setPickupLocation(String pickupLocation) {
        this.pickupLocation = pickupLocation;
    }

    public String getDropLocation() {
        return dropLocation;
    }

    public String getEarning() {
        return earning;
    }

    public void setEarning(String earning) {
        this.earning = earning;
    }

    public String getOffers_applied() {
        return offers_applied;
    }

    public void setOffers_applied(String offers_applied) {
        this.offers_applied = offers_applied;
    }

    public String getCoupon_applied() {
        return coupon_applied;
    }

    public void setCoupon_applied(String coupon_applied) {
        this.coupon_applied = coupon_applied;
    }

    /**
     * This setter sits away from its getter. Like every accessor here, it only replaces its one
     * field and does no check.
     */
    public void setDropLocation(String dropLocation) {
        this.dropLocation = dropLocation;
    }

    public String getBookingID() {
        return bookingID;
    }

    public void setBookingID(String bookingID) {
        this.bookingID = bookingID;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * time and date are separate text fields with no shared format enforced, so any combining of
     * them is up to the caller.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getWaitingTime() {
        return waitingTime;
    }

    public void setWaitingTime(String waitingTime) {
        this.waitingTime = waitingTime;
    }

    /**
     * distence, waitingTime and timeTotal are kept as text exactly as received. This class fixes
     * no units, so any arithmetic on them needs parsing first.
     */
    public String getDistence() {
        return distence;
    }

    public void setDistence(String distence) {
        this.distence = distence;
    }

    public String getTimeTotal() {
        return timeTotal;
    }

    public void setTimeTotal(String timeTotal) {
        this.timeTotal = timeTotal;
    }

    /**
     * Returns the value passed as the constructor's payment argument, or the last value given to
     * the setter.
     */
    public String getMode_payment_number() {
        return mode_payment_number;
    }

    public void setMode_payment_number(String mode_payment_number) {
        this.mode_payment_number = mode_payment_number;
    }
}
