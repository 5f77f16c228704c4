/*
 * Holds one day's earning as Gson fills it: seven scalar fields kept as raw strings, plus nested
 * lists of incentive entries and bookings. Getters only, so values change only through Gson
 * parsing.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of one day's earning (check_earning.php), with its incentives and bookings.
 */
public class DateWiseDetailsPojo {

    @SerializedName("amount")
    @Expose
    private String amount;

    @SerializedName("cash")
    @Expose
    private String cash;

    @SerializedName("bank")
    @Expose
    private String bank;

    @SerializedName("operator")
    @Expose
    private String operator;

    @SerializedName("parking")
    @Expose
    private String parking;

    @SerializedName("incentive")
    @Expose
    private String incentive;

    @SerializedName("total_booking")
    @Expose
    private String total_booking;

    /**
     * Either list stays null, not empty, when its key is missing from the reply.
     */
    @SerializedName("incentive_details")
    @Expose
    private List<IncentiveModel> incentive_details;

    @SerializedName("history")
    @Expose
    private List<HistoryModel> history;

    /**
     * Every scalar value is the text the server sent, so any arithmetic on it needs parsing first,
     * and a blank or non-numeric value only shows up at that point.
     */
    public String getAmount() {
        return amount;
    }

    public String getCash() {
        return cash;
    }

    public String getBank() {
        return bank;
    }

    public String getOperator() {
        return operator;
    }

    public String getParking() {
        return parking;
    }

    public String getIncentive() {
        return incentive;
    }

    public String getTotal_booking() {
        return total_booking;
    }

    public List<IncentiveModel> getIncentive_details() {
        return incentive_details;
    }

    public List<HistoryModel> getHistory() {
        return history;
    }
}
