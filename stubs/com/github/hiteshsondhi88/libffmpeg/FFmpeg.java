// Stand-in for the render binary (ffmpeg) loader (see README): no binary, it reports success.
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

public class FFmpeg {
    public static FFmpeg getInstance(Context context) {
        return new FFmpeg();
    }

    public void loadBinary(FFmpegLoadBinaryResponseHandler handler) throws FFmpegNotSupportedException {
        handler.onSuccess();
    }
}
