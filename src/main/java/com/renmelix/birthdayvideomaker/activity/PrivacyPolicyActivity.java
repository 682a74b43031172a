/*
 * Builds the privacy screen in code, not from a layout: a single padded TextView holding the
 * privacy_policy string becomes the whole content view.
 */
package com.renmelix.birthdayvideomaker.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.renmelix.birthdayvideomaker.R;

/**
 * Shows the app's privacy statement.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView statement = new TextView(this);
        // The padding is in raw pixels, so its size on screen varies with display density.
        statement.setPadding(32, 32, 32, 32);
        statement.setText(R.string.privacy_policy);
        setContentView(statement);
    }
}
