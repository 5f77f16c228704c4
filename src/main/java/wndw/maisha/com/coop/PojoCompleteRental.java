/*
 * Receives a JSON reply with four string keys, response, total, payment_mode and coupon_applied,
 * mapped by Gson through @SerializedName. Because total stays a String, a caller needing a number
 * must parse it and allow for null.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PojoCompleteRental {

    /**
     * The key here is lowercase response. Gson matches names case-sensitively, so a payload whose
     * key is Response would leave this field null.
     */
    @SerializedName("response")
    @Expose
    private String response;
    @SerializedName("total")
    @Expose
    private String total;
    @SerializedName("payment_mode")
    @Expose
    private String payment_mode;
    @SerializedName("coupon_applied")
    @Expose
    private String coupon_applied;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getPayment_mode() {
        return payment_mode;
    }

    public void setPayment_mode(String payment_mode) {
        this.payment_mode = payment_mode;
    }

    public String getCoupon_applied() {
        return coupon_applied;
    }

    public void setCoupon_applied(String coupon_applied) {
        this.coupon_applied = coupon_applied;
    }

}
