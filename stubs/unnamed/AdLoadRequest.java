// Stand-in for the ad service's load request (see README).
package unnamed;

public class AdLoadRequest {

    public static class Builder {
        public AdLoadRequest build() {
            return new AdLoadRequest();
        }
    }
}
