/*
 * Gson target for city-ride rates, with day and night tariffs kept in four lists keyed "Plus",
 * "Eco", "Eco Night" and "Plus Night". Each list is null when its key is missing, and Java
 * serialization of this object needs each element type to be serializable too.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RatePojo implements Serializable {


    @SerializedName("Plus")
    @Expose
    private List<Plu> plus = null;
    @SerializedName("Eco")
    @Expose
    private List<wndw.maisha.com.coop.Eco> eco = null;

    /**
     * A JSON key containing a space, such as "Eco Night", can reach a Java field only through
     * SerializedName, since the key is not a legal identifier.
     */
    @SerializedName("Eco Night")
    @Expose
    private List<EcoNight> eco_night = null;

    @SerializedName("Plus Night")
    @Expose
    private List<PlusNight> plus_night = null;

    public List<EcoNight> getEco_night() {
        return eco_night;
    }

    public void setEco_night(List<EcoNight> eco_night) {
        this.eco_night = eco_night;
    }

    public List<PlusNight> getPlus_night() {
        return plus_night;
    }

    public void setPlus_night(List<PlusNight> plus_night) {
        this.plus_night = plus_night;
    }


    public List<Plu> getPlus() {
        return plus;
    }

    public void setPlus(List<Plu> plus) {
        this.plus = plus;
    }

    public List<wndw.maisha.com.coop.Eco> getEco() {
        return eco;
    }

    public void setEco(List<wndw.maisha.com.coop.Eco> eco) {
        this.eco = eco;
    }

}
