// Stand-in for the video-making flow (see README): a plain Service.
package com.renmelix.birthdayvideomaker.photo_video.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ImageCreatorService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
