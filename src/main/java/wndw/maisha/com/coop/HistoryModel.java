/*
 * Carries one booking of a day's earning as Gson reads it: id, time, status and the amounts
 * coop_cash, coop_money, coop_comm and driver_bill, all kept as the strings the server sent.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one booking of a day's earning.
 */
public class HistoryModel {

    /**
     * Any field missing from the JSON stays null; with no setters, values change only through
     * Gson.
     */
    @SerializedName("booking_id")
    @Expose
    private String booking_id;

    @SerializedName("booking_time")
    @Expose
    private String booking_time;

    @SerializedName("booking_status")
    @Expose
    private String booking_status;

    @SerializedName("coop_cash")
    @Expose
    private String coop_cash;

    @SerializedName("coop_money")
    @Expose
    private String coop_money;

    @SerializedName("coop_comm")
    @Expose
    private String coop_comm;

    @SerializedName("driver_bill")
    @Expose
    private String driver_bill;

    /**
     * Amounts come back unparsed, so a blank or non-numeric value surfaces only where a reader
     * converts it.
     */
    public String getBooking_id() {
        return booking_id;
    }

    public String getBooking_time() {
        return booking_time;
    }

    public String getBooking_status() {
        return booking_status;
    }

    public String getCoop_cash() {
        return coop_cash;
    }

    public String getCoop_money() {
        return coop_money;
    }

    public String getCoop_comm() {
        return coop_comm;
    }

    public String getDriver_bill() {
        return driver_bill;
    }
}
