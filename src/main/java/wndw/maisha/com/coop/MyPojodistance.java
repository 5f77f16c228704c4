package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a Google Distance Matrix reply: its "rows", one per origin, and the "status".
 */
public class MyPojodistance {

    @SerializedName("rows")
    @Expose
    private List<Rawdistance> rows;

    @SerializedName("status")
    @Expose
    private String status;

    public List<Rawdistance> getRows() {
        return rows;
    }

    public String getStatus() {
        return status;
    }
}
