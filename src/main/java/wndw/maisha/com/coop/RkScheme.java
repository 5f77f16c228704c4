/*
 * Opens a screen that only inflates the activity_rk_scheme layout, with no state or handlers of
 * its own.
 */
package wndw.maisha.com.coop;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class RkScheme extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rk_scheme);
    }
}
