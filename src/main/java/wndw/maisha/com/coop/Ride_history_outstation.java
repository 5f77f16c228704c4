/*
 * Gson maps a JSON object's response array into a list of Outhistorymodel entries. The list starts
 * empty, so a freshly constructed instance returns an empty list, not null.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Ride_history_outstation {
    @SerializedName("response")
    @Expose
    private ArrayList<Outhistorymodel> response = new ArrayList<>();

    public ArrayList<Outhistorymodel> getResponse() {
        return response;
    }

    public void setResponse(ArrayList<Outhistorymodel> response) {
        this.response = response;
    }

}
