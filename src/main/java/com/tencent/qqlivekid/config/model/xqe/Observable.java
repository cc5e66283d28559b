/*
 * Defines the listener contract: a registered callback receives the sender and a String field id,
 * and BR._all stands for a change to every field.
 */
package com.tencent.qqlivekid.config.model.xqe;

/**
 * 模拟Android自带的{@link androidx.databinding.Observable}
 */

public interface Observable {

    abstract class OnPropertyChangedCallback {
        public abstract void onPropertyChanged(Observable sender, String fieldId);
    }

    void addOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback);


}
