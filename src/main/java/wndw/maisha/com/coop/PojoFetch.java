/*
 * Maps a JSON reply whose Response key holds an array into a List of Fetchgettersetter. The list
 * stays null until it is set or when the key is missing.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PojoFetch {

    @SerializedName("Response")
    @Expose
    private List<Fetchgettersetter> response = null;

    public List<Fetchgettersetter> getResponse() {
        return response;
    }

    public void setResponse(List<Fetchgettersetter> response) {
        this.response = response;
    }

}
