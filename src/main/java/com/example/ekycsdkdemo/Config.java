package com.example.ekycsdkdemo;

/** Settings of the eKYC screen. */
public class Config {

    /** When on, the screen shows debug toasts at each step. */
    public static boolean isTestEnabled = false;

    /*
     * USB vendor and product ids of the Precision readers (PB510 in two versions, PB400). The code gives no values;
     * these are placeholders, distinct from each other and from the other readers' ids.
     */
    public static int PB510_2000_VendorID = 0x2000;
    public static int PB510_2000_ProductID = 0x2001;
    public static int PB510_2010_VendorID = 0x2010;
    public static int PB510_2010_ProductID = 0x2011;
    public static int PB400_VendorID = 0x0400;
    public static int PB400_ProductID = 0x0401;
}
