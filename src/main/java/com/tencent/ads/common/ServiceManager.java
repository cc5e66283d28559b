/*
 * A process-wide registry that lazily builds and caches one HTTP, one lives and one offline
 * service, looked up by string name. They share the cached thread pool from WorkThreadManager and
 * the Context fixed when the manager is first created. All creation runs inside the synchronized
 * getService, so concurrent callers get the same instance for each name. The offline service wraps
 * the lives instance, so lives is created first, and stop trims the lives cache.
 */
package com.tencent.ads.common;

import android.content.Context;

import com.tencent.adcore.common.configservice.ConfigService;
import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.adcore.utility.WorkThreadManager;
import com.tencent.ads.AdManager;
import com.tencent.ads.common.dataservice.http.HttpService;
import com.tencent.ads.common.dataservice.http.impl.DefaultHttpService;
import com.tencent.ads.common.dataservice.lives.LivesService;
import com.tencent.ads.common.dataservice.lives.impl.DefaultLivesService;
import com.tencent.ads.common.offlineservice.OfflineService;
import com.tencent.ads.common.offlineservice.impl.LivesOfflineService;

import java.util.concurrent.ExecutorService;

public class ServiceManager {
    private static final String TAG = "ServiceManager";
    private static ServiceManager instance = null;
    private final Context context;
    private ConfigService config = null;
    private HttpService http = null;
    private DefaultLivesService lives = null;
    private OfflineService offline = null;

    private ServiceManager(Context context) {
        this.context = context;
    }

    /**
     * The context is picked only once, preferring AdManager's and falling back to
     * AdCoreUtils.CONTEXT; later calls reuse this manager even if AdManager's context appears
     * afterwards.
     */
    public synchronized static ServiceManager getInstance() {
        if (instance == null) {
            Context context = AdManager.getContext();
            if (context == null) {
                context = AdCoreUtils.CONTEXT;
            }
            instance = new ServiceManager(context);
        }
        return instance;
    }

    public static LivesService getLivesLviewService() {
        return (LivesService) getInstance().getService("lives");
    }

    public static OfflineService getOfflineService() {
        return (OfflineService) getInstance().getService("offline");
    }

    /**
     * Names are compared case-sensitively, so "Lives" counts as unknown: it is logged and returns
     * null, and the static helpers would pass that null back.
     */
    public synchronized Object getService(String name) {
        if ("http".equals(name)) {
            if (this.http == null) {
                ExecutorService threadPool = WorkThreadManager.getInstance().getCachedThreadPool();
                this.http = new DefaultHttpService(this.context, threadPool);
            }
            return this.http;
        } else if ("lives".equals(name)) {
            if (this.lives == null) {
                ExecutorService threadPool = WorkThreadManager.getInstance().getCachedThreadPool();
                this.lives = new DefaultLivesService(this.context, threadPool);
            }
            return this.lives;
        } else if ("offline".equals(name)) {
            if (this.offline == null) {
                // make sure the lives service exists before wrapping it
                getService("lives");
                // Calling getService recursively from this synchronized method works because Java
                // monitors are reentrant.
                this.offline = new LivesOfflineService(this.lives);
            }
            return this.offline;
        } else {
            SLog.e(TAG, "unknown service \"" + name + "\"");
            return null;
        }
    }

    /**
     * Does nothing if lives was never requested, and it keeps the cached services, so later
     * lookups return the same instances.
     */
    public synchronized void stop() {
        if (lives != null) {
            lives.asyncTrimCache();
        }
    }
}
