/*
 * Gson target for a booking lookup reply, with status, drives, activated and balance strings
 * alongside a "response" array of Responsefind entries. It implements Serializable so it can pass
 * through Java serialization, such as Intent extras; that only succeeds if the Responsefind
 * elements are serializable too.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PojofindBooking implements Serializable {

@SerializedName("status")
@Expose
private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @SerializedName("drives")
@Expose
private String drives;

public String getDrives() {
return drives;
}

public void setDrives(String drives) {
this.drives = drives;
}

    @SerializedName("activated")
    @Expose
    private String activated;

    public String getActivated() {
        return activated;
    }

    public void setActivated(String activated) {
        this.activated = activated;
    }

    @SerializedName("balance")
    @Expose
    private String balance;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

/**
 * The JSON key is "response" but the field and accessors are named responsefindlist; a null list
 * means the key was absent.
 */
@SerializedName("response")
@Expose
private List<Responsefind> responsefindlist = null;

public List<Responsefind> getResponsefindlist() {
return responsefindlist;
}

public void setResponsefindlist(List<Responsefind> responsefind) {
this.responsefindlist = responsefind;
}

}
