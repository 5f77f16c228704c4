/*
 * Holds a pick-up and a drop address read from a service response, with Gson mapping the JSON keys
 * "Pick" and "drop" onto the two string fields.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/*
*
* this POJO class is used to get address from service dynamically..
*
*
*
* * */
public class PojoGetAddressFromService
{

    /**
     * Key matching is case-sensitive, so the capitalised "Pick" must match the service's JSON
     * exactly.
     */
    @Expose
    @SerializedName("Pick")
    String Pick;

    @Expose
    @SerializedName("drop")
    String drop;

    public String getPick()
    {
        return Pick;
    }

    public void setPick(String pick)
    {
        Pick = pick;
    }

    public String getDrop()
    {
        return drop;
    }

    public void setDrop(String drop)
    {
        this.drop = drop;
    }

    @Override
    public String toString()
    {
        return "PojoGetAddressFromService [Pick="+Pick+",drop="+drop+"]";
    }
}
