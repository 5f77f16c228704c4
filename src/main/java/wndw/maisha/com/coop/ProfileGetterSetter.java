/*
 * Gson fills each private field by reflection from the JSON key named in its annotation, so the
 * class needs no setters or constructor, and every getter hands the parsed value back unchanged. A
 * key missing from the reply leaves its field null, and the matching getter then returns null
 * rather than an empty string. Numeric-looking values such as balance, ratings or acc_no stay
 * text, so a caller that computes with them must parse them and handle null or malformed text
 * itself.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the driver's profile (driver_details_updated.php); every value is a string.
 */
public class ProfileGetterSetter {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("mobile")
    @Expose
    private String mobile;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("dob")
    @Expose
    private String dob;

    @SerializedName("category")
    @Expose
    private String category;

    @SerializedName("eco_ride")
    @Expose
    private String eco_ride;

    @SerializedName("bank_name")
    @Expose
    private String bank_name;

    @SerializedName("acc_no")
    @Expose
    private String acc_no;

    @SerializedName("acc_name")
    @Expose
    private String acc_name;

    @SerializedName("bank_branch")
    @Expose
    private String bank_branch;

    @SerializedName("ifsc_code")
    @Expose
    private String ifsc_code;

    @SerializedName("paytm_number")
    @Expose
    private String paytm_number;

    @SerializedName("car_model")
    @Expose
    private String car_model;

    @SerializedName("car_name")
    @Expose
    private String car_name;

    @SerializedName("car_number")
    @Expose
    private String car_number;

    @SerializedName("joining_date")
    @Expose
    private String joining_date;

    /**
     * Kept as text exactly as sent, so a value like "4.5" must be parsed before any comparison or
     * arithmetic.
     */
    @SerializedName("ratings")
    @Expose
    private String ratings;

    /**
     * Also text; an absent key gives null, so callers that show or parse it need a null check
     * first.
     */
    @SerializedName("balance")
    @Expose
    private String balance;

    @SerializedName("image")
    @Expose
    private String image;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getCity() {
        return city;
    }

    public String getDob() {
        return dob;
    }

    public String getCategory() {
        return category;
    }

    public String getEco_ride() {
        return eco_ride;
    }

    /**
     * Unlike its neighbours this getter is camel-cased, but it still reads the bank_name key.
     */
    public String getBankName() {
        return bank_name;
    }

    public String getAcc_no() {
        return acc_no;
    }

    public String getAcc_name() {
        return acc_name;
    }

    public String getBank_branch() {
        return bank_branch;
    }

    public String getIfsc_code() {
        return ifsc_code;
    }

    public String getPaytm_number() {
        return paytm_number;
    }

    public String getCar_model() {
        return car_model;
    }

    public String getCar_name() {
        return car_name;
    }

    public String getCar_number() {
        return car_number;
    }

    public String getJoining_date() {
        return joining_date;
    }

    public String getRatings() {
        return ratings;
    }

    public String getBalance() {
        return balance;
    }

    /**
     * Returns the image value as sent; nothing here builds a full address from it.
     */
    public String getImage() {
        return image;
    }
}
