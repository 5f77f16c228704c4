package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the reject/loop replies: "Response" ("True" when passed on) and "driver", the uid of
 * the driver the booking went to next, or "No".
 */
public class PojoCancel {

    @SerializedName("Response")
    @Expose
    private String response;

    @SerializedName("driver")
    @Expose
    private String driver;

    public String getResponse() {
        return response;
    }

    public String getDriver() {
        return driver;
    }
}
