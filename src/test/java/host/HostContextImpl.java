package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * The host's bindService, as a device does it: when the app binds one of its own services (declared in its
 * manifest), the host creates the service on the main thread, asks it for its binder once and hands that to
 * each connection, once per connection until it unbinds. A new Application (a start, a test) is a new
 * process: the last one's connections are told that their services went. startService creates the service in
 * the same way, once, and hands each start to its onStartCommand; stopService and stopSelf destroy it. Robolectric
 * alone creates no service; it answers each bind with a null binder. Services of other apps stay unbound, as on a device
 * that lacks them.
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
public class HostContextImpl extends ShadowContextImpl {
    private static final Map<ComponentName, Service> sCreated = new HashMap<>();
    private static final Map<ServiceConnection, ComponentName> sConnections = new HashMap<>();
    private static Application sApplication;
    private static final Set<ComponentName> sBound = new HashSet<>();
    private static int sStartId;

    @Implementation
    @Override
    protected boolean bindService(Intent service, ServiceConnection conn, int flags) {
        // the service comes up after the caller's message is done (e.g. the onCreate of the activity that binds it)
        new Handler(Looper.getMainLooper()).post(() -> bind(service, conn, flags));
        return true;
    }

    /** startService as a device does it: the app's own service is created once, and each start reaches its onStartCommand. */
    @Implementation
    @Override
    protected ComponentName startService(Intent service) {
        new Handler(Looper.getMainLooper()).post(() -> {
            newProcess();
            ComponentName name = create(service);
            if (name != null) {
                sCreated.get(name).onStartCommand(service, 0, ++sStartId);
            }
        });
        return super.startService(service);
    }

    @Implementation
    @Override
    protected ComponentName startForegroundService(Intent service) {
        return startService(service);
    }

    @Implementation
    @Override
    protected boolean stopService(Intent service) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveService(service, 0);
        if (info != null) {
            destroy(sCreated.get(new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name)));
        }
        return super.stopService(service);
    }

    /** A started service that stops itself (stopSelf, HostService) or is stopped goes, unless a connection still holds it. */
    static void destroy(Service service) {
        ComponentName name = service == null ? null : new ComponentName(service, service.getClass());
        if (name != null && sCreated.get(name) == service && !sConnections.containsValue(name)) {
            sCreated.remove(name);
            sBound.remove(name);
            service.onDestroy();
        }
    }

    @Implementation
    @Override
    protected void unbindService(ServiceConnection conn) {
        sConnections.remove(conn);
        super.unbindService(conn);
    }

    /** A new Application is a new process: the services of the last one went with it, and its connections are told. */
    public static void newProcess() {
        if (sApplication == RuntimeEnvironment.getApplication()) {
            return;
        }
        sApplication = RuntimeEnvironment.getApplication();
        Map<ServiceConnection, ComponentName> connections = new HashMap<>(sConnections);
        sConnections.clear();
        sCreated.clear();
        sBound.clear();
        connections.forEach(ServiceConnection::onServiceDisconnected);
    }

    private boolean bind(Intent service, ServiceConnection conn, int flags) {
        newProcess();
        ComponentName name = create(service);
        if (name != null && sBound.add(name)) { // the service hands its binder once, to every connection
            IBinder binder = sCreated.get(name).onBind(service);
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(name, binder);
        }
        if (name != null && sConnections.put(conn, name) != null) {
            return true;
        }
        return super.bindService(service, conn, flags);
    }

    @SuppressWarnings("unchecked")
    private static ComponentName create(Intent intent) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
        if (info == null || !RuntimeEnvironment.getApplication().getPackageName().equals(info.serviceInfo.packageName)) {
            return null;
        }
        ComponentName name = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
        if (sCreated.containsKey(name)) {
            return name;
        }
        try {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(info.serviceInfo.name);
            // within this one message: the controller's create() would run the looper's other messages too
            Service created = Robolectric.buildService(type, intent).get();
            created.onCreate();
            sCreated.put(name, created);
            return name;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
