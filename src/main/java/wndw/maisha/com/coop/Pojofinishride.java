/*
 * Gson target for the finish-ride reply, holding the total, bonus flag and amount, payment mode,
 * offer, offer message, coupon flag and a response string. Fields and accessors are interleaved
 * rather than grouped, so each field's JSON key comes only from its SerializedName annotation, not
 * from its position or accessor name. Unlike Pojoendride, "response" here is a single string, not
 * a list.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pojofinishride {

    @SerializedName("total")
    @Expose
    private String total;

    public String getShow_bonus() {
        return show_bonus;
    }

    public void setShow_bonus(String show_bonus) {
        this.show_bonus = show_bonus;
    }

    @SerializedName("show_bonus")
    @Expose
    private String show_bonus;

    /**
     * The key is "payment_mode" while the field is paymentmode, so getPaymentmode returns the
     * value of the underscored key.
     */
    @SerializedName("payment_mode")
    @Expose
    private String paymentmode;

    public String getBonus_amt() {
        return bonus_amt;
    }

    public void setBonus_amt(String bonus_amt) {
        this.bonus_amt = bonus_amt;
    }

    @SerializedName("offer")
    @Expose
    private String offer;

    /**
     * The key "offer_messaage" is matched letter for letter; a reply spelled any other way leaves
     * this null.
     */
    @SerializedName("offer_messaage")
    @Expose
    private String offer_messaage;

    @SerializedName("coupon_applied")
    @Expose
    private String coupon_applied;

    @SerializedName("bonus_amt")
    @Expose
    private String bonus_amt;

    public String getOffer() {
        return offer;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }

@SerializedName("response")
@Expose
private String response;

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

    public String getPaymentmode() {
        return paymentmode;
    }

    public void setPaymentmode(String paymentmode) {
        this.paymentmode = paymentmode;
    }

    public String getOffer_messaage() {
        return offer_messaage;
    }

    public void setOffer_messaage(String offer_messaage) {
        this.offer_messaage = offer_messaage;
    }

    public String getCoupon_applied() {
        return coupon_applied;
    }

    public void setCoupon_applied(String coupon_applied) {
        this.coupon_applied = coupon_applied;
    }
}
