/*
 * Gson target for a reply whose "response" key holds an array of Responseuserdetail entries; the
 * list stays null when the key is absent.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PojoUserDetail {

@SerializedName("response")
@Expose
private List<Responseuserdetail> response = null;

public List<Responseuserdetail> getResponse() {
return response;
}

public void setResponse(List<Responseuserdetail> response) {
this.response = response;
}

}
