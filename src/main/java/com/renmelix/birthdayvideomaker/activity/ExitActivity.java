package com.renmelix.birthdayvideomaker.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.renmelix.birthdayvideomaker.R;

/**
 * Asks whether to exit: Yes returns RESULT_OK to the caller, No just closes this screen.
 */
public class ExitActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        findViewById(R.id.btnYes).setOnClickListener(this);
        findViewById(R.id.btnNo).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnYes) {
            setResult(RESULT_OK);
        }
        finish();
    }
}
