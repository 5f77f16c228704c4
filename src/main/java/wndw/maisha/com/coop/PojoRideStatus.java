package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the ride status replies: "Response" ("Cancelled", "Pending", ...) and the "reason".
 */
public class PojoRideStatus {

    @SerializedName("Response")
    @Expose
    private String response;

    @SerializedName("reason")
    @Expose
    private String reason;

    public String getResponse() {
        return response;
    }

    public String getReason() {
        return reason;
    }
}
