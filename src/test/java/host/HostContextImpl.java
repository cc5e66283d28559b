package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * The Android host's service binding: a device creates the service that an app binds and hands its binder
 * to the connection; Robolectric creates none. The app's offline cache service (the download records) is
 * created at its first binding in each run, as Android creates it.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class HostContextImpl extends ShadowContextImpl {
    private static final String OFFLINE = "com.tencent.qqlivekid.offline.aidl.OfflineCacheService";
    private static Application sCreatedFor;

    @Implementation
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        Application app = RuntimeEnvironment.getApplication();
        if (intent.getComponent() == null || !OFFLINE.equals(intent.getComponent().getClassName()) || sCreatedFor == app) {
            return super.bindService(intent, connection, flags);
        }
        sCreatedFor = app;
        // services are created on the main thread; the app may bind from another
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Service service = Robolectric.buildService(Class.forName(OFFLINE).asSubclass(Service.class), intent).create().get();
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service.onBind(intent));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            HostContextImpl.super.bindService(intent, connection, flags);
        });
        return true;
    }
}
