/*
 * Samples this process's PSS, VSS and used Java heap on the monitor thread's looper, and keeps the
 * latest values, running peaks (overall and split into foreground and background), and the last 30
 * samples of each metric. Peaks are written to SharedPreferences under keys suffixed with a
 * per-process name. The constructor first loads the previous run's stored peaks into the mLast
 * fields, then overwrites the stored values with this run's first sample. It then calls startLoop,
 * which posts INIT_MSG; handling that starts the interval detector and posts CHECK_MSG, and each
 * CHECK_MSG samples through update and reposts itself. Listeners for each metric are called
 * whenever that metric's overall peak rises.
 */
package com.tencent.rmonitor.metrics.memory;

import android.content.SharedPreferences;
import android.os.Debug;
import android.os.Handler;
import android.os.Message;

import com.tencent.bugly.common.thread.ThreadManager;
import com.tencent.bugly.common.utils.MD5Utils;
import com.tencent.rmonitor.base.common.DelayIntervalDetector;
import com.tencent.rmonitor.base.meta.BaseInfo;
import com.tencent.rmonitor.common.logger.Logger;
import com.tencent.rmonitor.common.util.AppInfo;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.regex.Pattern;

public class MemoryInfoCache extends Handler {
    private static final String TAG = "RMonitor_MemoryInfoCache";

    private static final int INIT_MSG = 1;
    private static final int CHECK_MSG = 2;

    private static final int FOREGROUND_INTERVAL = 10 * 1000; // 前台10秒
    private static final int BACKGROUND_INTERVAL = 6 * 5 * 1000; // 后台30秒

    private static final int ERROR_COUNT_MAX = 5;
    private int mErrorCount = 0;

    private final DelayIntervalDetector mIntervalDetector =
        new DelayIntervalDetector(FOREGROUND_INTERVAL, FOREGROUND_INTERVAL, BACKGROUND_INTERVAL);

    /**
     * Cap on each history list; updateHistoryInfo drops the oldest sample once a list grows past
     * it.
     */
    private static final int LIST_MAX_LEN = 30;
    /**
     * One history sample: a timestamp in milliseconds from System.currentTimeMillis and a size in
     * bytes.
     */
    class MemHistoryItem {
        Long time;
        Long size;

        public MemHistoryItem(Long time, Long size) {
            this.time = time;
            this.size = size;
        }

        @Override
        public String toString() {
            return time + " : " + size;
        }
    }

    private LinkedList<MemHistoryItem> mPssList = new LinkedList<>();
    private LinkedList<MemHistoryItem> mVssList = new LinkedList<>();
    private LinkedList<MemHistoryItem> mJavaHeapList = new LinkedList<>();

    /**
     * Listener lists are only read by the notify methods. Registration adds to them and duplicates
     * are skipped.
     */
    private LinkedList<IMaxPssUpdateListener> mMaxPssUpdateListener = new LinkedList<>();
    private LinkedList<IMaxVssUpdateListener> mMaxVssUpdateListener = new LinkedList<>();
    private LinkedList<IMaxJavaHeapUpdateListener> mMaxJavaHeapUpdateListener = new LinkedList<>();

    /**
     * Preference keys, each suffixed with getProcessName, so processes of one app keep separate
     * peaks in the same preferences.
     */
    private static final String KEY_MAX_PSS;
    private static final String KEY_MAX_VSS;
    private static final String KEY_MAX_JAVA_HEAP;
    private static final String KEY_LAST_MAX_INFO_VALID;

    static {
        String processName = getProcessName();
        KEY_MAX_PSS = "max_pss_" + processName;
        KEY_MAX_VSS = "max_vss_" + processName;
        KEY_MAX_JAVA_HEAP = "max_java_heap_" + processName;
        KEY_LAST_MAX_INFO_VALID = "last_mem_valid_" + processName;
    }

    private static final int BYTES_PER_KILOBYTE = 1024;

    private static MemoryInfoCache sInstance;
    /**
     * Shared by the constructor, checkSp, the update helpers and the validity flag methods.
     * mEditor is non-null only when mSp is.
     */
    private static SharedPreferences mSp;
    private static SharedPreferences.Editor mEditor;
    /**
     * Guarded by synchronized(this) in startLoop so INIT_MSG is posted at most once per instance.
     */
    private boolean mStartLooped = false;

    /**
     * Peaks stored by the previous run, read in the constructor before they are overwritten. Each
     * stays 0 if the key was absent or no preferences existed.
     */
    private long mLastMaxPss;
    private long mLastMaxVss;
    private long mLastMaxJavaHeap;
    private long mLastFgMaxPss;
    private long mLastFgMaxVss;
    private long mLastFgMaxJavaHeap;
    private long mLastBgMaxPss;
    private long mLastBgMaxVss;
    private long mLastBgMaxJavaHeap;

    /**
     * Lazily fetches preferences from BaseInfo when either handle is missing. Any throwable clears
     * both handles, so a true result means the editor can be used.
     */
    private boolean checkSp() {
        try {
            if (mSp == null || mEditor == null) {
                BaseInfo.initSp();
                mSp = BaseInfo.sharePreference;
                mEditor = mSp == null ? null : mSp.edit();
            }
        } catch (Throwable t) {
            mSp = null;
            mEditor = null;
        }

        return !(mSp == null || mEditor == null);
    }

    private static final String PREFIX_FOREGROUND = "fg_";
    private static final String PREFIX_BACKGROUND = "bg_";

    private long mCurrentPss;
    /**
     * Overall peaks start at the first sample taken in the constructor and only grow after that.
     */
    private long mMaxPss; // 最大的PSS，初始值是启动时系统给的。
    private long mCurrentVss;
    private long mMaxVss; // 最大的VSS，初始值是启动时系统给的。
    private long mCurrentTotalJavaHeap;
    private long mCurrentFreeJavaHeap;
    private long mCurrentJavaHeapLimit;
    private long mMaxJavaHeap; // 最大的Java堆，初始值是启动时JAVA的堆大小。
    private long mFgMaxPss;
    private long mFgMaxVss;
    private long mFgMaxJavaHeap;
    /**
     * Background peaks start at 0, so the first background sample with a positive value always
     * becomes the background peak.
     */
    private long mBgMaxPss;
    private long mBgMaxVss;
    private long mBgMaxJavaHeap;

    /**
     * 用当前进程以便区分
     */
    private static String getProcessName() {
        // Falls back to "main" when nothing below replaces it. Any exception, including a null
        // process name reaching getBytes, also leaves "main" after reporting the error.
        String processName = "main";
        try {
            final String originProcessName = AppInfo.obtainProcessName(BaseInfo.app);
            final String md5Name = MD5Utils.getMD5(originProcessName.getBytes());
            if (md5Name != null) {
                // Ten characters of the MD5 string, from index 10 up to but not including 20.
                processName = md5Name.substring(10, 20);
            } else {
                // Used only without an MD5. For example, "com.app:push" gives "push", and a name
                // with no colon keeps "main".
                int index = originProcessName.lastIndexOf(":");
                if (originProcessName.contains(":")) {
                    processName = originProcessName.substring(index + 1);
                }
            }
        } catch (Throwable e) {
            MemoryInfoAttaReporter.reportErrorInfo("name_parser_error", e.toString());
        }
        return processName;
    }

    /**
     * Bound to the monitor thread's looper, so handleMessage and the sampling it triggers run
     * there. If no preferences exist yet, nothing is read or sampled, and the loop starts only
     * when a register call obtains preferences through checkSp.
     */
    private MemoryInfoCache() {
        super(ThreadManager.getMonitorThreadLooper());
        mSp = BaseInfo.sharePreference;
        if (mSp != null) {
            mEditor = mSp.edit();
            mLastMaxPss = mSp.getLong(KEY_MAX_PSS, 0);
            mLastMaxVss = mSp.getLong(KEY_MAX_VSS, 0);
            mLastMaxJavaHeap = mSp.getLong(KEY_MAX_JAVA_HEAP, 0);
            mLastFgMaxPss = mSp.getLong(PREFIX_FOREGROUND + KEY_MAX_PSS, 0);
            mLastFgMaxVss = mSp.getLong(PREFIX_FOREGROUND + KEY_MAX_VSS, 0);
            mLastFgMaxJavaHeap = mSp.getLong(PREFIX_FOREGROUND + KEY_MAX_JAVA_HEAP, 0);
            mLastBgMaxPss = mSp.getLong(PREFIX_BACKGROUND + KEY_MAX_PSS, 0);
            mLastBgMaxVss = mSp.getLong(PREFIX_BACKGROUND + KEY_MAX_VSS, 0);
            mLastBgMaxJavaHeap = mSp.getLong(PREFIX_BACKGROUND + KEY_MAX_JAVA_HEAP, 0);

            // Debug.getPss and the VmSize line both report kilobytes. Multiplying by 1024 puts
            // every stored size in bytes, the same unit as the Runtime heap figures.
            mMaxPss = mCurrentPss = Debug.getPss() * BYTES_PER_KILOBYTE;
            mMaxVss = mCurrentVss = getVssFromProc() * BYTES_PER_KILOBYTE;
            mCurrentTotalJavaHeap = Runtime.getRuntime().totalMemory();
            mCurrentFreeJavaHeap = Runtime.getRuntime().freeMemory();
            mCurrentJavaHeapLimit = Runtime.getRuntime().maxMemory();
            // Used Java heap is total minus free. For example, a 64 MiB total with 20 MiB free
            // gives 44 MiB.
            mMaxJavaHeap = mCurrentTotalJavaHeap - mCurrentFreeJavaHeap;
            mFgMaxPss = mMaxPss;
            mFgMaxVss = mMaxVss;
            mFgMaxJavaHeap = mMaxJavaHeap;
            mBgMaxPss = 0;
            mBgMaxVss = 0;
            mBgMaxJavaHeap = 0;
            mEditor.putLong(KEY_MAX_PSS, mMaxPss);
            mEditor.putLong(KEY_MAX_VSS, mMaxVss);
            mEditor.putLong(KEY_MAX_JAVA_HEAP, mMaxJavaHeap);
            mEditor.putLong(PREFIX_FOREGROUND + KEY_MAX_PSS, mFgMaxPss);
            mEditor.putLong(PREFIX_FOREGROUND + KEY_MAX_VSS, mFgMaxVss);
            mEditor.putLong(PREFIX_FOREGROUND + KEY_MAX_JAVA_HEAP, mFgMaxJavaHeap);
            mEditor.putLong(PREFIX_BACKGROUND + KEY_MAX_PSS, mBgMaxPss);
            mEditor.putLong(PREFIX_BACKGROUND + KEY_MAX_VSS, mBgMaxVss);
            mEditor.putLong(PREFIX_BACKGROUND + KEY_MAX_JAVA_HEAP, mBgMaxJavaHeap);
            // This commit writes the first sample as the new stored peaks, which is why the
            // previous run's values are read into the mLast fields first.
            mEditor.commit();
            startLoop();
        }
    }

    /**
     * Double-checked lazy creation. The first caller runs the constructor, which samples memory
     * and may start the loop.
     */
    public static MemoryInfoCache getInstance() {
        if (sInstance == null) {
            synchronized (MemoryInfoCache.class) {
                if (sInstance == null) {
                    sInstance = new MemoryInfoCache();
                }
            }
        }
        return sInstance;
    }

    // 从/proc/self/status中读取VSS，返回单位是KB
    private long getVssFromProc() {
        BufferedReader reader = null;
        long result = 0;
        String line = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/self/status"));
            line = reader.readLine();
            while (line != null) {
                if (line.startsWith("VmSize")) {
                    // Deletes every non-digit character. For example, "VmSize:   123456 kB"
                    // becomes "123456".
                    result = Long.parseLong(Pattern.compile("[^0-9]").matcher(line).replaceAll("").trim());
                    mErrorCount = 0; // 重置错误次数
                    break;
                } else {
                    line = reader.readLine();
                }
            }
        } catch (Throwable e) {
            // 发现解析有异常
            if (++mErrorCount > ERROR_COUNT_MAX) {
                MemoryInfoAttaReporter.reportErrorInfo("vss_parser_error", line);
                // 连续超过五次“读取VSS”发生异常，关闭定时器
                removeMessages(CHECK_MSG);
            }

            Logger.INSTANCE.e(TAG, e.toString());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Runs on the looper in response to INIT_MSG. The detector is started before the first
     * CHECK_MSG so that getInterval has a value to return when the check reschedules itself.
     */
    private void init() {
        mIntervalDetector.start();
        sendEmptyMessage(CHECK_MSG);
    }

    /**
     * Marks the stored info as valid for this run and posts INIT_MSG once. It is reached from the
     * constructor and from each successful listener registration.
     */
    private void startLoop() {
        synchronized (this) {
            if (!mStartLooped) {
                setLastMaxInfoValid(true);
                sendEmptyMessage(INIT_MSG);
                mStartLooped = true;
            }
        }
    }

    /**
     * Takes one sample and passes the same three values to both the peak tracking and the history.
     * Used heap is again total minus free.
     */
    private void update() {
        //获取当前进程有用值
        mCurrentPss = Debug.getPss() * BYTES_PER_KILOBYTE;
        mCurrentVss = getVssFromProc() * BYTES_PER_KILOBYTE;
        mCurrentTotalJavaHeap = Runtime.getRuntime().totalMemory();
        mCurrentFreeJavaHeap = Runtime.getRuntime().freeMemory();
        updateMaxInfo(mCurrentPss, mCurrentVss, mCurrentTotalJavaHeap - mCurrentFreeJavaHeap);
        updateHistoryInfo(mCurrentPss, mCurrentVss, mCurrentTotalJavaHeap - mCurrentFreeJavaHeap);
    }

    /**
     * Only records values with editor puts. The commit happens at the end of updateMaxInfo, so
     * calling this from anywhere else would leave the values unsaved.
     */
    private void updateBackgroundMaxInfo(long pss, long vss, long javaHeap) {
        if (pss > mBgMaxPss) {
            mBgMaxPss = pss;
            mEditor.putLong(PREFIX_BACKGROUND + KEY_MAX_PSS, mBgMaxPss);
        }
        if (vss > mBgMaxVss) {
            mBgMaxVss = vss;
            mEditor.putLong(PREFIX_BACKGROUND + KEY_MAX_VSS, mBgMaxVss);
        }
        if (javaHeap > mBgMaxJavaHeap) {
            mBgMaxJavaHeap = javaHeap;
            mEditor.putLong(PREFIX_BACKGROUND + KEY_MAX_JAVA_HEAP, mBgMaxJavaHeap);
        }
    }

    private void updateForegroundMaxInfo(long pss, long vss, long javaHeap) {
        if (pss > mFgMaxPss) {
            mFgMaxPss = pss;
            mEditor.putLong(PREFIX_FOREGROUND + KEY_MAX_PSS, mFgMaxPss);
        }
        if (vss > mFgMaxVss) {
            mFgMaxVss = vss;
            mEditor.putLong(PREFIX_FOREGROUND + KEY_MAX_VSS, mFgMaxVss);
        }
        if (javaHeap > mFgMaxJavaHeap) {
            mFgMaxJavaHeap = javaHeap;
            mEditor.putLong(PREFIX_FOREGROUND + KEY_MAX_JAVA_HEAP, mFgMaxJavaHeap);
        }
    }

    /**
     * All three items share one timestamp. Newest samples go to the front, and the tail is
     * trimmed, so each list holds at most 30 items, newest first.
     */
    private void updateHistoryInfo(long pss, long vss, long javaHeap) {
        Long now = System.currentTimeMillis();
        MemHistoryItem pssItem = new MemHistoryItem(now, pss);
        MemHistoryItem vssItem = new MemHistoryItem(now, vss);
        MemHistoryItem javaHeapItem = new MemHistoryItem(now, javaHeap);
        mPssList.addFirst(pssItem);
        mVssList.addFirst(vssItem);
        mJavaHeapList.addFirst(javaHeapItem);
        if (mPssList.size() > LIST_MAX_LEN) {
            mPssList.removeLast();
        }
        if (mVssList.size() > LIST_MAX_LEN) {
            mVssList.removeLast();
        }
        if (mJavaHeapList.size() > LIST_MAX_LEN) {
            mJavaHeapList.removeLast();
        }
    }

    /**
     * A sample counts as foreground only when the detector's current interval equals
     * FOREGROUND_INTERVAL; any other interval counts as background. Overall peaks notify their
     * listeners only on a strict increase. One commit at the end saves every put from this call,
     * including those made by the foreground and background helpers.
     */
    private void updateMaxInfo(long pss, long vss, long javaHeap) {
        if (mIntervalDetector.getInterval() == FOREGROUND_INTERVAL) {
            updateForegroundMaxInfo(pss, vss, javaHeap);
        } else {
            updateBackgroundMaxInfo(pss, vss, javaHeap);
        }

        if (pss > mMaxPss) {
            mMaxPss = pss;
            mEditor.putLong(KEY_MAX_PSS, mMaxPss);
            notifyMaxPssListener(mMaxPss);
        }
        if (vss > mMaxVss) {
            mMaxVss = vss;
            mEditor.putLong(KEY_MAX_VSS, mMaxVss);
            notifyMaxVssListener(mMaxVss);
        }
        if (javaHeap > mMaxJavaHeap) {
            mMaxJavaHeap = javaHeap;
            mEditor.putLong(KEY_MAX_JAVA_HEAP, mMaxJavaHeap);
            notifyrMaxJavaHeapListener(mMaxJavaHeap);
        }
        mEditor.commit();
    }

    public long getCurrentFreeJavaHeap() {
        return mCurrentFreeJavaHeap;
    }

    public long getCurrentJavaHeapLimit() {
        return mCurrentJavaHeapLimit;
    }

    public long getCurrentPss() {
        return mCurrentPss;
    }

    public long getCurrentTotalJavaHeap() {
        return mCurrentTotalJavaHeap;
    }

    public long getCurrentVss() {
        return mCurrentVss;
    }

    /**
     * The history getters return the live lists, which the looper thread changes on every sample.
     */
    public LinkedList<MemHistoryItem> getHistoryJavaHeap() {
        return mJavaHeapList;
    }

    public LinkedList<MemHistoryItem> getHistoryPss() {
        return mPssList;
    }

    public LinkedList<MemHistoryItem> getHistoryVss() {
        return mVssList;
    }

    public long getLastBgMaxJavaHeap() {
        return mLastBgMaxJavaHeap;
    }

    public long getLastBgMaxPss() {
        return mLastBgMaxPss;
    }

    public long getLastBgMaxVss() {
        return mLastBgMaxVss;
    }

    public long getLastFgMaxJavaHeap() {
        return mLastFgMaxJavaHeap;
    }

    public long getLastFgMaxPss() {
        return mLastFgMaxPss;
    }

    public long getLastFgMaxVss() {
        return mLastFgMaxVss;
    }

    /**
     * 进程最后的内存信息是否有效
     * @return true or false
     */
    public boolean getLastMaxInfoValid() {
        // Returns false when preferences are absent or the flag was never written.
        if (mSp != null) {
            return mSp.getBoolean(KEY_LAST_MAX_INFO_VALID, false);
        } else {
            return false;
        }
    }

    public long getLastMaxJavaHeap() {
        return mLastMaxJavaHeap;
    }

    public long getLastMaxPss() {
        return mLastMaxPss;
    }

    public long getLastMaxVss() {
        return mLastMaxVss;
    }

    public long getMaxJavaHeap() {
        return mMaxJavaHeap;
    }

    public long getMaxPss() {
        return mMaxPss;
    }

    public long getMaxVss() {
        return mMaxVss;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case INIT_MSG: {
                init();
            } break;
            // Each check re-posts itself after the detector's current interval, so sampling
            // repeats until the handler's messages are removed.
            case CHECK_MSG: {
                update();
                sendEmptyMessageDelayed(CHECK_MSG, mIntervalDetector.getInterval());
            } break;
            default:
                break;
        }
    }

    /**
     * Listeners are called in registration order on the thread that runs updateMaxInfo, which is
     * the looper thread when the call comes from sampling.
     */
    public void notifyMaxPssListener(long pss) {
        Iterator<IMaxPssUpdateListener> it = mMaxPssUpdateListener.iterator();
        while (it.hasNext()) {
            it.next().onMaxPssUpdate(pss);
        }
    }

    public void notifyMaxVssListener(long vss) {
        Iterator<IMaxVssUpdateListener> it = mMaxVssUpdateListener.iterator();
        while (it.hasNext()) {
            it.next().onMaxVssUpdate(vss);
        }
    }

    public void notifyrMaxJavaHeapListener(long maxJavaHeap) {
        Iterator<IMaxJavaHeapUpdateListener> it = mMaxJavaHeapUpdateListener.iterator();
        while (it.hasNext()) {
            it.next().onMaxJavaHeapUpdate(maxJavaHeap);
        }
    }

    /**
     * Registration works only once preferences are available. A listener already present, judged
     * by equals, is not added again and does not restart anything. A new listener calls startLoop,
     * which does nothing after the first time.
     */
    public void registerMaxJavaHeapListener(IMaxJavaHeapUpdateListener l) {
        if (!checkSp()) {
            return;
        }

        if (!mMaxJavaHeapUpdateListener.contains(l)) {
            mMaxJavaHeapUpdateListener.addLast(l);
            startLoop();
        }
    }

    public void registerMaxPssListener(IMaxPssUpdateListener l) {
        if (!checkSp()) {
            return;
        }

        if (!mMaxPssUpdateListener.contains(l)) {
            mMaxPssUpdateListener.addLast(l);
            startLoop();
        }
    }

    public void registerMaxVssListener(IMaxVssUpdateListener l) {
        if (!checkSp()) {
            return;
        }

        if (!mMaxVssUpdateListener.contains(l)) {
            mMaxVssUpdateListener.addLast(l);
            startLoop();
        }
    }

    /**
     * 设置进程最后内存信息是否有效
     *
     * @param isValid boolean
     */
    public void setLastMaxInfoValid(boolean isValid) {
        if (mSp != null && mEditor != null) {
            mEditor.putBoolean(KEY_LAST_MAX_INFO_VALID, isValid);
            mEditor.commit();
        }
    }
}
