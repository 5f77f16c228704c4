package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the OTP verify replies: "Response" and the driver's "uid".
 */
public class PojoExistuserverify {

    @SerializedName("Response")
    @Expose
    private String response;

    @SerializedName("uid")
    @Expose
    private String uid;

    public String getResponse() {
        return response;
    }

    public String getUid() {
        return uid;
    }
}
