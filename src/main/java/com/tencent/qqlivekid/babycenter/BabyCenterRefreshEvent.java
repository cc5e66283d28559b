/*
 * Carries an int tab type so listeners know which baby-center list to reload.
 */
package com.tencent.qqlivekid.babycenter;

public class BabyCenterRefreshEvent {
    public static final int REFRESH_TYPE_ALL = 100;

    private final int mType;

    public BabyCenterRefreshEvent(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }
}
