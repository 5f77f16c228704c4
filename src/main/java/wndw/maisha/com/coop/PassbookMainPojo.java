/*
 * Gson model of the passbook summary response: the balance under the capitalised JSON key
 * "Passbook" and a second amount under "rk", both kept as strings.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PassbookMainPojo {
    
    @SerializedName("rk")
    @Expose
    private String rk;

    public String getRk() {
        return rk;
    }

    public void setRk(String rk) {
        this.rk = rk;
    }

    @SerializedName("Passbook")
    @Expose
    private String Passbook;

    public String getPassbook() {
        return Passbook;
    }

    public void setPassbook(String passbook) {
        Passbook = passbook;
    }
}
