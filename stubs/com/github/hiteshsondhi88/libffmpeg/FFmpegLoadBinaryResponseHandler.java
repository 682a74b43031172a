// Stand-in for the render binary loader's result handler (see README).
package com.github.hiteshsondhi88.libffmpeg;

/**
 * Unlike the library's, this lacks the inherited onStart and onFinish callbacks.
 */
public interface FFmpegLoadBinaryResponseHandler {
    void onSuccess();

    void onFailure();
}
