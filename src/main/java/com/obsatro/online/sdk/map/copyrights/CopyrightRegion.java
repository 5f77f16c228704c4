package com.obsatro.online.sdk.map.copyrights;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class CopyrightRegion implements Serializable
{
  @SerializedName("country")
  @Expose
  private Country country;

  @SerializedName("copyrightImages")
  @Expose
  private List<String> copyrightImages = new ArrayList<>();

  @SerializedName("copyrights")
  @Expose
  private List<String> copyrights = new ArrayList<>();

  public String toHtml()
  {
    StringBuilder sb = new StringBuilder();

    sb.append("<section>");
    sb.append("<h1>");
    sb.append(country.getLabel());
    sb.append("</h1>");

    // Images always come before the text paragraphs, and an empty list adds nothing to the
    // section.
    for (String img : copyrightImages)
    {
      sb.append("<img alt=\"Embeded Image\" src= " + img + " />");
    }

    for (String c : copyrights)
    {
      sb.append("<p>");
      sb.append(c);
      sb.append("</p>");
    }
    sb.append("</section>");

    return sb.toString();
  }

}
