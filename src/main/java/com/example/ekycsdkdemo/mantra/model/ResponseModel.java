/*
 * Holds the fields of one eKYC response as a serializable bean: status, error code and message,
 * transaction and Aadhaar identifiers, a timestamp, a KYC payload, ten custom data slots and a
 * UUID. Each getter returns exactly what its setter last stored, with no parsing, defaulting or
 * validation, so a field that was never set reads as null. Instances can be passed through Java
 * serialization with every field included.
 */
package com.example.ekycsdkdemo.mantra.model;

import java.io.Serializable;

public class ResponseModel implements Serializable {


    /**
     * None of these fields has an initialiser, so every getter returns null until the matching
     * setter runs. The declaration order carries no meaning in this class.
     */
    private String customData3;
    private String status;
    private String transType;
    private String kycInfo;
    private String customData7;
    private String customData8;
    private String iv;
    private String customData10;
    private String customData2;
    private String errorCode;
    private String aadhaarTxnId;
    private String customData5;
    private String aadhaarTs;
    private String customData6;
    private String errorMessage;
    private String customData4;
    private String customData1;
    private String customData9;
    private String txnId;
    /**
     * Libraries that bind JSON by field name would look for a key spelled Uuid, while binding
     * through getUuid and setUuid uses the property name uuid.
     */
    private String Uuid;

    public String getCustomData3 ()
    {
        return customData3;
    }

    public void setCustomData3 (String customData3)
    {
        this.customData3 = customData3;
    }

    public String getStatus ()
    {
        return status;
    }

    public void setStatus (String status)
    {
        this.status = status;
    }

    public String getTransType ()
    {
        return transType;
    }

    public void setTransType (String transType)
    {
        this.transType = transType;
    }

    /**
     * Returns the stored KYC info string unchanged; this class does no decoding of it.
     */
    public String getKycInfo ()
    {
        return kycInfo;
    }

    public void setKycInfo (String kycInfo)
    {
        this.kycInfo = kycInfo;
    }

    public String getCustomData7 ()
    {
        return customData7;
    }

    public void setCustomData7 (String customData7)
    {
        this.customData7 = customData7;
    }

    public String getCustomData8 ()
    {
        return customData8;
    }

    public void setCustomData8 (String customData8)
    {
        this.customData8 = customData8;
    }

    public String getIv ()
    {
        return iv;
    }

    public void setIv (String iv)
    {
        this.iv = iv;
    }

    public String getCustomData10 ()
    {
        return customData10;
    }

    public void setCustomData10 (String customData10)
    {
        this.customData10 = customData10;
    }

    public String getCustomData2 ()
    {
        return customData2;
    }

    public void setCustomData2 (String customData2)
    {
        this.customData2 = customData2;
    }

    /**
     * errorCode and errorMessage are held independently of status. Nothing here keeps them
     * consistent with each other, so a caller has to check each one itself.
     */
    public String getErrorCode ()
    {
        return errorCode;
    }

    public void setErrorCode (String errorCode)
    {
        this.errorCode = errorCode;
    }

    public String getAadhaarTxnId ()
    {
        return aadhaarTxnId;
    }

    public void setAadhaarTxnId (String aadhaarTxnId)
    {
        this.aadhaarTxnId = aadhaarTxnId;
    }

    public String getCustomData5 ()
    {
        return customData5;
    }

    public void setCustomData5 (String customData5)
    {
        this.customData5 = customData5;
    }

    public String getAadhaarTs ()
    {
        return aadhaarTs;
    }

    public void setAadhaarTs (String aadhaarTs)
    {
        this.aadhaarTs = aadhaarTs;
    }

    public String getCustomData6 ()
    {
        return customData6;
    }

    public void setCustomData6 (String customData6)
    {
        this.customData6 = customData6;
    }

    public String getErrorMessage ()
    {
        return errorMessage;
    }

    public void setErrorMessage (String errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    public String getCustomData4 ()
    {
        return customData4;
    }

    public void setCustomData4 (String customData4)
    {
        this.customData4 = customData4;
    }

    public String getCustomData1 ()
    {
        return customData1;
    }

    public void setCustomData1 (String customData1)
    {
        this.customData1 = customData1;
    }

    public String getCustomData9 ()
    {
        return customData9;
    }

    public void setCustomData9 (String customData9)
    {
        this.customData9 = customData9;
    }

    public String getTxnId ()
    {
        return txnId;
    }

    public void setTxnId (String txnId)
    {
        this.txnId = txnId;
    }

    public String getUuid ()
    {
        return Uuid;
    }

    /**
     * The parameter is lowercase while the field is Uuid, so the assignment needs no this.
     * qualifier.
     */
    public void setUuid (String uuid)
    {
        Uuid = uuid;
    }

}
