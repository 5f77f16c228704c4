/*
 * Wraps the single JSON key Response as one String through Gson; the value stays null when that
 * key is absent.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PojoCall {


    @SerializedName("Response")
    @Expose
    private String Response;

    public String getResponse() {
        return Response;
    }

    public void setResponse(String response) {
        this.Response = response;
    }
}
