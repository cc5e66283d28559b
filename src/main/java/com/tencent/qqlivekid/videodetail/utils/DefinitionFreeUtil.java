/*
 * Lazily created singleton. Its flag is fixed to false, and isBDFree always reports false.
 */
package com.tencent.qqlivekid.videodetail.utils;

public class DefinitionFreeUtil {
    private final boolean mIsLimitFree;

    private volatile static DefinitionFreeUtil sInstance;

    private DefinitionFreeUtil() {
        mIsLimitFree = false;
    }

    public boolean isBDFree() {
        return false;
    }

    /**
     * Double-checked locking on the class object, with the field declared volatile, ensures that
     * concurrent callers share one instance.
     */
    public static DefinitionFreeUtil getInstance() {
        if (sInstance == null) {
            synchronized (DefinitionFreeUtil.class) {
                if (sInstance == null) {
                    sInstance = new DefinitionFreeUtil();
                }
            }
        }
        return sInstance;
    }
}
