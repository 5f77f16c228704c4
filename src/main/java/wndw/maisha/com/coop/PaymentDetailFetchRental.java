/*
 * Gson wrapper that reads the top-level list of PaymentDetailgettersetterRental fare breakdowns.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentDetailFetchRental {
    /**
     * The key is "Response" with a capital R, as in PaymentDetailFetch; if it is absent, the field
     * is null.
     */
    @SerializedName("Response")
    @Expose
    private List<PaymentDetailgettersetterRental> response = null;

    public List<PaymentDetailgettersetterRental> getResponse() {
        return response;
    }

    public void setResponse(List<PaymentDetailgettersetterRental> response) {
        this.response = response;
    }
}
