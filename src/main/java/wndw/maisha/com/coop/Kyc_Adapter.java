/*
 * Gson fills each field from the JSON key named in its @SerializedName, and a missing key leaves
 * that field null. There are getters only, so after parsing the values are read but never changed.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one KYC centre; latitude and longitude are decimal strings.
 */
public class Kyc_Adapter {

    @SerializedName("shop_name")
    @Expose
    private String shop_name;

    @SerializedName("contact_number")
    @Expose
    private String contact_number;

    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("zone")
    @Expose
    private String zone;

    /**
     * Kept as a string, so it has to be parsed before any distance math. An empty or missing value
     * is not checked here.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;

    @SerializedName("longitude")
    @Expose
    private String longitude;

    public String getShop_name() {
        return shop_name;
    }

    public String getContact_number() {
        return contact_number;
    }

    public String getAddress() {
        return address;
    }

    public String getZone() {
        return zone;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
