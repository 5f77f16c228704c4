/*
 * Holds one KYC centre's fields plus a distance, so that a list of centres can be sorted nearest
 * first through the natural order. The position strings are copied in through the setters, and the
 * distance is given separately through setDistance before sorting.
 */
package wndw.maisha.com.coop;

/**
 * A KYC centre with its distance in km from the driver; the natural order is nearest first.
 */
public class KycCenterDistPojo implements Comparable<KycCenterDistPojo> {

    /**
     * The latitude and longitude are kept as text, exactly as given; nothing here parses them.
     */
    private String shop_name, contact_number, address, zone, latitude, longitude;
    /**
     * Stays 0.0 until setDistance is called, so a centre that was never measured sorts before
     * every measured one.
     */
    private double distance;

    @Override
    public int compareTo(KycCenterDistPojo other) {
        // Only the distance decides the order, ascending: 1.2 km sorts before 3.5 km. Two equal
        // distances compare as 0, and Double.compare puts NaN after every number.
        return Double.compare(distance, other.distance);
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getContact_number() {
        return contact_number;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }
}
