package wndw.maisha.com.coop;

/**
 * One uploaded document of fetchalldocs.php: its "image" and review "status", as in Pancrd.
 */
public class Number_Plate extends Pancrd {
}
