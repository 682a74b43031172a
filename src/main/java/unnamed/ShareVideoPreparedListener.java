package unnamed;

import android.media.MediaPlayer;

import com.renmelix.birthdayvideomaker.activity.ShareActivity;

/**
 * Once the video is prepared, sizes the seek bar to its duration in ms and shows the duration and
 * the position.
 */
public class ShareVideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public ShareActivity activity;

    public ShareVideoPreparedListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.seekBar.setMax(mp.getDuration());
        activity.durationText.setText(ShareProgressUpdater.formatTime(mp.getDuration()));
        activity.currentTimeText.setText(ShareProgressUpdater.formatTime(mp.getCurrentPosition()));
    }
}
