/*
 * Holds the country label that Gson reads from the "label" field, used as each region's HTML
 * heading.
 */
package com.obsatro.online.sdk.map.copyrights;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

class Country implements Serializable
{
  @SerializedName("label")
  @Expose
  private String label;

  /**
   * @return The label
   */
  public String getLabel()
  {
    return label;
  }
}
