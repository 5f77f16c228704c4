package com.obsatro.online.sdk.map.model;

/**
 * Enumeration describing types of map tiles used
 */
public enum MapTilesType
{
  /**
   * Don't display any tiles
   */
  NONE,

  /**
   * Display vector tiles
   */
  VECTOR,

  /**
   * Display raster tiles
   */
  RASTER
}
