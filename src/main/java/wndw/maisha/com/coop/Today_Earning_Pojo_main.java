/*
 * Gson model for a reply whose "Response" key holds a list of Today_earning_pojo entries; the list
 * stays null if the key is absent.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Today_Earning_Pojo_main {

    @SerializedName("Response")
    @Expose
    private List<Today_earning_pojo> Response = null;

    public List<Today_earning_pojo> getResponse() {
        return Response;
    }

    public void setResponse(List<Today_earning_pojo> response) {
        Response = response;
    }

}
