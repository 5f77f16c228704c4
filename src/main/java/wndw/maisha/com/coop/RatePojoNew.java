/*
 * Gson target for the top-level rate reply: the "City Rides" array becomes RatePojo objects and
 * the "Outstation" array becomes RateOutPojo objects, each list null when its key is absent.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RatePojoNew implements Serializable {

@SerializedName("City Rides")
@Expose
private List<RatePojo> City_Rides = null;

    public List<RateOutPojo> getOutstation() {
        return Outstation;
    }

    public void setOutstation(List<RateOutPojo> outstation) {
        Outstation = outstation;
    }
    @SerializedName("Outstation")
    @Expose
    private List<RateOutPojo> Outstation = null;

public List<RatePojo> getCity_Rides() {
return City_Rides;
}

public void setCity_Rides(List<RatePojo> city_Rides) {
this.City_Rides = city_Rides;
}

}
