/*
 * Adds no fields or behaviour. The constructor hands all 25 arguments to OutRideDetails unchanged
 * and in the same order, so it holds exactly the values an OutRideDetails built from the same
 * arguments would.
 */
package wndw.maisha.com.coop;

/**
 * One outstation ride of the paged list; the same fields as OutRideDetails.
 */
public class OutRideDetails1 extends OutRideDetails {

    public OutRideDetails1(String booking_id, String pickup_lat, String pickup_lng, String drop_lat, String drop_lng,
                          String departure, String destination, String trip, String booking_status, String booking_time,
                          String category, String amount, String earning, String kms, String base_km, String base_km_charges,
                          String remaining_kms, String remaining_kms_charges, String duration, String duration_charges,
                          String driver_charges, String night_charges, String coupon_applied, String commission, String calculated_time) {
        // The argument order must stay in step with OutRideDetails' constructor. Every parameter
        // is a String, so a reordering there would still compile here and silently shift values
        // into the wrong fields.
        super(booking_id, pickup_lat, pickup_lng, drop_lat, drop_lng, departure, destination, trip, booking_status,
                booking_time, category, amount, earning, kms, base_km, base_km_charges, remaining_kms,
                remaining_kms_charges, duration, duration_charges, driver_charges, night_charges, coupon_applied,
                commission, calculated_time);
    }
}
