/*
 * Gson fills the six fields from the JSON keys named in @SerializedName, and a missing key leaves
 * its field null. The setters also let a row be built or changed by hand, and Passbookmodel
 * inherits them. Every value, the amount included, is kept as a string, so sorting or summing
 * needs parsing first.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one wallet transaction (checkpassbook.php).
 */
public class Passbookdetailspojo {

    /**
     * The amount as text from the reply; no sign or number format is enforced here.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    /**
     * Stored as given; nothing here maps it to credit or debit.
     */
    @SerializedName("transaction_type")
    @Expose
    private String transaction_type;

    @SerializedName("order_id")
    @Expose
    private String order_id;

    @SerializedName("order_type")
    @Expose
    private String order_type;

    /**
     * The date and time arrive as two separate strings and are never combined or parsed here, so
     * ordering rows by moment needs both of them.
     */
    @SerializedName("transaction_date")
    @Expose
    private String transaction_date;

    @SerializedName("transaction_time")
    @Expose
    private String transaction_time;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTransaction_type() {
        return transaction_type;
    }

    public void setTransaction_type(String transaction_type) {
        this.transaction_type = transaction_type;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getTransaction_date() {
        return transaction_date;
    }

    public void setTransaction_date(String transaction_date) {
        this.transaction_date = transaction_date;
    }

    public String getTransaction_time() {
        return transaction_time;
    }

    public void setTransaction_time(String transaction_time) {
        this.transaction_time = transaction_time;
    }
}
