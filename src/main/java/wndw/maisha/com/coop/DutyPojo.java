/*
 * Gson target for a JSON object whose "response" key holds a list of DutyPojoModel records; the
 * list stays null when the key is absent.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DutyPojo {

@SerializedName("response")
@Expose
private List<DutyPojoModel> response = null;

public List<DutyPojoModel> getResponse() {
return response;
}

public void setResponse(List<DutyPojoModel> response) {
this.response = response;
}

}
