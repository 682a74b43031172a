/*
 * Animation callback for the share screen's play/pause button. Only the start of an animation
 * acts: it makes the button visible so the fade-in can be seen. End and repeat do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.renmelix.birthdayvideomaker.activity.ShareActivity;

/**
 * Shows the play/pause button as its fade-in starts.
 */
public class ShareFadeInListener implements Animation.AnimationListener {
    public ShareActivity activity;

    public ShareFadeInListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The button must be visible while the fade-in runs, or its alpha change would show
        // nothing.
        activity.playPauseButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
