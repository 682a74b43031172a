package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps its files.
 */
public class AppFileUtils {
    /**
     * The app's folder on external storage; MyApplication.initialize creates it.
     */
    public static File baseDirectory = new File(Environment.getExternalStorageDirectory(), "BirthdayVideoMaker");

    /**
     * The render binary, kept in the app's files folder.
     */
    public static String getBinaryPath(Context context) {
        return new File(context.getFilesDir(), "ffmpeg").getAbsolutePath();
    }
}
