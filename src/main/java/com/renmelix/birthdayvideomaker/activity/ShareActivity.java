/*
 * Plays back a finished video with play/pause and seek controls, and shares it through a send
 * intent, with an interstitial ad shown after some actions. onCreate prepares and starts loading
 * the interstitial, then binds the views (which also clears large image files from the temp image
 * folder), loads the video path from the launching intent, and attaches the listeners. The view
 * lookups in bindViews must come first, because loadVideo and bindListeners use those fields.
 * While the video plays, updateTask is posted on mHandler 100 ms ahead; dragging the seek bar,
 * pausing or destroying the activity removes it. The video view's play/pause callbacks fade the
 * play button out or back in.
 */
package com.renmelix.birthdayvideomaker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.renmelix.birthdayvideomaker.R;
import com.renmelix.birthdayvideomaker.view.MyVideoView;

import java.io.File;

import unnamed.AppFileUtils;
import unnamed.ShareFadeInListener;
import unnamed.ShareFadeOutListener;
import unnamed.ShareHomeClickListener;
import unnamed.ShareInterstitialListener;
import unnamed.ShareProgressUpdater;
import unnamed.ShareVideoCompletionListener;
import unnamed.ShareVideoPreparedListener;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, MyVideoView.PlayPauseListener {
    public LinearLayout moreButton;
    public LinearLayout facebookButton;
    public LinearLayout whatsappButton;
    public LinearLayout instaButton;
    public ImageView homeButton;
    public MyVideoView videoView;
    public ImageView thumbnailView;
    public TextView currentTimeText;
    public TextView durationText;
    public ImageView playPauseButton;
    public SeekBar seekBar;
    public boolean paused;
    /**
     * Millisecond position rounded down to whole seconds, computed from the seek bar in
     * onStopTrackingTouch.
     */
    public int seekPosition;
    /**
     * Built from videoPath; its file Uri is attached to every share intent.
     */
    public File videoFile;
    public String videoPath;
    public InterstitialAd interstitialAd;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * updateTask runs on the main thread.
     */
    public Handler mHandler = new Handler();
    public Runnable updateTask = new ShareProgressUpdater(this);
    public Long lastTick = 0L;

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK before closing, so a caller that started this screen for a result sees
        // success.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View v) {
        // The same send intent is built on every click, including play/pause clicks that never use
        // it.
        final Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("video/mp4");
        share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " Create By : " + "https://play.google.com/store/apps/details?id=" + getPackageName());
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(videoFile));
        switch (v.getId()) {
            case R.id.llMore:
                startActivity(Intent.createChooser(share, "Share Image using"));
                break;
            case R.id.llFacebook:
                try {
                    // With setPackage only that app may receive the intent; if it is not
                    // installed, startActivity throws ActivityNotFoundException, caught below as a
                    // toast, and the ad is skipped.
                    share.setPackage("com.facebook.katana");
                    startActivity(share);
                    showAd();
                } catch (Exception ex) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.list_item_video_clicker:
            case R.id.ivPlayPause:
            case R.id.videoView:
                // Hiding the thumbnail on the first toggle lets the video surface show; nothing
                // here makes it visible again.
                thumbnailView.setVisibility(View.GONE);
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    // The ad is tried only when playback starts, not when it pauses.
                    videoView.start();
                    paused = false;
                    showAd();
                }
                break;
            case R.id.llWhatsapp:
                try {
                    share.setPackage("com.whatsapp");
                    startActivity(share);
                    showAd();
                } catch (Exception ex) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.llInsta:
                try {
                    share.setPackage("com.instagram.android");
                    startActivity(share);
                    showAd();
                } catch (Exception ex) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // initInterstitial must come before loadAd, which does nothing while interstitialAd is
        // null.
        initInterstitial(this);
        loadAd();
        // Must run before loadVideo and bindListeners, which would otherwise hit null view fields.
        bindViews();
        // default VM policy so that file:// Uris can be shared
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        homeButton.setOnClickListener(new ShareHomeClickListener(this));
        loadVideo();
        bindListeners();
    }

    @Override
    public void onDestroy() {
        videoView.stopPlayback();
        // Removing the queued task stops it from running against a destroyed activity.
        mHandler.removeCallbacks(updateTask);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // No queued progress update runs while the thumb is being dragged.
        mHandler.removeCallbacks(updateTask);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mHandler.removeCallbacks(updateTask);
        seekPosition = calcSeekPosition(seekBar.getProgress(), videoView.getDuration());
        // seekTo receives the bar's progress value directly as the target position in
        // milliseconds.
        videoView.seekTo(seekBar.getProgress());
        // When the video is paused the task stays removed, so progress updates resume only with
        // playback.
        if (videoView.isPlaying()) {
            scheduleUpdate();
        }
    }

    @Override
    public void onPlaybackStarted() {
        // Starts the 100 ms update loop and fades the button out over 500 ms; setFillAfter keeps
        // it transparent after the animation ends.
        scheduleUpdate();
        Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(500);
        fadeOut.setFillAfter(true);
        playPauseButton.startAnimation(fadeOut);
        fadeOut.setAnimationListener(new ShareFadeOutListener(this));
    }

    @Override
    public void onPlaybackPaused() {
        if (mHandler != null && updateTask != null) {
            mHandler.removeCallbacks(updateTask);
        }
        // Mirror of onPlaybackStarted: the update loop stops and the button fades back in over 500
        // ms.
        Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(500);
        fadeIn.setFillAfter(true);
        playPauseButton.startAnimation(fadeIn);
        fadeIn.setAnimationListener(new ShareFadeInListener(this));
    }

    public final void bindListeners() {
        videoView.setOnPlayPauseListner(this);
        // The prepared and completion listeners get this activity, to set up the duration and
        // reset the controls.
        videoView.setOnPreparedListener(new ShareVideoPreparedListener(this));
        findViewById(R.id.list_item_video_clicker).setOnClickListener(this);
        videoView.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        videoView.setOnCompletionListener(new ShareVideoCompletionListener(this));
    }

    public final void bindViews() {
        moreButton = (LinearLayout) findViewById(R.id.llMore);
        facebookButton = (LinearLayout) findViewById(R.id.llFacebook);
        whatsappButton = (LinearLayout) findViewById(R.id.llWhatsapp);
        instaButton = (LinearLayout) findViewById(R.id.llInsta);
        moreButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
        instaButton.setOnClickListener(this);
        videoView = (MyVideoView) findViewById(R.id.videoView);
        currentTimeText = (TextView) findViewById(R.id.tvDuration1);
        durationText = (TextView) findViewById(R.id.tvDuration);
        playPauseButton = (ImageView) findViewById(R.id.ivPlayPause);
        seekBar = (SeekBar) findViewById(R.id.sbVideo);
        thumbnailView = (ImageView) findViewById(R.id.imagedisplay);
        homeButton = (ImageView) findViewById(R.id.txtHome);
        // Runs on every creation of this screen, since onCreate always calls bindViews.
        cleanTempFiles();
    }

    /**
     * Walks the .temp_image folder under AppFileUtils.baseDirectory from the last entry to the
     * first. An entry over 1024 bytes is deleted when its path contains .jpg, .png or .jpeg
     * anywhere, so "a.jpg.bak" also matches; entries of 1024 bytes or less are only logged and
     * kept. listFiles returns null when the path is not a readable directory.
     */
    public final void cleanTempFiles() {
        File file = new File(AppFileUtils.baseDirectory + "/.temp_image");
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (int i = files.length - 1; i >= 0; i--) {
                    String path = files[i].toString();
                    File file1 = new File(path);
                    Log.d(file1.length() + "", file1.length() + "");
                    if (file1.length() > 1024) {
                        if (file1.toString().contains(".jpg") || file1.toString().contains(".png") || file1.toString().contains(".jpeg")) {
                            file1.delete();
                        }
                    } else
                        Log.i("Invalid Video", "Delete Video");
                    System.out.println(path);
                }
            } else {
                System.out.println("Empty Folder");
            }
        }
    }

    public final void loadVideo() {
        // The launching intent must carry the video path in EXTRA_TEXT; without it new File(null)
        // throws NullPointerException.
        videoPath = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        videoFile = new File(videoPath);
        videoView.setVideoPath(videoPath);
        // Glide loads a frame of the local video into the thumbnail, which stays visible until the
        // first play.
        Glide.with(this).load(videoPath).into(thumbnailView);
    }

    //loading ad
    public final void loadAd() {
        if (interstitialAd != null) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    //showing ad
    public final void showAd() {
        // If the ad has not loaded yet, the call does nothing and nothing retries it later.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }


    public void scheduleUpdate() {
        try {
            // Clearing any queued post first means repeated calls never leave two copies of the
            // task queued.
            mHandler.removeCallbacks(updateTask);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        mHandler.postDelayed(updateTask, 100);
    }

    /**
     * Treats progress as a percentage. Example: progress 50 and duration 65432 ms give 65432 /
     * 1000 = 65 by integer division, 0.5 × 65 = 32.5, cast to 32, times 1000 = 32000. The result
     * is always a whole multiple of 1000.
     */
    public int calcSeekPosition(int seekBarProgress, int videoDuration) {
        // progressbar starts with 0 while video position is in ms that's why * 1000
        return (int) ((seekBarProgress / 100.0) * (videoDuration / 1000)) * 1000;
    }

    public final void initInterstitial(Context context) {
        interstitialAd = new InterstitialAd(context);
        // The ad unit id comes from the admob_inter string resource.
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_inter));
        interstitialAd.setAdListener(new ShareInterstitialListener(this));
    }
}
