/*
 * Gson target that reads the Response JSON array into a list of BankDetailsModel; the list stays
 * null if that key is missing.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BankDetailsPojo {
    @SerializedName("Response")
    @Expose
    private List<BankDetailsModel> response = null;

    public List<BankDetailsModel> getResponse() {
        return response;
    }

    public void setResponse(List<BankDetailsModel> response) {
        this.response = response;
   }

}
