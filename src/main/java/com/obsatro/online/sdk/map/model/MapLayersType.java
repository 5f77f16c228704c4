package com.obsatro.online.sdk.map.model;

/**
 * Enumeration describing types of map layers used
 */
public enum MapLayersType
{
  /**
   * Don't display any layers
   */
  NONE,

  /**
   * Display layers supporting hybrid map type
   */
  HYBRID
}
