package host;

import com.tencent.qqlivekid.utils.ThreadManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The Android host's theme threads: the app gives them a 128 KB stack, enough on a device, but this host
 * (a JVM whose class loader instruments each class) overflows it while loading the theme engine's view
 * classes. The theme tasks run on threads of the host's own stack size.
 */
@Implements(ThreadManager.class)
public class HostThemeThreads {
    private static final ExecutorService THEME = Executors.newCachedThreadPool(r -> new Thread(r, "thread-theme"));

    @Implementation
    public void executeTheme(Runnable r) {
        THEME.execute(r);
    }
}
