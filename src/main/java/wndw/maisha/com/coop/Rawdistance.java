/*
 * Jackson target holding the "elements" array of a distance reply, exposed only through a getter
 * as a list of Elements.
 */
package wndw.maisha.com.coop;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class Rawdistance {

@JsonProperty("elements")
private List<Elements> elements = null;

@JsonProperty("elements")
public List<Elements> getElements() {
return elements;
}
}
