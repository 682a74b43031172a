package unnamed;

import android.content.Intent;
import android.view.View;

import com.renmelix.birthdayvideomaker.activity.ShareActivity;
import com.renmelix.birthdayvideomaker.activity.SplashActivity;

/**
 * Home: back to the launch screen, clearing the screens above it, and closes the share screen.
 */
public class ShareHomeClickListener implements View.OnClickListener {
    public ShareActivity activity;

    public ShareHomeClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
