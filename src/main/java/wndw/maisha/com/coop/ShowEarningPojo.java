/*
 * Holds the single "Response" string that Gson reads from a JSON reply, readable and writable
 * through its getter and setter.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShowEarningPojo {


    @SerializedName("Response")
    @Expose
    private String response;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

}
