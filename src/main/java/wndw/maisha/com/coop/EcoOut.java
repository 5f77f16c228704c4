package wndw.maisha.com.coop;

/**
 * Outstation rate of the Eco category; the same keys as the city rate.
 */
public class EcoOut extends Eco {
}
