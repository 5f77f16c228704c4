package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of kyc_centers.php: the KYC centres under "Response".
 */
public class KYC_Pojoclass {

    @SerializedName("Response")
    @Expose
    private List<Kyc_Adapter> response_kycs;

    public List<Kyc_Adapter> getResponse_kycs() {
        return response_kycs;
    }
}
