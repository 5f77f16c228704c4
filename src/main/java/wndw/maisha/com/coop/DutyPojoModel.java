/*
 * Holds one record of duty settings as decoded by Gson from a JSON response: each field takes the
 * JSON key named in its SerializedName, and every value stays a String with no checks.
 * DutySettings reads only the first record of the list it receives. It compares the ride fields
 * with "yes" and the category with "Plus", ignoring case, and copies the six ride values into its
 * own fields to send back.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DutyPojoModel {
    /**
     * Expose only matters for a Gson built to skip unannotated fields; the default Gson from
     * GsonConverterFactory.create() in DutySettings reads every field either way.
     */
    @Expose
    @SerializedName("city_ride")
    private String city_ride;
    @Expose
    @SerializedName("outstation_ride")
    private String outstation_ride;
    @Expose
    @SerializedName("city_ride_eco")
    private String city_ride_eco;
    @Expose
    @SerializedName("rental_ride")
    private String rental_ride;
    @Expose
    @SerializedName("rental_ride_eco")
    private String rental_ride_eco;
    @Expose
    @SerializedName("category")
    private String category;
    @Expose
    @SerializedName("outstation_ride_eco")
    private String outstation_ride_eco;

    public String getCity_ride() {
        return city_ride;
    }

    public void setCity_ride(String city_ride) {
        this.city_ride = city_ride;
    }

    public String getOutstation_ride() {
        return outstation_ride;
    }

    public void setOutstation_ride(String outstation_ride) {
        this.outstation_ride = outstation_ride;
    }

    public String getCity_ride_eco() {
        return city_ride_eco;
    }

    public void setCity_ride_eco(String city_ride_eco) {
        this.city_ride_eco = city_ride_eco;
    }

    public String getRental_ride() {
        return rental_ride;
    }

    public void setRental_ride(String rental_ride) {
        this.rental_ride = rental_ride;
    }

    public String getRental_ride_eco() {
        return rental_ride_eco;
    }

    public void setRental_ride_eco(String rental_ride_eco) {
        this.rental_ride_eco = rental_ride_eco;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getOutstation_ride_eco() {
        return outstation_ride_eco;
    }

    public void setOutstation_ride_eco(String outstation_ride_eco) {
        this.outstation_ride_eco = outstation_ride_eco;
    }
}
