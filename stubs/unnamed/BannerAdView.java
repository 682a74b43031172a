// Stand-in for the ad service's banner (see README): no network, loadAd loads at once.
package unnamed;

import android.content.Context;
import android.view.View;

public class BannerAdView extends View {
    public BannerAdSize adSize;
    public AdEventListener adListener;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(BannerAdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdEventListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdLoadRequest request) {
        adListener.onAdLoaded();
    }
}
