/*
 * Base for data models that report load results to registered IModelListener instances.
 * sendMessageToUI posts the callback to a main-looper Handler, so listeners run on the UI thread,
 * whereas sendMessageToUIDirect notifies them on the calling thread. isExpire and updateExpireTime
 * share a timestamp stored in preferences under a key the caller chooses.
 */
package com.tencent.qqlivekid.model.base;

import android.os.Handler;
import android.os.Looper;

import com.tencent.qqlive.utils.ListenerMgr;
import com.tencent.qqlivekid.utils.AppUtils;

public abstract class BaseModel extends BasePreReadModel {
    protected Handler mUiHandler = new Handler(Looper.getMainLooper());
    private ListenerMgr<IModelListener> mListenerMgr = new ListenerMgr<>();
    /**
     * Hides the field of the same name in BasePreReadModel; this copy starts at 0 rather than at
     * construction time.
     */
    public long mLastUsedTime;

    /**
     * Fifteen minutes in milliseconds, i.e. 900000.
     */
    private long mExpireTime = 15 * 60 * 1000L;

    public interface IModelListener {
        void onLoadFinish(BaseModel model, int errCode, boolean isFirst, boolean isHaveNextPage);
    }

    /**
     * A key counts as expired once more than 15 minutes have passed since updateExpireTime stored
     * it; a key never stored reads as 0, so it counts as expired.
     */
    protected boolean isExpire(String key) {
        long preTime = AppUtils.getValueFromPreferences(key, 0L);
        long currentTime = System.currentTimeMillis();
        return preTime + mExpireTime < currentTime;
    }

    public void register(IModelListener listener) {
        mListenerMgr.register(listener);
    }

    /**
     * The last argument goes straight to postDelayed, which counts milliseconds; 0 queues the
     * callback without delay.
     */
    protected void sendMessageToUI(final BaseModel model, final int errCode, final boolean isFirst,
                                   final boolean isHaveNextPage, int delaySecond) {
        synchronized (this) {
            mUiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IModelListener>() {
                        @Override
                        public void onNotify(IModelListener listener) {
                            listener.onLoadFinish(model, errCode, isFirst, isHaveNextPage);
                        }
                    });
                }
            }, delaySecond);
        }
    }

    /**
     * Notifies on the calling thread, without the lock or the handler.
     */
    protected void sendMessageToUIDirect(final BaseModel model, final int errCode, final boolean isFirst, final boolean isHaveNextPage) {
        mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IModelListener>() {
            @Override
            public void onNotify(IModelListener listener) {
                listener.onLoadFinish(model, errCode, isFirst, isHaveNextPage);
            }
        });
    }

    public void unregister(IModelListener listener) {
        mListenerMgr.unregister(listener);
    }

    protected void updateExpireTime(String key) {
        long currentTime = System.currentTimeMillis();
        AppUtils.setValueToPreferences(key, currentTime);
    }

    protected void sendMessageToUI(final BaseModel model, final int errCode, final boolean isFirst, final boolean isHaveNextPage) {
        sendMessageToUI(model, errCode, isFirst, isHaveNextPage, 0);
    }
}
