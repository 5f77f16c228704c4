package wndw.maisha.com.coop;

/**
 * One origin-destination element of a Google Distance Matrix row.
 */
public class Elements {
}
