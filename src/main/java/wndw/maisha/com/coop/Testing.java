/*
 * Displays the activity_testing layout and keeps a reference to its testing TextView, which
 * nothing here changes afterwards.
 */
package wndw.maisha.com.coop;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Testing extends AppCompatActivity {


    TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testing);
        textView = findViewById(R.id.testing);


    }
}
