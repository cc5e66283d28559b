/*
 * Holds a model's last-use time, key and strong-reference flag, with an empty preread hook.
 */
package com.tencent.qqlivekid.model.base;

public class BasePreReadModel {
    public long mLastUsedTime = System.currentTimeMillis();
    public String mModelKey = "";
    public boolean mIsStrongReference = false;//强引用标记，默认为否

    public void doRreRead() {

    }
}
