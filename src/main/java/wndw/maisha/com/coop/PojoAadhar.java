package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the reply of the document and image uploads: "Response" ("True" or "failure") and
 * "image", the stored name of the uploaded image.
 */
public class PojoAadhar {

    @SerializedName("Response")
    @Expose
    private String response;

    @SerializedName("image")
    @Expose
    private String image;

    public String getResponse() {
        return response;
    }

    public String getImage() {
        return image;
    }
}
