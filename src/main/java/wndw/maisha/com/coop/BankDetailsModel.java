/*
 * Holds the four bank account fields read from JSON. Each carries its key in SerializedName and is
 * marked Expose, so Gson fills it even when set to read exposed fields only. A key missing from
 * the reply leaves its field null.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the driver's bank account (bank_details.php).
 */
public class BankDetailsModel {

    @SerializedName("acc_name")
    @Expose
    private String acc_name;

    @SerializedName("acc_no")
    @Expose
    private String acc_no;

    @SerializedName("bank_name")
    @Expose
    private String bank_name;

    @SerializedName("ifsc_code")
    @Expose
    private String ifsc_code;

    public String getAcc_name() {
        return acc_name;
    }

    public String getAcc_no() {
        return acc_no;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getIfsc_code() {
        return ifsc_code;
    }
}
