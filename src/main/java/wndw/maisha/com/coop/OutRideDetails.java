/*
 * Copies 25 string values into the inherited fields through Outhistorymodel's setters, one setter
 * per parameter in the same order, so a row is built in one call. Values are stored as given: none
 * is parsed, checked or defaulted here.
 */
package wndw.maisha.com.coop;

/**
 * One outstation ride as the history screen lists it, built from the fields of an Outhistorymodel row.
 */
public class OutRideDetails extends Outhistorymodel {

    /**
     * Every argument is a String, amounts and distances included. Swapping two neighbouring
     * arguments still compiles, so the order at each call site must match this list.
     */
    public OutRideDetails(String booking_id, String pickup_lat, String pickup_lng, String drop_lat, String drop_lng,
                          String departure, String destination, String trip, String booking_status, String booking_time,
                          String category, String amount, String earning, String kms, String base_km, String base_km_charges,
                          String remaining_kms, String remaining_kms_charges, String duration, String duration_charges,
                          String driver_charges, String night_charges, String coupon_applied, String commission, String calculated_time) {
        setBooking_id(booking_id);
        setPickup_lat(pickup_lat);
        setPickup_lng(pickup_lng);
        setDrop_lat(drop_lat);
        setDrop_lng(drop_lng);
        setDeparture(departure);
        setDestination(destination);
        setTrip(trip);
        setBooking_status(booking_status);
        setBooking_time(booking_time);
        setCategory(category);
        setAmount(amount);
        setEarning(earning);
        setKms(kms);
        setBase_km(base_km);
        setBase_km_charges(base_km_charges);
        // The fare parts are stored separately: base, remaining kms, duration, driver and night
        // charges. No total is computed from them; amount is kept as passed in.
        setRemaining_kms(remaining_kms);
        setRemaining_kms_charges(remaining_kms_charges);
        setDuration(duration);
        setDuration_charges(duration_charges);
        setDriver_charges(driver_charges);
        setNight_charges(night_charges);
        setCoupon_applied(coupon_applied);
        setCommission(commission);
        setCalculated_time(calculated_time);
    }
}
