/*
 * Gson wrapper that reads the top-level list of PaymentDetailgettersetter fare breakdowns.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentDetailFetch {
    /**
     * The key is "Response" with a capital R; a lowercase "response" key would leave this field
     * null.
     */
    @SerializedName("Response")
    @Expose
    private List<PaymentDetailgettersetter> response = null;

    public List<PaymentDetailgettersetter> getResponse() {
        return response;
    }

    public void setResponse(List<PaymentDetailgettersetter> response) {
        this.response = response;
    }
}
