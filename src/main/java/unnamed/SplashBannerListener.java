package unnamed;

import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.renmelix.birthdayvideomaker.activity.SplashActivity;

/**
 * Puts the launch screen's banner into its placeholder once the banner has loaded.
 */
public class SplashBannerListener extends AdListener {
    public FrameLayout placeholder;
    public AdView adView;

    public SplashBannerListener(SplashActivity activity, FrameLayout placeholder, AdView adView) {
        this.placeholder = placeholder;
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        placeholder.removeAllViews();
        placeholder.addView(adView);
    }
}
