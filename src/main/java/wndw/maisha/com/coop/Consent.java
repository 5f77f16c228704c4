/*
 * Holds the single string that Gson reads from the JSON key "Response". The field is null when
 * that key is absent.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Consent {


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
