/*
 * Gson model for a passbook response: six string summary values and a list of Passbookdetailspojo
 * entries under the key "response".
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Passbookdetailsmodel {

    /**
     * The SerializedName keys are case-sensitive and must match the JSON exactly, so "Incentive"
     * and "Referral" start with capitals while "rk" and "rkprofit" do not. Expose matters only
     * when Gson is built with excludeFieldsWithoutExposeAnnotation.
     */
    @SerializedName("Incentive")
    @Expose
    private String Incentive;
    @SerializedName("Referral")
    @Expose
    private String Referral;
    @SerializedName("rk")
    @Expose
    private String rk;
    @SerializedName("rkprofit")
    @Expose
    private String rkprofit;
    @SerializedName("pay_request")
    @Expose
    private String pay_request;
    @SerializedName("Passbook")
    @Expose
    private String Passbook;
    /**
     * Stays null when the JSON has no "response" key, so callers must handle null as well as an
     * empty list.
     */
    @SerializedName("response")
    @Expose
    private List<Passbookdetailspojo> response = null;

    public String getIncentive() {
        return Incentive;
    }

    public void setIncentive(String incentive) {
        Incentive = incentive;
    }

    public String getReferral() {
        return Referral;
    }

    public void setReferral(String referral) {
        Referral = referral;
    }

    public String getRk() {
        return rk;
    }

    public void setRk(String rk) {
        this.rk = rk;
    }

    public String getRkprofit() {
        return rkprofit;
    }

    public void setRkprofit(String rkprofit) {
        this.rkprofit = rkprofit;
    }

    public String getPay_request() {
        return pay_request;
    }

    public void setPay_request(String pay_request) {
        this.pay_request = pay_request;
    }

    public String getPassbook() {
        return Passbook;
    }

    public void setPassbook(String passbook) {
        Passbook = passbook;
    }

    public List<Passbookdetailspojo> getResponse() {
        return response;
    }

    public void setResponse(List<Passbookdetailspojo> response) {
        this.response = response;
    }
}
