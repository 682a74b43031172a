/*
 * Robolectric tests of the launch screen: ads, the startup storage request, the redirect while the
 * render service runs, the write-permission gate on start, the privacy, more and back buttons, and
 * temp-image cleanup. Permission answers go through the activity's own result dispatch, so the
 * same request-code handling runs as on a device. Each test gets a fresh temporary app folder.
 */
package com.renmelix.birthdayvideomaker.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.renmelix.birthdayvideomaker.R;
import com.renmelix.birthdayvideomaker.photo_video.services.ImageCreatorService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;

import unnamed.AppFileUtils;
import unnamed.SplashBannerListener;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The static folder is reassigned for each test, so initialization and cleanup act only
        // inside the temporary folder.
        AppFileUtils.baseDirectory = new File(temp.getRoot(), "app");
    }

    private SplashActivity launch() {
        // Builds and resumes a launch screen. Unless READ was granted first, it asks for storage
        // at once.
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    static File writeFile(File folder, String name, int size) throws IOException {
        folder.mkdirs();
        // Writes size zero bytes, creating the folder first. The returned file lets a test check
        // whether it was deleted.
        return Files.write(new File(folder, name).toPath(), new byte[size]).toFile();
    }

    @Test
    public void launchShowsAdsAndAsksForStorage() {
        SplashActivity activity = launch();
        assertTrue(activity.interstitialAd.isLoading());
        assertAsked(activity, 13, READ_EXTERNAL_STORAGE);
        // no ad loads here, so the listeners get the ad service's answers by hand
        AdListener listener = activity.interstitialAd.getAdListener();
        activity.interstitialAd = new InterstitialAd(activity);
        activity.interstitialAd.setAdUnitId(activity.getString(R.string.admob_inter));
        listener.onAdClosed();
        assertTrue(activity.interstitialAd.isLoading());
        FrameLayout placeholder = activity.findViewById(R.id.flAdsPlaceholder);
        AdView banner = new AdView(activity);
        // Built directly, as the activity's banner listener would be, to check that the
        // placeholder receives the loaded banner.
        new SplashBannerListener(activity, placeholder, banner).onAdLoaded();
        assertSame(banner, placeholder.getChildAt(0));
    }

    @Test
    public void runningRenderServiceSendsLaunchToProgressScreen() {
        ActivityManager.RunningServiceInfo service = new ActivityManager.RunningServiceInfo();
        service.service = new ComponentName(app, ImageCreatorService.class);
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(service));
        // Only create() runs. The activity must redirect and finish inside onCreate without
        // setting its layout, which is why the start button is not found.
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).create().get();
        assertEquals(ProgressActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertNull(activity.findViewById(R.id.ivStart));
    }

    // answers a permission request as the system does, through the activity's result dispatch
    // (a null permission: an interrupted request)
    static void answer(Activity activity, int requestCode, String permission, boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        }
        // These match the platform's permission-result extras; 0 and -1 are PERMISSION_GRANTED and
        // PERMISSION_DENIED.
        Intent data = permission == null ? null : new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{permission})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{granted ? 0 : -1});
        // The who-string routes the result to the activity's permission callback rather than to
        // onActivityResult.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", requestCode, Activity.RESULT_OK, data);
    }

    private void rationale(String permission, boolean shown) {
        // Sets what shouldShowRequestPermissionRationale returns. False after a denial is how a
        // do-not-ask-again refusal looks.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, shown);
    }

    private static void assertAsked(Activity activity, int requestCode, String permission) {
        // A permission request appears as a started-for-result activity carrying its request code.
        // It is consumed here, so a later null means no new request was made.
        assertEquals(requestCode, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertArrayEquals(new String[]{permission}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    private static void assertImageSelectionStarted(SplashActivity activity) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImageSelectionActivity.class.getName(), started.intent.getComponent().getClassName());
        // Request codes seen in these tests: 12 for image selection, 11 for the write request, 13
        // for the startup read request.
        assertEquals(12, started.requestCode);
    }

    @Test
    public void startOpensImageSelectionOnceWritePermissionIsGranted() {
        // READ is granted first, so launching makes no startup request that would be consumed in
        // place of the write request.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE);
        SplashActivity activity = launch();
        activity.startButton.performClick();
        assertAsked(activity, 11, WRITE_EXTERNAL_STORAGE);
        answer(activity, 11, WRITE_EXTERNAL_STORAGE, true);
        assertImageSelectionStarted(activity);
        // A second tap, with WRITE now granted, opens image selection without asking again.
        activity.startButton.performClick();
        assertImageSelectionStarted(activity);

        shadowOf(app).denyPermissions(WRITE_EXTERNAL_STORAGE);
        rationale(WRITE_EXTERNAL_STORAGE, true);
        SplashActivity denied = launch();
        denied.startButton.performClick();
        assertAsked(denied, 11, WRITE_EXTERNAL_STORAGE);
        // Denied while a rationale would be shown: the screen asks again at once.
        answer(denied, 11, WRITE_EXTERNAL_STORAGE, false);
        assertAsked(denied, 11, WRITE_EXTERNAL_STORAGE);
        rationale(WRITE_EXTERNAL_STORAGE, false); // do-not-ask-again
        // Denied with no rationale: nothing further starts, so the user is not asked in a loop.
        answer(denied, 11, WRITE_EXTERNAL_STORAGE, false);
        assertNull(shadowOf(denied).getNextStartedActivityForResult());
    }

    @Test
    public void privacyOpensThePrivacyStatement() {
        SplashActivity activity = launch();
        activity.privacyButton.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Opens the privacy screen from the exact intent the button started, which proves the
        // button targets PrivacyPolicyActivity.
        PrivacyPolicyActivity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
        FrameLayout content = privacy.findViewById(android.R.id.content);
        // The content frame's only child is the TextView that the privacy screen builds in code.
        assertEquals(app.getString(R.string.privacy_policy), ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void moreOpensDeveloperPage() {
        SplashActivity activity = launch();
        activity.moreButton.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The button opens a fixed store page through ACTION_VIEW.
        assertEquals("https://play.google.com/store/apps/developer?id=Bright+Pixel+Labs", intent.getDataString());
    }

    @Test
    public void backAsksToExitAndYesClosesLaunchScreen() {
        SplashActivity activity = launch();
        activity.onBackPressed();
        ShadowActivity.IntentForResult exit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1010, exit.requestCode);
        // A cancelled exit dialog, which is what No yields, leaves the launch screen open.
        shadowOf(activity).receiveResult(exit.intent, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());

        // The same intent launches ExitActivity, where Yes sets RESULT_OK. Feeding that result
        // back finishes the launch screen.
        ExitActivity yes = Robolectric.buildActivity(ExitActivity.class, exit.intent).setup().get();
        yes.findViewById(R.id.btnYes).performClick();
        assertTrue(yes.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(yes).getResultCode());
        shadowOf(activity).receiveResult(exit.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startupPermissionInitializesAppOnceGrantedAndAsksAgainWhenDenied() {
        rationale(READ_EXTERNAL_STORAGE, true);
        SplashActivity activity = launch();
        assertAsked(activity, 13, READ_EXTERNAL_STORAGE);
        // An empty answer brings no new request and, as checked below, no app folder yet.
        answer(activity, 13, null, false);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        answer(activity, 13, READ_EXTERNAL_STORAGE, false);
        assertAsked(activity, 13, READ_EXTERNAL_STORAGE);
        // The app folder appears only after READ is granted, because initialization waits for it.
        assertFalse(AppFileUtils.baseDirectory.exists());

        answer(activity, 13, READ_EXTERNAL_STORAGE, true);
        // Granting asks for nothing more and creates the folder.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertTrue(AppFileUtils.baseDirectory.isDirectory());

        AppFileUtils.baseDirectory.delete();
        // With READ already granted, a fresh launch asks nothing and initializes at once,
        // recreating the deleted folder.
        SplashActivity granted = launch();
        assertNull(shadowOf(granted).getNextStartedActivityForResult());
        assertTrue(AppFileUtils.baseDirectory.isDirectory());
    }

    @Test
    public void launchDeletesOnlyLargeTempImages() throws IOException {
        File folder = new File(AppFileUtils.baseDirectory, ".temp_image");
        File jpg = writeFile(folder, "a.jpg", 2000);
        File png = writeFile(folder, "b.png", 2000);
        File jpeg = writeFile(folder, "c.jpeg", 2000);
        // A 1024-byte .jpg survives while 2000-byte ones do not, and a .txt survives at any size.
        // So only .jpg, .png and .jpeg files above a size limit of at least 1024 bytes are
        // removed.
        File small = writeFile(folder, "d.jpg", 1024);
        File text = writeFile(folder, "e.txt", 2000);
        launch();
        assertFalse(jpg.exists() || png.exists() || jpeg.exists());
        assertTrue(small.exists() && text.exists());
    }
}
