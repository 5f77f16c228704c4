/*
 * Gson-mapped body of the referral-history reply: the JSON key "response" holds the rows the
 * activity reads through getResponse(); a missing key leaves it null.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReferralHistoryPojo {


    @SerializedName("response")
    @Expose
    private List<ReferralHistoryModel> response;

    public List<ReferralHistoryModel> getResponse() {
        return response;
    }

    public void setResponse(List<ReferralHistoryModel> response) {
        this.response = response;
    }
}
