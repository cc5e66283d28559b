/*
 * Connects the agent to an external voice service over Android service binding, and forwards ASR
 * text, TTS, light, audio-capture and generic calls to that service's AIDL proxy. bindAudioService
 * looks up the target in DeviceVoiceMiddleware and binds either by action or by explicit
 * component. After a bind failure or a disconnect it schedules exponential-backoff retries, but
 * only between init and release. Several outgoing calls first try to ensure a binding, yet send
 * only if the proxy is already connected. Calls made before onServiceConnected are therefore
 * dropped, except an audio request, which is replayed on connect. Remote callbacks and audio
 * events return through two inner stubs that forward to the currently stored listeners.
 */
package com.lanvenex.aiagent.device;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.SimpleThrottle;
import com.lanvenex.aiagent.device.aidl.IDeviceAudioEventAidl;
import com.lanvenex.aiagent.device.aidl.IDeviceCallbackAidl;
import com.lanvenex.aiagent.device.aidl.IDeviceVoiceServiceAidl;
import com.lanvenex.aiagent.device.impl.IDeviceAudioEvent;
import com.lanvenex.aiagent.device.impl.IDeviceCallback;
import com.lanvenex.aiagent.device.impl.IDeviceVoiceService;

public class DeviceInterfaceAdapter implements IDeviceVoiceService {

    private static final String TAG = "DeviceInterfaceAdapter";

    /**
     * Audio format from the last accepted requestAudio, kept so onServiceConnected can replay the
     * request after a connect or reconnect.
     */
    protected int mSampleRate;
    protected int mChannel;
    protected int mEncoding;
    /**
     * True between an accepted requestAudio and abandonAudio; requestAudio ignores repeat calls
     * while it is set.
     */
    protected boolean mIsAudioRequested;
    protected IDeviceAudioEvent mDeviceAudioEvent;
    /**
     * Set by init and cleared by release; while false, neither the retry runnable nor
     * makeSureBindAudioService binds the service.
     */
    protected boolean mIsInitialized;
    /**
     * Tracks the light state last requested here, not a state confirmed by the service; it changes
     * even when no service is connected.
     */
    protected boolean isOpenLight = false;
    /**
     * Number of retries scheduled since the last reset; it is used as the exponent of the backoff
     * delay.
     */
    protected int mRetryBindCount;

    protected Runnable mRetryBindAudioServiceRunnable = new Runnable() {
        @Override
        public void run() {
            // A retry that fires after release finds this false and does nothing.
            if (mIsInitialized) {
                ALog.i(TAG, "do mRetryBindAudioServiceRunnable");
                bindAudioService();
            }
        }
    };

    private IDeviceVoiceServiceAidl mVoiceServiceAidl;
    private IServiceConnectionListener mServiceConnectionListener;
    private IDeviceCallback mDeviceCallback;
    private IDeviceAudioEventAidl mAudioEventAidl = new DeviceAudioEventStub();
    private DeviceCallbackStub mDeviceCallbackStub = new DeviceCallbackStub();
    /**
     * Target identifiers, cached once a lookup from DeviceVoiceMiddleware has returned a non-empty
     * value.
     */
    private String mDeviceVoicePackage;
    private String mDeviceVoiceService;
    private String mDeviceVoiceAction;
    /**
     * True once bindService has succeeded, so unbindAudioService still unbinds when the connection
     * callback has not arrived yet.
     */
    private boolean mIsServiceBound;

    private ServiceConnection mAudioConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ALog.i(TAG, "onServiceConnected: name=" + name);
            mVoiceServiceAidl = IDeviceVoiceServiceAidl.Stub.asInterface(service);
            if (mServiceConnectionListener != null) {
                mServiceConnectionListener.onServiceConnected();
            }
            // An audio request made before the connection, or before a reconnect, reaches the new
            // service here. doRequestAudio also resets the retry counter, because the proxy is now
            // set.
            if (mIsAudioRequested) {
                doRequestAudio(mSampleRate, mChannel, mEncoding);
            }
            // Registered on each connection so the service can call back into DeviceCallbackStub.
            setCallbackInternal(mDeviceCallbackStub);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            ALog.i(TAG, "onServiceDisconnected: name=" + name);
            mVoiceServiceAidl = null;
            if (mServiceConnectionListener != null) {
                mServiceConnectionListener.onServiceDisconnected();
            }
            // After release no rebinding is scheduled. Otherwise the backoff continues from the
            // current counter, since only init, release and makeSureBindAudioService with a live
            // proxy reset it.
            if (mIsInitialized) {
                retryDelayBindAudioService();
            }
        }
    };

    protected void bindAudioService() {
        // A disabled config stops binding completely, and no retry is scheduled on this path.
        if (!DeviceVoiceMiddleware.isVoiceMiddlewareServiceEnabled()) {
            return;
        }

        if (TextUtils.isEmpty(mDeviceVoicePackage)) {
            mDeviceVoicePackage = DeviceVoiceMiddleware.getPackageName();
        }
        if (TextUtils.isEmpty(mDeviceVoiceService)) {
            mDeviceVoiceService = DeviceVoiceMiddleware.getServiceName();
        }
        if (TextUtils.isEmpty(mDeviceVoiceAction)) {
            mDeviceVoiceAction = DeviceVoiceMiddleware.getActionName();
        }
        ALog.i(TAG, "bindAudioService" + " package=" + mDeviceVoicePackage + ", service="
                + mDeviceVoiceService + ", action=" + mDeviceVoiceAction);
        // Because && binds tighter than ||, binding needs a package plus at least one of service
        // name or action. For example, a set package, an empty service and a set action pass this
        // check.
        if (TextUtils.isEmpty(mDeviceVoicePackage)
                || TextUtils.isEmpty(mDeviceVoiceService) && TextUtils.isEmpty(mDeviceVoiceAction)) {
            return;
        }
        // Only a connected proxy stops a new bind; mIsServiceBound is not checked here.
        if (mVoiceServiceAidl != null) {
            return;
        }
        Intent intent = new Intent();
        // A non-empty action takes precedence over the explicit component, and setPackage limits
        // the action to the configured app.
        if (!TextUtils.isEmpty(mDeviceVoiceAction)) {
            intent.setPackage(mDeviceVoicePackage);
            intent.setAction(mDeviceVoiceAction);
        } else {
            intent.setComponent(new ComponentName(mDeviceVoicePackage, mDeviceVoiceService));
        }
        boolean bindResult = AppContext.get().bindService(intent, mAudioConnection, Context.BIND_AUTO_CREATE);
        ALog.i(TAG, "bindAudioService: " + intent + " success: " + bindResult);
        if (bindResult) {
            mIsServiceBound = true;
        }
        // A refused bind schedules the next backoff attempt.
        if (!bindResult) {
            retryDelayBindAudioService();
        }
    }

    public void init(IServiceConnectionListener serviceConnectionListener) {
        ALog.i(TAG, "init");
        mIsInitialized = true;
        mRetryBindCount = 0;
        mServiceConnectionListener = serviceConnectionListener;
        // Cancels any retry left from an earlier session before binding afresh.
        SimpleThrottle.cancelEvent(mRetryBindAudioServiceRunnable);
        bindAudioService();
    }

    /**
     * 这里只是检查变量是否为null
     */
    protected boolean isServiceNull() {
        return mVoiceServiceAidl == null;
    }

    private void setCallbackInternal(IDeviceCallbackAidl callbackAidl) {
        try {
            if (mVoiceServiceAidl != null) {
                // A null callback unregisters the stub; unbindAudioService passes null before it
                // drops the proxy.
                if (callbackAidl != null) {
                    mVoiceServiceAidl.setCallback(callbackAidl);
                    ALog.i(TAG, "setCallback");
                } else {
                    mVoiceServiceAidl.setCallback(null);
                    ALog.i(TAG, "setCallback");
                }
            }
        } catch (Exception e) {
            ALog.e(TAG, "setCallback err: " + e);
        }
    }

    @Override
    public void setCallback(IDeviceCallback callback) {
        // Only stored: the stub registered with the service reads this field on each callback, so
        // replacing the callback needs no rebinding.
        mDeviceCallback = callback;
    }

    @Override
    public void onAsrResult(String asrText) {
        ALog.i(TAG, "onAsrResult: result=" + asrText);
        // Binding completes asynchronously, so without a proxy this text is dropped rather than
        // queued; the call only starts a bind.
        makeSureBindAudioService();
        try {
            if (mVoiceServiceAidl != null) {
                mVoiceServiceAidl.onAsrResult(asrText);
                ALog.i(TAG, "onAsrResult done");
            }
        } catch (Exception e) {
            ALog.e(TAG, "onAsrResult err: " + e);
        }
    }

    protected final void makeSureBindAudioService() {
        if (!mIsInitialized) {
            return;
        }
        // A live proxy shows the connection works, so pending retries are cancelled and the
        // backoff restarts at its first step.
        if (isServiceNull()) {
            ALog.i(TAG, "do makeSureBindAudioService");
            bindAudioService();
        } else {
            SimpleThrottle.cancelEvent(mRetryBindAudioServiceRunnable);
            mRetryBindCount = 0;
            ALog.i(TAG, "reset mRetryBindCount");
        }
    }

    @Override
    public String getAuthConfig() {
        // No bind is attempted; the result is null when not connected or when the remote call
        // fails.
        try {
            if (mVoiceServiceAidl != null) {
                return mVoiceServiceAidl.getAuthConfig();
            }
        } catch (Exception e) {
            ALog.e(TAG, "getAuthConfig err: " + e);
        }
        return null;
    }

    @Override
    public int readAudioData(byte[] data) {
        // Returns 0 both when not connected and on failure, so the caller cannot tell these cases
        // apart from a remote result of 0. No bind is attempted.
        try {
            if (mVoiceServiceAidl != null) {
                return mVoiceServiceAidl.readAudioData(data);
            }
        } catch (Exception e) {
            ALog.e(TAG, "readAudioData err: ", e);
        }
        return 0;
    }

    @Override
    public String call(String method, String params) {
        makeSureBindAudioService();
        try {
            // Returns null when not connected yet or on a remote error; method and params are
            // logged in full.
            if (mVoiceServiceAidl != null) {
                ALog.i(TAG, "call: method=" + method + ", params=" + params);
                return mVoiceServiceAidl.call(method, params);
            }
        } catch (Exception e) {
            ALog.e(TAG, "call err: " + e);
        }
        return null;
    }

    @Override
    public void playTTS(String ttsText) {
        ALog.i(TAG, "playTTS: json=" + ttsText);
        makeSureBindAudioService();
        try {
            if (mVoiceServiceAidl != null) {
                mVoiceServiceAidl.playTTS(ttsText);
                ALog.i(TAG, "playTTS done");
            }
        } catch (Exception e) {
            ALog.e(TAG, "playTTS err: " + e);
        }
    }

    @Override
    public void openLight() {
        ALog.i(TAG, "openLight");
        // The flag changes even when there is no proxy or the remote call fails, so a repeated
        // openLight is skipped until closeLight runs.
        if (isOpenLight) {
            return;
        }
        isOpenLight = true;
        try {
            if (mVoiceServiceAidl != null) {
                mVoiceServiceAidl.openLight();
                ALog.i(TAG, "openLight done");
            }
        } catch (Exception e) {
            ALog.e(TAG, "openLight err: " + e);
        }
    }

    @Override
    public void closeLight() {
        ALog.i(TAG, "closeLight");
        // Returns early unless the flag is set, so release calls this without effect when the
        // light was never opened.
        if (!isOpenLight) {
            return;
        }
        isOpenLight = false;
        try {
            if (mVoiceServiceAidl != null) {
                mVoiceServiceAidl.closeLight();
                ALog.i(TAG, "closeLight done");
            }
        } catch (Exception e) {
            ALog.e(TAG, "closeLight err: " + e);
        }
    }

    @Override
    public void requestAudio(int sampleRate, int channel, int encoding, IDeviceAudioEvent event) {
        ALog.i(TAG, "requestAudio: mIsAudioRequested=" + mIsAudioRequested);
        // Repeat calls are ignored until abandonAudio, and their format and listener are
        // discarded. The first call's values are stored for replay on reconnect.
        if (mIsAudioRequested) {
            return;
        }
        mIsAudioRequested = true;
        mSampleRate = sampleRate;
        mChannel = channel;
        mEncoding = encoding;
        this.mDeviceAudioEvent = event;
        doRequestAudio(sampleRate, channel, encoding);
    }

    protected void doRequestAudio(int sampleRate, int channel, int encoding) {
        // Sends only when connected now; otherwise onServiceConnected sends the request later,
        // because mIsAudioRequested is still true.
        makeSureBindAudioService();
        try {
            if (mVoiceServiceAidl != null) {
                mVoiceServiceAidl.requestAudio(sampleRate, channel, encoding, mAudioEventAidl);
                ALog.i(TAG, "requestAudio done");
            }
        } catch (Exception e) {
            ALog.e(TAG, "requestAudio err: " + e);
        }
    }

    @Override
    public void abandonAudio() {
        ALog.i(TAG, "abandonAudio: mIsAudioRequested=" + mIsAudioRequested);
        if (!mIsAudioRequested) {
            return;
        }
        // Clearing the flag first means a later reconnect will not replay the request; the stored
        // listener is kept.
        mIsAudioRequested = false;
        doAbandonAudio();
    }

    protected void doAbandonAudio() {
        // During release mIsInitialized is already false, so this sends only over an existing
        // proxy and never starts a bind.
        makeSureBindAudioService();
        try {
            if (mVoiceServiceAidl != null) {
                mVoiceServiceAidl.abandonAudio();
                ALog.i(TAG, "abandonAudio done");
            }
        } catch (Exception e) {
            ALog.e(TAG, "abandonAudio err: " + e);
        }
    }

    public void release() {
        ALog.i(TAG, "release");
        // Clearing this first keeps the disconnect callback, the retries and the bind attempt
        // inside abandonAudio from rebinding. abandonAudio and closeLight then run before the
        // unbind, so they still reach the connected service.
        mIsInitialized = false;
        mRetryBindCount = 0;
        mServiceConnectionListener = null;
        SimpleThrottle.cancelEvent(mRetryBindAudioServiceRunnable);
        abandonAudio();
        closeLight();
        unbindAudioService();
    }

    protected void unbindAudioService() {
        // Nothing to undo when the adapter is neither connected nor bound.
        if (mVoiceServiceAidl == null && !mIsServiceBound) {
            return;
        }
        setCallbackInternal(null);
        // An explicit unbind does not deliver onServiceDisconnected, so the proxy is cleared here.
        // Clearing it only after setCallbackInternal lets the unregister reach the service.
        mVoiceServiceAidl = null;
        mIsServiceBound = false;
        AppContext.get().unbindService(mAudioConnection);
        ALog.i(TAG, "unbindAudioService");
    }

    /**
     * 绑定失败时按指数退避延迟重试，最多重试10次。
     */
    protected final void retryDelayBindAudioService() {
        // The counter increments first, so attempts 1 to 10 wait 2000, 4000 and so on up to
        // 1,024,000 ms. The 11th call and later calls only log, and the counter keeps growing
        // until a reset.
        ++mRetryBindCount;
        if (mRetryBindCount > 10) {
            ALog.i(TAG, "retryDelayBindAudioService count=" + mRetryBindCount + " over limit, return");
            return;
        }
        // 延迟时间为 2^重试次数 秒
        long delayMillis = (long) (Math.pow(2.0, mRetryBindCount) * 1000L);
        // Cancelling first drops any pending run, so the new delay replaces it.
        SimpleThrottle.cancelEvent(mRetryBindAudioServiceRunnable);
        SimpleThrottle.onEvent(mRetryBindAudioServiceRunnable, delayMillis);
        ALog.i(TAG, "retryDelayBindAudioService count=" + mRetryBindCount + " interval=" + delayMillis);
    }

    /**
     * Given to the service on connect; each call from the service is answered by the current
     * mDeviceCallback, or null when none is set.
     */
    private class DeviceCallbackStub extends IDeviceCallbackAidl.Stub {

        @Override
        public String onCallback(String method, String params) {
            ALog.i(TAG, "onCallback: method=" + method + ", params=" + params);
            if (mDeviceCallback != null) {
                ALog.i(TAG, "onCallback");
                return mDeviceCallback.onCallback(method, params);
            }
            return null;
        }
    }

    /**
     * Passed with each remote audio request; it forwards events to the listener given to the
     * accepted requestAudio.
     */
    private class DeviceAudioEventStub extends IDeviceAudioEventAidl.Stub {

        @Override
        public void onAudioEvent(int event, String jsonParams) {
            ALog.i(TAG, "onAudioEvent: event=" + event + ", jsonParams=" + jsonParams);
            // The field is read once into a local, so a concurrent change between the check and
            // the call cannot cause a null dereference.
            IDeviceAudioEvent deviceAudioEvent = mDeviceAudioEvent;
            if (deviceAudioEvent != null) {
                deviceAudioEvent.onAudioEvent(event, jsonParams);
            }
        }
    }
}
