/*
 * Maps a JSON reply whose Response key holds an array into a List of Fetchexistusergettersetter.
 * The list stays null when the key is absent, so callers must check it before iterating.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PojoFetchexist {


    @SerializedName("Response")
    @Expose
    private List<Fetchexistusergettersetter> response = null;

    public List<Fetchexistusergettersetter> getResponse() {
        return response;
    }

    public void setResponse(List<Fetchexistusergettersetter> response) {
        this.response = response;
    }

}
