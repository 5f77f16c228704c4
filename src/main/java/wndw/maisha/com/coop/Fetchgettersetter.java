package wndw.maisha.com.coop;

/**
 * One row of driverinfo.php: the driver's name, email, mobile and drives, as in the fresh-info reply.
 */
public class Fetchgettersetter extends Fetchexistusergettersetter {
}
