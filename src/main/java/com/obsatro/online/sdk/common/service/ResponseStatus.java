package com.obsatro.online.sdk.common.service;

/**
 * Status of a service reply: a code (200 when fine) and its description.
 */
public class ResponseStatus {

    private int code;

    private String description;

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
