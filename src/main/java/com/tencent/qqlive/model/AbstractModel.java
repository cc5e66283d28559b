/*
 * Base for models that report load results to registered listeners. A subclass calls
 * sendMessageToUI, which posts a task to the main looper. When that task runs, every registered
 * listener gets onLoadFinish with the model, error code, cache flag and data. Subclasses may also
 * hold a cache callback for loading from disk.
 */
package com.tencent.qqlive.model;

import android.os.Handler;
import android.os.Looper;

import com.tencent.qqlive.utils.ListenerMgr;

public abstract class AbstractModel<T> {
    /**
     * 缓存获取回调类
     */
    protected IModelCacheCallback<T> mModelCacheCallback;
    /**
     * Bound to the main looper, so listener callbacks run on the UI thread whatever thread posts
     * them.
     */
    private Handler mUiHandler = new Handler(Looper.getMainLooper());
    private ListenerMgr<IModelListener> mListenerMgr = new ListenerMgr<IModelListener>();

    public interface IModelListener<T> {
        /**
         * 数据加载完成回调
         *
         * @param model     Model
         * @param errorCode 响应结果
         * @param isCache   是否为缓存
         * @param data      回调数据（可能为null）
         */
        void onLoadFinish(AbstractModel model, int errorCode, boolean isCache, T data);
    }

    public void register(IModelListener listener) {
        mListenerMgr.register(listener);
    }

    public void unregister(IModelListener listener) {
        mListenerMgr.unregister(listener);
    }

    /**
     * The delay is in milliseconds, and the overload below passes zero. The arguments are final
     * captures, so the posted task sees the values from this call.
     */
    protected void sendMessageToUI(final AbstractModel model, final int errCode, final boolean isCache, final T info, int delayTime) {
        synchronized (this) {
            mUiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IModelListener>() {
                        @Override
                        public void onNotify(IModelListener listener) {
                            listener.onLoadFinish(model, errCode, isCache, info);
                        }
                    });
                }
            }, delayTime);
        }
    }

    protected void sendMessageToUI(final AbstractModel model, final int errCode, final boolean isCache, final T info) {
        sendMessageToUI(model, errCode, isCache, info, 0);
    }

    protected void setCacheCallback(IModelCacheCallback<T> callback) {
        mModelCacheCallback = callback;
    }
}
