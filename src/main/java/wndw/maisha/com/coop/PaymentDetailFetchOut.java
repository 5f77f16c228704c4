/*
 * Gson wrapper that reads the top-level list of PaymentDetailgettersetter_out fare breakdowns.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentDetailFetchOut {
    /**
     * Unlike PaymentDetailFetch, the key here is lowercase "response"; if it is missing, the list
     * stays null.
     */
    @SerializedName("response")
    @Expose
    private List<PaymentDetailgettersetter_out> response = null;

    public List<PaymentDetailgettersetter_out> getResponse() {
        return response;
    }

    public void setResponse(List<PaymentDetailgettersetter_out> response) {
        this.response = response;
    }
}
