package unnamed;

import com.renmelix.birthdayvideomaker.activity.ShareActivity;

import java.util.Locale;

/**
 * Progress tick of the share screen: shows the video's position on the seek bar and as mm:ss,
 * then schedules the next tick.
 */
public class ShareProgressUpdater implements Runnable {
    public ShareActivity activity;

    public ShareProgressUpdater(ShareActivity activity) {
        this.activity = activity;
    }

    /**
     * Milliseconds as mm:ss, for every time the share screen shows.
     */
    public static String formatTime(int millis) {
        return String.format(Locale.US, "%02d:%02d", millis / 60000, millis / 1000 % 60);
    }

    @Override
    public void run() {
        int position = activity.videoView.getCurrentPosition();
        activity.seekBar.setProgress(position);
        activity.currentTimeText.setText(formatTime(position));
        activity.scheduleUpdate();
    }
}
