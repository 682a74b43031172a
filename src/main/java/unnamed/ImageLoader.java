package unnamed;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

import java.io.IOException;

/**
 * Shows a frame of a video file in an ImageView: with(context).load(path).into(view). A file that
 * can't be read leaves the view empty.
 */
public class ImageLoader {
    public String path;

    public static ImageLoader with(Context context) {
        return new ImageLoader();
    }

    public ImageLoader load(String path) {
        this.path = path;
        return this;
    }

    public void into(ImageView view) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            view.setImageBitmap(retriever.getFrameAtTime());
        } catch (RuntimeException e) {
            view.setImageDrawable(null);
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
