/*
 * Gson model of one user record: seven string fields and five lists of document entries, each
 * bound to its JSON key by @SerializedName and marked @Expose. Several Java names differ from
 * their keys, such as idproof for "id_proof", lpermit for "license_permit", kycDone for "kyc_done"
 * and aadharverify for "aadhar_verified", so the annotations, not the field names, define the wire
 * format. Flags such as kyc_done and aadhar_verified are kept as strings, so any check on them is
 * a string comparison.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Fetchexistusergettersetter {
    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("id_proof")
    private List<IdProof> idproof = null;

    @Expose
    @SerializedName("license_permit")
    private List<Licensepermit> lpermit = null;

    @Expose
    @SerializedName("pancard")
    private List<Pancrd> pancard = null;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("mobile")
    private String mobile;

    @Expose
    @SerializedName("kyc_done")
    private String kycDone;

    @Expose
    @SerializedName("driver_image")
    private String driverImage;

    @Expose
    @SerializedName("aadhar_verified")
    private String aadharverify;

    @Expose
    @SerializedName("drives")
    private String drives;

    public String getDrives() {
        return drives;
    }

    public void setDrives(String drives) {
        this.drives = drives;
    }

    @Expose
    @SerializedName("license_permit_front")
    private List<Licensepermitfront> license_permit_front = null;


    public List<Licensepermitfront> getLicense_permit_front() {
        return license_permit_front;
    }

    public void setLicense_permit_front(List<Licensepermitfront> license_permit_front) {
        this.license_permit_front = license_permit_front;
    }

    public List<Licensepermitback> getLicense_permit_back() {
        return license_permit_back;
    }

    public void setLicense_permit_back(List<Licensepermitback> license_permit_back) {
        this.license_permit_back = license_permit_back;
    }

    /**
     * Declared after its accessors, which Java allows; Gson maps it by its serialized name
     * wherever it sits.
     */
    @Expose
    @SerializedName("license_permit_back")
    private List<Licensepermitback> license_permit_back = null;



    public List<IdProof> getIdproof() {
        return idproof;
    }

    public List<Pancrd> getPancard() {
        return pancard;
    }

    public void setIdproof(List<IdProof> idproof) {
        this.idproof = idproof;
    }

    public List<Licensepermit> getLpermit() {
        return lpermit;
    }

    public void setLpermit(List<Licensepermit> lpermit) {
        this.lpermit = lpermit;
    }

    public void setPancard(List<Pancrd> pancard) {
        this.pancard = pancard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getKycDone() {
        return kycDone;
    }

    public void setKycDone(String kycDone) {
        this.kycDone = kycDone;
    }

    public String getDriverImage() {
        return driverImage;
    }

    public void setDriverImage(String driverImage) {
        this.driverImage = driverImage;
    }

    public String getAadharverify() {
        return aadharverify;
    }

    public void setAadharverify(String aadharverify) {
        this.aadharverify = aadharverify;
    }


}
