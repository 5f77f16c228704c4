/*
 * Carries the inputs for one eKYC request as a serializable bean: transaction fields, the Aadhaar
 * number, a device type, two key strings and ten free-form extra parameters. No field is
 * validated: each setter stores its argument as given, and each getter returns the stored value.
 * Because it is Serializable, a whole instance can be passed through Java serialization with every
 * field included.
 */
package com.example.ekycsdkdemo.mantra.model;

import java.io.Serializable;

public class EkycData implements Serializable {
    /**
     * transactionType, transactionID, aadharNumber, deviceType, key and LicKey have no
     * initialiser, so they stay null until their setters run.
     */
    private String transactionType;
    private String transactionID;
    private String aadharNumber;
    private String deviceType;
    /**
     * The ten extra params start as empty strings so that their getters, which call isEmpty on the
     * field, do not throw on an instance whose params were never set.
     */
    private String extraParam1 = "";
    private String extraParam2 = "";
    private String extraParam3 = "";
    private String extraParam4 = "";
    private String extraParam5 = "";
    private String extraParam6 = "";
    private String extraParam7 = "";
    private String extraParam8 = "";
    private String extraParam9 = "";
    private String extraParam10 = "";
    private String key;
    private String LicKey;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getLicKey() {
        return LicKey;
    }

    /**
     * The field name starts with a capital letter while the parameter is lowercase, so the
     * assignment needs no this. qualifier.
     */
    public void setLicKey(String licKey) {
        LicKey = licKey;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    public String getAadharNumber() {
        return aadharNumber;
    }

    public void setAadharNumber(String aadharNumber) {
        this.aadharNumber = aadharNumber;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * An empty value is replaced with another empty string, so the result always equals the stored
     * value. If null was stored through setExtraParam1, isEmpty throws NullPointerException.
     * getExtraParam2 through getExtraParam10 follow the same pattern.
     */
    public String getExtraParam1() {
        if (extraParam1.isEmpty()) {
            setExtraParam1("");
        }
        return extraParam1;
    }

    /**
     * Accepts any string, including null. Passing an empty string rather than null keeps
     * getExtraParam1 from throwing later.
     */
    public void setExtraParam1(String extraParam1) {
        this.extraParam1 = extraParam1;
    }

    public String getExtraParam2() {
        if (extraParam2.isEmpty()) {
            setExtraParam2("");
        }
        return extraParam2;
    }

    public void setExtraParam2(String extraParam2) {
        this.extraParam2 = extraParam2;
    }

    public String getExtraParam3() {
        if (extraParam3.isEmpty()) {
            setExtraParam3("");
        }
        return extraParam3;
    }

    public void setExtraParam3(String extraParam3) {
        this.extraParam3 = extraParam3;
    }

    public String getExtraParam4() {
        if (extraParam4.isEmpty()) {
            setExtraParam4("");
        }
        return extraParam4;
    }

    public void setExtraParam4(String extraParam4) {
        this.extraParam4 = extraParam4;
    }

    public String getExtraParam5() {
        if (extraParam5.isEmpty()) {
            setExtraParam5("");
        }
        return extraParam5;
    }

    public void setExtraParam5(String extraParam5) {
        this.extraParam5 = extraParam5;
    }

    public String getExtraParam6() {
        if (extraParam6.isEmpty()) {
            setExtraParam6("");
        }
        return extraParam6;
    }

    public void setExtraParam6(String extraParam6) {
        this.extraParam6 = extraParam6;
    }

    public String getExtraParam7() {
        if (extraParam7.isEmpty()) {
            setExtraParam7("");
        }
        return extraParam7;
    }

    public void setExtraParam7(String extraParam7) {
        this.extraParam7 = extraParam7;
    }

    public String getExtraParam8() {
        if (extraParam8.isEmpty()) {
            setExtraParam8("");
        }
        return extraParam8;
    }

    public void setExtraParam8(String extraParam8) {
        this.extraParam8 = extraParam8;
    }

    public String getExtraParam9() {
        if (extraParam9.isEmpty()) {
            setExtraParam9("");
        }
        return extraParam9;
    }

    public void setExtraParam9(String extraParam9) {
        this.extraParam9 = extraParam9;
    }

    public String getExtraParam10() {
        if (extraParam10.isEmpty()) {
            setExtraParam10("");
        }
        return extraParam10;
    }

    public void setExtraParam10(String extraParam10) {
        this.extraParam10 = extraParam10;
    }
}
