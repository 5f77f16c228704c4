/*
 * Holds one string parsed by Gson from the JSON key "Response"; the getter and setter read and
 * write it.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DutyApplyPojo {

@SerializedName("Response")
@Expose
private String Response;

public String getResponse() {
return Response;
}

public void setResponse(String response) {
this.Response = response;
}
}
