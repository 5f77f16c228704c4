/*
 * Loads the driver's earning days from partnerdayearning.php for the stored trip type, shows each
 * as its display date and rupee amount, and opens that day's details on a tap. The days list is
 * filled once in the Retrofit callback and read by the click listener by row position, so the rows
 * and the list must keep the same order.
 */
package wndw.maisha.com.coop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import wndw.maisha.com.coop.util.ShareData;

/**
 * The days the driver earned on, for the trip type Earning_Page left in pref "type"
 * (partnerdayearning.php); a day opens DatewiseEarningDetails with date_string and display_date_string.
 */
public class DayWiseEarningDatePage extends AppCompatActivity {

    /**
     * Backing list for the rows; the click handler indexes it by position, which matches because
     * the adapter's rows are built from it in the same order.
     */
    private final List<DayWisePojo.Day> days = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.day_wise_earning);
        getSharedPreferences(ShareData.MYPREFERENCE, Context.MODE_PRIVATE).edit().putString("floating_show", "no").apply();
        // Falls back to "all" when no type has been saved.
        String type = getSharedPreferences(ShareData.MYPREFERENCE, Context.MODE_PRIVATE).getString("type", "all");
        findViewById(R.id.llback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final ListView list = findViewById(R.id.day_list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(DayWiseEarningDatePage.this, DatewiseEarningDetails.class)
                        .putExtra("date_string", days.get(position).getDate())
                        .putExtra("display_date_string", days.get(position).getDisplay_date()));
            }
        });
        // Thirty-second connect and read timeouts; a slower server lands in onFailure and shows
        // the toast.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
        Api api = new Retrofit.Builder().baseUrl("https://api.example/cab_servicesnew/").client(client)
                .addConverterFactory(GsonConverterFactory.create()).build().create(Api.class);
        api.getJSONDaywise(ShareData.getUid(this), type).enqueue(new Callback<DayWisePojo>() {
            @Override
            public void onResponse(Call<DayWisePojo> call, Response<DayWisePojo> response) {
                // A missing body or a null "response" list is handled like a network failure: the
                // toast shows, the list stays empty and no_days keeps its layout visibility.
                if (response.body() == null || response.body().getResponse() == null) {
                    onFailure(call, null);
                    return;
                }
                days.addAll(response.body().getResponse());
                List<String> rows = new ArrayList<>();
                for (DayWisePojo.Day day : days) {
                    // Each row is the display date, three spaces, the rupee symbol and the amount
                    // exactly as sent.
                    rows.add(day.getDisplay_date() + "   " + getString(R.string.rupee_symbol) + day.getAmount());
                }
                list.setAdapter(new ArrayAdapter<>(DayWiseEarningDatePage.this, android.R.layout.simple_list_item_1, rows));
                // A present but empty list shows the no_days view instead of a blank list.
                findViewById(R.id.no_days).setVisibility(days.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<DayWisePojo> call, Throwable t) {
                // Every failure, including a bad body routed here from onResponse, shows the same
                // slow-connection message; there is no retry.
                Toast.makeText(DayWiseEarningDatePage.this, R.string.internet_connection_may_slow, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
