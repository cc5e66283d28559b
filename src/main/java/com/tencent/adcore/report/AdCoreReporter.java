/*
 * Sends ad ping events and exception reports over HTTP on background threads, and stores failed
 * pings in SharedPreferences so they can be retried later. start builds a two-thread scheduled
 * pool when none is usable, then loads cookies and schedules a recovery pass ten seconds later.
 * Immediate submissions fall back to WorkThreadManager pools when the scheduled pool is null, shut
 * down or terminated, while the recovery pass is skipped instead. doEventReport sends one event;
 * when there is no network or the send fails, it stores the serialized event as a key whose value
 * is the failure count, and the recovery pass empties that store and resends each entry through
 * the same path.
 */
package com.tencent.adcore.report;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.util.LogStringUtil;

import com.tencent.adcore.network.AdCoreHttpUtils;
import com.tencent.adcore.service.AdCoreConfig;
import com.tencent.adcore.service.AdCoreCookie;
import com.tencent.adcore.utility.AdCoreSystemUtil;
import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.NamedThreadFactory;
import com.tencent.adcore.utility.SLog;
import com.tencent.adcore.utility.WorkThreadManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdCoreReporter
{

    private static final String TAG = "AdCoreReporter";

    // 用来存 ping event 的 sp 的 name
    private static final String ADCORE_PING_EVENT_SP = "ADCORE_PING_EVENT_SP";

    /**
     * This is a lazy cache of preference files by name. It is only read or written from
     * synchronized instance methods.
     */
    private static Map<String, SharedPreferences> peSpMap;

    /**
     * The constructor is protected, so subclasses can be created in addition to the singleton held
     * by AdCoreReportHolder.
     */
    protected AdCoreReporter()
    {}

    /**
     * INSTANCE is created when getInstance first touches this class, and class initialisation
     * makes that happen exactly once.
     */
    private static class AdCoreReportHolder
    {
        /**
         * 持有AdCoreReporter实例，Singleton
         */
        private static AdCoreReporter INSTANCE = new AdCoreReporter();
    }

    public static AdCoreReporter getInstance()
    {
        return AdCoreReportHolder.INSTANCE;
    }

    /**
     * start replaces this pool when it is null, shut down or terminated; stop leaves it running.
     */
    protected static ScheduledExecutorService scheduledThreadPool;

    /**
     * Runs one event send on a pool thread through doEventReport.
     */
    private class AdCoreEventReportWorker implements Runnable
    {

        private AdCoreReportEvent pingEvent;

        private AdCoreEventReportWorker(AdCoreReportEvent pingEvent)
        {
            this.pingEvent = pingEvent;
        }

        @Override
        public void run()
        {
            SLog.d(TAG, "AdCoreEventReportWorker run.");
            doEventReport(pingEvent);
        }

    }

    public void reportEventNow(AdCoreReportEvent pingEvent)
    {
        if (isScheduledThreadPoolAvailable())
        {
            SLog.d(TAG, "reportEventNow, event: " + pingEvent);
            // A zero delay runs the task as soon as one of the pool's two threads is free.
            scheduledThreadPool.schedule(new AdCoreEventReportWorker(pingEvent), 0, TimeUnit.SECONDS);
        } else
        {
            // scheduledThreadPool 不可用时借用一个 cachedthreadpool
            WorkThreadManager.getInstance().getCachedThreadPool().execute(new AdCoreEventReportWorker(pingEvent));
        }
    }

    /**
     * Builds a JSON exception report on a pool thread and sends it as the POST body of a ping
     * event.
     */
    private class AdCoreExceptionReportWorker implements Runnable
    {
        private Throwable e;
        private String extra;

        private AdCoreExceptionReportWorker(Throwable e, String extra)
        {
            this.e = e;
            this.extra = extra;
        }

        @Override
        public void run()
        {
            // There is nothing to report when there is neither an exception nor extra text.
            if (e == null && TextUtils.isEmpty(extra))
            {
                return;
            }
            JSONObject json = new JSONObject();
            // Any failure while building or sending the report is swallowed, so reporting never
            // throws out of the worker thread.
            try
            {
                json.put("pf", AdCoreSystemUtil.getPf());
                json.put("data", AdCoreUtils.getUserData(null));
                json.put("appname", AdCoreSystemUtil.getApkName());
                // The prefix is added before the null checks, so a null extra becomes
                // "OMG_ADCORE_SDK: null" and extra is never empty after this line.
                extra = "OMG_ADCORE_SDK: " + extra;
                // 没有exception的情况，只上报 extra 信息
                if (e == null)
                {
                    json.put("ex_msg", extra);
                } else
                {
                    if (e.getClass() != null)
                    {
                        json.put("ex_name", e.getClass().getName());
                    }
                    // Because of the prefix, this takes the else branch. For example, message
                    // "boom" with extra "load" gives "boom, OMG_ADCORE_SDK: load".
                    if (TextUtils.isEmpty(extra))
                    {
                        extra = e.getMessage();
                    } else
                    {
                        extra = e.getMessage() + ", " + extra;
                    }
                    if (!TextUtils.isEmpty(extra))
                    {
                        json.put("ex_msg", extra);
                    }
                    if (e.getCause() != null)
                    {
                        json.put("ex_reason", e.getCause().toString());
                    }
                    StackTraceElement[] stes = e.getStackTrace();
                    if (null != stes && 0 < stes.length)
                    {
                        JSONArray jsonArrary = new JSONArray();
                        // A separate index skips null frames without leaving gaps in the array.
                        int index = 0;
                        for (StackTraceElement ste : stes)
                        {
                            if (null != ste)
                            {
                                jsonArrary.put(index++, ste.toString());
                            }
                        }
                        json.put("ex_callStackSymbols", jsonArrary);
                    }
                }
                // The report goes to the configured exception URL through doEventReport, so a
                // failed report is stored and retried like any ping.
                AdCoreReportEvent pingEvent = new AdCoreReportEvent(AdCoreConfig.getInstance().getExceptionUrl());
                pingEvent.body = json.toString();
                doEventReport(pingEvent);
            } catch (Throwable ex)
            {
            }
        }
    }

    public void reportException(String extra)
    {
        LogStringUtil.logSlogConcat("reportException, extra: ", extra, TAG);
        if (isScheduledThreadPoolAvailable())
        {
            scheduledThreadPool.schedule(new AdCoreExceptionReportWorker(null, extra), 0, TimeUnit.SECONDS);
        } else
        {
            // Unlike reportEventNow, the fallback here is the background pool rather than the
            // cached pool.
            WorkThreadManager.getInstance().getBackgroundThreadPool().execute(new AdCoreExceptionReportWorker(null, extra));
        }
    }

    public void reportException(Throwable e, String extra)
    {
        SLog.d(TAG, "reportException, extra: " + extra + ", e: " + e);
        if (isScheduledThreadPoolAvailable())
        {
            scheduledThreadPool.schedule(new AdCoreExceptionReportWorker(e, extra), 0, TimeUnit.SECONDS);
        } else
        {
            WorkThreadManager.getInstance().getBackgroundThreadPool().execute(new AdCoreExceptionReportWorker(e, extra));
        }
    }

    /**
     * Loads cookies off the calling thread and logs how many milliseconds initCookie took.
     */
    private void initCookies()
    {
        Runnable initCookiesTask = new Runnable()
        {
            @Override
            public void run()
            {
                long cookiesInitStartTime = System.currentTimeMillis();
                AdCoreCookie.getInstance().initCookie();
                SLog.d(TAG, "initCookies cost: " + (System.currentTimeMillis() - cookiesInitStartTime));
            }
        };
        if (isScheduledThreadPoolAvailable())
        {
            scheduledThreadPool.schedule(initCookiesTask, 0, TimeUnit.SECONDS);
        } else
        {
            WorkThreadManager.getInstance().getCachedThreadPool().execute(initCookiesTask);
        }
    }

    /**
     * 如果为空会自己创建
     * 
     * @param spName
     */
    protected synchronized SharedPreferences getPingEventSp(String spName)
    {
        // The map is created on first use, and a preference file is added for any name not yet
        // cached. If AdCoreUtils.CONTEXT was null, nothing is stored and null is returned, so a
        // later call tries again.
        if (peSpMap == null)
        {
            peSpMap = new HashMap<String, SharedPreferences>();
            putSpInPeSpMap(spName);
        } else if (!peSpMap.containsKey(spName))
        {
            putSpInPeSpMap(spName);
        }
        return peSpMap.get(spName);
    }

    private synchronized void putSpInPeSpMap(String spName)
    {

        if (AdCoreUtils.CONTEXT != null)
        {
            SharedPreferences sp = AdCoreUtils.CONTEXT.getSharedPreferences(spName, Context.MODE_PRIVATE);
            peSpMap.put(spName, sp);
        }
    }

    public void start()
    {
        // The pool is only recreated when it is unusable, so calling start twice keeps one pool;
        // each call still loads cookies again and schedules another recovery pass.
        if (null == scheduledThreadPool || (scheduledThreadPool.isShutdown()) || (scheduledThreadPool.isTerminated()))
        {
            scheduledThreadPool = Executors.newScheduledThreadPool(2, new NamedThreadFactory("AdCoreReporterThreadPool"));
        }
        initCookies();
        recoverReport();
    }

    public void stop()
    {
        SLog.d(TAG, "stop");
    }

    /**
     * A false result sends callers to the WorkThreadManager pools, or makes recoverReport skip its
     * pass.
     */
    protected boolean isScheduledThreadPoolAvailable()
    {
        if (null == scheduledThreadPool)
        {
            SLog.d(TAG, "isScheduledThreadPoolAvailable, scheduledThreadPool is null.");
            return false;
        }
        if (scheduledThreadPool.isShutdown())
        {
            SLog.d(TAG, "isScheduledThreadPoolAvailable, scheduledThreadPool is shutdown.");
            return false;
        }
        if (scheduledThreadPool.isTerminated())
        {
            SLog.d(TAG, "isScheduledThreadPoolAvailable, scheduledThreadPool is terminated.");
            return false;
        }
        return true;
    }

    public void recoverReport()
    {
        if (isScheduledThreadPoolAvailable())
        {
            SLog.d(TAG, "recoverReport");
            // The stored events are drained after ten seconds. Within this class only start calls
            // recoverReport, so events stored later wait for the next call.
            scheduledThreadPool.schedule(new AdCoreRecoverReportWorker(), 10, TimeUnit.SECONDS);
        } else
        {
            SLog.d(TAG, "recoverReport, scheduledThreadPool is not available.");
        }
    }

    private class AdCoreRecoverReportWorker implements Runnable
    {
        @Override
        public void run()
        {
            SLog.d(TAG, "AdCoreRecoverReportWorker run.");
            doEventReportFromSp();
        }

    }

    /**
     * <p>
     * 上报一个 ping event，失败时存入 sp 等待重试
     * </p>
     * 
     * @param pingEvent
     *            需要 report 的事件
     */
    private synchronized void doEventReport(AdCoreReportEvent pingEvent)
    {
        SLog.d(TAG, "doPingEventReport, AdCoreReportEvent: " + pingEvent);
        // Null events are ignored.
        if (pingEvent == null)
        {
            return;
        }
        // 先检查下网络是否可用
        if (!AdCoreSystemUtil.isNetworkAvailable())
        {
            // 网络不可用个的时候直接失败次数++，并存储到 sp 中等待下一次网络可用的时候执行
            pingEvent.failedCount++;
            // Offline events are stored whatever their failure count, so the five-attempt limit
            // below only counts sends that actually failed.
            addEventToPingEventSp(pingEvent, ADCORE_PING_EVENT_SP);
            return;
        }
        boolean isSuc = false;
        // An event with a body is sent as a POST, gzipped if useGzip is set; otherwise the
        // one-argument ping is used.
        if (!TextUtils.isEmpty(pingEvent.body))
        {
            isSuc = AdCoreHttpUtils.ping(pingEvent.url, "POST", pingEvent.body, pingEvent.useGzip);
        } else
        {
            isSuc = AdCoreHttpUtils.ping(pingEvent.url);
        }
        SLog.d(TAG, "doPingEventReport, isSuc: " + isSuc);
        if (!isSuc)
        {
            pingEvent.failedCount++;
            // 失败五次之后就不继续重试了
            if (pingEvent.failedCount < 5)
            {
                // The count is raised before this check, so an event is stored after failures one
                // to four and dropped after the fifth; a count of 4 becomes 5 and is not kept.
                addEventToPingEventSp(pingEvent, ADCORE_PING_EVENT_SP);
            }
        }
    }

    /**
     * 使用 synchronized 防止这个方法被多个线程同时执行
     */
    private synchronized void doEventReportFromSp()
    {
        // Checking the network first means an offline recovery pass leaves the store untouched.
        boolean isNetworkAvaiable = AdCoreSystemUtil.isNetworkAvailable();
        SLog.d(TAG, "doEventReportFromSp, isNetworkAvaiable: " + isNetworkAvaiable);
        if (!isNetworkAvaiable)
        {
            return;
        }
        // Reading the store also clears it, and an event that fails again is written back by
        // doEventReport.
        Map<String, Integer> peMap = getAllEventsStrFromSp(ADCORE_PING_EVENT_SP);
        if (peMap == null)
        {
            return;
        }
        Iterator<Map.Entry<String, Integer>> it = peMap.entrySet().iterator();
        while (it.hasNext())
        {
            Map.Entry<String, Integer> entry = it.next();
            String persistent = entry.getKey();
            SLog.d(TAG, "doEventReportFromSp: " + persistent);
            AdCoreReportEvent pingEvent = AdCoreReportEvent.fromString(persistent);
            if (pingEvent != null)
            {
                // The failure count is stored as the preference value, not in the key string, so
                // it is copied back before the resend.
                pingEvent.failedCount = entry.getValue();
                // This call is re-entrant, because both methods lock the same instance and this
                // thread already holds that lock.
                doEventReport(pingEvent);
            }
        }
    }

    /**
     * 得到 sp 中所有的 ping event 字符串, 并且清空 sp 的 ping event
     * 
     * @param spName
     * @return null if none. map<persistent, failedCount>
     */
    protected synchronized Map<String, Integer> getAllEventsStrFromSp(String spName)
    {
        SharedPreferences sp = getPingEventSp(spName);
        // This is null when no context was available to open the file.
        if (sp == null)
        {
            return null;
        }
        @SuppressWarnings("unchecked")
        Map<String, Integer> peMap = (Map<String, Integer>) sp.getAll();
        if (AdCoreUtils.isEmpty(peMap))
        {
            return null;
        }
        SharedPreferences.Editor editor = sp.edit();
        // The store is cleared synchronously with commit before the events are handed back, so
        // each stored event is resent once per pass.
        editor.clear();
        editor.commit();
        return peMap;
    }

    /**
     * <p>
     * 将一个 AdCoreReportEvent 经过序列化之后存储到对应的 sp 中，等待下次调用
     * doEventReportFromSp 的时候执行
     * </p>
     * add ping event 到 sp
     * 
     * @param pingEvent
     * @param spName
     */
    private synchronized void addEventToPingEventSp(AdCoreReportEvent pingEvent, String spName)
    {
        SLog.d(TAG, "addEventToPingEventSp, pingEvent: " + pingEvent);
        if (pingEvent == null)
        {
            return;
        }
        SharedPreferences sp = getPingEventSp(spName);
        if (sp == null)
        {
            return;
        }
        String persistent = pingEvent.toPersistence();
        // 要保证存入 sp 的字符串跟现在 sp 中的所有 string 都不重复才能放入 sp
        if (!sp.contains(persistent))
        {
            SharedPreferences.Editor editor = sp.edit();
            if (null != editor)
            {
                // apply writes to disk in the background, and the stored count is read back by
                // doEventReportFromSp.
                editor.putInt(persistent, pingEvent.failedCount).apply();
            }
            SLog.d(TAG, "addEventToPingEventSp, success, spName: " + spName + ", content: " + persistent + ", failedCount: "
                    + pingEvent.failedCount);
        } else
        {
            SLog.d(TAG, "addEventToPingEventSp, failed, already contains.");
        }
    }

}
