/*
 * Entry screen that prepares the video tools and lets the user start a new project, open the
 * privacy screen or open the developer's store page. onCreate loads the FFmpeg binary and runs
 * chmod on the app's binary. If either video service is already running, it forwards straight to
 * ProgressActivity and finishes before any layout is inflated. Otherwise it shows the layout, sets
 * up interstitial and banner ads, runs the StartupHelper permission request or initializes the
 * application object, clears temp images and binds the buttons. On API 23 and above, starting a
 * project first needs write-storage permission, requested with code 11 and resumed in
 * onRequestPermissionsResult.
 */
package com.renmelix.birthdayvideomaker.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.renmelix.birthdayvideomaker.MyApplication;
import com.renmelix.birthdayvideomaker.R;
import com.renmelix.birthdayvideomaker.photo_video.services.CreateVideoService;
import com.renmelix.birthdayvideomaker.photo_video.services.ImageCreatorService;

import java.io.File;
import java.io.IOException;

import unnamed.AppFileUtils;
import unnamed.SplashBannerListener;
import unnamed.SplashBinaryLoadHandler;
import unnamed.SplashInterstitialListener;
import unnamed.StartupHelper;

public class SplashActivity extends AppCompatActivity implements View.OnClickListener {
    public StartupHelper startupHelper;
    public RecyclerView appListView;
    public LinearLayoutManager linearLayoutManager;
    public GridLayoutManager gridLayoutManager;
    public int pendingRequest = -1;
    public LinearLayout startButton;
    public LinearLayout moreButton;
    public LinearLayout privacyButton;
    public LinearLayout adContainer;
    public InterstitialAd interstitialAd;
    /**
     * A MyApplication object created with new in onCreate, not the instance returned by
     * getApplication().
     */
    public MyApplication application;

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the ExitActivity launch from onBackPressed uses 1010 as an activity request code;
        // RESULT_OK from it closes this screen too.
        if (resultCode == RESULT_OK && requestCode == 1010) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        startActivityForResult(new Intent(this, ExitActivity.class), 1010);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivMore:
                openDeveloperPage();
                break;
            case R.id.ivPrivacy:
                openPrivacyPolicy();
                break;
            case R.id.ivStart:
                // From API 23 the permission is checked at run time. If it is granted, selection
                // opens at once and its ad is tried inside openImageSelection. Otherwise code 11
                // is requested and handled in onRequestPermissionsResult. Below API 23,
                // permissions come with installation, so selection opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        openImageSelection();
                        return;
                    }
                    if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 11);
                        return;
                    }
                    return;
                }
                openImageSelection();
                showAd();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // An FFmpegNotSupportedException is only logged, and startup goes on without the loaded
            // library.
            initLibrary();
        } catch (FFmpegNotSupportedException e) {
            e.printStackTrace();
        }
        Log.i("MainActivity", "oncreate: " + AppFileUtils.getBinaryPath(this));
        try {
            // make the bundled binary executable
            String[] cmd = {"/system/bin/chmod", "755", AppFileUtils.getBinaryPath(this)};
            // waitFor blocks the main thread until chmod exits; an interruption is only logged,
            // and destroy then releases the process.
            ProcessBuilder processBuilder = new ProcessBuilder(cmd);
            Process process = processBuilder.start();
            try {
                process.waitFor();
            } catch (InterruptedException e2) {
                e2.printStackTrace();
            }
            process.destroy();
        } catch (IOException e3) {
            e3.printStackTrace();
        }
        // The check comes before setContentView, so a running job skips this screen entirely, and
        // overridePendingTransition(0, 0) removes the switch animation.
        if (isServiceRunning()) {
            startActivity(new Intent(this, ProgressActivity.class));
            overridePendingTransition(0, 0);
            finish();
            return;
        }
        setContentView(R.layout.activity_splash);
        initInterstitial(this);
        loadAd();
        // Size code 3 selects a medium rectangle banner in loadBanner.
        loadBanner(this, (FrameLayout) findViewById(R.id.flAdsPlaceholder), 3);
        application = new MyApplication();
        startupHelper = new StartupHelper(this);
        // When StartupHelper still needs its request, application initialization is deferred to
        // onRequestPermissionsResult.
        if (startupHelper.isRequired()) {
            startupHelper.request();
        } else {
            application.initialize(getApplicationContext());
        }
        cleanTempFiles();
        bindViews();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This check runs for every request code, so any permission answer can trigger application
        // initialization once StartupHelper no longer needs its request.
        if (!startupHelper.isRequired()) {
            application.initialize(getApplicationContext());
        }
        // An interrupted request delivers empty arrays and counts as cancelled.
        if (grantResults.length == 0) {
            return;
        }
        switch (requestCode) {
            case 11:
                // A grant for code 11 continues the start action that asked for it.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openImageSelection();
                    return;
                } else if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        && shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // A denial asks again straight away, until the user picks do-not-ask-again.
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 11);
                    return;
                } else {
                    return;
                }
            // Codes 13 and 1010 only re-ask for read permission while it is denied and a rationale
            // may still be shown; a grant needs no further step here.
            case 13:
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        && shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 13);
                    return;
                }
                return;
            case 1010:
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        && shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1010);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void openPrivacyPolicy() {
        startActivity(new Intent(this, PrivacyPolicyActivity.class));
    }

    public final void openImageSelection() {
        // Resets the static isStopped flag and clears the progress receiver before image selection
        // starts; onActivityResult ignores request code 12, so this screen stays open when
        // selection returns.
        MyApplication.isStopped = false;
        application.setProgressReceiver(null);
        startActivityForResult(new Intent(this, ImageSelectionActivity.class), 12);
        showAd();
    }

    /**
     * Same walk as in ShareActivity: entries over 1024 bytes whose path contains .jpg, .png or
     * .jpeg are deleted, and smaller ones are only logged. Example: a 500-byte "x.png" is kept,
     * and a 2048-byte "y.jpeg" is removed.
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
                    } else {
                        Log.i("Invalid Video", "Delete Video");
                    }
                    System.out.println(path);
                }
                // Returning here means "Empty Folder" is printed only when listFiles returned
                // null.
                return;
            }
            System.out.println("Empty Folder");
        }
    }

    public final void bindViews() {
        adContainer = (LinearLayout) findViewById(R.id.nativeAdContainer);
        appListView = (RecyclerView) findViewById(R.id.rvSpalshAppList);
        // The grid below is 4 columns.
        // Neither manager is attached in the code shown.
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        gridLayoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        startButton = (LinearLayout) findViewById(R.id.ivStart);
        startButton.setOnClickListener(this);
        privacyButton = (LinearLayout) findViewById(R.id.ivPrivacy);
        privacyButton.setOnClickListener(this);
        moreButton = (LinearLayout) findViewById(R.id.ivMore);
        moreButton.setOnClickListener(this);
    }

    public final boolean isServiceRunning() {
        // True if either the video-creation service or the image-creation service is running.
        if (MyApplication.isServiceRunning(this, CreateVideoService.class) || MyApplication.isServiceRunning(this, ImageCreatorService.class)) {
            return true;
        }
        return false;
    }

    public final void loadAd() {
        if (interstitialAd != null) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    public final void initLibrary() throws FFmpegNotSupportedException {
        Log.e("loadLib", "call");
        // loadBinary may throw FFmpegNotSupportedException, which onCreate catches; load results
        // go to SplashBinaryLoadHandler, which is given this activity.
        FFmpeg.getInstance(this).loadBinary(new SplashBinaryLoadHandler(this));
    }

    public final void openDeveloperPage() {
        String str = "Bright+Pixel+Labs";
        try {
            // Opens the developer's page on the store site with a VIEW intent, handled by
            // whichever app claims the URL.
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=" + str)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=" + str)));
        }
    }

    public final void showAd() {
        // Does nothing until the interstitial has loaded.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    public final void initInterstitial(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_inter));
        interstitialAd.setAdListener(new SplashInterstitialListener(this));
    }

    /**
     * Size code 2 gives LARGE_BANNER, 3 gives MEDIUM_RECTANGLE and any other value gives
     * SMART_BANNER. The ad unit id comes from the admob_banner string resource.
     */
    public final void loadBanner(Context context, FrameLayout container, int sizeCode) {
        final AdView adView = new AdView(context);
        adView.setAdUnitId(getString(R.string.admob_banner));
        if (sizeCode == 2) {
            adView.setAdSize(AdSize.LARGE_BANNER);
        } else if (sizeCode == 3) {
            adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        } else {
            adView.setAdSize(AdSize.SMART_BANNER);
        }
        // The listener adds the banner to the container once it has loaded.
        adView.setAdListener(new SplashBannerListener(this, container, adView));
        adView.loadAd(new AdRequest.Builder().build());
    }
}
