/*
 * Keeps a lazily created registry of property-change callbacks and forwards change events to it,
 * either for one named field or for all fields through BR._all. Each method reads or creates the
 * registry under the object's lock, then calls it outside the lock.
 */
package com.tencent.qqlivekid.config.model.xqe;

import androidx.annotation.NonNull;

/**
 * 模拟Android自带的{@link androidx.databinding.BaseObservable}
 */

public class BaseObservable implements Observable{
    /**
     * Transient, so a deserialized subclass such as ObservableField starts with no listeners until
     * callbacks are added again.
     */
    private transient PropertyChangeRegistry mCallbacks;

    public void notifyChange() {
        CallbackRegistry callbacks;
        // The lock only protects reading the shared reference; callbacks run after it is released,
        // so a listener can call back into this object without holding the lock.
        synchronized (this) {
            callbacks = mCallbacks;
            if (callbacks == null) {
                return;
            }
        }
        callbacks.notifyCallbacks(this, BR._all, null);
    }

    public void notifyPropertyChanged(String fieldId) {
        CallbackRegistry callbacks;
        synchronized (this) {
            callbacks = mCallbacks;
            if (callbacks == null) {
                return;
            }
        }
        callbacks.notifyCallbacks(this, fieldId, null);
    }

    @Override
    public void addOnPropertyChangedCallback(@NonNull OnPropertyChangedCallback callback) {
        // Creating the registry under the lock stops two first-time callers from each building
        // their own registry and losing one's callback.
        synchronized (this){
            if (mCallbacks == null) {
                mCallbacks = new PropertyChangeRegistry();
            }
        }
        mCallbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(@NonNull OnPropertyChangedCallback callback) {
        CallbackRegistry callbacks;
        synchronized (this) {
            callbacks = mCallbacks;
            if (callbacks == null) {
                return;
            }
        }
        callbacks.remove(callback);
    }
}
