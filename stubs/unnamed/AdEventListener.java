// Stand-in for the ad service's listener type (see README).
package unnamed;

public abstract class AdEventListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
