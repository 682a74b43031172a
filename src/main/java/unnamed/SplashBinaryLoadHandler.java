/*
 * Callback for loading the render binary from the launch screen. Success only logs under the tag
 * loadLib. Failure shows a long toast over the activity.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.github.hiteshsondhi88.libffmpeg.FFmpegLoadBinaryResponseHandler;
import com.renmelix.birthdayvideomaker.activity.SplashActivity;

/**
 * Reports whether the render binary loaded; without it this device can't make videos.
 */
public class SplashBinaryLoadHandler implements FFmpegLoadBinaryResponseHandler {
    public SplashActivity activity;

    public SplashBinaryLoadHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        Log.i("loadLib", "binary loaded");
    }

    @Override
    public void onFailure() {
        // The activity serves only as the toast's context. A failure changes no other state here.
        Toast.makeText(activity, "This device can't make videos", Toast.LENGTH_LONG).show();
    }
}
