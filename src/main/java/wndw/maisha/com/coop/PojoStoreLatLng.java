/*
 * Wraps a single string read from the JSON key "Response"; the class is package-private, so only
 * code in this package can use it.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

class PojoStoreLatLng
{

    @Expose
    @SerializedName("Response")
    String Response;

    public String getResponse()
    {
        return Response;
    }

    public void setResponse(String response)
    {
        Response = response;
    }
}
