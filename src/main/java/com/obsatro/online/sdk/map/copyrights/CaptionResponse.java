package com.obsatro.online.sdk.map.copyrights;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the caption reply; the caption is null if the field is absent.
 */
class CaptionResponse
{
  @SerializedName("copyrightsCaption")
  @Expose
  private String copyrightsCaption;

  /**
   * @return The copyrightsCaption
   */
  public String getCopyrightsCaption()
  {
    return copyrightsCaption;
  }

}
