/*
 * Carries an earnings and bookings summary parsed by Gson from JSON, with every amount and count
 * kept as a String. The fields have no @Expose, so a default Gson instance maps them but one built
 * to require that annotation skips them.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.SerializedName;

public class Response {

    /**
     * Fields are package-private, so code in this package can read them directly as well as
     * through the getters.
     */
    @SerializedName("balance")
     String balance;
    @SerializedName("cash_today")
     String cash_today;

    /**
     * The _today fields and their plain counterparts use separate JSON keys, so each is filled
     * independently and nothing here relates one to the other.
     */
    @SerializedName("coop_today")
    String coop_today;
    @SerializedName("cash")
     String cash;
    @SerializedName("coop")
     String coop;
    /**
     * Counts such as total_bookings and complete_bookings are Strings as well.
     */
    @SerializedName("total_bookings")
     String total_bookings;
    @SerializedName("coop_bill")
     String coop_bill;
    @SerializedName("operator")
     String operator;
    @SerializedName("net_earning")
     String net_earning;
    @SerializedName("complete_bookings")
     String complete_bookings;
    @SerializedName("ratings")
     String ratings;

    @SerializedName("taxes")
    String taxes;

    public String getTaxes() {
        return taxes;
    }

    public void setTaxes(String taxes) {
        this.taxes = taxes;
    }

    /**
     * No value is parsed as a number here; a caller must convert balance, ratings and the others
     * itself and cope with null when a key is absent.
     */
    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }



    public String getCash_today() {
        return cash_today;
    }

    public void setCash_today(String cash_today) {
        this.cash_today = cash_today;
    }

    public String getCoop_today() {
        return coop_today;
    }

    public void setCoop_today(String coop_today) {
        this.coop_today = coop_today;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getCoop() {
        return coop;
    }

    public void setCoop(String coop) {
        this.coop = coop;
    }

    public String getTotal_bookings() {
        return total_bookings;
    }

    public void setTotal_bookings(String total_bookings) {
        this.total_bookings = total_bookings;
    }

    public String getCoop_bill() {
        return coop_bill;
    }

    public void setCoop_bill(String coop_bill) {
        this.coop_bill = coop_bill;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getNet_earning() {
        return net_earning;
    }

    public void setNet_earning(String net_earning) {
        this.net_earning = net_earning;
    }

    public String getComplete_bookings() {
        return complete_bookings;
    }

    public void setComplete_bookings(String complete_bookings) {
        this.complete_bookings = complete_bookings;
    }

    public String getRatings() {
        return ratings;
    }

    public void setRatings(String ratings) {
        this.ratings = ratings;
    }

    @Override
    public String toString() {
        // Joins the fields into one line with each value in single quotes; a null field prints as
        // the text null because string concatenation converts it.
        return "Response{" +
                "balance='" + balance + '\'' +
                ", cash_today='" + cash_today + '\'' +
                ", coop_today='" + coop_today + '\'' +
                ", cash='" + cash + '\'' +
                ", coop='" + coop + '\'' +
                ", total_bookings='" + total_bookings + '\'' +
                ", coop_bill='" + coop_bill + '\'' +
                ", operator='" + operator + '\'' +
                ", net_earning='" + net_earning + '\'' +
                ", complete_bookings='" + complete_bookings + '\'' +
                ", ratings='" + ratings + '\'' +
                '}';
    }
}
