/*
 * Obtains an access token from an auth server in two requests: first a nonce, then a token fetched
 * with an HMAC-SHA256-signed Authorization header, which yields the token and its time to live.
 * initAuth checks the credentials, applies a persisted limit on how often init may be called, and
 * then enters startAuth. renewalAuth, the getters, the auto-renewal timer and the
 * network-connected listener re-enter the same flow through startAuth or startRenewal. Every
 * request failure goes through retryAuth, which uses backoff retry handlers or passive mode
 * depending on the flags given to initAuth. Outcomes reach registered listeners through Caller.ui.
 */
package com.lanvenex.aiagent.base.auth;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lanvenex.aiagent.base.http.IRequest;
import com.lanvenex.aiagent.base.http.IResponse;
import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.net.NetworkManager;
import com.lanvenex.aiagent.base.prefs.BasePreferences;
import com.lanvenex.aiagent.base.security.SecurityUtils;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.Caller;
import com.lanvenex.aiagent.base.utils.SimpleThrottle;

import java.util.LinkedList;
import java.util.List;

/**
 * 鉴权管理类。
 * <p>
 *     内部包含了与鉴权服务器交互的基本流程。
 * </p>
 */
public abstract class AuthManager {
    /**
     * 鉴权初始化失败时主动重新鉴权。
     */
    public static final int FLAG_RETRY_MODE_ACTIVE = 0x01;
    /**
     * 主动鉴权失败时不默认重新鉴权，需要外部重新调用鉴权方法。
     */
    public static final int FLAG_RETRY_MODE_NONE = 0x00;
    /**
     * 鉴权初始化失败后，调用获取方法时被动重新鉴权。
     */
    public static final int FLAG_RETRY_MODE_PASSIVE = 0x02;

    /**
     * 是否调试，忽略调用频次限制
     */
    private static final boolean DEBUG_IGNORE_FREQUENT = false;

    /**
     * 主动获取鉴权信息时限制5分钟内最多调用5次
     * 如果暂时无网，调用频次也是受限的
     */
    private static final long CALL_INIT_INTERVAL_LIMIT = 5 * 60 * 1000L;
    /**
     * checkCallInitTooFrequent compares the stored count plus one against this value. The call
     * that opens a new window resets the count to 0, so the sixth call after it within the window
     * is the first one rejected.
     */
    private static final int CALL_INIT_COUNT_LIMIT = 5;
    /**
     * 超限时，延迟多久再发起一次鉴权
     */
    private static final long CALL_INIT_ACTIVE_DELAY_WHEN_LIMIT = CALL_INIT_INTERVAL_LIMIT;

    /**
     * Taken from AppContext in the constructor; its package name goes into both getIdentity and
     * the signed Authorization header.
     */
    private Context mContext;
    private NetworkManager mNetworkManager;
    private String mAppId;
    private String mSecretKey;
    private String mGuid;
    /**
     * Bit combination of the FLAG_RETRY_MODE_* constants; ACTIVE and PASSIVE may both be set, and
     * 0 means NONE.
     */
    private int mInitRetryModeFlags;
    /**
     * null until a token response converts successfully; each token response overwrites it,
     * including with null when conversion fails.
     */
    private AuthData mAuthData;
    /**
     * Guarded by synchronizing on the list itself, both for registration and for every
     * notification loop.
     */
    private final List<AuthListener> mListeners = new LinkedList<>();
    /**
     * Persists the init-call count and window start, so the frequency limit survives a process
     * restart.
     */
    private final AuthStore mAuthStore;

    /**
     * Drives init retries when the ACTIVE flag is set; its isRetrying state also tells the network
     * listener to restart init on reconnect.
     */
    private final AuthRetryHandler mInitActiveRetryHandler = new AuthRetryHandler(tag(),
            "InitActiveRetryHandler") {
        @Override
        public void doRetry(int retryTimes) {
            ALog.i(tag(), "InitActiveRetryHandler doRetry, times=" + retryTimes);
            startAuth();
        }
    };
    /**
     * While true, every getter call runs startAuth again. Only a successful token response or
     * destroy clears it, so repeated getter calls each start a new request until one succeeds.
     */
    private boolean mInPassiveRetryInitMode;
    /**
     * Started after each successful token response so that renewal fires a buffer time before the
     * token expires.
     */
    private final AutoRenewalTimer mAutoRenewalTimer = new AutoRenewalTimer(tag()) {
        @Override
        public void doRenewal(int renewalTimes) {
            ALog.i(tag(), "AutoRenewalTimer doRenewal, times=" + renewalTimes);
            startRenewal();
        }
    };
    /**
     * Drives renewal retries; retryRenewalAuth always returns true through it, so renewal failures
     * are reported as retrying and never as failures.
     */
    private final AuthRetryHandler mRenewalRetryHandler = new AuthRetryHandler(tag(),
            "RenewalRetryHandler") {
        @Override
        public void doRetry(int retryTimes) {
            ALog.i(tag(), "InitRetryHandler doRetry, times=" + retryTimes);
            startRenewal();
        }
    };
    private final NetworkManager.OnNetworkListener mOnNetworkListener =
            new NetworkManager.OnNetworkListener() {
                @Override
                public void onNetworkConnected(int type) {
                    ALog.i(tag(), "onNetworkConnected: " + NetworkManager.networkTypeName(type));
                    // A pending init retry takes precedence; a pending renewal is resumed only
                    // through renewalAuth, which does nothing when no auth data exists.
                    if (mInitActiveRetryHandler.isRetrying()) {
                        startAuth();
                    } else if (mRenewalRetryHandler.isRetrying()) {
                        renewalAuth();
                    }
                }

                @Override
                public void onNetworkDisconnected(int type) {
                }

                @Override
                public void onNetworkSwitched(int fromType, int toType) {
                }
            };

    /**
     * 注册鉴权监听器
     *
     * @param listener 鉴权回调监听器
     */
    public void registerListener(AuthListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (mListeners) {
            // Duplicates are ignored, so each listener gets one callback per event.
            if (!mListeners.contains(listener)) {
                mListeners.add(listener);
            }
        }
    }

    /**
     * 取消注册鉴权监听器
     *
     * @param listener 鉴权回调监听器
     */
    public void unregisterListener(AuthListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (mListeners) {
            mListeners.remove(listener);
        }
    }

    /**
     * tag() is already called by the field initializers above and storePrefsName() here, both
     * before any subclass constructor body runs, so implementations must not depend on subclass
     * instance fields.
     */
    public AuthManager() {
        mContext = AppContext.get();
        mNetworkManager = NetworkManager.getInstance(mContext);
        mAuthStore = new AuthStore(mContext, storePrefsName());
    }

    /**
     * times counts how many times the timer has been started, and that count is passed to
     * doRenewal; expiredTime uses the elapsedRealtime time base.
     */
    private abstract static class AutoRenewalTimer implements Runnable {
        private final String tag;
        private int times;
        private long expiredTime;
        private long bufferTime;

        public AutoRenewalTimer(String tag) {
            this.tag = tag;
        }

        public void start(long expiredTime, long bufferTime) {
            this.expiredTime = expiredTime;
            this.bufferTime = bufferTime;
            this.times++;
            // For example, with expiredTime 10 minutes ahead and a 2-minute buffer, the renewal
            // runs after 8 minutes.
            long delay = this.expiredTime - this.bufferTime - SystemClock.elapsedRealtime();
            // A token already inside its buffer window renews immediately instead of being
            // scheduled with a negative delay.
            delay = Math.max(delay, 0);
            ALog.i(this.tag, "start AutoRenewalTimer delay=" + delay);
            SimpleThrottle.onEvent(this, delay);
        }

        public void cancel() {
            SimpleThrottle.cancelEvent(this);
        }

        @Override
        public final void run() {
            doRenewal(this.times);
        }

        protected abstract void doRenewal(int times);
    }

    /**
     * times of 0 means idle. retry() waits the current interval and then doubles it, while
     * retry(delay) uses a fixed delay and leaves the interval untouched.
     */
    private static abstract class AuthRetryHandler implements Runnable {
        private final String tag;
        private String name;
        private int times;
        private long interval;

        AuthRetryHandler(String tag, String name) {
            this.tag = tag;
            this.name = name;
            // Needed because interval would otherwise start at 0; it also cancels any pending run.
            reset();
        }

        public boolean isRetrying() {
            return times != 0;
        }

        public boolean retry() {
            times++;
            ALog.i(this.tag, "retry " + this.name +" times=" + times + " interval=" + interval);
            SimpleThrottle.onEvent(this, interval);
            // The delays run 1 s, 2 s, 4 s, 8 s and so on; this class sets no upper bound, and
            // only reset() restores 1 s.
            interval *= 2;
            return true;
        }

        public boolean retry(long delay) {
            times++;
            ALog.i(this.tag, "retry " + this.name +" times=" + times + " interval=" + delay);
            SimpleThrottle.onEvent(this, delay);
            return true;
        }

        public void reset() {
            SimpleThrottle.cancelEvent(this);
            times = 0;
            interval = 1000;
        }

        @Override
        public final void run() {
            doRetry(this.times);
        }

        protected abstract void doRetry(int times);
    }

    /**
     * 存储鉴权逻辑相关的数据。
     */
    private static class AuthStore extends BasePreferences {

        protected AuthStore(Context context, String prefsName) {
            super(context, prefsName, 0);
        }

        /**
         * Number of init calls counted in the current window.
         */
        private static final String KEY_CALL_INIT_COUNT = "call_init_count";

        public int getCallInitCount() {
            return getInt(KEY_CALL_INIT_COUNT, 0);
        }

        public void setCallInitCount(int count) {
            setInt(KEY_CALL_INIT_COUNT, count);
        }

        /**
         * Wall-clock start of the current window in milliseconds; 0 until the first call, which
         * makes the first check reset the window.
         */
        private static final String KEY_CALL_INIT_TIME = "call_init_time";

        public long getCallInitTime() {
            return getLong(KEY_CALL_INIT_TIME, 0);
        }

        public void setCallInitTime(long time) {
            setLong(KEY_CALL_INIT_TIME, time);
        }

    }

    /**
     * 初始化鉴权参数。校验参数后发起鉴权，并注册网络监听
     *
     * @param appId        分配给渠道的appId
     * @param secretKey    分配给渠道的app密钥
     * @param guid         设备唯一标识
     * @param retryModeFlags 内部实现鉴权初始化失败的重试模式。
     */
    public void initAuth(String appId, String secretKey, String guid, int retryModeFlags) {
        ALog.i(tag(), "initAuth appId=" + appId + " guid=" + guid);
        // A validation failure keeps the previous credentials and registers no network listener.
        if (TextUtils.isEmpty(appId)) {
            notifyAuthFailure(false, 10001, "AppId is Empty");
            return;
        }
        if (TextUtils.isEmpty(secretKey)) {
            notifyAuthFailure(false, 10001, "SecretKey is Empty");
            return;
        }
        if (TextUtils.isEmpty(guid)) {
            notifyAuthFailure(false, 10001, "Guid is Empty");
            return;
        }
        mAppId = appId;
        mSecretKey = secretKey;
        mGuid = guid;
        mInitRetryModeFlags = retryModeFlags;
        // Drops any pending active retry from an earlier init and restores the 1 s backoff.
        mInitActiveRetryHandler.reset();

        // The persisted call count is increased by this check even when auth then goes ahead.
        if (!handleCallInitTooFrequent()) {
            startAuth();
        }
        // Registered even when the limit deferred auth, so a reconnect can resume a pending active
        // retry.
        mNetworkManager.registerNetworkListener(mOnNetworkListener);
    }

    /**
     * 处理initAuth调用过于频繁的情况。
     * @return true 已处理，不再发起鉴权；false 继续发起鉴权
     */
    private boolean handleCallInitTooFrequent() {
        if (checkCallInitTooFrequent()) {
            boolean pending = false;
            // This is an exact test for 0. A nonzero flag value with neither the ACTIVE nor the
            // PASSIVE bit set leaves pending false, so the method returns false and the caller
            // starts auth despite the limit.
            if (noNeedRetryInit()) {
                ALog.i(tag(), "initAuth tooFrequent, but no need retry init");
                notifyAuthFailure(false, 10002, AuthError.toMsg(10002));
                return true;
            }
            if (needActiveRetryInit()) {
                pending = true;
                ALog.i(tag(), "initAuth tooFrequent, but need active retry init, " +
                        "so delay " + CALL_INIT_ACTIVE_DELAY_WHEN_LIMIT + " then retry");
                // Waits the whole five-minute window, after which doRetry calls startAuth; if
                // PASSIVE is also set, both mechanisms stay armed.
                mInitActiveRetryHandler.retry(CALL_INIT_ACTIVE_DELAY_WHEN_LIMIT);
            }
            if (needPassiveRetryInit()) {
                pending = true;
                ALog.i(tag(), "initAuth tooFrequent, but need passive retry init, " +
                        "so later calling getter method will toggle retry");
                mInPassiveRetryInitMode = true;
            }
            if (pending) {
                notifyAuthRetrying(false, 10002, AuthError.toMsg(10002));
            }
            return pending;
        }
        return false;
    }

    /**
     * 检查initAuth调用是否过于频繁。
     * @return true 过频，false 不频繁
     */
    private boolean checkCallInitTooFrequent() {
        // Trace: the window opens with the count at 0; the next calls store 1 through 6, and the
        // sixth, within five minutes, is rejected. Once five minutes have passed, the count goes
        // back to 0 and a new window starts.
        int cc = mAuthStore.getCallInitCount() + 1;
        long ct = mAuthStore.getCallInitTime();
        long now = System.currentTimeMillis();
        long dt = now - ct;
        ALog.i(tag(), "checkCallInitTooFrequent: " + cc + " times in " + dt + "ms");
        mAuthStore.setCallInitCount(cc);
        // If the wall clock moves backwards, dt is negative and neither branch runs, so no limit
        // applies and the window is not reset.
        if (cc > CALL_INIT_COUNT_LIMIT && dt > 0 && dt < CALL_INIT_INTERVAL_LIMIT) {
            ALog.w(tag(), "call initAuth too many and too frequently! " +
                    cc + " times in " + dt + "ms");
            return !DEBUG_IGNORE_FREQUENT;
        } else if (dt >= CALL_INIT_INTERVAL_LIMIT) {
            mAuthStore.setCallInitCount(0);
            mAuthStore.setCallInitTime(System.currentTimeMillis());
        }
        return false;
    }

    private void startAuth() {
        ALog.i(tag(), "startAuth");
        // Cancelling the renewal timer and renewal retries keeps init and renewal schedules from
        // running at the same time.
        mAutoRenewalTimer.cancel();
        mRenewalRetryHandler.reset();
        // Without the ACTIVE flag the request goes out even when offline, and its failure then
        // passes through retryAuth.
        if (needActiveRetryInit()) {
            if (mNetworkManager.isNetworkConnected()) {
                requestNonceData(false);
            } else if (!mInitActiveRetryHandler.isRetrying()) {
                ALog.i(tag(), "Network is disconnected, retry and wait for connecting");
                mInitActiveRetryHandler.retry();
                notifyAuthRetrying(false, 10003, AuthError.toMsg(10003));
            } else {
                ALog.i(tag(), "Network is disconnected, waiting for connecting");
                notifyAuthRetrying(false, 10003, AuthError.toMsg(10003));
            }
        } else {
            requestNonceData(false);
        }
    }

    /**
     * 主动刷新accesstoken，仅在已有鉴权数据时生效
     *
     * @see #initAuth(String, String, String, int)
     */
    public void renewalAuth() {
        ALog.i(tag(), "renewalAuth");
        if (hasAuth()) {
            startRenewal();
        }
    }

    private void startRenewal() {
        ALog.i(tag(), "startRenewal");
        // Cancels init retries so that a renewal and an init retry do not overlap.
        mInitActiveRetryHandler.reset();
        mAutoRenewalTimer.cancel();
        if (mNetworkManager.isNetworkConnected()) {
            requestNonceData(true);
        } else if (!mRenewalRetryHandler.isRetrying()) {
            ALog.i(tag(), "Network is disconnected, retry and wait for connecting");
            mRenewalRetryHandler.retry();
            notifyAuthRetrying(true, 10003, AuthError.toMsg(10003));
        } else {
            ALog.i(tag(), "Network is disconnected, waiting for connecting");
            notifyAuthRetrying(true, 10003, AuthError.toMsg(10003));
        }
    }

    /**
     * 获取Identity
     *
     * @return 只有初始化后才能返回有意义的id
     */
    public String getIdentity() {
        // String.format prints null fields as "null" before initAuth, and after destroy the fields
        // are empty strings, giving ";package;".
        return String.format("%s;%s;%s", mAppId, mContext.getPackageName(), mGuid);
    }

    /**
     * 获取accesstoken值
     *
     * @return 异步的或者鉴权过程中的情况为空字符串
     */
    public String getAccessToken() {
        // Each call may start a request, but the token returned is whatever is held right now, or
        // "" when there is none.
        retryInitPassiveIfNeed();
        renewalIfNeed();
        // Reading the field once keeps the null check and the returned value consistent if a
        // callback replaces the field in between.
        AuthData authData = mAuthData;
        return authData != null ? authData.token : "";
    }

    /**
     * 拷贝并返回鉴权数据
     *
     * @return 鉴权数据的拷贝，没有鉴权数据时为null
     */
    public AuthData getAuthData() {
        retryInitPassiveIfNeed();
        renewalIfNeed();
        AuthData authData = mAuthData;
        // A copy protects the stored data from changes by the caller; listeners, however, receive
        // the stored object itself.
        return authData != null ? authData.copy() : null;
    }

    /**
     * 鉴权数据是否存在
     */
    public boolean hasAuth() {
        return mAuthData != null;
    }

    /**
     * 鉴权数据是否过期。不包含即将过期的情况
     */
    public boolean isAuthExpired() {
        retryInitPassiveIfNeed();
        renewalIfNeed();
        AuthData authData = mAuthData;
        // Returns false when there is no auth data.
        return authData != null && authData.isExpired();
    }

    private String getAuthorization(String nonce) {
        String appId = mAppId;
        String secretKey = mSecretKey;
        String appPackName = mContext.getPackageName();
        // Example: appId "a1", package "com.x", guid "g", timestamp "123" and nonce "n" give the
        // header "a1;com.x;g;123;n", the signed text "a1+com.x+g+123+n", and the result
        // "a1;com.x;g;123;n;" followed by the signature.
        String androidId = mGuid;
        //请求使用的时间戳
        String timestamp = String.valueOf(System.currentTimeMillis());

        String header = String.format("%s;%s;%s;%s;%s",
                appId, appPackName, androidId, timestamp, nonce);

        String preConnectData = String.format("%s+%s+%s+%s+%s",
                appId, appPackName, androidId, timestamp, nonce);


        // getBytes uses the platform default charset for both the message and the key.
        String signResult = SecurityUtils.hmacSha256(preConnectData.getBytes(),
                secretKey.getBytes());

        return String.format("%s;%s", header, signResult);
    }

    private boolean noNeedRetryInit() {
        return mInitRetryModeFlags == FLAG_RETRY_MODE_NONE;
    }

    private boolean needActiveRetryInit() {
        return (mInitRetryModeFlags & FLAG_RETRY_MODE_ACTIVE) != 0;
    }

    private boolean needPassiveRetryInit() {
        return (mInitRetryModeFlags & FLAG_RETRY_MODE_PASSIVE) != 0;
    }

    private void retryInitPassiveIfNeed() {
        if (mInPassiveRetryInitMode) {
            ALog.i(tag(), "retryInitPassive");
            startAuth();
        }
    }

    private void renewalIfNeed() {
        if (hasAuth() && mAuthData.isAlmostExpired()) {
            ALog.i(tag(), "isAlmostExpired");
            // No in-flight guard exists here, so several getter calls made before the response
            // arrives each start another nonce request.
            startRenewal();
        }
    }

    /**
     * @return true 调用前调用管理器已经自行处理了重试，false 没有也不知道怎么重试
     */
    private boolean retryInitAuth() {
        // Because of short-circuiting, retry() runs only when ACTIVE is set. When neither flag is
        // set, the result is false and retryAuth reports a failure.
        boolean activeNeedRetry = needActiveRetryInit() && mInitActiveRetryHandler.retry();
        boolean passiveNeedRetry = needPassiveRetryInit();
        if (passiveNeedRetry) {
            mInPassiveRetryInitMode = true;
        }
        return activeNeedRetry || passiveNeedRetry;
    }

    /**
     * 重试主动重新鉴权
     *
     * @return true 调用前调用管理器已经自行处理了重试，false 没有也不知道怎么重试
     */
    private boolean retryRenewalAuth() {
        return mRenewalRetryHandler.retry();
    }

    private void retryAuth(boolean isRenewal, int errCode, String errMsg) {
        boolean needRetry;
        if (isRenewal) {
            needRetry = retryRenewalAuth();
        } else {
            needRetry = retryInitAuth();
        }
        if (needRetry) {
            notifyAuthRetrying(isRenewal, errCode, errMsg);
        } else {
            notifyAuthFailure(isRenewal, errCode, errMsg);
        }
    }

    private void requestNonceData(boolean isRenewal) {
        ALog.i(tag(), "requestNonceData" + ", isRenewal=" + isRenewal);
        // The request object comes from the provider installed through setRequestProvider.
        IRequest<NonceDTO> request = AuthRequest.provideNonceDTORequest();
        // 不开启缓存，一次性，因为初始化的重试策略会重试此过程
        request.cacheStrategy(false).retryStrategy(0);
        request.request(new IResponse<NonceDTO>() {
            @Override
            public void onSuccess(NonceDTO nonceDTO, boolean fromCache) {
                ALog.i(tag(), "requestNonceData onSuccess, isRenewal=" + isRenewal);
                // A missing or empty nonce is handled like a failed request, so it follows the
                // same retry path.
                if (nonceDTO == null || nonceDTO.data == null || TextUtils.isEmpty(nonceDTO.data.nonce)) {
                    retryAuth(isRenewal, 10101, AuthError.toMsg(10101));
                    return;
                }
                // The token request carries the same isRenewal value, so its outcome is reported
                // under the same mode.
                requestAuthData(nonceDTO.data.nonce, isRenewal);
            }

            @Override
            public void onFailure(ResponseError error) {
                ALog.i(tag(), "requestNonceData onFailure: " + error + " isRenewal=" + isRenewal);
                int errCode;
                String errMsg;
                // With no error object, the default nonce error code is used.
                if (error == null) {
                    errCode = 10101;
                    errMsg = AuthError.toMsg(10101);
                } else {
                    errCode = error.errCode;
                    errMsg = "Request Nonce: " + error.errMsg;
                    // 业务错误时使用业务错误码
                    if (error.errCode == 11 && error.bizCode != 0) {
                        errCode = error.bizCode;
                        errMsg = AuthError.toMsg(error.bizCode, "Request Nonce: " + error.errMsg);
                    }
                }
                retryAuth(isRenewal, errCode, errMsg);
            }
        });
    }

    private void requestAuthData(String nonce, boolean isRenewal) {
        ALog.i(tag(), "requestAuthData" + ", isRenewal=" + isRenewal);
        IRequest<AuthDTO> request = AuthRequest.provideAuthDTORequest();
        String authHeader = getAuthorization(nonce);
        request.addHeader("Authorization", authHeader);
        // 不开启缓存，一次性，因为初始化的重试策略会重试此过程
        request.cacheStrategy(false).retryStrategy(0);
        request.request(new IResponse<AuthDTO>() {
            @Override
            public void onSuccess(AuthDTO dto, boolean fromCache) {
                ALog.i(tag(), "requestAuthData onSuccess, isRenewal=" + isRenewal);
                // Assigned before validation, so a failed conversion also clears earlier auth
                // data, even during a renewal.
                mAuthData = covertAuthDTO2AuthData(dto);
                if (mAuthData == null) {
                    retryAuth(isRenewal, 10102, AuthError.toMsg(10102));
                    return;
                }

                ALog.i(tag(), "onAuthSuccess authData=" + mAuthData);
                // Success ends every retry mode: active init retry, passive init mode and renewal
                // retry.
                mInitActiveRetryHandler.reset();
                mInPassiveRetryInitMode = false;
                mRenewalRetryHandler.reset();
                // 仍然设置此自动刷新时间器，不论鉴权信息成功获取的模式是初始化鉴权还是主动刷新鉴权
                mAutoRenewalTimer.start(mAuthData.expiredTime, AuthData.EXPIRED_BUFFER_TIME);
                notifyAuthSuccess(isRenewal, mAuthData);
            }

            @Override
            public void onFailure(ResponseError error) {
                ALog.i(tag(), "requestAuthData onFailure: " + error + " isRenewal=" + isRenewal);
                int errCode;
                String errMsg;
                if (error == null) {
                    // With no error object, the default token error code is used.
                    errCode = 10102;
                    errMsg = AuthError.toMsg(10102);
                } else {
                    errCode = error.errCode;
                    errMsg = "Request Auth: " + error.errMsg;
                    // 业务错误时使用业务错误码
                    if (error.errCode == 11 && error.bizCode != 0) {
                        errCode = error.bizCode;
                        errMsg = AuthError.toMsg(error.bizCode, "Request Auth: " + error.errMsg);
                    }
                }
                retryAuth(isRenewal, errCode, errMsg);
            }
        });

    }

    private AuthData covertAuthDTO2AuthData(AuthDTO authDTO) {
        if (authDTO == null || authDTO.data == null) {
            ALog.w(tag(), "authDTO or authDTO.data is null");
            return null;
        }
        AuthData authData = new AuthData();
        // A flag in AuthData swaps in a fixed token; otherwise the server's accessToken is used.
        authData.token = AuthData.DEBUG_TOKEN ?
                "w9dIITp75PNVfQc/J4kBpsQZOxSy6aS7S9JHxStseUL9mWGaJ1zoG3ZiKQChX552Qneg1DPrf+EOZBFex06hi3UYucrKx3yQpLuOOAipfvo=" :
                authDTO.data.accessToken;
        // A flag in AuthData swaps the time to live for 10 seconds to make renewal happen quickly.
        authData.ttl = AuthData.DEBUG_TTL ? (1 * 10L * 1000) : authDTO.data.ttl;
        // Based on elapsedRealtime, so wall-clock changes do not move the expiry, matching the
        // time base used by AutoRenewalTimer.
        authData.expiredTime = SystemClock.elapsedRealtime() + authData.ttl;
        if (TextUtils.isEmpty(authData.token)) {
            ALog.w(tag(), "token is empty");
            return null;
        } else if (authData.ttl <= AuthData.EXPIRED_BUFFER_TIME) {
            ALog.w(tag(), "ttl is too short: " + authData.ttl);
            return null;
        }
        return authData;
    }

    private void notifyAuthSuccess(boolean isRenewal, AuthData authData) {
        ALog.i(tag(), "notifyAuthSuccess isRenewal=" + isRenewal + " data=" + authData);
        // All three notify methods hand the loop to Caller.ui, and the loop reads mListeners when
        // it runs, not when the event is queued.
        Caller.ui(new Runnable() {
            @Override
            public void run() {
                synchronized (mListeners) {
                    for (AuthListener listener : mListeners) {
                        listener.onAuthSuccess(isRenewal, authData);
                    }
                }
            }
        });
    }

    private void notifyAuthFailure(boolean isRenewal, int errCode) {
        notifyAuthFailure(isRenewal, errCode, AuthError.toMsg(errCode));
    }

    private void notifyAuthFailure(boolean isRenewal, int errCode, String errMsg) {
        ALog.i(tag(), "notifyAuthFailure isRenewal=" + isRenewal + " code=" + errCode + " msg=" + errMsg);
        Caller.ui(new Runnable() {
            @Override
            public void run() {
                // Callbacks run while the list lock is held, so register and unregister calls from
                // other threads wait until the loop ends.
                synchronized (mListeners) {
                    for (AuthListener listener : mListeners) {
                        listener.onAuthFailure(isRenewal, errCode, errMsg);
                    }
                }
            }
        });
    }

    private void notifyAuthRetrying(boolean isRenewal, int errCode, String errMsg) {
        ALog.i(tag(), "notifyAuthRetrying isRenewal=" + isRenewal + " code=" + errCode + " msg=" + errMsg);
        Caller.ui(new Runnable() {
            @Override
            public void run() {
                synchronized (mListeners) {
                    for (AuthListener listener : mListeners) {
                        listener.onAuthRetrying(isRenewal, errCode, errMsg);
                    }
                }
            }
        });
    }

    /**
     * 设置鉴权请求的提供者
     */
    public void setRequestProvider(AuthRequest.IProvider provider) {
        // The provider is set on AuthRequest statically, so it applies to every AuthManager
        // subclass.
        AuthRequest.setProvider(provider);
    }

    /**
     * Used as the log tag, and called during construction.
     */
    public abstract String tag();

    /**
     * Each subclass gets its own preferences, so each keeps its own init-call counter.
     */
    public abstract String storePrefsName();

    /**
     * 释放资源：注销网络监听，清空鉴权参数、数据与监听器，并取消重试与自动刷新定时器。
     */
    public void destroy() {
        ALog.i(tag(), "destroy");
        mNetworkManager.unregisterNetworkListener(mOnNetworkListener);
        mAppId = "";
        mSecretKey = "";
        mGuid = "";
        // 0 equals FLAG_RETRY_MODE_NONE.
        mInitRetryModeFlags = 0;
        mAuthData = null;
        synchronized (mListeners) {
            // Events already queued through Caller.ui but not yet run find an empty list and reach
            // no listener.
            mListeners.clear();
        }
        mInitActiveRetryHandler.reset();
        mInPassiveRetryInitMode = false;
        // The timer and the retry handlers are cancelled so that no scheduled run restarts auth
        // after destroy.
        mAutoRenewalTimer.cancel();
        mRenewalRetryHandler.reset();
    }

}
