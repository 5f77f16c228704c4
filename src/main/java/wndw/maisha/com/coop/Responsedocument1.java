/*
 * Gathers a driver's and a vehicle's document records as Gson reads them from JSON, with one list
 * per document type plus a few verification flags and a number. Several JSON keys contain spaces,
 * such as Owner Aadhar and Pan Card, so each field's @SerializedName carries the exact key. Lists
 * start null and stay null when their key is absent, so callers must check before iterating.
 */
package wndw.maisha.com.coop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Responsedocument1 {

    private String aadhar_verified,Number;

    @SerializedName("Owner Aadhar")
    @Expose
    private List<OwnerAadhar> OwnerAadhar;

    private String driver_aadhar_verified;

    @SerializedName("drives")
    @Expose
    private String drives;

    /**
     * Fields such as RC, Insurance and License share their name with their element type; Java
     * keeps field names and type names apart, so List<RC> still refers to the type.
     */
    @SerializedName("RC")
    @Expose
    private List<RC> RC = null;


    @SerializedName("permit")
    @Expose
    private List<Permit> permit = null;
    @SerializedName("Number_Plate")
    @Expose
    private List<Number_Plate> Number_Plate = null;
    @SerializedName("Insurance")
    @Expose
    private List<Insurance> Insurance = null;
    @SerializedName("Aadhar Card")
    @Expose
    private List<AadharCard> AadharCard = null;
    @SerializedName("police")
    @Expose
    private List<Police> police = null;
    /**
     * License, License Front and License Back are three separate keys whose lists all hold License
     * elements.
     */
    @SerializedName("License")
    @Expose
    private List<License> License = null;

    @SerializedName("License Front")
    @Expose
    private List<License> License_Front = null;


    @SerializedName("License Back")
    @Expose
    private List<License> License_Back = null;
    @SerializedName("bank")
    @Expose
    private List<Bank> bank = null;



    @SerializedName("Pan Card")
    @Expose
    private List<PanCard> PanCard = null;
    /**
     * Fitness entries are parsed with the Bank type, so Gson fills only the keys that match Bank's
     * fields.
     */
    @SerializedName("Fitness")
    @Expose
    private List<Bank> fitness = null;

    public String getDrives() {
        return drives;
    }

    public void setDrives(String drives) {
        this.drives = drives;
    }

    public List<Bank> getFitness() {
        return fitness;
    }

    public void setFitness(List<Bank> fitness) {
        this.fitness = fitness;
    }
    public List<License> getLicense_Front() {
        return License_Front;
    }
    public void setLicense_Front(List<License> license_Front) {
        this.License_Front = license_Front;
    }
    public List<License> getLicense_Back() {
        return License_Back;
    }
    public void setLicense_Back(List<License> license_Back) {
        this.License_Back = license_Back;
    }
    public List<OwnerAadhar> getOwnerAadhar() {
        return OwnerAadhar;
    }
    public void setOwnerAadhar(List<OwnerAadhar> ownerAadhar) {
        this.OwnerAadhar = ownerAadhar;
    }
    public String getNumber() {
        return Number;
    }
    public void setNumber(String number) {
        this.Number = number;
    }




    public String getDriver_aadhar_verified() {
        return driver_aadhar_verified;
    }

    public void setDriver_aadhar_verified(String driver_aadhar_verified) {
        this.driver_aadhar_verified = driver_aadhar_verified;
    }

    public String getAadhar_verified() {
        return aadhar_verified;
    }

    public void setAadhar_verified(String aadhar_verified) {
        this.aadhar_verified = aadhar_verified;
    }
    /**
     * Getters return the stored list itself and setters store the list passed in, so changes made
     * through either reference affect this object.
     */
    public List<RC> getRC() {
        return RC;
    }
    public void setRC(List<RC> rC) {
        this.RC = rC;
    }
    public List<Permit> getPermit() {
        return permit;
    }
    public void setPermit(List<Permit> permit) {
        this.permit = permit;
    }
    public List<Number_Plate> getNumber_Plate() {
        return Number_Plate;
    }
    public void setNumber_Plate(List<Number_Plate> number_Plate) {
        this.Number_Plate = number_Plate;
    }
    public List<Insurance> getInsurance() {
        return Insurance;
    }
    public void setInsurance(List<Insurance> insurance) {
        this.Insurance = insurance;
    }
    public List<AadharCard> getAadharCard() {
        return AadharCard;
    }
    public void setAadharCard(List<AadharCard> aadharCard) {
        this.AadharCard = aadharCard;
    }
    public List<Police> getPolice() {
        return police;
    }
    public void setPolice(List<Police> police) {
        this.police = police;
    }
    public List<License> getLicense() {
        return License;
    }
    public void setLicense(List<License> license) {
        this.License = license;
    }
    public List<Bank> getBank() {
        return bank;
    }
    public void setBank(List<Bank> bank) {
        this.bank = bank;
    }
    public List<PanCard> getPanCard() {
        return PanCard;
    }
    public void setPanCard(List<PanCard> panCard) {
        this.PanCard = panCard;
    }
}
