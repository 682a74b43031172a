package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Asks at startup for the storage read permission that the app needs before it initializes.
 */
public class StartupHelper {
    public Activity activity;

    public StartupHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean isRequired() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
    }

    public void request() {
        activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 13);
    }
}
