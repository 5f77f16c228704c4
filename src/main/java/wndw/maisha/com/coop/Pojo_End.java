/*
 * Gson target for one element of a ride-end reply, carrying the total, distance, ride and waiting
 * times, offer, payment mode and coupon data as plain strings. Each value is kept as the raw JSON
 * string, so callers parse any numbers themselves and must allow for null when a key is missing.
 * Pojoendride holds a list of these objects.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pojo_End
{
    @SerializedName("total")
    @Expose
    private String total;
    @SerializedName("kms")
    @Expose
    private String kms;
    @SerializedName("ridetime")
    @Expose
    private String ridetime;
    @SerializedName("waiting_time")
    @Expose
    private String waiting_time;
    @SerializedName("offer")
    @Expose
    private String offer;
    /**
     * The JSON key is spelled "offer_messaage" and must match the service letter for letter;
     * renaming the field alone would not change the key, because SerializedName fixes it.
     */
    @SerializedName("offer_messaage")
    @Expose
    private String offer_messaage;
    /**
     * Here the key is "paymentmode" with no underscore, unlike Pojofinishride, which reads
     * "payment_mode".
     */
    @SerializedName("paymentmode")
    @Expose
    private String paymentmode;
    @SerializedName("coupon_applied")
    @Expose
    private String coupon_applied;
    @SerializedName("coupon_code")
    @Expose
    private String coupon_code;


    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getKms() {
        return kms;
    }

    public void setKms(String kms) {
        this.kms = kms;
    }

    public String getRidetime() {
        return ridetime;
    }

    public void setRidetime(String ridetime) {
        this.ridetime = ridetime;
    }

    public String getWaiting_time() {
        return waiting_time;
    }

    public void setWaiting_time(String waiting_time) {
        this.waiting_time = waiting_time;
    }

    public String getOffer() {
        return offer;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }

    public String getOffer_messaage() {
        return offer_messaage;
    }

    public void setOffer_messaage(String offer_messaage) {
        this.offer_messaage = offer_messaage;
    }

    public String getPaymentmode() {
        return paymentmode;
    }

    public void setPaymentmode(String paymentmode) {
        this.paymentmode = paymentmode;
    }

    public String getCoupon_applied() {
        return coupon_applied;
    }

    public void setCoupon_applied(String coupon_applied) {
        this.coupon_applied = coupon_applied;
    }

    public String getCoupon_code() {
        return coupon_code;
    }

    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }

}
