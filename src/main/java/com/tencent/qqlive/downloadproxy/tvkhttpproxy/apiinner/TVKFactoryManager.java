/*
 * Picks the play manager and download manager the rest of the code uses, and handles binding to
 * TVKPlayService. ensurePlayManagerService starts and binds the service from the application
 * context held by TVKTencentDownloadProxy. The shared ServiceConnection stores the AIDL interface
 * on connect and notifies the weakly held listeners. On disconnect it clears all AIDL state,
 * notifies the listeners and at once calls ensurePlayManagerService again to rebind.
 * getPlayManager returns an in-process singleton when service use is off; otherwise it wraps the
 * AIDL interface once connected and uses TVKSimplePlayManagerImpl until then. getDownloadManager
 * builds its adapter lazily, and deinit forces a new one on the next call.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.TVKPlayManagerImpl;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.TVKSimplePlayManagerImpl;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.adapter.TVKDownloadManagerImplAdapter;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.aidl.ITVKPlayManagerAIDL;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.ITVKDownloadManager;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.TVKTencentDownloadProxy;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.client.TVKPlayManager;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.service.TVKPlayService;
import com.tencent.qqlive.utils.TVKUtils;
import com.tencent.thumbplayer.core.downloadproxy.api.TPDownloadProxyFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TVKFactoryManager {
    /** 播放器 */
    public static final int PLAY = 101;
    private static final String TAG = "downloadProxy";
    private static final String FILE_NAME = "TVKFactoryManager.java";
    /**
     * Listeners are held through WeakReference so registering does not keep them alive; cleared
     * entries are skipped during callbacks but stay in the list.
     */
    private static List<WeakReference<ITVKPlayManagerServiceListener>> serviceListener = new ArrayList<WeakReference<ITVKPlayManagerServiceListener>>();

    /**
     * Cached result of getPlayManager, cleared on disconnect so the next call rebuilds it.
     */
    private static ITVKPlayManager playManagerOut = null;

    /**
     * Non-null only between a connect that yielded an interface and the next disconnect;
     * isCacheServiceConnected reports exactly this.
     */
    private static ITVKPlayManagerAIDL playManagerAIDL;

    public static final String DEFAULT_VERSION = "<default>";

    /** java dw lib */
    public static final int JAVA_DW_LIB = 3;

    private static ITVKDownloadManager downloadManager;
    /**
     * Cleared by deinit so getDownloadManager builds a fresh adapter even though the old object is
     * still referenced.
     */
    private static boolean hasDownloadManger = false;


    /**
     * True only after getPlayManager has wrapped the AIDL interface; reset on disconnect or
     * through setUseAIDL.
     */
    private static boolean mUseAIDL = false;

    public synchronized static void deinit() {
        hasDownloadManger = false;
    }

    /**
     * 是否使用云空间服务
     *
     * @return boolean true 是使用云空间 false 不使用云空间
     */
    public static boolean getIsUseService() {

        return TVKDownloadProxyConfig.getInstance().getIsUseService();
    }

    private static ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface can yield null, in which case only a log line is written and no listener
            // is notified.
            playManagerAIDL = ITVKPlayManagerAIDL.Stub.asInterface(service);
            TVKUtils.printTag(FILE_NAME, 0, Log.INFO,
                    TAG, "on service connected");
            if (playManagerAIDL == null) {
                TVKUtils.printTag(FILE_NAME, 0, Log.INFO,
                        TAG, "playManagerAIDL is null");
            } else {
                TVKUtils.printTag(FILE_NAME, 0, Log.INFO,
                        TAG, "playManagerAIDL not null");
                for (int i = 0; i < serviceListener.size(); i++) {
                    WeakReference<ITVKPlayManagerServiceListener> wlistener = serviceListener
                            .get(i);
                    ITVKPlayManagerServiceListener listener = wlistener == null ? null
                            : wlistener.get();
                    if (listener != null) {
                        listener.onServiceConnected();
                    }
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            TVKUtils.printTag(FILE_NAME, 0, Log.INFO,
                    TAG, "on service dis connected");
            // playManagerOut and mUseAIDL are reset together so the next getPlayManager call falls
            // back to the simple manager instead of returning a proxy to the dead service.
            playManagerAIDL = null;
            setUseAIDL(false);
            playManagerOut = null;

            for (int i = 0; i < serviceListener.size(); i++) {
                WeakReference<ITVKPlayManagerServiceListener> wlistener = serviceListener
                        .get(i);
                ITVKPlayManagerServiceListener listener = wlistener == null ? null
                        : wlistener.get();
                if (listener != null) {
                    listener.onServiceDisconnected();
                }
            }
            // Rebinds right away, so a crashed service process is restarted and reconnected
            // without caller action.
            ensurePlayManagerService();

        }
    };

    /**
     * 保证PlayManagerService
     *
     * @return 返回true 表示已启动并尝试绑定service，返回false 表示context为空或启动出现异常
     */
    public static boolean ensurePlayManagerService() {
        Context context = null;
        // Goes through getApplicationContext of the stored context, so the start and bind are tied
        // to the application rather than to whatever context was stored.
        if (TVKTencentDownloadProxy.getApplicationContext() != null) {
            context = TVKTencentDownloadProxy.getApplicationContext()
                    .getApplicationContext();
        }
        TVKUtils.printTag(FILE_NAME, 0, Log.INFO,
                TAG,
                new StringBuilder().append("ensurePlayManagerService").append(
                        context == null ? "context is null" : "ok").toString());

        if (context != null) {
            try {
                Intent intent = new Intent(context,
                        TVKPlayService.class);
                // The service is started as well as bound, so it keeps running apart from this
                // binding; true means neither call threw, and a false from bindService is only
                // logged.
                context.startService(intent);
                if(!context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE)){
                    TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG, "on service bindService failed");
                }
                return true;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * 获取播放管理器,统一调用方式，每次都传递此参数
     *
     * @return ITVKPlayManager 播放管理器
     */
    public static synchronized ITVKPlayManager getPlayManager() {
        // With service use off, the in-process singleton is returned and playManagerOut is neither
        // read nor changed.
        if (!getIsUseService()) {
            return getPlayManagerService();
        }
        // Past the early return service use is on, so a rebuild happens when nothing is cached or
        // AIDL is not yet in use. Before connection each call creates a new simple manager; once
        // connected, one TVKPlayManager is created and cached until the next disconnect.
        if (playManagerOut == null || getIsUseService() && !mUseAIDL) {
            if (getIsUseService() && playManagerAIDL != null) {
                playManagerOut = new TVKPlayManager(playManagerAIDL);
                mUseAIDL = true;
            } else {
                playManagerOut = new TVKSimplePlayManagerImpl();
            }
        }
        return playManagerOut;
    }

    /** 上云空间的下载管理器 */
    public static synchronized ITVKDownloadManager getDownloadManager() {
        // Also rebuilt after deinit, and the proxy factory is marked ready for download on each
        // rebuild.
        if (downloadManager == null || !hasDownloadManger) {
            TPDownloadProxyFactory.setReadyForDownload(true);
            downloadManager = new TVKDownloadManagerImplAdapter();
            hasDownloadManger = true;
        }
        return downloadManager;
    }

    /** 缓存服务是否已连接 */
    public static boolean isCacheServiceConnected() {
        if (playManagerAIDL != null) {
            return true;
        }
        return false;
    }
    public static ITVKPlayManager getPlayManagerService() {
        return PlayManagerHolder.instance;
    }

    /** 进程内播放管理器单例的持有者 */
    private static class PlayManagerHolder {

        public static ITVKPlayManager instance = new TVKPlayManagerImpl();
    }


    /**
     * 是否使用aidl
     *
     * @return true 使用aidl false aidl进程挂了
     */
    public static synchronized boolean getUseAIDL() {
        return mUseAIDL;
    }

    /** 设置设否使用aidl，当进程挂了这里要设为false */
    public static synchronized void setUseAIDL(boolean mUseAIDL) {
        TVKFactoryManager.mUseAIDL = mUseAIDL;
    }
    /**
     *  移除缓存进程定义
     *  @param pmsl 播放缓存服务进程监听器，
     *              参考ITVKPlayManagerServiceListener
     *              一个播放缓存服务的回调，主要是监听缓存服务的生命周期
     */
    public static synchronized void removePlayManagerServiceListener(
            ITVKPlayManagerServiceListener pmsl) {
        // Matches the listener by identity and removes only the first matching entry, so a
        // listener added twice needs two removals.
        for (int i = 0; i < serviceListener.size(); i++) {
            if (serviceListener.get(i).get() == pmsl) {
                serviceListener.remove(i);
                break;
            }
        }
    }

    /**
     * 添加一个播放缓存进程的监听器
     * @param pmsl 播放缓存服务进程监听器，
     *             参考ITVKPlayManagerServiceListener
     *             一个播放缓存服务的回调，主要是监听缓存服务的生命周期
     */
    public static synchronized void setPlayManagerServiceListener(
            ITVKPlayManagerServiceListener pmsl) {
        // A null listener is ignored; the same listener is not checked for and can be added more
        // than once.
        if (pmsl == null) {
            TVKUtils.printTag(FILE_NAME, 0, Log.INFO,
                    TAG, "setPlayManagerServiceListener is null ");
            return;
        }
        WeakReference<ITVKPlayManagerServiceListener> wps = new WeakReference<ITVKPlayManagerServiceListener>(
                pmsl);
        serviceListener.add(wps);
    }

    /**
     * No-op when no application context is stored; otherwise unbinds the shared connection.
     */
    public static void unInitPlayManagerService() {
        Context c = TVKTencentDownloadProxy.getApplicationContext();
        if (c != null) {
            c.unbindService(mConnection);
        }
    }

}
