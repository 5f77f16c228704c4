/*
 * Defines one string constant shared across the app as a key.
 */
package com.example.ekycsdkdemo.utils;

public class Keys {
    public static final String IS_STARTEK = "isStartek";
}
