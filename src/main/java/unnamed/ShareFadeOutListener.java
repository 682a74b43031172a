/*
 * Animation callback for the share screen's play/pause button. It acts only when an animation
 * ends, setting the button to INVISIBLE. Start and repeat do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.renmelix.birthdayvideomaker.activity.ShareActivity;

/**
 * Hides the play/pause button once its fade-out ends.
 */
public class ShareFadeOutListener implements Animation.AnimationListener {
    public ShareActivity activity;

    public ShareFadeOutListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE rather than GONE, so the button keeps its place in the layout.
        activity.playPauseButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
