package com.renmelix.birthdayvideomaker.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.renmelix.birthdayvideomaker.R;

import unnamed.BaseCompatActivity;

/**
 * Shows the app's privacy statement.
 */
public class PrivacyPolicyActivity extends BaseCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView statement = new TextView(this);
        statement.setPadding(32, 32, 32, 32);
        statement.setText(R.string.privacy_policy);
        setContentView(statement);
    }
}
