// Stand-in for the video-making flow (see README): a plain screen, titled with its name by the
// manifest.
package com.renmelix.birthdayvideomaker.activity;

import android.app.Activity;

public class ImageSelectionActivity extends Activity {
}
