/*
 * Gson fills response from the JSON array of that name as CabHistoryModel entries. A freshly
 * constructed instance returns an empty list, not null.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Ride_history_pojo {
    @SerializedName("response")
    @Expose
    private ArrayList<CabHistoryModel> response = new ArrayList<>();

    public ArrayList<CabHistoryModel> getResponse() {
        return response;
    }

    public void setResponse(ArrayList<CabHistoryModel> response) {
        this.response = response;
    }

}
