package com.tencent.qqlivekid.config.model.xqe;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds property-change callbacks and calls each one back on a change. Modelled on the data-binding
 * CallbackRegistry, with a string field id.
 */
public class CallbackRegistry {
    private final CopyOnWriteArrayList<Observable.OnPropertyChangedCallback> mCallbacks = new CopyOnWriteArrayList<>();

    public void add(Observable.OnPropertyChangedCallback callback) {
        if (callback != null) {
            mCallbacks.addIfAbsent(callback);
        }
    }

    public void remove(Observable.OnPropertyChangedCallback callback) {
        mCallbacks.remove(callback);
    }

    public void notifyCallbacks(Observable sender, String fieldId, Object arg) {
        for (Observable.OnPropertyChangedCallback callback : mCallbacks) {
            callback.onPropertyChanged(sender, fieldId);
        }
    }
}
