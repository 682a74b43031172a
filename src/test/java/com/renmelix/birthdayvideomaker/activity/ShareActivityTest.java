/*
 * Robolectric tests of the share screen. Each test opens ShareActivity with the video path in
 * EXTRA_TEXT and checks one area: preview, play/pause with ads and ticks, seeking, completion,
 * sharing, home, back and temp-image cleanup. Player events are fed by hand through the video
 * view's shadow listeners. Time moves only when the main looper is idled.
 */
package com.renmelix.birthdayvideomaker.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.renmelix.birthdayvideomaker.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import unnamed.AppFileUtils;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    private String path;

    @Before
    public void setUp() {
        // The static folder is reassigned before any activity opens, so cleanup and file writes
        // stay inside the temporary folder. The file at path exists only in tests that create it.
        AppFileUtils.baseDirectory = new File(temp.getRoot(), "app");
        path = new File(temp.getRoot(), "video.mp4").getPath();
    }

    private ShareActivity open(String videoPath) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra(Intent.EXTRA_TEXT, videoPath);
        // setup() runs the activity through to resume, so its listeners and controls are wired
        // before a test acts.
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    // prepares a 65 s video at 1 s, as the player does
    private static void prepare(ShareActivity activity) {
        // This player overrides only duration and position. onPrepared therefore sees 65000 ms,
        // shown as 01:05, and 1000 ms, shown as 00:01, without any real media.
        MediaPlayer player = new MediaPlayer() {
            @Override
            public int getDuration() {
                return 65000;
            }

            @Override
            public int getCurrentPosition() {
                return 1000;
            }
        };
        // Calls the listener the activity registered on its video view, the same path the player
        // takes once a file is ready.
        shadowOf(activity.videoView).getOnPreparedListener().onPrepared(player);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void openShowsVideoWithThumbnailAndDurationOncePrepared() throws Exception {
        new File(path).createNewFile();
        ShareActivity activity = open(path);
        assertEquals(path, shadowOf(activity.videoView).getVideoPath());
        // the thumbnail is decoded off the main thread
        for (int i = 0; i < 200 && activity.thumbnailView.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(activity.thumbnailView.getDrawable());
        prepare(activity);
        assertEquals(65000, activity.seekBar.getMax());
        assertEquals("01:05", activity.durationText.getText().toString());
        assertEquals("00:01", activity.currentTimeText.getText().toString());
    }

    @Test
    public void playPauseTogglesPlaybackProgressAndButton() {
        ShareActivity activity = open(path);
        prepare(activity);
        // The shadow video view keeps this position, and the first tick reports it: 3000 ms shows
        // as 00:03.
        activity.videoView.seekTo(3000);
        activity.playPauseButton.performClick();
        assertTrue(activity.videoView.isPlaying());
        assertEquals(View.GONE, activity.thumbnailView.getVisibility());
        AdListener listener = activity.interstitialAd.getAdListener();
        // A fresh ad is swapped in before the old listener's onAdClosed fires. isLoading then
        // shows that closing an ad loads the next one into the activity's current field.
        activity.interstitialAd = new InterstitialAd(activity);
        activity.interstitialAd.setAdUnitId(activity.getString(R.string.admob_inter));
        listener.onAdClosed();
        assertTrue(activity.interstitialAd.isLoading());
        // By 600 ms the first progress tick has run and the button's fade-out has ended, leaving
        // it INVISIBLE.
        idle(600);
        assertEquals(3000, activity.seekBar.getProgress());
        assertEquals("00:03", activity.currentTimeText.getText().toString());
        assertEquals(View.INVISIBLE, activity.playPauseButton.getVisibility());
        activity.videoView.seekTo(5000);
        // A further 100 ms is enough for a tick to pick up the new position, 5000 ms shown as
        // 00:05.
        idle(100);
        assertEquals("00:05", activity.currentTimeText.getText().toString());

        // Tapping the video itself pauses it and removes the pending tick. After 100 ms the button
        // is visible again.
        activity.videoView.performClick();
        assertFalse(activity.videoView.isPlaying());
        assertFalse(activity.mHandler.hasCallbacks(activity.updateTask));
        idle(100);
        assertEquals(View.VISIBLE, activity.playPauseButton.getVisibility());
    }

    @Test
    public void seekMovesVideoAndUpdatesGoOnOnlyWhilePlaying() {
        ShareActivity activity = open(path);
        prepare(activity);
        activity.seekBar.setProgress(20000);
        // Called directly, as the end of a drag would be; the seek bar's progress becomes the
        // video position.
        activity.onStopTrackingTouch(activity.seekBar);
        assertEquals(20000, activity.videoView.getCurrentPosition());
        // Playback is paused here, so the seek schedules no tick. After the clicker starts
        // playback, the same seek leaves one pending.
        assertFalse(activity.mHandler.hasCallbacks(activity.updateTask));

        activity.findViewById(R.id.list_item_video_clicker).performClick();
        activity.seekBar.setProgress(40000);
        activity.onStopTrackingTouch(activity.seekBar);
        assertEquals(40000, activity.videoView.getCurrentPosition());
        assertTrue(activity.mHandler.hasCallbacks(activity.updateTask));
    }

    @Test
    public void endOfPlaybackReturnsControlsToStart() {
        ShareActivity activity = open(path);
        prepare(activity);
        activity.playPauseButton.performClick();
        idle(600);
        // The completion listener gets a null player, so it must not depend on the player
        // argument.
        shadowOf(activity.videoView).getOnCompletionListener().onCompletion(null);
        assertFalse(activity.mHandler.hasCallbacks(activity.updateTask));
        assertEquals(0, activity.seekBar.getProgress());
        assertEquals("00:00", activity.currentTimeText.getText().toString());
        assertEquals(View.VISIBLE, activity.playPauseButton.getVisibility());
        // No animation may stay attached to the button after completion.
        assertNull(activity.playPauseButton.getAnimation());
    }

    @Test
    public void shareSendsVideoToChooserOrAppOrSaysAppIsMissing() throws Exception {
        ShareActivity activity = open(path);
        activity.moreButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(new File(path)), share.getParcelableExtra(Intent.EXTRA_STREAM));

        // From here on, starting an activity needs a resolvable target, so each click fails until
        // its package gets a share target.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Object[][] apps = {{activity.facebookButton, "com.facebook.katana", "Facebook"},
                {activity.whatsappButton, "com.whatsapp", "WhatsApp"}, {activity.instaButton, "com.instagram.android", "Instagram"}};
        for (Object[] app : apps) {
            ((View) app[0]).performClick();
            // The toast for a missing app is the app's name followed by this fixed wording.
            assertEquals(app[2] + " doesn't installed", ShadowToast.getTextOfLatestToast());
            ComponentName target = new ComponentName((String) app[1], "Share");
            shadowOf(activity.getPackageManager()).addActivityIfNotPresent(target);
            // The filter matches ACTION_SEND with video/mp4 in the default category, which the
            // share intent must carry to resolve.
            IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "video/mp4");
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            shadowOf(activity.getPackageManager()).addIntentFilterForActivity(target, filter);
            ((View) app[0]).performClick();
            // Once the target resolves, the started intent is pinned to that app's package.
            assertEquals(app[1], shadowOf(activity).getNextStartedActivity().getPackage());
        }
    }

    @Test
    public void homeReturnsToLaunchScreen() {
        ShareActivity activity = open(path);
        activity.homeButton.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backFinishesWithResultOk() {
        ShareActivity activity = open(path);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void openDeletesLargeTempImages() throws Exception {
        // Reuses the launch-screen helper. A 2000-byte .jpg in .temp_image is a kind of file the
        // launch-screen tests show being deleted.
        File image = SplashActivityTest.writeFile(new File(AppFileUtils.baseDirectory, ".temp_image"), "a.jpg", 2000);
        open(path);
        assertFalse(image.exists());
    }
}
