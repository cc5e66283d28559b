/*
 * Singleton entry point that loads, delivers and refreshes an ID pair through a small state
 * machine held in an AtomicInteger. The constructor queues LocalOmgidTask on a single-thread
 * executor. initOmgId registers the callback and either queues a state check behind pending work
 * or runs checkState at once. checkState delivers any local ID and submits an IdFetchTask when
 * nothing is stored or the last success is over a day old. The fetch result comes back through
 * DispatchListener to onResult, which updates the state, stores the request time and delivers the
 * ID again. Linked IDs and custom properties are static, and request payloads read them.
 */
package com.tencent.omgid;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.util.LogStringUtil;

import com.tencent.omgid.exception.IllegalParamException;
import com.tencent.omgid.exception.OmgLogCallback;
import com.tencent.omgid.model.ErrorType;
import com.tencent.omgid.model.MidEntity;
import com.tencent.omgid.model.UserProperty;
import com.tencent.omgid.network.AsyncExecutor;
import com.tencent.omgid.network.ErrorReportTask;
import com.tencent.omgid.network.IdFetchTask;
import com.tencent.omgid.network.ResultCallback;
import com.tencent.omgid.storage.StorageManager;
import com.tencent.omgid.system.CommonUtils;
import com.tencent.omgid.system.Logger2;

import java.util.Properties;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class OMGIDSdk {
    private static final String sdkVersion = "2.0.9";

    public static final String MSG_HOST_URL = "http://omgid.qq.com";

    /** 应用与SDK的标识 */
    public static String mAppId;//appid

    /**
     * Custom key-value properties set through setUserKV; they stay null until a call passes at
     * least one property.
     */
    public static Properties mProperties;
    /**
     * The application context, set by the constructor and passed to the error-report and ID-fetch
     * tasks.
     */
    static Context appContext;

    private static volatile OMGIDSdk instance;
    private volatile OnOmgEntityDispatchCallback callback;

    private static String mid;
    private static String guid;
    private static String qq;
    private static String wx;
    public static OmgLogCallback sOmgLogCallback;

    /** 线程池 */
    private static final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(1, 1, 1, TimeUnit.MINUTES,
                    new LinkedBlockingQueue<Runnable>(512));
    /**
     * The queued FutureTask wrapper of initTask, kept so that a newer initOmgId call can remove
     * it; removing initTask itself would not match the wrapper in the queue. The executor has one
     * thread and a 512-slot queue, so tasks run in submission order, and a full queue makes submit
     * throw RejectedExecutionException.
     */
    private RunnableFuture pendingTask;

    /** 本地是否别清除了，删除后重装的场景 */
    private boolean otherIdMissing = false;
    /** 缓存OMGIDSdk状态，对队列中的操作起了校验上次操作是否有效的作用  */
    AtomicInteger state = new AtomicInteger(0);
    /**  上次请求成功的时间  */
    AtomicLong lastResultTime = new AtomicLong(0);
    /** 重新执行状态检查的任务 */
    private InitRunnable initTask = new InitRunnable(this);
    /** 请求OMGID后的回调方法 */
    private ResultCallback resultListener = new DispatchListener(this);
    /** 本地存储数据 */
    StorageManager omgidStore;

    /** 状态值转为可读名称 */
    private static String stateName(int state) {
        // Used only for log text; a value outside 0–6 is shown as unknown followed by the number.
        switch (state) {
            case 0:
                return "STATE_NONE";
            case 1:
                return "STATE_GETTING_LOCAL_OMGID";
            case 2:
                return "STATE_NO_LOCAL_OMGID";
            case 3:
                return "STATE_FIRST_GET_OMGIDING";
            case 4:
                return "STATE_LOCAL_OMGID_NEED_CHECK_TODAY";
            case 5:
                return "STATE_LOCAL_OMGID_CHECKING";
            case 6:
                return "STATE_LOCAL_OMGID_NO_NEED_CHECK_TODAY";
            default:
                return LogStringUtil.concatStringInt("unknown state ", state);
        }
    }

    private OMGIDSdk(Context context, String appid, String imei) {
        // Keeps the application context rather than the caller's context, so the static field
        // never holds an Activity.
        appContext = context.getApplicationContext();
        mAppId = appid;
        guid = imei;
        // 获取本地OMGID，以及判断是否需要重新获取 进行分类
        omgidStore = StorageManager.getInstance(appContext);
        // The state is set to STATE_GETTING_LOCAL_OMGID before LocalOmgidTask is queued, because
        // that task's compareAndSet calls only move the state on from this value.
        state.set(1);
        // 在线程池中以FIFO方式执行本地OMGID的任务
        executor.submit(new LocalOmgidTask(this));
        Logger2.logInfo("init complete, sdk version = " + sdkVersion + " appid = " + appid + " guid = " + imei);
    }

    /**
     * Returns an empty string instead of null, as getGuid, getMid, getQQ and getWX also do, so the
     * payload never gets null from these getters.
     */
    public static String getAppId() {
        return mAppId == null ? "" : mAppId;
    }

    public static Context getContext() {
        return appContext;
    }

    public static String getGuid() {
        return guid == null ? "" : guid;
    }

    /**
     * Double-checked locking on the volatile instance: only the first call creates the SDK and
     * applies qq, wx and mid. Later calls ignore every argument, so the setters must be used to
     * change linked IDs.
     */
    public static OMGIDSdk getInstance(Context context, String appid, String mid, String guId, String qq, String wx) {
        if (instance == null) {
            synchronized (OMGIDSdk.class) {
                if (instance == null) {
                    instance = new OMGIDSdk(context, appid, guId);
                    setQQ(qq);
                    setWX(wx);
                    setMid(mid);
                }
            }
        }
        return instance;
    }

    public static String getMid() {
        return mid == null ? "" : mid;
    }

    public static String getQQ() {
        return qq == null ? "" : qq;
    }

    public static String getWX() {
        return wx == null ? "" : wx;
    }

    public static void setDebugEnabled(boolean enabled) {
        Logger2.setEnabled(enabled);
    }

    public static void setMid(String mid) {
        OMGIDSdk.mid = mid;
    }

    public static void setOmgLogCallback(OmgLogCallback sOmgLogCallback) {
        OMGIDSdk.sOmgLogCallback = sOmgLogCallback;
    }

    public static void setQQ(String qq) {
        OMGIDSdk.qq = qq;
    }

    public static void setWX(String wx) {
        OMGIDSdk.wx = wx;
    }

    /**
     * 初始化获取OMGID
     * 注册回调接口，并按当前状态回调本地OMGID或触发请求OMGID
     * @param callback 返回OMGID回调接口
     * @param limitFromSource 随请求传递的来源参数，可为NULL
     */
    public void initOmgId(OnOmgEntityDispatchCallback callback, String limitFromSource) {
        // Any Throwable, including a RejectedExecutionException from a full queue, is logged and
        // reported with code 816 rather than thrown to the caller.
        try {
            this.callback = callback;
            Logger2.logDebug("initOmgId mSate = " + stateName(state.get()));
            //注册监听后连接服务端

            if (state.get() == (STATE_GETTING_LOCAL_OMGID) ||
                    state.get() == (STATE_FIRST_GET_OMGIDING) ||
                    state.get() == (STATE_LOCAL_OMGID_CHECKING)) {
                // While local loading or a server request is in progress, the check is deferred.
                // The earlier deferred check is removed so that at most one stays queued, and the
                // new one runs after the tasks already in the single-thread queue. The deferred
                // check always passes a null source.
                if (pendingTask != null) {
                    executor.remove(pendingTask);
                }
                pendingTask = (RunnableFuture) executor.submit(initTask);
                return;
            }
            // Otherwise the state has settled, and it is handled on the caller's thread.
            checkState(limitFromSource);
        } catch (Throwable t) {
            Logger2.logThrowableError("initOmgId", t);
            IllegalParamException exception = new IllegalParamException(816,
                    LogStringUtil.throwableToStringValue(t, LogStringUtil.newBuilderWithString("initOmgId ")));
            exception.setSourceThrowable(t);
            AsyncExecutor.submitTask(new ErrorReportTask(appContext, exception, ErrorType.current));

        }
    }

    /** 当出现请求与网络错误时，统一回调处理 */
    public void notifyError(IllegalParamException exception) {
        // Reports every error and also forwards it to the host's log callback when one is set.
        AsyncExecutor.submitTask(new ErrorReportTask(appContext, exception, ErrorType.current));
        if (sOmgLogCallback != null) {
            sOmgLogCallback.e(exception);
        }
    }

    public void setUserKV(UserProperty... userProperties) {
        // Creates the shared Properties on the first non-empty call; a null or empty array leaves
        // mProperties as it is, even if it is null.
        if (mProperties == null && userProperties != null && userProperties.length > 0) {
            mProperties = new Properties();
        }
        // The new properties replace the earlier ones rather than merging with them.
        fillProperties(mProperties, userProperties);
    }

    /**
     * 反注册omgid回调接口
     */
    public void unregisterIdDispatchCallBack() {
        // After this call notifyCallback only logs and delivers nothing, until initOmgId registers
        // a callback again.
        this.callback = null;
    }

    /**
     * stateName maps these same values, so the two must change together.
     */
    static final int STATE_NONE = (0);
    /** 正在验证id本地是否存在，在此期间不能改变state */
    static final int STATE_GETTING_LOCAL_OMGID = (1);
    /** 验证出本地不存在id，调用initOmgId()后改为STATE_FIRST_GET_OMGIDING并请求服务端 */
    static final int STATE_NO_LOCAL_OMGID = (2);
    /** 已经进入第一次获取omgid流程，在此期间不能再次改变state */
    static final int STATE_FIRST_GET_OMGIDING = (3);
    /** 验证出本地存在且需重新获取（当前时间与上次获取时间间隔超过一天） */
    static final int STATE_LOCAL_OMGID_NEED_CHECK_TODAY = (4);
    /** 已提交服务端校验，但还没返回结果,正在验证id */
    static final int STATE_LOCAL_OMGID_CHECKING = (5);
    /** 验证出本地存在且无需重新获取（当前时间与上次获取时间间隔没超过一天） */
    static final int STATE_LOCAL_OMGID_NO_NEED_CHECK_TODAY = (6);

    /**
     * 返回单例实例
     * @return
     */
    public static OMGIDSdk getInstance() {
        return instance;
    }

    public static String getSdkVersion() {
        return sdkVersion;
    }

    @Deprecated
    public String getOmgBizId() {
        return "";
    }

    @Deprecated
    public String getOmgId() {
        return "";
    }

    /**
     * True when CommonUtils.isWithinOneDay rejects lastResultTime; LocalOmgidTask uses it to
     * choose between NEED_CHECK and NO_NEED_CHECK.
     */
    final boolean isExpired() {
        return !CommonUtils.isWithinOneDay(lastResultTime.get());
    }

    final void buildHolder() {
        // The entry read with 0 becomes the omgid item and the entry read with 1 becomes the other
        // ID.
        MidEntity omgIdItem = omgidStore.readAnyEntity(0);
        MidEntity otherID = omgidStore.readAnyEntity(1);
        Logger2.logDebug(LogStringUtil.newBuilderWithString("initOmgIdHolder omgIdItem is ").append
                (omgIdItem == null ? "null" : "not null").append(" , otherIdItem is ").append(otherID
                != null ? "not null" : "null").toString());
        // Without a stored omgid the holder is left unchanged, so ErrorType.current keeps its
        // earlier value or stays null.
        if (omgIdItem != null) {
            ErrorType holder = new ErrorType();
            holder.omgIdItem = omgIdItem;
            if (otherID != null) {
                holder.otherIdItem = otherID;
            } else {
                // Records that only the omgid was found, so that a later successful check rebuilds
                // the holder and delivers both IDs again.
                otherIdMissing = true;
                holder.otherIdItem = null;
            }
            // The holder is published with one volatile write after both items are set, so readers
            // on other threads never see it half-filled.
            ErrorType.current = holder;
        }
    }

    /** 回调请求上来的OMGID */
    private void notifyCallback() {
        // Reads the volatile callback once, so an unregister during delivery cannot clear it
        // between the null check and the call.
        OnOmgEntityDispatchCallback callback = this.callback;
        ErrorType holder = ErrorType.current;
        if (holder == null) {
            Logger2.logWarn(LogStringUtil.newBuilderWithString("notifyCallBackLocal mOmgidHolder is null, mState = ").append(stateName(state.get())).toString());
            return;
        }
        if (callback != null) {
            MidEntity omgidItem = holder.omgIdItem;
            if (omgidItem == null) {
                Logger2.logDebug("notifyCallBackLocal omgidItem is null");
                return;
            }
            String omgid = omgidItem.getId();
            MidEntity otherIdItem = holder.otherIdItem;
            String otherID;
            if (otherIdItem != null) {
                otherID = otherIdItem.getId();
            } else {
                Logger2.logDebug("notifyCallBackLocal otheridItem is null");
                otherID = "";
            }
            // An empty omgid delivers nothing, but an empty other ID is still delivered.
            if (TextUtils.isEmpty(omgid)) {
                Logger2.logDebug("notifyCallBackLocal omgid is null");
                return;
            }
            if (TextUtils.isEmpty(otherID)) {
                Logger2.logDebug("notifyCallBackLocal otherid is null");
            }
            // Example: omgid X with no other item calls onDispatchCallback(0, X, "").
            callback.onDispatchCallback(0, omgid, otherID);
            return;
        }
        Logger2.logDebug("notifyCallBackLocal OnOmgEntityDispatchCallback is null");
    }

    /** 触发服务端检测 */
    private void submitCheck(String limitFromSource) {
        // Queued on the same single-thread executor as the state tasks; the result returns through
        // resultListener to onResult.
        IdFetchTask task = new IdFetchTask(appContext, 1, limitFromSource, resultListener);
        executor.submit(task);
    }

    /**
     * 状态机更改方法
     * @param limitFromSource
     */
    void checkState(String limitFromSource) {
        // A fresh local ID is delivered first. If more than a day has passed since the last
        // success, the state moves to CHECKING and a server check is queued.
        if (state.get() == STATE_LOCAL_OMGID_NO_NEED_CHECK_TODAY) {
            notifyCallback();
            if (CommonUtils.isWithinOneDay(lastResultTime.get())) {
                // 状态满足条件本天内不需要请求服务端
                return;
            }
            if (state.compareAndSet(STATE_LOCAL_OMGID_NO_NEED_CHECK_TODAY, STATE_LOCAL_OMGID_CHECKING)) {
                submitCheck(limitFromSource);
            } else {
                Logger2.logDebug(LogStringUtil.newBuilderWithString("initOmgId mSate from  NO_NEED_CHECK " +
                        "to CHECKING failed, current state =  ").append(state).toString());
            }
        }
        // No local ID: the state moves to FIRST_GET and the server is asked, with nothing
        // delivered until onResult succeeds. The compareAndSet lets only one caller start this
        // first request.
        if (state.compareAndSet(STATE_NO_LOCAL_OMGID, STATE_FIRST_GET_OMGIDING)) {
            submitCheck(limitFromSource);
            return;
        }
        // Stale local ID: it is delivered at once and then checked with the server. In the none,
        // getting-local, first-get and checking states the method does nothing.
        if (state.compareAndSet(STATE_LOCAL_OMGID_NEED_CHECK_TODAY, STATE_LOCAL_OMGID_CHECKING)) {
            notifyCallback();
            submitCheck(limitFromSource);
        }
    }

    /** 初始化OMGID入口方法，不限制来源 */
    public void initOmgId(OnOmgEntityDispatchCallback callback) {
        initOmgId(callback, null);
    }

    /**
     * 接收服务端请求结果，并尝试回调接口
     * @param flagSuccess
     */
    void onResult(boolean flagSuccess) {
        // Called through DispatchListener when an IdFetchTask finishes.
        Log.i("OMGID", LogStringUtil.newBuilderWithString("get omgid ").append(flagSuccess ? "successful"
                : "failed").toString());
        Logger2.logDebug("onResult " + flagSuccess + " state = " + stateName(state.get()));
        if (flagSuccess) {
            // Each success stores the time in memory and in storage, so isExpired stays false for
            // a day, even after a restart.
            long time = System.currentTimeMillis();
            lastResultTime.set(time);
            omgidStore.writeLastRequestTime(time);
            if (state.get() == STATE_FIRST_GET_OMGIDING) {
                // First fetch: the holder is rebuilt from storage, marked fresh and delivered.
                buildHolder();
                state.compareAndSet(STATE_FIRST_GET_OMGIDING, STATE_LOCAL_OMGID_NO_NEED_CHECK_TODAY);
                notifyCallback();
            } else if (state.compareAndSet(STATE_LOCAL_OMGID_CHECKING, STATE_LOCAL_OMGID_NO_NEED_CHECK_TODAY)
                    && otherIdMissing) {
                // The compareAndSet runs before otherIdMissing is tested, so a CHECKING state
                // always becomes NO_NEED_CHECK on success. The holder is rebuilt and delivered
                // again only when the other ID was missing, because checkState already delivered
                // the local ID.
                buildHolder();
                notifyCallback();
                otherIdMissing = false;
            }
        } else {
            // A failed first fetch returns to STATE_NO_LOCAL_OMGID so the next initOmgId retries
            // it. A failed check returns to NEED_CHECK, so the next initOmgId delivers the local
            // ID again and checks once more.
            if (state.compareAndSet(STATE_FIRST_GET_OMGIDING, STATE_NO_LOCAL_OMGID)) {
                // 说明还没请求到结果值
                return;
            }
            state.compareAndSet(STATE_LOCAL_OMGID_CHECKING, STATE_LOCAL_OMGID_NEED_CHECK_TODAY);
        }
    }

    /**
     * 填充自定义KV
     * @param prop
     * @param proArray
     */
    private void fillProperties(Properties prop, UserProperty... proArray) {
        // A null or empty array leaves the target untouched. Otherwise the target is cleared and
        // only entries that pass isValid are added, with each value stored as its toString.
        // Example: after {a=1}, a call with {b=2, c=null} leaves only b="2".
        if (proArray != null && proArray.length > 0) {
            Properties target = (prop == null) ? new Properties() : prop;
            target.clear();
            for (UserProperty pro : proArray) {
                if (pro != null && pro.isValid()) {
                    target.setProperty(pro.getKey(), pro.getValue().toString());
                }
            }
        }
    }
}
