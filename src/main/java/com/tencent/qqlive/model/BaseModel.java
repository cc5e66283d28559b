package com.tencent.qqlive.model;

import com.tencent.qqlive.utils.ThreadManager;

/**
 * mRequest holds the one in-flight request. While it is non-null, new requests are blocked until
 * updateData or cancel clears it.
 */
public abstract class BaseModel<T> extends AbstractModel<T> {
    protected Object mRequest;
    protected T mData;

    public synchronized T getData() {
        return mData;
    }

    public synchronized void loadData() {
        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                // The callback is read once into a local, so the null check and the calls use the
                // same callback.
                final IModelCacheCallback<T> modelCacheCallback = mModelCacheCallback;
                if (modelCacheCallback != null) {
                    // The disk result goes to listeners with isCache true before any network
                    // request. A null result sends nothing.
                    mData = modelCacheCallback.loadDataFromDisk();
                    if (mData != null) {
                        sendMessageToUI(BaseModel.this, 0, true, mData);
                    }
                }
                // Returns early when refresh has already started a request. As in refresh, the
                // request is stored under the lock, so a reply that comes back at once clears it.
                synchronized (BaseModel.this) {
                    if (mRequest != null) {
                        return;
                    }
                    mRequest = sendRequest();
                }
            }
        });
    }

    public synchronized void refresh() {
        if (mRequest != null) {
            return;
        }
        mRequest = sendRequest();
    }

    public synchronized void cancel() {
        if (mRequest != null) {
            cancelRequest(mRequest);
            mRequest = null;
        }
    }

    /**
     * Clears the pending request so the model can send again, then stores the data and posts it
     * for every errCode. Only a zero errCode writes it to disk.
     */
    protected synchronized void updateData(int errCode, T data) {
        mRequest = null;
        mData = data;
        sendMessageToUI(this, errCode, false, mData);
        final IModelCacheCallback<T> modelCacheCallback = mModelCacheCallback;
        if (errCode == 0 && modelCacheCallback != null) {
            modelCacheCallback.writeDataToDisk(mData);
        }
    }

    protected abstract Object sendRequest();

    protected abstract void cancelRequest(Object request);
}
