package unnamed;

import com.google.android.gms.ads.AdListener;
import com.renmelix.birthdayvideomaker.activity.SplashActivity;

/**
 * Loads the launch screen's next interstitial once the shown one is closed.
 */
public class SplashInterstitialListener extends AdListener {
    public SplashActivity activity;

    public SplashInterstitialListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.loadAd();
    }
}
