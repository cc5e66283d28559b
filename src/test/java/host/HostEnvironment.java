package host;

import android.os.Environment;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The Android host's external storage: a device has its shared storage mounted, while Robolectric
 * reports it removed and gives no state for the app's external files directories. This reports the
 * storage, and each directory on it, mounted unless a test set another state for the directory.
 */
@Implements(Environment.class)
public class HostEnvironment extends ShadowEnvironment {
    @Implementation
    protected static String getExternalStorageState() {
        return Environment.MEDIA_MOUNTED;
    }

    @Implementation
    protected static String getExternalStorageState(File directory) {
        String state = ShadowEnvironment.getExternalStorageState(directory);
        return state != null ? state : Environment.MEDIA_MOUNTED;
    }
}
