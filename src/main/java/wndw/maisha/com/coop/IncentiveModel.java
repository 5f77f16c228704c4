/*
 * Holds one incentive entry of a day's earning as Gson fills it: six string fields, from
 * total_incentive through rem, read through getters only.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one incentive entry of a day's earning.
 */
public class IncentiveModel {

    /**
     * Each field is null when its key is absent, and numbers stay as the text sent; parsing and
     * summing are left to the reader.
     */
    @SerializedName("total_incentive")
    @Expose
    private String total_incentive;

    @SerializedName("comm")
    @Expose
    private String comm;

    @SerializedName("tds")
    @Expose
    private String tds;

    @SerializedName("opbill")
    @Expose
    private String opbill;

    @SerializedName("incentive_driver")
    @Expose
    private String incentive_driver;

    @SerializedName("rem")
    @Expose
    private String rem;

    public String getTotal_incentive() {
        return total_incentive;
    }

    public String getComm() {
        return comm;
    }

    public String getTds() {
        return tds;
    }

    public String getOpbill() {
        return opbill;
    }

    public String getIncentive_driver() {
        return incentive_driver;
    }

    public String getRem() {
        return rem;
    }
}
