package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model of driver_details_updated.php: the driver's profile rows under "Response".
 */
public class Pojo {

    @SerializedName("Response")
    @Expose
    private ArrayList<ProfileGetterSetter> response;

    public ArrayList<ProfileGetterSetter> getResponse() {
        return response;
    }
}
