package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the reply of check_app_version.php: "False" means the installed version may no longer be used.
 * The "Response" key is kept as the raw string; null when absent.
 */
public class Pojoversion {

    @SerializedName("Response")
    @Expose
    private String response;

    public String getResponse() {
        return response;
    }
}
