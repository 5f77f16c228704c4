/*
 * Wraps the list that Gson reads from the JSON key "response". getResponse returns null when the
 * reply lacks that key, because the field starts null.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DateWiseDetailsMainPojo {

    @SerializedName("response")
    @Expose
    private List<DateWiseDetailsPojo> response = null;

    public List<DateWiseDetailsPojo> getResponse() {
        return response;
    }

    public void setResponse(List<DateWiseDetailsPojo> response) {
        this.response = response;
    }
}
