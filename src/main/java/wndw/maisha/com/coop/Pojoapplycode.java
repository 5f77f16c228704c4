package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the reply of check_uid.php (referral code): "True", "False" or "Failure".
 * The "Response" key is kept as the raw string; null when absent.
 */
public class Pojoapplycode {

    @SerializedName("Response")
    @Expose
    private String response;

    public String getResponse() {
        return response;
    }
}
