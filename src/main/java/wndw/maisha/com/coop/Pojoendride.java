/*
 * Gson target for an end-ride reply: the "response" array becomes a list of Pojo_End objects, null
 * when the key is absent.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Pojoendride {

@SerializedName("response")
@Expose
private List<Pojo_End> response = null;

public List<Pojo_End> getResponse() {
return response;
}

public void setResponse(List<Pojo_End> response) {
this.response = response;
}

}
