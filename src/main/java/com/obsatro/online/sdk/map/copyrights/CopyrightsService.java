/*
 * Describes the two Retrofit endpoints; each returns an Observable of a Gson-parsed reply and
 * sends the API key as the key query parameter.
 */
package com.obsatro.online.sdk.map.copyrights;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CopyrightsService
{
  String BASE_URL = "https://api.obsatro.com";

  @GET("/map/1/copyrights/caption.json")
  Observable<CaptionResponse> caption(@Query("key") String apiKey);

  /**
   * The bounds go into the path in the order minLon, minLat, maxLon, maxLat.
   */
  @GET("/map/1/copyrights/{minLon}/{minLat}/{maxLon}/{maxLat}.json")
  Observable<CopyrightsResponse> copyrights(@Path("minLon") String minLon, @Path("minLat") String minLat,
                                                    @Path("maxLon") String maxLon, @Path("maxLat") String maxLat,
                                                    @Query("key") String apiKey);
}
