package host;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.Collection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * The Android host's content resolver: on a device a change notification reaches the observers later,
 * through the system, never inside the notifying call; Robolectric calls them at once. This delivers
 * them from the main looper, as the device does after the call returns.
 */
@Implements(ContentResolver.class)
public class HostContentResolver extends ShadowContentResolver {
    private static void later(Runnable notify) {
        new Handler(Looper.getMainLooper()).post(notify);
    }

    @Implementation
    protected void notifyChange(Uri uri, ContentObserver observer) {
        later(() -> HostContentResolver.super.notifyChange(uri, observer));
    }

    @Implementation
    protected void notifyChange(Uri uri, ContentObserver observer, boolean syncToNetwork) {
        later(() -> HostContentResolver.super.notifyChange(uri, observer, syncToNetwork));
    }

    @Implementation
    protected void notifyChange(Uri uri, ContentObserver observer, int flags) {
        later(() -> HostContentResolver.super.notifyChange(uri, observer, flags));
    }

    @Implementation
    protected void notifyChange(Collection<Uri> uris, ContentObserver observer, int flags) {
        later(() -> HostContentResolver.super.notifyChange(uris, observer, flags));
    }
}
