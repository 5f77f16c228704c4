/*
 * Gson target for a reply whose capitalised "Response" key holds an array of Responsedistance
 * entries; the list is null if the key is missing.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Pojodistancedetail {

@SerializedName("Response")
@Expose
private List<Responsedistance> response = null;

public List<Responsedistance> getResponse() {
return response;
}

public void setResponse(List<Responsedistance> response) {
this.response = response;
}

}
