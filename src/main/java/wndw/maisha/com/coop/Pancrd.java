/*
 * Gson-mapped holder for a pair of strings read from JSON keys "image" and "status", accessed
 * through plain getters and setters.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pancrd {

    @SerializedName("image")
    @Expose
    private String idimage;
    @SerializedName("status")
    @Expose
    private String status;

    public String getIdimage() {
        return idimage;
    }

    public String getStatus() {
        return status;
    }

    public void setIdimage(String idimage) {
        this.idimage = idimage;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
