package wndw.maisha.com.coop;

/**
 * Outstation rate of the Plus category; the same keys as the city rate.
 */
public class PlusOut extends Plu {
}
