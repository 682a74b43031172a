package unnamed;

import com.google.android.gms.ads.AdListener;
import com.renmelix.birthdayvideomaker.activity.ShareActivity;

/**
 * Loads the share screen's next interstitial once the shown one is closed.
 */
public class ShareInterstitialListener extends AdListener {
    public ShareActivity activity;

    public ShareInterstitialListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.loadAd();
    }
}
