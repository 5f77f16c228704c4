/*
 * Gson target for a document-upload reply whose "Response" key holds an array of Responsedocument1
 * entries, left null when the key is missing.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Pojouploaddoc {

@SerializedName("Response")
@Expose
private List<Responsedocument1> response = null;

public List<Responsedocument1> getResponse() {
return response;
}

public void setResponse(List<Responsedocument1> response) {
this.response = response;
}

}
