/*
 * Shows the activity_tsl_main layout and nothing more; it keeps no state and defines no other
 * callbacks.
 */
package com.lanmetro.gclub.view.impl;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

import com.lanmetro.gclub.R;

public class TslMainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tsl_main);

    }
}
