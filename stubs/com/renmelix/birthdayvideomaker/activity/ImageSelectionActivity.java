// Stand-in for the video-making flow (see README): a plain screen titled with its name.
package com.renmelix.birthdayvideomaker.activity;

import android.app.Activity;
import android.os.Bundle;

public class ImageSelectionActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("ImageSelectionActivity");
    }
}
