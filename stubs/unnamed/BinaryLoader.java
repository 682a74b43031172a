// Stand-in for the render binary (ffmpeg) loader (see README): no binary, it reports success.
package unnamed;

import android.content.Context;

public class BinaryLoader {
    public static BinaryLoader getInstance(Context context) {
        return new BinaryLoader();
    }

    public void loadBinary(BinaryLoadHandler handler) throws BinaryNotSupportedException {
        handler.onSuccess();
    }
}
