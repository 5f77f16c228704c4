package com.obsatro.online.sdk.map.copyrights;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class CopyrightsResponse implements Serializable
{
  @SerializedName("generalCopyrights")
  @Expose
  private List<String> generalCopyrights = new ArrayList<>();

  @SerializedName("regions")
  @Expose
  private List<CopyrightRegion> regions = new ArrayList<>();

  /**
   * Builds the general section first, then one section per region in reply order.
   */
  public String toHtml()
  {
    StringBuilder sb = new StringBuilder();

    sb.append("<section>");
    sb.append("<h1>");
    sb.append("General Copyrights");
    sb.append("</h1>");

    for (String c : generalCopyrights)
    {
      sb.append("<p>");
      sb.append(c);
      sb.append("</p>");
    }

    sb.append("</section>");

    for (CopyrightRegion region : regions)
    {
      sb.append(region.toHtml());
    }

    return sb.toString().replace("\\u00a9", "©").replace("\\u2013", "–");
  }

}
