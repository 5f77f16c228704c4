package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the reply of partnerdayearning.php: the days on which the driver earned,
 * newest first, each with the date check_earning.php takes and the date shown.
 */
public class DayWisePojo {

    @SerializedName("response")
    @Expose
    private List<Day> response;

    public List<Day> getResponse() {
        return response;
    }

    public static class Day {
        @SerializedName("date")
        @Expose
        private String date;

        @SerializedName("display_date")
        @Expose
        private String display_date;

        @SerializedName("amount")
        @Expose
        private String amount;

        public String getDate() {
            return date;
        }

        public String getDisplay_date() {
            return display_date;
        }

        public String getAmount() {
            return amount;
        }
    }
}
