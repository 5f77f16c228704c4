package wndw.maisha.com.coop;

/**
 * The ID-proof document of driverfreshinfonew.php: its "image" and review "status", as in Pancrd.
 */
public class IdProof extends Pancrd {
}
