/*
 * Wraps the JSON response array so Gson can parse a list of ride details in one call; the list
 * starts empty, so an absent key gives an empty list rather than null.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RentalRideMainPojo {

    @SerializedName("response")
    @Expose
    private ArrayList<RentalRideDetailsPojo> response = new ArrayList<RentalRideDetailsPojo>();

    public ArrayList<RentalRideDetailsPojo> getResponse() {
        return response;
    }

    public void setResponse(ArrayList<RentalRideDetailsPojo> response) {
        this.response = response;
    }

}
