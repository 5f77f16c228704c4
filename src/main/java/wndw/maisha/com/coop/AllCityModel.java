package wndw.maisha.com.coop;

/**
 * A city of the registration city list.
 */
public class AllCityModel {
}
