/*
 * Activity that only shows the finishride layout, adding no behaviour beyond the base onCreate.
 */
package wndw.maisha.com.coop;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Achievement extends AppCompatActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finishride);

    }
}
