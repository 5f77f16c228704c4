/*
 * The fields carry no @Expose, so they are filled only by a Gson that does not require that
 * annotation; UserActivity's default converter is such a Gson. Coordinates stay text and
 * UserActivity.accepted copies them into prefs unchanged. A key absent from the reply leaves its
 * field and getter null.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the booking details replies (citybookingdetails.php and its outstation/rental twins):
 * the customer and the trip that UserActivity shows and hands on to the ride screens.
 */
public class Responseuserdetail {

    @SerializedName("name")
    private String name;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("rating")
    private String rating;
    @SerializedName("category")
    private String category;
    @SerializedName("approx")
    private String approx;
    @SerializedName("pickup")
    private String pickup;
    /**
     * Kept as text; the ride screens read it back from prefs, so any parsing to a number happens
     * there.
     */
    @SerializedName("pickup_lat")
    private String pickupLat;
    @SerializedName("pickup_lng")
    private String pickupLng;
    /**
     * JSON key drop maps here. An absent key gives null, which UserActivity shows as an empty drop
     * address.
     */
    @SerializedName("drop")
    private String drop;
    @SerializedName("drop_lat")
    private String dropLat;
    @SerializedName("drop_lng")
    private String dropLng;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRating() {
        return rating;
    }

    public String getCategory() {
        return category;
    }

    /**
     * Shown beside the category in the fare line, e.g. category "Mini" and approx "250" fill the
     * approx_fare string.
     */
    public String getApprox() {
        return approx;
    }

    public String getPickup() {
        return pickup;
    }

    public String getPickupLat() {
        return pickupLat;
    }

    public String getPickupLng() {
        return pickupLng;
    }

    public String getDrop() {
        return drop;
    }

    public String getDropLat() {
        return dropLat;
    }

    public String getDropLng() {
        return dropLng;
    }
}
