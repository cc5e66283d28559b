/*
 * Picks and delivers one splash ad per launch, using shared static state and two locks. The start
 * and preStart methods do one-time setup: they set the app context and init config, and register a
 * config-change listener that copies the live settings into the fast file store. Selection reads
 * that store. requestSplashAd, or an earlier preSelect, runs selectSplash under selectSplashLock.
 * selectSplash checks the closed flag, the start-strategy matrix and the play interval, then picks
 * a first-play or cached order, optionally waits for a real-time request, and fills splashAd and
 * selectResult. callbackApp hands the result to the listener and clears it, so each result is
 * delivered once.
 */
package com.tencent.tads.splash;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.adcore.coupon.wechat.WechatCouponManager;
import com.tencent.adcore.data.SpaParams;
import com.tencent.adcore.miniprogram.WechatMiniProgramManager;
import com.tencent.adcore.service.AdCoreConfig;
import com.tencent.adcore.utility.AdCheckUtils;
import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.adcore.utility.WorkThreadManager;
import com.tencent.tads.data.SplashAdLoader;
import com.tencent.tads.data.TadEmptyItem;
import com.tencent.tads.data.TadOrder;
import com.tencent.tads.data.TadPojo;
import com.tencent.tads.manager.TadConfig;
import com.tencent.tads.manager.TadManager;
import com.tencent.tads.manager.TadManager.TadOrderHolder;
import com.tencent.tads.report.SplashReporter;
import com.tencent.tads.service.AppTadConfig;
import com.tencent.tads.service.SplashConfig;
import com.tencent.tads.utility.AppInfo;
import com.tencent.tads.utility.CostAnalysis;
import com.tencent.tads.utility.SplashHighSpeedFileUtils;
import com.tencent.tads.utility.SplashSharedPreferencesUtil;
import com.tencent.tads.utility.TadUtil;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

/**
 * This class controls ad displaying
 */
public final class SplashManager
{
    private static final String TAG = "SplashManager";

    /**
     * Cold-start default of 0 makes checkPlayInterval return true at once, so cold starts are
     * never held back by the interval unless the config sets one.
     */
    private static final long DEFAULT_COLD_INTERVAL = 0;
    /**
     * 30 * 60 * 1000 = 1,800,000 ms, so by default a hot start plays only if the last non-empty
     * order played more than half an hour ago.
     */
    private static final long DEFAULT_HOTSTART_INTERVAL = 30 * 60 * 1000;

    public static Class canvasActivityClass;
    public static Class landingPageActivityClass;

    /**
     * Loader for the current selection. selectOrderHolder creates a new one each time, and loadAd
     * may replace it again when the real-time request fails. getCurrentOrder and callbackApp read
     * whichever loader is current.
     */
    private static SplashAdLoader splashAd;

    /**
     * New UUID per selection. It is passed to the loaders and the reporter so their events for one
     * selection can be tied together, and callbackApp merges the reporter's pre-body under it.
     */
    private static String mSelectId;
    private static String mCallId;

    public static boolean needLogoCover = true;
    public static boolean needFullScreen = true;
    /**
     * Play interval in milliseconds. checkYGPlayInterval rewrites it during each selection, and
     * loadAd then reads it through isOrderValidAccordingInterval, so the configuration check must
     * run before loadAd.
     */
    private static long interval;

    /**
     * Serialises selectSplash and callbackApp, so a preSelect and a requestSplashAd never build or
     * consume selectResult at the same time.
     */
    private static final byte[] selectSplashLock = new byte[0];
    /**
     * Guards the one-time init in preStart and the isAlreadyStarted flag.
     */
    private static final byte[] splashStartLock = new byte[0];

    /**
     * Result of the last selection. Null, or a callBackType of 0, means not ready. selectSplash
     * sets it and callbackApp clears it after delivery.
     */
    private static SelectResult selectResult;

    /**
     * Both set by start and read by the strategy and interval checks of the next selection.
     */
    private static boolean mIsHotStart = false;
    private static int mStartFrom = 0;
    private static OnSplashPlayingListener onSplashPlayingListener;
    private static OnOpenLandingPageListener onOpenLandingPageListener;
    private static OnOpenCustomLandingPageListener onOpenCustomLandingPageListener;
    private static OnOpenSpaLandingPageListener onOpenSpaLandingPageListener;
    private static OnLoadAnimationListener onLoadAnimationListener;
    private static OnOrderCacheUpdateListener mOnOrderCacheUpdateListener;

    /**
     * Set at the end of the first preStart so later calls skip context setup, config init and
     * listener registration.
     */
    private static boolean isAlreadyStarted = false;

    /**
     * Only static members, so the class is never instantiated.
     */
    private SplashManager()
    {

    }

    /**
     * A fresh SelectResult has callBackType 0 until some branch of selection sets it to 1, 2 or 3,
     * so a value above zero marks a finished selection.
     */
    private static boolean isSelectResultReady()
    {
        return selectResult != null && selectResult.callBackType > 0;
    }

    /**
     * Callers reach this only after a ready check or after selectSplash has created selectResult,
     * so selectResult is non-null here.
     */
    private static boolean getSelectRet()
    {
        boolean ret = (selectResult.callBackType == SelectResult.CALLBACK_ONSTART);
        SLog.d(TAG, "getSelectRet, ret: " + ret);
        return ret;
    }

    /**
     * Must run after loadAd has filled splashAd. A valid loader gets a view creator and the
     * onStart outcome; anything else becomes onNonAd.
     */
    private static void validSplash()
    {
        if (splashAd.isValidSplash())
        {
            SplashAdViewCreater splashAdViewCreater = new SplashAdViewCreater(splashAd);
            selectResult.splashAdViewCreater = splashAdViewCreater;
            selectResult.callBackType = SelectResult.CALLBACK_ONSTART;
        } else
        {
            selectResult.callBackType = SelectResult.CALLBACK_ONNONAD;
        }
    }

    public static int getStartFrom()
    {
        return mStartFrom;
    }

    public static boolean getIsHostStart()
    {
        return mIsHotStart;
    }

    public static String getAppParams()
    {
        return SplashConfig.getInstance().getAppParams();
    }

    /**
     * Each listener is held in one static field, so a later setter call replaces the earlier
     * listener; other classes read them back through the getters.
     */
    public static void setOnSplashPlayingListener(OnSplashPlayingListener onSplashPlayingListener)
    {
        SplashManager.onSplashPlayingListener = onSplashPlayingListener;
    }

    public static OnSplashPlayingListener getOnSplashPlayingListener()
    {
        return onSplashPlayingListener;
    }

    public static void setOnOpenLandingPageListener(OnOpenLandingPageListener listener)
    {
        SplashManager.onOpenLandingPageListener = listener;
    }

    public static OnOpenLandingPageListener getOnOpenLandingPageListener()
    {
        return onOpenLandingPageListener;
    }

    public static void setOnLoadAnimationListener(OnLoadAnimationListener listener)
    {
        SplashManager.onLoadAnimationListener = listener;
    }

    public static OnLoadAnimationListener getOnLoadAnimationListener()
    {
        return onLoadAnimationListener;
    }

    public static void setOnOpenCustomLandingPageListener(OnOpenCustomLandingPageListener listener)
    {
        SplashManager.onOpenCustomLandingPageListener = listener;
    }

    public static OnOpenCustomLandingPageListener getOnOpenCustomLandingPageListener()
    {
        return onOpenCustomLandingPageListener;
    }

    public static void setOnOpenSpaLandingPageListener(OnOpenSpaLandingPageListener listener)
    {
        onOpenSpaLandingPageListener = listener;
    }

    public static OnOpenSpaLandingPageListener getOnOpenSpaLandingPageListener()
    {
        return onOpenSpaLandingPageListener;
    }

    public static void setOnOrderCacheUpdateListener(OnOrderCacheUpdateListener listener)
    {
        mOnOrderCacheUpdateListener = listener;
    }

    public static OnOrderCacheUpdateListener getOnOrderCacheUpdateListener()
    {
        return mOnOrderCacheUpdateListener;
    }

    public static void setCurrentClassLoader(ClassLoader classLoader)
    {
        AppTadConfig.getInstance().setCurrentClassLoader(classLoader);
    }

    /**
     * Prepare this manager.
     *
     * @param context
     *            context
     */
    public static void start(Context context)
    {
        // Treated as a cold start from ICON (0), with -1 as the time period passed to the
        // reporter.
        start(context, false, 0);
    }

    /**
     * Prepare this manager.
     *
     * @param context
     *            context
     * @param startFrom
     *            Use one of the constants in {@link SplashManager.StartFrom}.
     */
    public static void start(Context context, boolean isHotStart, int startFrom)
    {
        start(context, isHotStart, startFrom, -1);
    }

    /**
     * Records init timing and the per-call hot/start-from values, and makes a new call id. It then
     * runs preStart. When the stored flag says splash is closed, it reports 1053 and refreshes the
     * config on a background thread. The start report is filled in every case.
     */
    public static void start(Context context, boolean isHotStart, int startFrom, long timePeriod)
    {
        CostAnalysis.splashInitStartTime = CostAnalysis.currentTimeMillis();

        mIsHotStart = isHotStart;
        mStartFrom = startFrom;
        mCallId = AdCoreUtils.getUUID();

        SLog.d(TAG, "start, context: " + context + ", isHotStart: " + isHotStart + ", startFrom: " + startFrom + ", callid: " + mCallId + ", timePeriod: " + timePeriod);

        SplashManager.preStart(context);
        // isSplashClose reads the flag that the config-change listener in preStart writes to the
        // fast file store.
        if (isSplashClose())
        {
            SplashReporter.getInstance().fill(1053);
            WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable()
            {
                @Override
                public void run()
                {
                    SLog.d(TAG, "start, splash close, update YG config.");
                    TadConfig.getInstance().update(false);
                }
            });
        }
        SplashReporter.getInstance().fillStart(timePeriod);

        CostAnalysis.splashInitEndTime = CostAnalysis.currentTimeMillis();
    }

    /**
     * The first call sets the application context, inits config, and in the background registers
     * the config listener and starts the reporter. Every call re-reads the closed flag and, if
     * splash is open, records the activity.
     */
    public static void preStart(Context context)
    {
        synchronized (splashStartLock)
        {
            SLog.d(TAG, "preStart, context: " + context + ", isAlreadyStarted: " + isAlreadyStarted);
            if (!isAlreadyStarted)
            {
                CostAnalysis.splashPreInitStartTime = CostAnalysis.currentTimeMillis();
                // A null context skips only the context setup; config init and the flag change
                // still happen, so a later call with a context will not redo init.
                if (context != null)
                {
                    TadUtil.setContext(context.getApplicationContext());
                }

                AppTadConfig.getInstance().init();
            }
            CostAnalysis.printPerformance("[SplashManager.preStart] init", CostAnalysis.currentTimeMillis() - CostAnalysis.splashPreInitStartTime);

            long t = CostAnalysis.currentTimeMillis();
            boolean isSplashClose = isSplashClose();
            SLog.d(TAG, "preStart, isSplashClose: " + isSplashClose);
            CostAnalysis.printPerformance("[SplashManager.preStart] isSplashClose", CostAnalysis.currentTimeMillis() - t);

            // The activity is recorded only while splash is open.
            if (!isSplashClose)
            {
                AppInfo.updateActivity(context);
            }

            if (!isAlreadyStarted)
            {
                // Listener registration and reporter start run on the cached pool so the caller is
                // not blocked by them.
                WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        AdCheckUtils.destroyHuaweiAdCheck();
                        SLog.d(TAG, "update, SplashConfig.getInstance().setConfigChangeListener");
                        // On each config change, the stored config is removed first and then
                        // rewritten: the closed flag, strategy, interval, md5 check,
                        // shared-folder, X5 and texture-view flags. selectSplash later reads the
                        // strategy, interval and closed flag from this store.
                        SplashConfig.getInstance().setConfigChangeListener(new SplashConfig.SplashConfigChangeListener()
                        {
                            @Override
                            public void onConfigChange()
                            {
                                SplashHighSpeedFileUtils.removeAllYGConfiguration();

                                boolean splash_close = SplashConfig.getInstance().isSplashClose();
                                SLog.d(TAG, "SplashConfig.SplashConfigChangeListener onConfigChange, isSplashClose: " + splash_close);
                                SplashHighSpeedFileUtils.putIsSplashClose(splash_close);

                                String splashPlayStrategy = SplashConfig.getInstance().getSplashPlayStrategy();
                                SLog.d(TAG, "SplashConfig.SplashConfigChangeListener onConfigChange, splashPlayStrategy: " + splashPlayStrategy);

                                String splashPlayInterval = SplashConfig.getInstance().getSplashPlayInterval();
                                SLog.d(TAG, "SplashConfig.SplashConfigChangeListener onConfigChange, splashPlayInterval: " + splashPlayInterval);

                                boolean checkSplashMd5 = SplashConfig.getInstance().checkSplashMd5();
                                SLog.d(TAG, "SplashConfig.SplashConfigChangeListener onConfigChange, isCheckSplashMd5: " + checkSplashMd5);

                                SplashHighSpeedFileUtils.putSplashConfig(splashPlayStrategy, splashPlayInterval, checkSplashMd5);

                                boolean useSharedCreativeFolder = SplashConfig.getInstance().useSharedCreativeFolder();
                                SLog.d(TAG, "SplashConfig.SplashConfigChangeListener onConfigChange, useSharedCreativeFolder: " + useSharedCreativeFolder);
                                SplashHighSpeedFileUtils.putUseSharedCreativeFolder(useSharedCreativeFolder);

                                boolean useX5 = AdCoreConfig.getInstance().useX5();
                                SLog.d(TAG, "SplashConfig.SplashConfigChangeListener onConfigChange, useX5: " + useX5);
                                SplashHighSpeedFileUtils.putUseX5(useX5);

                                boolean useTextureVideoView = SplashConfig.getInstance().useTextureVideoView();
                                SLog.d(TAG, "SplashConfig.SplashConfigChangeListener onConfigChange, useTextureVideoView: " + useTextureVideoView);
                                SplashHighSpeedFileUtils.putUseTextureVideoView(useTextureVideoView);
                            }
                        });

                        SplashReporter.getInstance().start();
                    }
                });
                CostAnalysis.splashPreInitEndTime = CostAnalysis.currentTimeMillis();
            }

            isAlreadyStarted = true;
        }
    }

    /**
     * Stops the reporter and then calls TadManager's stop with true.
     */
    public static void stop()
    {
        SLog.d(TAG, "stop");
        SplashReporter.getInstance().stop();
        TadManager.getInstance().stop(true);
    }

    /**
     * request splash ad
     */
    public static void requestSplashAd(final OnSplashAdShowListener listener)
    {
        // The request time is recorded before validation, even when the request is then rejected.
        CostAnalysis.splashRequestStartTime = CostAnalysis.currentTimeMillis();

        // Without a listener there is nowhere to deliver a result, so the request is reported with
        // custom code 36 and no selection runs.
        if (listener == null)
        {
            SLog.w(TAG, "requestSplashAd, loadAd error, OnSplashAdShowListener could not be null.");
            SplashReporter.getInstance().fillCustom(36, "listener is null in SplashManager.requestSplash.");
            return;
        }

        // Selection may block on network and disk, so it runs on the cached pool, and listener
        // callbacks are therefore made from that worker thread.
        WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable()
        {
            @Override
            public void run()
            {
                // The lock is held across both selection and callback, so a concurrent preSelect
                // waits and cannot overwrite selectResult before it is delivered.
                synchronized (selectSplashLock)
                {
                    boolean ret = isSelectResultReady();
                    SLog.d(TAG, "requestSplashAd, isSelectResultReady: " + ret);
                    // A result prepared earlier by preSelect is delivered as is. Otherwise
                    // selection runs now; selectSplash repeats the ready check itself.
                    if (ret)
                    {
                        callbackApp(listener);
                    } else
                    {
                        SLog.d(TAG, "requestSplashAd, selectSplash with selectSplashLock");
                        selectSplash();

                        callbackApp(listener);
                    }
                }
            }
        });
    }

    /**
     * Runs after onStart has been delivered. For loaders of type 0 it calls getSplashImageBitmap
     * on a background thread and discards the return value.
     */
    private static void preloadResources()
    {
        WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable()
        {

            @Override
            public void run()
            {
                // 预加载素材
                if (splashAd != null && splashAd.type == 0)
                {
                    splashAd.getSplashImageBitmap();
                }
            }
        });
    }

    /**
     * Lets the host select ahead of time. The result stays in selectResult until requestSplashAd
     * delivers it. Returns true only when the result is onStart.
     */
    public static boolean preSelect()
    {
        synchronized (selectSplashLock)
        {
            SLog.d(TAG, "preSelect, selectSplash with selectSplashLock");
            return selectSplash();
        }
    }

    /**
     * 处理外部传递过来的intent
     *
     * @param context
     *            context
     * @param intent
     *            intent
     * @return false if intent not valid, true others
     */
    public static boolean onIntent(Context context, Intent intent)
    {
        // Delegates to TadUtil.splashPing. Any Throwable is logged and the method returns false.
        SLog.d(TAG, "onIntent, context: " + context + ", intent: " + intent + ", dataString: " + (intent == null ? "null" : intent.getDataString()));
        boolean ret = false;
        try
        {
            ret = TadUtil.splashPing(context, intent);
        } catch (Throwable e)
        {
            SLog.e(TAG, "onIntent error.", e);
        }
        return ret;
    }

    /**
     * Passes the intent to the coupon manager and then the mini-program manager. An exception from
     * the first skips the second and is only logged.
     */
    public static void handleWXIntent(Intent intent)
    {
        try
        {
            WechatCouponManager.getInstance().handleIntent(intent);
            WechatMiniProgramManager.getInstance().handleIntent(intent);
        }
        catch (Throwable e)
        {
            SLog.e(TAG, "handleWXIntent error.", e);
        }
    }

    /**
     * Get the order of the current splash ad.
     *
     * @return The current order, or null if there is none.
     */
    public static TadOrder getCurrentOrder()
    {
        SLog.d(TAG, "getCurrentOrder, splashAd: " + splashAd);
        if (splashAd != null)
        {
            return splashAd.getOrder();
        }
        return null;
    }

    /**
     * splashAd.channel holds today's date, set in selectOrderHolder. A case-insensitive match with
     * the stored first-play date means today's first-play order has already been shown.
     */
    private static boolean isFirstPlaySplashPalyedToday()
    {
        if (splashAd != null)
        {
            String theDate = splashAd.channel;
            if (theDate != null && theDate.equalsIgnoreCase(SplashSharedPreferencesUtil.getInstance(AdCoreUtils.CONTEXT).getFirstPlayDate()))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Uses the interval computed earlier in this selection; 0 always passes. The candidate comes
     * from the real-time loader when that request succeeded, else from the holder. An order is
     * timed against the last non-empty play, an empty item against the last empty play. Example:
     * interval 1,800,000 and a last play 1,000,000 ms ago gives 1,000,000 < 1,800,000, so the
     * result is false. A gap equal to the interval passes here.
     */
    private static boolean isOrderValidAccordingInterval(boolean isCPM, TadOrderHolder tadOrderHolder)
    {
        SLog.d(TAG, "isOrderValid, isCPM: " + isCPM + ", interval: " + interval);
        if (interval == 0)
        {
            return true;
        }

        TadOrder order = null;
        TadEmptyItem emptyItem = null;
        if (isCPM && splashAd != null && splashAd.isLviewSuccess)
        {
            order = splashAd.getOrder();
            emptyItem = splashAd.emptyItem;
        } else if (tadOrderHolder != null)
        {
            order = tadOrderHolder.order;
            emptyItem = tadOrderHolder.emptyItem;
        }

        if (order != null)
        {
            long lastNoneEmptyOrderPlayTime = SplashHighSpeedFileUtils.getLastNoneEmptyOrderPlayTime();
            // Math.abs measures the distance either way, so a clock set back still counts the gap
            // by its size.
            boolean ret = !(Math.abs(System.currentTimeMillis() - lastNoneEmptyOrderPlayTime) < interval);
            SLog.d(TAG, "isOrderValid, order ret: " + ret);

            return ret;
        } else if (emptyItem != null)
        {
            long lastEmptyOrderPlayTime = SplashHighSpeedFileUtils.getLastEmptyOrderPlayTime();
            boolean ret = !(Math.abs(System.currentTimeMillis() - lastEmptyOrderPlayTime) < interval);
            SLog.d(TAG, "isOrderValid, emptyItem ret: " + ret);

            return ret;
        }

        return true;
    }

    /**
     * Runs the gates in order: closed flag, then strategy and interval, then order selection and
     * loading. Returns true only if the result is onStart. The closed and configuration exits both
     * clear canAddPlayRoundAndPingEmpty, so callbackApp will not advance the play round for them.
     */
    private static boolean selectSplash()
    {
        if (isSelectResultReady())
        {
            SLog.d(TAG, "selectSplash, already have selectResult, return");
            return getSelectRet();
        }

        // A new id and an empty result are created before any gate, so every exit below leaves a
        // non-null selectResult for callbackApp.
        mSelectId = AdCoreUtils.getUUID();
        selectResult = new SelectResult();

        if (isSplashClose())
        {
            SLog.w(TAG, "selectSplash, splash is closed.");
            // The closed case is the only one reported through onEnd, with the closed cause.
            selectResult.callBackReson = OnSplashAdShowListener.CAUSE_SPLASH_IS_CLOSEED;
            selectResult.callBackType = SelectResult.CALLBACK_ONEND;
            selectResult.canAddPlayRoundAndPingEmpty = false;
            return false;
        }

        long t = CostAnalysis.currentTimeMillis();
        boolean canSplashPlay = canSplashPlayAccordingToConfiguration(mSelectId);
        SLog.d(TAG, "selectSplash, canSplashPlayAccordingToConfiguration: " + canSplashPlay);
        CostAnalysis.printPerformance("[selectSplash] canSplashPlayAccordingToConfiguration", CostAnalysis.currentTimeMillis() - t);
        if (!canSplashPlay)
        {
            SLog.w(TAG, "selectSplash, splash is not allowed by configuration.");
            selectResult.callBackType = SelectResult.CALLBACK_ONNONAD;
            // 当通过启播策略来阻止开屏播放时，播放轮次是不应该累加的
            selectResult.canAddPlayRoundAndPingEmpty = false;
            return false;
        }

        // Reported only once the closed and configuration gates have passed.
        SplashReporter.getInstance().fill(1150, mSelectId);

        boolean isCPM = false;

        t = CostAnalysis.currentTimeMillis();
        TadOrderHolder tadOrderHolder = selectOrderHolder(mSelectId);
        CostAnalysis.printPerformance("[selectSplash] selectOrderHolder", CostAnalysis.currentTimeMillis() - t);
        // A holder asking for a real-time request switches selection onto the path that waits for
        // a network response.
        if (tadOrderHolder != null && tadOrderHolder.needRealTimeRequest)
        {
            isCPM = true;
        }

        SLog.d(TAG, "selectSplash, isCPM = " + isCPM);

        if (isCPM)
        {
            boolean isNetworkAvaiable = TadUtil.isNetworkAvaiable();
            boolean isCpmAllowed = TadConfig.getInstance().useSplashCPM();
            SLog.d(TAG, "selectSplash, isNetworkAvaiable: " + isNetworkAvaiable + ", isCpmAllowed: " + isCpmAllowed);
            // Without network, or when config disallows it, the same holder is loaded through the
            // cache path by passing false instead of isCPM.
            if (isNetworkAvaiable && isCpmAllowed)
            {
                final int waitTime = TadConfig.getInstance().getSplashWait();
                SLog.d(TAG, "selectSplash, waitTime: " + waitTime);
                // A single count: this worker thread blocks until the callback below has run
                // loadAd, so getSelectRet afterwards sees the filled result.
                final CountDownLatch latch = new CountDownLatch(1);

                boolean finalIsCPM = isCPM;
                splashAd.loadRTAdvert(new Runnable()
                                      {
                                          // Guards against repeat runs of this callback, so loadAd
                                          // and countDown happen at most once per selection.
                                          boolean isExecuted = false;

                                          @Override
                                          public void run()
                                          {
                                              SLog.d(TAG, "loadRTAdvert callback, isExecuted: " + isExecuted);
                                              if (isExecuted)// 如果已经回调，就直接返回
                                              {
                                                  return;
                                              }
                                              isExecuted = true;
                                              loadAd(tadOrderHolder, finalIsCPM, mSelectId);
                                              latch.countDown();
                                          }
                                      }

                        , waitTime, mSelectId);

                try
                {
                    long t1 = System.currentTimeMillis();
                    // If the wait is interrupted before the callback runs, callBackType stays 0.
                    // getSelectRet then returns false, and callbackApp reaches its unknown-type
                    // branch and reports no ad.
                    latch.await();
                    SLog.d(TAG, "selectSplash, await cost: " + (System.currentTimeMillis() - t1));
                } catch (InterruptedException e)
                {
                    SLog.e(TAG, "selectSplash, await error.", e);
                }
                splashAd.removePostRunnable();
            } else
            {
                loadAd(tadOrderHolder, false, mSelectId);
            }
        } else
        {
            t = CostAnalysis.currentTimeMillis();
            loadAd(tadOrderHolder, isCPM, mSelectId);
            CostAnalysis.printPerformance("[selectSplash] loadAd", CostAnalysis.currentTimeMillis() - t);
        }

        return getSelectRet();
    }

    /**
     * Each selection gets a fresh loader tagged with the id and today's date. This must happen
     * before the first-play check and the cache lookup, since both read splashAd.
     */
    private static TadOrderHolder selectOrderHolder(String id)
    {
        SLog.d(TAG, "selectOrderHolder, selectId: " + id);

        splashAd = new SplashAdLoader(id);
        String theDate = TadUtil.getTodayDate();
        splashAd.channel = theDate;

        String firstPlayUoid = TadManager.getInstance().getFirstPlayUoidToday(theDate);
        return selectOrderHolderWithFirstPlay(firstPlayUoid, id);
    }

    /**
     * With no first-play order for today, or one already played today, the next cached order is
     * used. Otherwise today's first-play order is looked up by its id.
     */
    private static TadOrderHolder selectOrderHolderWithFirstPlay(String firstPlayUoid, String selectId)
    {
        SLog.d(TAG, "selectOrderHolderWithFirstPlay, firstPlayUoid: " + firstPlayUoid + ", selectId: " + selectId);
        TadOrderHolder tadOrderHolder;

        if (TextUtils.isEmpty(firstPlayUoid))
        {
            SLog.d(TAG, "no first play today.");
            tadOrderHolder = getNextOrderInCache(selectId);
        } else if (isFirstPlaySplashPalyedToday())
        {
            SLog.d(TAG, "first play splash has already played today.");
            tadOrderHolder = getNextOrderInCache(selectId);
        } else
        {
            long t = CostAnalysis.currentTimeMillis();

            TadOrder order = TadManager.getInstance().getOrderByUoid(firstPlayUoid);
            // The first-play order is missing, so the holder carries no order, only a two-row
            // table of report field names and values marking this as a first-play attempt.
            if (order == null)
            {
                SLog.d(TAG, "no first play splash order found.");
                tadOrderHolder = new TadOrderHolder();
                tadOrderHolder.dp3FillArray = new String[][]
                        {
                                { "channel", "uoid", "isfirst" },
                                { splashAd.channel, firstPlayUoid, "1" }
                        };
            } else
            {
                tadOrderHolder = new TadOrderHolder();
                tadOrderHolder.order = order;
                tadOrderHolder.needRealTimeRequest = false;
                // 先标记是首单
                order.isFirstPlaySplash = true;
                TadManager.getInstance().setFirstPlayServerDataLocAndChannel(tadOrderHolder.order, splashAd.channel);
                SLog.d(TAG, "first play splash order found, order: " + order);
            }

            // isFirstPlay is set whether or not the first-play order was found.
            if (splashAd != null)
            {
                splashAd.isFirstPlay = true;
            }

            CostAnalysis.printPerformance("[selectOrderHolderWithFirstPlay] pick first play order", CostAnalysis.currentTimeMillis() - t);
        }
        return tadOrderHolder;
    }

    /**
     * 从缓存中读出可以播放的广告
     */
    private static TadOrderHolder getNextOrderInCache(String selectId)
    {
        SLog.d(TAG, "getNextOrderInCache, selectId: " + selectId);

        long t = CostAnalysis.currentTimeMillis();
        TadOrderHolder tadOrderHolder = TadManager.getInstance().getNextOrderInCache(splashAd, selectId);
        CostAnalysis.printPerformance("[getNextOrderInCache]", CostAnalysis.currentTimeMillis() - t);
        return tadOrderHolder;
    }

    /**
     * Picks one of three paths: the interval rejects the candidate; a real-time selection that
     * failed falls back to cache or that succeeded is validated; or a plain cache load. Each path
     * ends in validSplash, which sets the callback type.
     */
    private static void loadAd(TadOrderHolder tadOrderHolder, boolean isCPM, String selectId)
    {
        long t = CostAnalysis.currentTimeMillis();
        boolean isOrderValidAccordingInterval = isOrderValidAccordingInterval(isCPM, tadOrderHolder);
        CostAnalysis.printPerformance("[loadAd] isOrderValidAccordingInterval", CostAnalysis.currentTimeMillis() - t);

        SLog.d(TAG, "loadAd, isCPM: " + isCPM + ", isOrderValidAccordingInterval: " + isOrderValidAccordingInterval + ", selectId: " + selectId);
        if (!isOrderValidAccordingInterval)
        {
            // Loss code 3 marks an interval rejection; the configuration check uses 1 for strategy
            // and 2 for interval.
            SplashReporter.getInstance().fill(1501, new String[] { "losscode" }, new String[] { String.valueOf(3) }, selectId);

            // The play round is advanced only when the blocked candidate is an empty item, on
            // either the loader or the holder.
            if (splashAd.emptyItem != null || (tadOrderHolder != null && tadOrderHolder.emptyItem != null))
            {
                // 增加播放轮次
                splashAd.gotoNextPlayroundForNoDisplay();
            }

            SplashReporter.getInstance().fillSelectOrderComplete(tadOrderHolder, selectId);
            // This path has already handled the play round, so callbackApp must not call
            // onPageShown again.
            selectResult.canAddPlayRoundAndPingEmpty = false;
        } else if (isCPM)
        {
            SLog.d(TAG, "loadAd, CPM isLviewSuccess: " + splashAd.isLviewSuccess);
            if (!splashAd.isLviewSuccess)
            {
                SLog.d(TAG, "loadAd, cpm real time request not success, ready to getCache");
                // The old loader stops handling late responses. A new loader keeps its loadId and
                // today's date and is filled from cache with the same holder.
                splashAd.isWaiting = false;// 标记为false，表示后面的回调将不许要再处理。

                String loadId = splashAd.loadId;
                splashAd = new SplashAdLoader(selectId);
                splashAd.loadId = loadId;
                String theDate = TadUtil.getTodayDate();
                splashAd.channel = theDate;

                SplashReporter.getInstance().fillSelectOrderComplete(tadOrderHolder, selectId);

                TadManager.getInstance().getCacheSplashAd(splashAd, tadOrderHolder, selectId);

            } else
            {
                // On success, the order, or the empty item when there is no order, is what gets
                // reported. The order's files are checked by md5 or only for existence, depending
                // on config.
                TadPojo pojo = null;
                TadOrder order = splashAd.getOrder();
                if (order != null)
                {
                    pojo = order;

                    if (SplashConfig.getInstance().checkSplashMd5())
                    {
                        TadManager.getInstance().validateSplashOrderMd5(splashAd, order, selectId);
                    } else
                    {
                        TadManager.getInstance().validateSplashOrderExists(splashAd, order, selectId);
                    }
                } else
                {
                    pojo = splashAd.emptyItem;
                }
                SLog.d(TAG, "loadAd, cpm real time request success, pojo: " + pojo);
                SplashReporter.getInstance().fillSelectOrderComplete(pojo, selectId);
            }
        } else
        {
            SplashReporter.getInstance().fillSelectOrderComplete(tadOrderHolder, selectId);

            t = CostAnalysis.currentTimeMillis();
            TadManager.getInstance().getCacheSplashAd(splashAd, tadOrderHolder, selectId);
            CostAnalysis.printPerformance("[loadAd] getCacheSplashAd", CostAnalysis.currentTimeMillis() - t);
        }

        validSplash();
    }

    /**
     * 0 always passes. Otherwise the gap since the last non-empty play must exceed the interval
     * strictly. Example: interval 1,800,000; a gap of exactly 1,800,000 fails and 1,800,001
     * passes.
     */
    private static boolean checkPlayInterval(long interval)
    {
        SLog.d(TAG, "checkPlayInterval, interval: " + interval);

        if (interval == 0)
        {
            return true;
        }

        long lastNoneEmptyOrderPlayTime = SplashHighSpeedFileUtils.getLastNoneEmptyOrderPlayTime();
        boolean ret = !(Math.abs(System.currentTimeMillis() - lastNoneEmptyOrderPlayTime) <= interval);
        SLog.d(TAG, "checkPlayInterval, lastNoneEmptyOrderPlayTime: " + lastNoneEmptyOrderPlayTime + ", ret: " + ret);
        return ret;
    }

    /**
     * Indexes the matrix by [hot ? 1 : 0][mStartFrom]. A missing or unparsable strategy, or a
     * start-from value outside 0..4 that throws on indexing, falls back to defaultPlayStrategy.
     */
    private static boolean checkYGStrategy(String splashPlayStrategy)
    {
        boolean[][] strategyArray = resolvePlayStrategy(splashPlayStrategy);
        if (strategyArray == null)
        {
            return defaultPlayStrategy();
        }

        int isHotStartBooleanValue = 0;
        if (mIsHotStart)
        {
            isHotStartBooleanValue = 1;
        }
        int startFromIntValue = mStartFrom;
        boolean ret = false;

        try
        {
            ret = strategyArray[isHotStartBooleanValue][startFromIntValue];

        } catch (Exception e)
        {
            SLog.e(TAG, "canSplashPlay, strategyArray error.", e);
            return defaultPlayStrategy();
        }
        return ret;
    }

    /**
     * Resets interval to 0 before computing it, so no value from an earlier selection carries
     * over. An empty config string uses the defaults.
     */
    private static boolean checkYGPlayInterval(boolean isHotStart, String splashPlayInterval)
    {
        SLog.d(TAG, "checkYGPlayInterval, isHotStart: " + isHotStart + ", playInterval: " + splashPlayInterval);

        interval = 0;
        if (TextUtils.isEmpty(splashPlayInterval))
        {
            getDefaultPlayInterval(isHotStart);
        } else
        {
            getYGPlayInterval(isHotStart, splashPlayInterval);
        }

        return checkPlayInterval(interval);
    }

    /**
     * Expects "cold,hot" in seconds. Example: "0,1800" gives 1,800,000 ms for a hot start and 0
     * for a cold one. Not exactly two parts uses the defaults; "5," also splits to one part, since
     * trailing empty strings are dropped. A part that fails to parse keeps the default set just
     * before it.
     */
    private static void getYGPlayInterval(boolean isHotStart, String splashPlayInterval)
    {
        String[] intervals = splashPlayInterval.split(",");
        SLog.d(TAG, "getYGPlayInterval, intervals: " + intervals);
        if (intervals != null && intervals.length == 2)
        {
            String coldIntervalStr = intervals[0];
            String hotIntervalStr = intervals[1];
            SLog.d(TAG, "getYGPlayInterval, coldIntervalStr: " + coldIntervalStr + ", hotIntervalStr: " + hotIntervalStr);
            if (isHotStart)
            {
                interval = DEFAULT_HOTSTART_INTERVAL;// 默认热启动开屏播放间隔时间：半小时
                try
                {
                    interval = Long.valueOf(hotIntervalStr) * 1000;// 秒转为毫秒
                } catch (Exception e)
                {
                    SLog.e(TAG, "getYGPlayInterval, phrase hot interval error.", e);
                }
            } else
            {
                interval = DEFAULT_COLD_INTERVAL;// 默认冷启动开屏播放间隔时间：一直播放
                try
                {
                    interval = Long.valueOf(coldIntervalStr) * 1000;// 秒转为毫秒
                } catch (Exception e)
                {
                    SLog.e(TAG, "getYGPlayInterval, phrase cold interval error.", e);
                }
            }
        } else
        {
            getDefaultPlayInterval(isHotStart);
        }

        SLog.d(TAG, "getYGPlayInterval, interval: " + interval);
    }

    private static void getDefaultPlayInterval(boolean isHotStart)
    {
        if (isHotStart)
        {
            interval = DEFAULT_HOTSTART_INTERVAL;// 默认热启动开屏播放间隔时间：半小时
        } else
        {
            interval = DEFAULT_COLD_INTERVAL;// 默认冷启动开屏播放间隔时间：一直播放
        }
    }

    /**
     * Without a usable strategy, only a cold start from ICON (0) may play.
     */
    private static boolean defaultPlayStrategy()
    {
        SLog.d(TAG, "defaultPlayStrategy, mIsHotStart: " + mIsHotStart + ", mStartFrom: " + mStartFrom);
        boolean ret = false;
        if (!mIsHotStart && mStartFrom == 0)
        {
            ret = true;
        }

        return ret;
    }

    /**
     * Expects two rows of five integers, "c0,...,c4;h0,...,h4": cold first, then hot. A cell is
     * true only when it equals 1. Example: "1,1,0,0,0;0,0,0,0,0" allows cold starts from ICON and
     * WX and no hot starts. Any other shape, or a non-integer cell, returns null.
     */
    private static boolean[][] resolvePlayStrategy(String splashPlayStrategy)
    {
        SLog.d(TAG, "resolvePlayStrategy, playStrategy: " + splashPlayStrategy);

        if (!TextUtils.isEmpty(splashPlayStrategy))
        {
            String[] line = splashPlayStrategy.split(";");
            SLog.d(TAG, "resolvePlayStrategy, line: " + line);
            if (line != null && line.length == 2 && !TextUtils.isEmpty(line[0]) && !TextUtils.isEmpty(line[1]))
            {

                String[] line0 = line[0].split(",");
                String[] line1 = line[1].split(",");
                SLog.d(TAG, "resolvePlayStrategy, line0: " + line0 + ", line1: " + line1);
                if (line0 != null && line0.length == 5 && line1 != null && line1.length == 5)
                {
                    try
                    {
                        // 第一个维度：0，表示冷启动；1，表示热启动
                        // 第二个维度：0，表示launch；1，表示wechat;2，表示qq;3，表示push;4，表示其他
                        // 每个值表示是否能播放
                        boolean[][] strategyArray = new boolean[2][5];
                        for (int i = 0; i < strategyArray.length; i++)
                        {
                            for (int j = 0; j < strategyArray[i].length; j++)
                            {
                                if (i == 0)
                                {
                                    strategyArray[i][j] = (Integer.valueOf(line0[j]) == 1);
                                } else if (i == 1)
                                {
                                    strategyArray[i][j] = (Integer.valueOf(line1[j]) == 1);
                                }
                            }
                        }

                        return strategyArray;
                    } catch (Exception e)
                    {
                        SLog.e(TAG, "phrase YG play strategy error.", e);
                    }

                }
            }
        }
        return null;
    }

    public static boolean isSplashClose()
    {
        return SplashHighSpeedFileUtils.isSplashClose();
    }

    /**
     * 判断当前系统配置，是否可以播放广告。YG的阻止标记位，以及播放间隔都在这里校验
     */
    private static boolean canSplashPlayAccordingToConfiguration(String selectId)
    {
        long t = CostAnalysis.currentTimeMillis();
        String splashPlayStrategy = SplashHighSpeedFileUtils.getSplashPlayStrategy();
        CostAnalysis.printPerformance("[canSplashPlayAccordingToConfiguration] getSplashPlayStrategy", CostAnalysis.currentTimeMillis() - t);

        t = CostAnalysis.currentTimeMillis();
        boolean isPassPlayStrategy = checkYGStrategy(splashPlayStrategy);
        SLog.d(TAG, "canSplashPlay, isPassPlayStrategy: " + isPassPlayStrategy);
        CostAnalysis.printPerformance("[canSplashPlayAccordingToConfiguration] checkYGStrategy", CostAnalysis.currentTimeMillis() - t);
        if (!isPassPlayStrategy)
        {
            SplashReporter.getInstance().fill(1501, new String[] { "losscode" }, new String[] { String.valueOf(1) }, selectId);
            return false;
        }

        t = CostAnalysis.currentTimeMillis();
        String splashPlayInterval = SplashHighSpeedFileUtils.getSplashPlayInterval();
        CostAnalysis.printPerformance("[canSplashPlayAccordingToConfiguration] getSplashPlayInterval", CostAnalysis.currentTimeMillis() - t);

        t = CostAnalysis.currentTimeMillis();
        boolean isPassPlayInterval = checkYGPlayInterval(mIsHotStart, splashPlayInterval);
        SLog.d(TAG, "canSplashPlay, isPassPlayInterval: " + isPassPlayInterval);
        CostAnalysis.printPerformance("[canSplashPlayAccordingToConfiguration] checkYGPlayInterval", CostAnalysis.currentTimeMillis() - t);
        if (!isPassPlayInterval)
        {
            SplashReporter.getInstance().fill(1501, new String[] { "losscode" }, new String[] { String.valueOf(2) }, selectId);
            return false;
        }

        return true;
    }

    public static String getCallId()
    {
        return mCallId;
    }

    /**
     * Merges the reporter's pre-body for this selection, then maps callBackType to onStart,
     * onNonAd or onEnd. onStart first attaches the listener to the view creator and then starts
     * image preloading. onPageShown runs for every outcome unless a gate cleared the flag.
     * selectResult is cleared last, so the next request selects again.
     */
    private static void callbackApp(OnSplashAdShowListener listener)
    {
        SplashReporter.getInstance().mergePreBody(mSelectId);
        if (listener == null)
        {
            SLog.w(TAG, "callbackApp error, listener is null.");
        }
        if (selectResult == null)
        {
            SLog.w(TAG, "callbackApp error, selectResult is null.");
            listener.onNonAd();
        } else
        {
            if (selectResult.callBackType == SelectResult.CALLBACK_ONSTART)
            {
                SplashAdViewCreater splashAdViewCreater = selectResult.splashAdViewCreater;
                if (splashAdViewCreater == null)
                {
                    SLog.w(TAG, "callbackApp error, splashAdViewCreater is null.");
                    listener.onNonAd();
                } else
                {
                    splashAdViewCreater.setListener(listener);
                    CostAnalysis.splashOnStartTime = CostAnalysis.currentTimeMillis();
                    listener.onStart(splashAdViewCreater);

                    preloadResources();
                }
            } else if (selectResult.callBackType == SelectResult.CALLBACK_ONNONAD)
            {
                listener.onNonAd();
            } else if (selectResult.callBackType == SelectResult.CALLBACK_ONEND)
            {
                listener.onEnd(selectResult.callBackReson);
            } else
            {
                SLog.w(TAG, "callbackApp error, unknow callBackType.");
                listener.onNonAd();
            }

            // Left at its default of true except on the closed, configuration-blocked and
            // interval-blocked paths.
            if (selectResult.canAddPlayRoundAndPingEmpty)
            {
                splashAd.onPageShown();
            }
        }
        selectResult = null;
    }

    public static void reportMMA(ArrayList<String> act, ArrayList<String> click)
    {
        SplashReporter.getInstance().reportMMA(act, click);
    }

    /**
     * Reports event 1500 with the caller's loss code as its only field.
     */
    public static void reportLoss(int loss)
    {
        SplashReporter.getInstance().fill(1500, new String[] { "losscode" }, new String[] { String.valueOf(loss) });
    }

    public static void setLowPriorityExecutor(ExecutorService executor)
    {
        WorkThreadManager.getInstance().setLowPriorityExecutor(executor);
    }

    public static void setHighPriorityExecutor(ExecutorService executor)
    {
        WorkThreadManager.getInstance().setHighPriorityExecutor(executor);
    }

    /**
     * One selection outcome. callBackType is 0 until set to 1 (onStart), 2 (onNonAd) or 3 (onEnd).
     * callBackReson stays -1 except on the closed path, which sets the closed cause.
     */
    private static class SelectResult
    {
        private static final int CALLBACK_ONSTART = 1;
        private static final int CALLBACK_ONNONAD = 2;
        private static final int CALLBACK_ONEND = 3;

        private volatile int callBackType;
        private int callBackReson = -1;
        private SplashAdViewCreater splashAdViewCreater;
        private boolean canAddPlayRoundAndPingEmpty = true;

        @Override
        public String toString()
        {
            return super.toString() + "[" + callBackType + ", " + callBackReson + ", " + splashAdViewCreater + "]";
        }
    }

    /**
     * 设置微信优惠券事件的监听
     */
    public static void setCouponEventListener(final CouponEventListener listener)
    {
        // Adapts the manager's jump event to this listener, always passing COUPON_APP_TYPE_WX. A
        // null listener turns the event into a no-op.
        WechatCouponManager.getInstance().setWechatCouponEventListener(new WechatCouponManager.WechatCouponEventListener()
        {
            @Override
            public void onJumpToWechat()
            {
                if (listener != null)
                {
                    listener.onJumpCouponApp(CouponEventListener.COUPON_APP_TYPE_WX);
                }
            }
        });
    }

    /**
     * Forwards foreground and background switches to AppInfo; onPause does the same for
     * background.
     */
    public static void onResume(Activity activity)
    {
        SLog.d(TAG, "onResume, activity: " + activity);
        AppInfo.onSwitchFront(activity);
    }

    public static void onPause(Activity activity)
    {
        SLog.d(TAG, "onPause, activity: " + activity);
        AppInfo.onSwitchBackground(activity);
    }

    /**
     * These values index the second dimension of the strategy matrix, in this order.
     * defaultPlayStrategy allows only ICON.
     */
    public static final class StartFrom
    {
        public static final int ICON = 0;
        public static final int WX = 1;
        public static final int QQ = 2;
        public static final int PUSH = 3;
        public static final int OTHERS = 4;
    }

    public static interface OnSplashPlayingListener
    {

        /**
         * 倒计时回调
         *
         * @param time
         *            倒计时剩余的时间
         */
        void onCountDown(int time);

        /**
         * 当播放开屏广告的倒计时结束时候会被回调
         */
        void onCountDownStoped();

    }

    public static interface OnLoadAnimationListener
    {
        void onLoadAnim(boolean show, int gravity);
    }

    public static interface CustomLandingPageHelper
    {
        /**
         * Show the custom landing page.
         *
         * @param activity
         *            The activity which is created in module.
         * @return The dialog if success, or null if failed.
         */
        Dialog open(Activity activity);
    }

    public static interface OnOpenSpaLandingPageListener
    {
        /**
         * Opening SPA landing page.
         *
         * @param dl_info
         *            The spa landing page info.
         * @param spaParams
         *            The input params of spa.
         * @return true if success.
         */
        boolean jumpToSpaLandingPage(String dl_info, SpaParams spaParams);
    }

    public static interface OnOpenCustomLandingPageListener
    {
        /**
         * Show custom landing page.
         *
         * @param extendData
         *            The extend data which belongs to an order.
         * @param order
         *            The current order.
         * @param helper
         *            The helper to create a landing page. You could invoke
         *            {@link CustomLandingPageHelper#open(Activity)} to open a landing page.
         * @return true if show success.
         */
        boolean jumpToCustomLandingPage(String extendData, TadOrder order, CustomLandingPageHelper helper);
    }

    public static interface OnOpenLandingPageListener
    {
        /**
         * 此处为用户点击广告跳转的落地页链接
         *
         * @param url
         *            落地页链接地址
         * @param order
         *            广告订单实例
         * @return 返回true则不会显示落地页,请使用主应用页面打开此链接;返回false则使用SDK内置落地页显示
         */
        boolean jumpToAdLandingPage(String url, TadOrder order);
    }

    /**
     * One of the three type values is passed to onCacheUpdate.
     */
    public static interface OnOrderCacheUpdateListener
    {
        public static final int CACHE_TYPE_IMG = 1;
        public static final int CACHE_TYPE_VIDEO = 2;
        public static final int CACHE_TYPE_H5 = 3;

        public void onCacheUpdate(int type);
    }

    /**
     * Of these callbacks, callbackApp calls onStart, onNonAd and onEnd, and
     * CAUSE_SPLASH_IS_CLOSEED is the only end cause this class passes.
     */
    public static interface OnSplashAdShowListener
    {
        public static final int CAUSE_PLAY_END = 0;
        public static final int CAUSE_USER_SKIP = 1;
        public static final int CAUSE_SPLASH_IS_CLOSEED = 2;

        /**
         * 广告准备显示会回调此方法
         */
        void onSplashWillShow();

        /**
         * 广告播放准备阶段会被回调
         */
        void onStart(SplashAdViewCreater splashCreater);

        /**
         * 广告展示结束
         *
         * @param endCause
         *            终止原因：
         *            CAUSE_PLAY_END：播放结束
         *            CAUSE_USER_SKIP：用户点击跳过
         *            CAUSE_SPLASH_IS_CLOSEED：开屏已关闭
         */
        void onEnd(int endCause);

        /**
         * 无广告回调，表示无广告
         */
        void onNonAd();

        /**
         * 此方法被用于实现广告的跳转
         */
        void onJump();
    }

    public static interface CouponEventListener
    {
        /**
         * 微信优惠券App
         */
        public static final int COUPON_APP_TYPE_WX = 1;

        /**
         * 唤醒发放优惠券的APP
         * @param couponAppType 发放优惠券的App的类型
         */
        public void onJumpCouponApp(int couponAppType);
    }
}
