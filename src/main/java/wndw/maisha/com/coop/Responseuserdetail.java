package wndw.maisha.com.coop;

/**
 * One row of the booking details replies (citybookingdetails.php and its outstation/rental twins).
 */
public class Responseuserdetail {
}
