/*
 * Holds two string fields that Gson fills from the JSON keys "Activated" and "Category", and the
 * getters and setters read and write them directly. A key missing from the JSON leaves its field
 * null.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Check_activation_Pojo {



    @SerializedName("Activated")
    @Expose
    private String Activated;


    @SerializedName("Category")
    @Expose
    private String Category;


    public String getActivated() {
        return Activated;
    }

    public void setActivated(String activated) {
        this.Activated = activated;
    }

    public String getCategory() {return Category;}

    public void setCategory(String category) {this.Category = category;}
}
