package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import com.renmelix.birthdayvideomaker.activity.ShareActivity;

/**
 * At the end of playback, stops the progress ticks and returns the controls to the start.
 */
public class ShareVideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public ShareActivity activity;

    public ShareVideoCompletionListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.mHandler.removeCallbacks(activity.updateTask);
        activity.seekBar.setProgress(0);
        activity.currentTimeText.setText(ShareProgressUpdater.formatTime(0));
        // drops the faded-out state left by setFillAfter
        activity.playPauseButton.clearAnimation();
        activity.playPauseButton.setVisibility(View.VISIBLE);
    }
}
