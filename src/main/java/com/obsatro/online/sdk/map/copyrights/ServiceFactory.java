package com.obsatro.online.sdk.map.copyrights;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

/**
 * Builds Retrofit services backed by OkHttp, with Gson parsing and RxJava 2 call adapters.
 */
final class ServiceFactory
{

  /**
   * Creates an implementation of the API endpoints defined by the {@code service} interface.
   *
   * @param cacheDir the data cache directory to be used for caching responses.
   * @param endpoint the URL to the service.
   * @param service  the service to create an implementaion of.
   * @return an implementation of the API endpoints defined by the {@code service} interface.
   */
  public static <T> T createService(File cacheDir, String endpoint, Class<T> service)
  {
    // The cache may be null; the client then runs without one.
    Cache cache = createCache(cacheDir, endpoint);
    HttpLoggingInterceptor logging = createLoggingInterceptor();
    // Connect, write and read each time out after 10 seconds.
    OkHttpClient.Builder httpClientBuilder =
        new OkHttpClient()
            .newBuilder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .addInterceptor(logging);
    if (cache != null)
    {
      httpClientBuilder.cache(cache);
    }
    OkHttpClient okHttpClient = httpClientBuilder.build();

    return new Retrofit.Builder()
        .baseUrl(endpoint)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .client(okHttpClient)
        .build()
        .create(service);
  }

  /**
   * Returns null unless cacheDir is non-null, is a directory and is writable; endpoint is only
   * used in the log line.
   */
  static Cache createCache(File cacheDir, String endpoint)
  {
    Cache cache = null;
    if (cacheDir != null && cacheDir.isDirectory() && cacheDir.canWrite())
    {
      // 10 * 1024 * 1024 = 10,485,760 bytes.
      long cacheSize = 10 * 1024 * 1024; // 10 MiB
      Timber.d("Cache enabled for " + endpoint + " size " + cacheSize);
      cache = new Cache(cacheDir, cacheSize);
    }
    return cache;
  }

  /**
   * The interceptor is left at its default level.
   */
  static HttpLoggingInterceptor createLoggingInterceptor()
  {
    return new HttpLoggingInterceptor();
  }

}
