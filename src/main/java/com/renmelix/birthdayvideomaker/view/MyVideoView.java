/*
 * Extends the stock video view so that each start() and pause() call, after the base player has
 * acted, is also reported to one optional listener, which may be null.
 */
package com.renmelix.birthdayvideomaker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that tells its listener when playback starts or pauses.
 */
public class MyVideoView extends VideoView {
    public PlayPauseListener listener;

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPlayPauseListner(PlayPauseListener listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
        // The base call runs first, so the listener always sees playback already started.
        super.start();
        if (listener != null) {
            listener.onPlaybackStarted();
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (listener != null) {
            listener.onPlaybackPaused();
        }
    }

    public interface PlayPauseListener {
        void onPlaybackStarted();

        void onPlaybackPaused();
    }
}
