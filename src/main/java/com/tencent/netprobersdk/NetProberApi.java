/*
 * Static entry point that sets up the network prober SDK once and hands out its shared state.
 * initSdk checks the context and business id, installs the logger, records the uid, starts a
 * dedicated handler thread, passes that handler and the application context to ApMonitor, gets the
 * NetProberImpl instance, and only then marks the SDK initialised. getNetProber refuses to return
 * anything before that, while the plain getters return whatever has been stored so far.
 */
package com.tencent.netprobersdk;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.tencent.netprobersdk.apmonitor.ApMonitor;
import com.tencent.netprobersdk.impl.NetProberImpl;
import com.tencent.netprobersdk.utils.BaseUtil;

public class NetProberApi {

    private static final String TAG = "NetProbe/NetProberSDK";
    private static final String SDK_VER = "1.1";  // SDK版本

    private static Context appContext;  // app的ApplicationContext
    private static String packageName;  // app包名
    private static Handler probeThreadHandler;  //Prober使用的线程Handler
    private static String appUid = "";
    private static int appBusiId;
    private static boolean isInit;
    private static NetProberImpl netProber;

    public static int getAppBusiId() {
        return appBusiId;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static String getAppUid() {
        return appUid;
    }

    /**
     * Throws NetProberNeedInitException until initSdk has finished; afterwards it returns the
     * instance obtained in initProber.
     */
    public static INetProber getNetProber() throws NetProberNeedInitException {
        if (!isInit){
            throw new NetProberNeedInitException("need call NetProberSDK#initSDK to init sdk");
        }
        return netProber;
    }

    public static String getPackageName() {
        return packageName;
    }

    private static void initApMonitor() {
        ApMonitor.init(appContext, probeThreadHandler);
    }

    private static void initProber() {
         netProber = NetProberImpl.getInstance();
    }

    // 初始化SDK
    public static synchronized void initSdk(Context context, int busiId, String uid, INetProberLogger logger) throws NetProberParamException {
        // The synchronized method and this flag make repeat calls do nothing, so a second call's
        // busiId, uid and logger are ignored.
        if (!isInit) {  // 还没初始化
            if (context == null) {
                throw new NetProberParamException("context null");
            }
            appContext = context.getApplicationContext();  // 拿到全局context
            packageName = appContext.getPackageName();

            // Zero or negative ids throw here, before the logger, uid, thread or prober are set
            // up.
            if (busiId <= 0) {
                throw new NetProberParamException("busiId illegal:" + busiId);
            }
            appBusiId = busiId;

            setLogger(logger);

            updateUid(uid);

            // Must run before initApMonitor, which receives probeThreadHandler and would otherwise
            // get null.
            initThreadHandler();

            initApMonitor();

            initProber();
            // Set last, so any exception from an earlier step leaves isInit false and initSdk can
            // be called again.
            isInit = true;
            NetProberLogger.i(TAG, "NetProberSDK init OK");
        }
    }

    protected static void  initThreadHandler (){
        // Each call starts a new thread; initSdk calls this only on its first successful pass.
        HandlerThread handlerThread = new HandlerThread("NetProberSDK");
        handlerThread.start();
        probeThreadHandler = new Handler(handlerThread.getLooper());
    }

    public static boolean isInit() {
        return isInit;
    }

    public static void setLogger(INetProberLogger logger) {
        NetProberLogger.setLogger(logger);
    }

    public static void updateUid(String uid) {
        // A uid that BaseUtil.isEmpty rejects leaves the previous value in place instead of
        // clearing it.
        if (!BaseUtil.isEmpty(uid)) {
            appUid = uid;
        }
    }

    public static String getSdkVerion() {
        return SDK_VER;
    }
}
