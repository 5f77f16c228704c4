/*
 * Gson fills the private fields from their keys. name and the three package-private setters let
 * the subclass RefferalHistoryModel build a row by hand without JSON. timestamp stays text, so
 * sorting or formatting by time needs parsing by the caller.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one invited driver (driverinvites.php): "timestamp" in epoch milliseconds,
 * "datetime" starting with yyyy-MM-dd, and the referral "amount".
 */
public class ReferralHistoryModel {

    /**
     * Package-private rather than private so the subclass constructor can assign it directly, as
     * it has no setter.
     */
    @SerializedName("name")
    @Expose
    String name;

    @SerializedName("datetime")
    @Expose
    private String datetime;

    @SerializedName("timestamp")
    @Expose
    private String timestamp;

    @SerializedName("amount")
    @Expose
    private String amount;

    public String getName() {
        return name;
    }

    public String getDatetime() {
        return datetime;
    }

    void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getTimestamp() {
        return timestamp;
    }

    void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getAmount() {
        return amount;
    }

    void setAmount(String amount) {
        this.amount = amount;
    }
}
