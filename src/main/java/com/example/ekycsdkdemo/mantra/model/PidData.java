package com.example.ekycsdkdemo.mantra.model;

import org.simpleframework.xml.Root;

/** The PID data XML an RD service's CAPTURE returns; read as a check of its shape, its parts go to the page as text. */
@Root(name = "PidData", strict = false)
public class PidData {
}
