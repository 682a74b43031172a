// Stand-in for the ad service's interstitial (see README): no network, loadAd loads at once,
// show() shows nothing, unloads and tells the listener the ad was closed.
package unnamed;

import android.content.Context;

public class InterstitialAdLoader {
    public AdEventListener adListener;
    public boolean loaded;

    public InterstitialAdLoader(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdEventListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdLoadRequest request) {
        loaded = true;
        adListener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        adListener.onAdClosed();
    }
}
