/*
 * Holds the attributes of the Opts element that Simple XML writes inside PidOptions for the RD
 * service's CAPTURE call. Every attribute is an optional string, so a caller fills in only the
 * ones it needs.
 */
package com.example.ekycsdkdemo.mantra.model;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/** The Opts element of the PID options sent to the RD service's CAPTURE. */
@Root(name = "Opts")
public class Opts {

    /**
     * With required = false, Simple XML leaves an attribute out when its field is null. Values are
     * written exactly as given, with no check of number or range.
     */
    @Attribute(name = "fCount", required = false)
    public String fCount;

    @Attribute(name = "fType", required = false)
    public String fType;

    @Attribute(name = "iCount", required = false)
    public String iCount;

    @Attribute(name = "iType", required = false)
    public String iType;

    @Attribute(name = "pCount", required = false)
    public String pCount;

    @Attribute(name = "pType", required = false)
    public String pType;

    @Attribute(name = "format", required = false)
    public String format;

    @Attribute(name = "pidVer", required = false)
    public String pidVer;

    @Attribute(name = "timeout", required = false)
    public String timeout;

    @Attribute(name = "wadh", required = false)
    public String wadh;

    @Attribute(name = "posh", required = false)
    public String posh;

    @Attribute(name = "env", required = false)
    public String env;
}
