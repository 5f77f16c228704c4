package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the reply of the ride-accept calls.
 * The "Response" key is kept as the raw string; null when absent.
 */
public class Pojoacceptride {

    @SerializedName("Response")
    @Expose
    private String response;

    public String getResponse() {
        return response;
    }
}
