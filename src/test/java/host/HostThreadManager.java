package host;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.tencent.qqlivekid.utils.ThreadManager;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The host's threads for the app's pools (ThreadManager): their 64-512 KB stacks suit ART, but on the
 * host a worker also runs Robolectric's instrumenting class loader for each class it reads first, which
 * overflows them. Each pool is made by the app's own code; its threads keep the name and priority its
 * factory gives them and take the JVM's default stack.
 */
@Implements(value = ThreadManager.class, isInAndroidSdk = false)
public class HostThreadManager {
    @RealObject
    private ThreadManager manager;

    @Implementation
    protected void initExecutor() {
        reflector(Pools.class, manager).initExecutor();
        fullStacks("sExecutor");
    }

    @Implementation
    protected void initHttpExecutorService() {
        reflector(Pools.class, manager).initHttpExecutorService();
        fullStacks("sHttpExecutorService");
    }

    @Implementation
    protected void initInitExecutor() {
        reflector(Pools.class, manager).initInitExecutor();
        fullStacks("sInitExecutor");
    }

    @Implementation
    protected void initIoExecutor() {
        reflector(Pools.class, manager).initIoExecutor();
        fullStacks("sIoExecutor");
    }

    @Implementation
    protected void initIoThemeExecutor() {
        reflector(Pools.class, manager).initIoThemeExecutor();
        fullStacks("sThemeExecutor");
    }

    private static void fullStacks(String pool) {
        try {
            Field field = ThreadManager.class.getDeclaredField(pool);
            field.setAccessible(true);
            ThreadPoolExecutor executor = (ThreadPoolExecutor) field.get(null);
            ThreadFactory app = executor.getThreadFactory();
            if (app instanceof FullStacks) {
                return;
            }
            executor.setThreadFactory((FullStacks) r -> {
                Thread made = app.newThread(r);
                Thread thread = new Thread(made.getThreadGroup(), r, made.getName(), 0);
                thread.setPriority(made.getPriority());
                thread.setDaemon(made.isDaemon());
                return thread;
            });
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private interface FullStacks extends ThreadFactory {
    }

    @ForType(ThreadManager.class)
    private interface Pools {
        @Direct
        void initExecutor();

        @Direct
        void initHttpExecutorService();

        @Direct
        void initInitExecutor();

        @Direct
        void initIoExecutor();

        @Direct
        void initIoThemeExecutor();
    }
}
