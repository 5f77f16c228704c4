/*
 * Gson model for the back of a license permit, with an image string and a status string.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Licensepermitback{

    @SerializedName("image")
    @Expose
    private String idimage;
    @SerializedName("status")
    @Expose
    private String status;

    public void setIdimage(String idimage){
        this.idimage = idimage;
    }

    public void setStatus(String status){
        this.status = status;
    }

    public String getIdimage(){
        return idimage;
    }

    public String getStatus(){
        return status;
    }
}
