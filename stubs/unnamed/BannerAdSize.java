// Stand-in for the ad service's banner sizes (see README).
package unnamed;

public enum BannerAdSize {
    LARGE_BANNER, MEDIUM_RECTANGLE, SMART_BANNER
}
