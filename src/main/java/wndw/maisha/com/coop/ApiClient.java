/*
 * Supplies one shared Retrofit instance, backed by OkHttp with Gson decoding, through which Api's
 * calls run.
 */
package wndw.maisha.com.coop;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient{

    private static Retrofit retrofit = null;

    public static Retrofit getRetrofitClient(String url){
        // Connect, read and write each get 30000 ms, that is 30 seconds, before the call fails
        // with a timeout.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .writeTimeout(30000,TimeUnit.MILLISECONDS)
                .build();

        // The first base URL passed in is kept for all later calls
        if(retrofit==null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }


}
