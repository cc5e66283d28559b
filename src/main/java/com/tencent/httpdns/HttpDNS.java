/*
 * Routes the process's hostname lookups through an HTTP DNS resolver. The three private
 * getaddrinfo-style entry points have no Java caller here. Each passes its arguments to impl with
 * a Delegate bound to the matching native function. impl asks HttpDnsHelper.resolveHost for an
 * address and, on a valid IP, gives that IP to the native call in place of the hostname; otherwise
 * the native call resolves the hostname itself. init must run first: it installs HttpDnsImpl3,
 * probes for android.system.GaiException, may load the native library, and sets the sInit and
 * sHooked flags that the hook and path methods check.
 */
package com.tencent.httpdns;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.tencent.httpdns.httpdns3.HttpDnsImpl3;
import com.tencent.httpdns.utils.LoggerAdapter;
import com.tencent.httpdns.utils.ReportHelper;

import java.util.Arrays;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpDNS {
    public static final String TAG = "HttpDNS";
    private static boolean sGaiExceptionExist = true;
    /**
     * Both flags are volatile so the unsynchronized first check in init and the guards in the
     * enable methods see writes made under INIT_LOCK.
     */
    private static volatile boolean sHooked = false;
    private static volatile boolean sInit = false;
    private static final Object INIT_LOCK = new Object();

    /**
     * Library paths handed to the native hooks, also kept here so reportHookOnce can include them
     * in its failure report; empty until initHookCommSoPaths or initHookWebviewSoPath sets them.
     */
    private static String sLibcPath = "";
    private static String sLibjavacorePath = "";
    private static String sLibrumtimePath = "";
    private static String sLibExternalPath = "";
    private static String sLibwebviewPath = "";
    /**
     * Set by impl on every call; reportHookOnce treats it still being false as hooks that loaded
     * but never took effect, and sIsReportedHook limits that report to one per process.
     */
    private static boolean sIsHookSuccessReally = false;
    private static boolean sIsReportedHook = false;

    /**
     * Private with no caller in this class's Java code, so it can only be entered through JNI or
     * reflection; netid and pid pass through to impl unchanged.
     */
    private static int android_getaddrinfofornet(String hostname, int aiFlags, String servName, int hintsPtr, int netid, int pid, int resPtr) {
        return impl(getaddrinfofornetDelegate, hostname, aiFlags, servName, hintsPtr, netid, pid, resPtr);
    }

    /**
     * Binds impl's generic call to the netid-aware native function; toString names the target so
     * impl's debug log and exception reports identify which entry point ran.
     */
    private static final Delegate getaddrinfofornetDelegate = new Delegate() {
        @Override
        public int nativeCall(boolean direct, String hostname, String servname, int hintsPtr, int netid, int curpid, int resPtr) {
            return native_android_getaddrinfofornet(direct, hostname, servname, hintsPtr, netid, curpid, resPtr);
        }

        @Override
        public String toString() {
            return "android_getaddrinfofornet@" + hashCode();
        }
    };

    /**
     * Plain getaddrinfo has no netid or pid, so zeros fill those slots and netctx rides in the
     * resPtr slot, which native_getaddrinfo receives as its last argument and getIpStr later
     * reads.
     */
    private static int getaddrinfo(String hostname, int aiFlags, String servName, int hintsPtr, int netctx) {
        return impl(getaddrinfoDelegate, hostname, aiFlags, servName, hintsPtr, 0, 0, netctx);
    }

    /**
     * Drops netid and curpid, which this native variant does not take.
     */
    private static final Delegate getaddrinfoDelegate = new Delegate() {
        @Override
        public int nativeCall(boolean direct, String hostname, String servname, int hintsPtr, int netid, int curpid, int resPtr) {
            return native_getaddrinfo(direct, hostname, servname, hintsPtr, resPtr);
        }

        @Override
        public String toString() {
            return "getaddrinfo@" + hashCode();
        }
    };

    private static int android_getaddrinfofornetcontext(String hostname, int aiFlags, String servName,int hintsPtr, int netid, int pid, int resPtr) {
        return impl(getaddrinfofornetcontextDelegate, hostname, aiFlags,servName, hintsPtr, netid, pid, resPtr);
    }

    private static final Delegate getaddrinfofornetcontextDelegate = new Delegate() {
        @Override
        public int nativeCall(boolean direct, String hostname, String servName,
                              int hintsPtr, int netid, int pid ,int resPtr) {
            return native_android_getaddrinfofornetcontext(direct, hostname, servName,
                    hintsPtr,netid,pid,resPtr);
        }

        @Override
        public String toString() {
            return "android_getaddrinfofornetcontext@" + hashCode();
        }
    };

    /**
     * Probes for android.system.GaiException by reflection during init; when the class is missing
     * it logs, reports, and clears sGaiExceptionExist, which keeps init from loading the native
     * library.
     */
    private static void checkGaiException(){
        try {
            Class.forName("android.system.GaiException");
            sGaiExceptionExist = true;
        } catch (Throwable e) {
            LoggerAdapter.defaultLogger.log(Log.WARN,TAG,"GaiException not found: "+e);
            sGaiExceptionExist = false;
            ReportHelper.reportGaiExceptionNotFound();
        }
    }

    private static int impl(Delegate delegate, String hostname, int aiFlags, String servname, int hintsPtr, int netid, int curpid, int resPtr){
        // Recorded on every call so reportHookOnce can tell that at least one lookup reached Java.
        sIsHookSuccessReally = true;
        LoggerAdapter.defaultLogger.log(Log.DEBUG, TAG, "impl, hostname: " + hostname + ", aiFlags: " + aiFlags + ", servname: " + servname + ", hintsPtr: " + hintsPtr + ", netid: " + netid + ", resPtr: " + resPtr + ", " + delegate);
        long impl_start = System.nanoTime();

        // When an HTTP or HTTPS proxy is set in system properties, HTTP DNS is bypassed and only
        // the system lookup below runs.
        String httpProxyHost = System.getProperty("http.proxyHost");
        String httpsProxyHost = System.getProperty("https.proxyHost");
        boolean impl_flag = false;
        if (!TextUtils.isEmpty(httpProxyHost) || !TextUtils.isEmpty(httpsProxyHost)) {
            impl_flag = true;
            LoggerAdapter.defaultLogger.log(Log.INFO, TAG, "has system proxy, http: " + httpProxyHost + ", https: " + httpsProxyHost + ", fallback to system dns");
        }

        boolean isReal = false;
        if (!impl_flag) {
            try {
                // Uses find rather than matches, so a hostname that only contains an IPv4-looking
                // substring also counts as numeric and skips HTTP DNS.
                Pattern pattern = Patterns.IP_ADDRESS;
                Matcher matcher = pattern.matcher(hostname);

                isReal = matcher.find();

                // 4: AI_NUMERICHOST
                if (isReal || aiFlags == 4) {
                    //do nothing;
                } else {
                    String lookupIp = "";
                    if (!isValidIp(lookupIp)) lookupIp = HttpDnsHelper.resolveHost(hostname, true);
                    if (isValidIp(lookupIp)) {
                        //使用 httpdns 解析出的IP
                        int r = delegate.nativeCall(true, lookupIp, servname, hintsPtr, netid, curpid, resPtr);
                        long nanoSpan = System.nanoTime() - impl_start;
                        LoggerAdapter.defaultLogger.log(Log.INFO, TAG, "resolve: " + hostname + "=>" + lookupIp + ", cost=" + nanoSpan);
                        return r;
                    }
                    // Restarts the timer so the later local-DNS log measures only the system
                    // lookup, not the unsuccessful HTTP DNS attempt.
                    impl_start = System.nanoTime();
                }
            } catch (Exception e) {
                // Exceptions are reported and swallowed so the lookup still falls back to system
                // resolution below.
                ReportHelper.reportImplException(delegate.toString(), hostname, e);
            }
        }
        int aiRet = delegate.nativeCall(false, hostname, servname, hintsPtr, netid, curpid, resPtr);
        // The retry applies only to lookups without AI_NUMERICHOST that failed with a nonzero
        // code, and only when GaiException is absent.
        if(4!=aiFlags&&aiRet!=0) {
            if (!sGaiExceptionExist) {
                LoggerAdapter.defaultLogger.log(Log.INFO, TAG, "gaiException not found.ret="+aiRet+",flag="+aiFlags);
                aiRet = delegate.nativeCall(true, "0.0.0.0", servname, hintsPtr, netid, curpid, resPtr);
            }
        }
        // Reads the resolved address back from the result pointer; it is used only in the
        // local-DNS log line.
        String ipStr= getIpStr(resPtr);
        if (!isReal && aiFlags != 4) {
            //不是IP数字,记录本地dns解析结果
            try {
                long nanoSpan = System.nanoTime() - impl_start;
                LoggerAdapter.defaultLogger.log(Log.INFO, TAG, "[localdns] resolve: " + hostname + "=>" + ipStr + ", " + convertNanos(nanoSpan) + "ms");
            } catch (Exception e) {
                LoggerAdapter.defaultLogger.log(Log.WARN, TAG, "impl exception with localdns!!\n" + Log.getStackTraceString(e));
            }
        }
        return aiRet;

    }

    private static boolean mSaveIPList = false;

    /**
     * Lets impl run one decision path for every entry point; direct is true for calls whose
     * hostname argument is an IP supplied by impl itself.
     */
    interface Delegate {
        int nativeCall(boolean direct, String hostname, String servname, int hintsPtr, int netid, int curpid, int resPtr);
    }

    public static boolean isValidIp(String ip) {
        if (TextUtils.isEmpty(ip)) {
            return false;
        }
        return Patterns.IP_ADDRESS.matcher(ip).matches();
    }

    /**
     * Returns null until init completes; afterwards it tries client local DNS, the cache and HTTP
     * DNS in that order through HttpDnsHelper.
     */
    public static String resolveHost(String hostname) {
        if(!sInit)
            return null;
        return HttpDnsHelper.resolveHost(hostname, true);
    }

    public static void init(Context context, String accountId, boolean hook) {
        init(context, LoggerAdapter.defaultLogger, accountId, hook);
    }

    /**
     * Double-checked under INIT_LOCK so concurrent callers initialise once. If
     * HttpDnsImpl3.install fails on an API level below 24, hooking is forced on even when the
     * caller passed false. The native library loads only when hooking is wanted and GaiException
     * exists. sInit is written last, so a thread that sees it true also sees sHooked settled.
     */
    public static void init(Context context, Logger logger, String accountId, boolean hook) {
        if (!sInit) {
            synchronized (INIT_LOCK) {
                if (!sInit) {
                    setLogger(logger);
                    if (!HttpDnsImpl3.install(context, accountId) &&
                            android.os.Build.VERSION.SDK_INT < 24) {
                        hook = true;
                    }
                    //检测是否有GaiException这个类可供使用
                    checkGaiException();
                    if(sGaiExceptionExist&&hook) {
                        System.loadLibrary("httpdns");
                        sHooked = true;
                    }else{
                        sHooked = false;
                    }
                    sInit = true;
                }
            }
        }
    }

    /**
     * Reports at most once, and only when hooks were installed but impl has never run; the report
     * carries the native failure message and code plus the configured library paths. If called
     * before any lookup has run, it reports because sIsHookSuccessReally is still false.
     */
    public static void reportHookOnce() {
        //只上报一次
        if (sInit && sHooked && !sIsReportedHook) {
            sIsReportedHook = true;
            if(!sIsHookSuccessReally) {
                String hookFailMsg = getHookFailMsg();
                int hookFailCode = getHookFailCode();

                LoggerAdapter.defaultLogger.log(Log.DEBUG, TAG, "reportHookOnce hookFailMsg=" + hookFailMsg + ", hookFailCode=" + hookFailCode + ", sLibcPath=" + sLibcPath + ", sLibjavacorePath=" + sLibjavacorePath + ", sLibrumtimePath=" + sLibrumtimePath + ", sLibwebviewPath=" + sLibwebviewPath);
                //hook成功,但实际没有用上
                ReportHelper.reportHookFailReally(hookFailMsg,hookFailCode, sLibcPath,sLibjavacorePath,sLibrumtimePath,sLibExternalPath,sLibwebviewPath);
            }

        }
    }

    public static void setReporter(Reporter reporter){
        ReportHelper.setReporter(reporter);
    }

    public static void setLogger(Logger logger) {
        LoggerAdapter.setDefaultLogger(logger);
    }

    public static void setBGPIPUrl(String about) {
        HttpDnsImpl3.setUpdateBGPIPUrl(about);
    }

    public static void setQueryBGPIPListInterval(long interval) {
        HttpDnsImpl3.setQueryBGPIPListInterval(interval);
    }

    private static String mIpListContent = "";

    public static void initIPList() {
        setSaveFlag(true);
    }


    private static final String KEY_CACHEIPLIST = "cache_iplist";

    public static void saveIPList() {
    }

    private static void setSaveFlag(boolean flag) {
        mSaveIPList = flag;
    }

    /**
     * Null is rejected up front; the array is passed to HttpDnsImpl3 as its whitelist.
     */
    public static void setSupportedHost(String [] hosts){
        if(hosts==null)
            throw new NullPointerException("hosts should not be null");
        Log.i(TAG,"setSupportedHost:hosts="+Arrays.toString(hosts));
        HttpDnsImpl3.setWhiteList(hosts);
    }


    /**
     * Feeds a request outcome into DefaultIpPolicy only when both host and IP are non-empty;
     * HttpResult receives the code in every case.
     */
    public static void updateHttpResult(String hostname, String ip,int code) {
        if (!TextUtils.isEmpty(hostname) && !TextUtils.isEmpty(ip)) {
            //设置ip策略
            LoggerAdapter.defaultLogger.log(Log.DEBUG, TAG, "updateHttpResult.host="+hostname+",ip="+ip+",code="+code);
            DefaultIpPolicy.updateHttpResult(hostname,ip,code);
        }
        HttpResult.updateHttpResult(code);
    }

    public static void updateHttpUrlResult(String url, String ip,int code) {
        LoggerAdapter.defaultLogger.log(Log.INFO, TAG, "updateHttpUrlResult.url="+url);
        if(TextUtils.isEmpty(url)){
            return;
        }
        int startIndex = url.indexOf("://");
        if(startIndex==-1){
            return;
        }
        startIndex+=3;
        int endIndex = url.indexOf("/",startIndex);
        if(endIndex==-1){
            return;
        }
        String hostname = url.substring(startIndex,endIndex);
        if (!TextUtils.isEmpty(hostname) && !TextUtils.isEmpty(ip)) {
            //设置ip策略
            LoggerAdapter.defaultLogger.log(Log.DEBUG, TAG, "updateHttpUrlResult.ip="+ip+",code="+code);
            DefaultIpPolicy.updateHttpResult(hostname,ip,code);
        }
        HttpResult.updateHttpResult(code);
    }

    /**
     * Converts nanoseconds to milliseconds rounded to two decimals: 1,234,567 ns is 1.234567 ms,
     * times 100 is 123.4567, rounded to 123, divided by 100 gives 1.23.
     */
    private static float convertNanos(long nanos) {
        return Math.round(nanos / 1000.0f / 1000.0f * 100) / 100.0f;
    }

    public static boolean isInit() {
        return sInit;
    }

    /**
     * Paths are always stored, but reach native code only if init has already loaded the library;
     * nothing resends paths stored earlier, so before init they serve only reportHookOnce.
     */
    public static void initHookCommSoPaths(String libc, String libjavacore, String librumtime, String libExternal) {
        sLibcPath = libc;
        sLibjavacorePath = libjavacore;
        sLibrumtimePath = librumtime;
        sLibExternalPath = libExternal;

        if(sInit&&sHooked) native_init_hookcomm_sopath(libc, libjavacore, librumtime, libExternal);
    }

    public static void initHookWebviewSoPath(String libwebview) {
        sLibwebviewPath = libwebview;

        if(sInit&&sHooked) native_init_hookwebview_sopath(libwebview);
    }

    /**
     * Does nothing unless init loaded the library; a native result below 1 is logged as failure.
     */
    public static void enableWebviewHook() {
        if (sInit && sHooked) {
            if ( native_hook_webview() < 1 ) {
                LoggerAdapter.defaultLogger.log(Log.INFO, TAG, "enableWebviewHook,failed.");
            } else {
                LoggerAdapter.defaultLogger.log(Log.INFO, TAG, "enableWebviewHook,success.");
            }
        }
    }

    public static void enableDnsHook() {
        if (sInit && sHooked) {
            if ( native_hook_dns() < 1 ) {
                LoggerAdapter.defaultLogger.log(Log.INFO, TAG, "enableDnsHook,failed.");
            } else {
                LoggerAdapter.defaultLogger.log(Log.INFO, TAG, "enableDnsHook,success.");
            }
        }
    }

    /**
     * Like the other enable methods, a no-op until init has loaded the native library; the native
     * result is not checked.
     */
    public static void enableConnectHook() {
        if (sInit && sHooked) {
            native_hook_connect();
        }
    }

    public static void enableStrcmpHook() {
        if (sInit && sHooked) {
            native_hook_strcmp();
        }
    }

    public interface Logger {
        void log(int priority, String tag, String msg);
    }

    public interface Reporter {
        void report(int errCode, String ip, int port, String domain, String requestUrl, Properties properties);
    }

    /**
     * Implemented in the httpdns library that init may load; calling any of them before
     * System.loadLibrary succeeds throws UnsatisfiedLinkError.
     */
    private static native int getHookFailCode();
    private static native String getHookFailMsg();
    private static native int native_android_getaddrinfofornet(boolean direct, String hostname, String servname, int hintsPtr, int netid,int pid, int resPtr);
    private static native int native_getaddrinfo(boolean direct, String hostname, String servname, int flags, int res);
    private static native int native_android_getaddrinfofornetcontext(boolean direct, String hostname, String servName, int hintsPtr, int netid, int pid, int resPtr);

    private static native void native_init_hookcomm_sopath(String pathLibc, String pathLibjavacore,String pathLibrumtime, String pathLibExternal);
    private static native int native_hook_dns();
    private static native void native_init_hookwebview_sopath(String pathLibwebview);
    private static native int native_hook_webview();
    private static native void native_hook_connect();
    private static native void native_hook_strcmp();

    private static native boolean native_is_connected(int fd);
    private static  void onNonBlockingConnectError(int rc) {
    }
    private static  void onNonBlockingConnectEnd(int fd) {

    }
    static final Map<Integer, NonBlockingConnection> nonBlockingConnections = new ConcurrentHashMap<Integer, NonBlockingConnection>();
    private static void onNonBlockingConnectBegin(int fd, String ip, int port) {
    }
    private static void onConnect(String ip, int port, int fd, long rc) {
    }
    static class NonBlockingConnection {
        int fd;
        String ip;
        int port;
        long start;

        static NonBlockingConnection acquire(int fd, String ip, int port) {
            return null;
        }
        static void release(NonBlockingConnection conn) {
        }
    }

    private static native String getIpStr(int resPtr);

    private static native void setIpStr(int resPtr,String ip);

    private static ConcurrentLinkedQueue<NonBlockingConnection> pool = new ConcurrentLinkedQueue<>();
}
