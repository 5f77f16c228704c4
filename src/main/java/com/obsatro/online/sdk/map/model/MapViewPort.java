/*
 * Holds one camera state for rendering the map: focal latitude and longitude, zoom level,
 * perspective ratio and yaw in degrees. Values are set only through the constructor, and because
 * it is package-private, code in other packages builds a view port with builder(), any of the
 * chainable setters, and then build(). The view port itself exposes getters only.
 */
package com.obsatro.online.sdk.map.model;

/**
 * Defines current map port to be used when rendering the map.
 */
public class MapViewPort
{

  private float focalLatitude;

  private float focalLongitude;

  private double zoomLevel;

  private float perspectiveRatio;

  private float yawDegrees;

  MapViewPort(float focalLatitude, float focalLongitude, double zoomLevel, float perspectiveRatio,
              float yawDegrees)
  {
    this.focalLatitude = focalLatitude;
    this.focalLongitude = focalLongitude;
    this.zoomLevel = zoomLevel;
    this.perspectiveRatio = perspectiveRatio;
    this.yawDegrees = yawDegrees;
  }

  public static MapViewPort.MapViewPortBuilder builder()
  {
    return new MapViewPort.MapViewPortBuilder();
  }

  /**
   * Returns current map latitude
   *
   * @return float
   */
  public float getFocalLatitude()
  {
    return focalLatitude;
  }

  /**
   * Returns current map longitude
   *
   * @return float
   */
  public float getFocalLongitude()
  {
    return focalLongitude;
  }

  /**
   * Returns current perspective ratio
   *
   * @return float
   */
  public float getPerspectiveRatio()
  {
    return perspectiveRatio;
  }

  /**
   * Returns current yaw degrees
   *
   * @return float
   */
  public float getYawDegrees()
  {
    return yawDegrees;
  }

  /**
   * Returns current zoom level
   *
   * @return double
   */
  public double getZoomLevel()
  {
    return zoomLevel;
  }

  /**
   * Collects the five values. Any left unset stay at zero when build() copies them into a new view
   * port, and since build() does not reset them, one builder can make several view ports.
   */
  public static class MapViewPortBuilder
  {
    private float focalLatitude;

    private float focalLongitude;

    private double zoomLevel;

    private float perspectiveRatio;

    private float yawDegrees;

    /**
     * Package-private, so callers outside the package reach the builder through
     * MapViewPort.builder().
     */
    MapViewPortBuilder()
    {
    }

    public MapViewPort build()
    {
      return new MapViewPort(focalLatitude, focalLongitude, zoomLevel, perspectiveRatio, yawDegrees);
    }

    /**
     * Each setter stores its value and returns the same builder so calls can be chained, as in
     * builder().focalLatitude(52.2f).zoomLevel(12).build().
     */
    public MapViewPort.MapViewPortBuilder focalLatitude(float focalLatitude)
    {
      this.focalLatitude = focalLatitude;
      return this;
    }

    public MapViewPort.MapViewPortBuilder focalLongitude(float focalLongitude)
    {
      this.focalLongitude = focalLongitude;
      return this;
    }

    public MapViewPort.MapViewPortBuilder perspectiveRatio(float perspectiveRatio)
    {
      this.perspectiveRatio = perspectiveRatio;
      return this;
    }

    /**
     * Shows all five pending values, including any still at zero.
     */
    @Override
    public String toString()
    {
      return
          "MapViewPort.MapViewPortBuilder(focalLatitude=" + this.focalLatitude + ", focalLongitude=" + this.focalLongitude + ", zoomLevel=" + this.zoomLevel + ", perspectiveRatio=" + this.perspectiveRatio + ", yawDegrees="
              + this.yawDegrees + ")";
    }

    public MapViewPort.MapViewPortBuilder yawDegrees(float yawDegrees)
    {
      this.yawDegrees = yawDegrees;
      return this;
    }

    public MapViewPort.MapViewPortBuilder zoomLevel(double zoomLevel)
    {
      this.zoomLevel = zoomLevel;
      return this;
    }
  }
}
