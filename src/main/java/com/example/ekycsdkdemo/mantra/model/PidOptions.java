package com.example.ekycsdkdemo.mantra.model;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** The PID options XML sent to the RD service's CAPTURE: {@code <PidOptions ver="..."><Opts .../></PidOptions>}. */
@Root(name = "PidOptions")
public class PidOptions {

    @Attribute(name = "ver")
    public String ver;

    @Element(name = "Opts")
    public Opts Opts;
}
