package wndw.maisha.com.coop;

/**
 * One row of booking_info.php.
 */
public class Responsedistance {
}
