/*
 * A single String value with change notification. get() loads the value lazily from XQEDataManager
 * by property name, and set() notifies listeners with that name only when the value actually
 * changes.
 */
package com.tencent.qqlivekid.config.model.xqe;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.qqlivekid.config.XQEDataManager;

import java.io.Serializable;

public class ObservableField extends BaseObservable implements Serializable {
    static final long SERIAL_VERSION_UID = 1L;

    /**
     * Neither flag is read anywhere in this class; the constructor only stores them.
     */
    public boolean constant = false; //数据是否变化， true：不变化，false：可以变化
    public boolean notify = false; //数据变化是否通知，true：是，false：否
    protected String propertyName;

    private String mValue;

    public ObservableField() {

    }
    public ObservableField(String value) {
        mValue = value;
    }

    /**
     * The callback is registered right away, so it hears every later set() call that changes the
     * value.
     */
    public ObservableField(String propertyName, OnPropertyChangedCallback callback, boolean constant, boolean notify) {
        this.propertyName = propertyName;
        this.constant = constant;
        this.notify = notify;
        addOnPropertyChangedCallback(callback);
    }

    /**
     * A loaded non-null value is cached. A null result leaves mValue null, so the next call asks
     * XQEDataManager again.
     */
    @Nullable
    public String get() {
        //值为空时，通过属性名从XQEDataManager获取
        if(null == mValue){
            mValue = XQEDataManager.getInstance()
                    .getDataValueByInvokeMethod(propertyName);
        }
        return mValue;
    }
    public void set(String value) {
        // TextUtils.equals treats two nulls as equal, so setting null over null, or repeating the
        // same text, sends no notification.
        if (!TextUtils.equals(value, mValue)) {
            mValue = value;
            notifyPropertyChanged(propertyName);
        }
    }


}
