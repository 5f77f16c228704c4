/*
 * Gson model for one earnings entry, mapping the JSON keys "cashcollected" and "bookings" to
 * string fields with plain getters and setters.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Today_earning_pojo {

    /**
     * Nothing is parsed here: both values are kept as the strings received, and a missing key
     * leaves its field null.
     */
    @SerializedName("cashcollected")
    @Expose
    private String cashcollected;
    @SerializedName("bookings")
    @Expose
    private String bookings;

    public String getCashcollected() {
        return cashcollected;
    }

    public void setCashcollected(String cashcollected) {
        this.cashcollected = cashcollected;
    }

    public String getBookings() {
        return bookings;
    }

    public void setBookings(String bookings) {
        this.bookings = bookings;
    }

}
