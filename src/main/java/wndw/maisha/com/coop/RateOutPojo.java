/*
 * Gson target for outstation rates, mapping the "Plus" and "Eco" arrays to lists of PlusOut and
 * EcoOut; each list stays null when its key is absent. Java serialization succeeds only if those
 * element types are serializable.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RateOutPojo implements Serializable {

@SerializedName("Plus")
@Expose
private List<PlusOut> plus = null;

public List<PlusOut> getPlus() {
return plus;
}

public void setPlus(List<PlusOut> plus) {
this.plus = plus;
}

@SerializedName("Eco")
@Expose
private List<EcoOut> eco = null;

public List<EcoOut> getEco() {
return eco;
}

public void setEco(List<EcoOut> eco) {
this.eco = eco;
}

}
