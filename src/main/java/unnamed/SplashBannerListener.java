package unnamed;

import android.widget.FrameLayout;

import com.renmelix.birthdayvideomaker.activity.SplashActivity;

/**
 * Puts the launch screen's banner into its placeholder once the banner has loaded.
 */
public class SplashBannerListener extends AdEventListener {
    public FrameLayout placeholder;
    public BannerAdView adView;

    public SplashBannerListener(SplashActivity activity, FrameLayout placeholder, BannerAdView adView) {
        this.placeholder = placeholder;
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        placeholder.removeAllViews();
        placeholder.addView(adView);
    }
}
