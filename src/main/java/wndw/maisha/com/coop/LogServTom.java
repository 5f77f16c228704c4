package wndw.maisha.com.coop;

/**
 * The location service run while a ride is started (the "Silent" push starts it instead of LocServ
 * then; FinishActivity stops it): the same tracking and uploads as LocServ.
 */
public class LogServTom extends LocServ {
}
