/*
 * Keeps the selected tab index in one lazily created, process-wide instance, turns that index into
 * a fixed channel id string, and tells AidUtil a second-from value when a tab is picked. Picking
 * the user tab leaves the stored index as it was.
 */
package com.tencent.qqlivekid.utils;

import android.text.TextUtils;

import com.tencent.qqlivekid.vip.AidUtil;

public class ChannelUtil {
    /**
     * -1 means no tab has been picked yet, so getCurrantChannel gives "" until setCurrentTabIndex
     * stores another value.
     */
    private int mCurrentTabIndex = -1;
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private volatile static ChannelUtil sInstance = null;
    private ChannelUtil() {
    }

    public static final int TAB_IDX_MUSIC = 0;
    public static final int TAB_IDX_USER = 1;
    public static final int TAB_IDX_HOME = 2;
    public static final int TAB_IDX_CART = 3;
    public static final int TAB_IDX_EDU = 4;


    public static ChannelUtil getInstance() {
        if (sInstance == null) {
            synchronized (ChannelUtil.class) {
                if (sInstance == null) {
                    sInstance = new ChannelUtil();
                }
            }
        }
        return sInstance;
    }

    public String getCurrantChannel() {
        // TAB_IDX_USER, -1 and any other unknown index have no case and fall through to "".
        switch (mCurrentTabIndex) {
            case TAB_IDX_MUSIC:
                return "100189";
            case TAB_IDX_HOME:
                return "100186";
            case TAB_IDX_CART:
                return "100187";
            case TAB_IDX_EDU:
                return "100188";
        }
        return "";
    }
    public boolean isListenChannel() {
        return mCurrentTabIndex == TAB_IDX_MUSIC;
    }

    public void setCurrentTabIndex(int currentTabIndex) {
        // The user tab only reports "3004" and keeps mCurrentTabIndex, so after home (2) then user
        // (1) getCurrantChannel still returns "100186".
        if (currentTabIndex == TAB_IDX_USER) {
            AidUtil.getInstance().setSecondFrom("3004");
        } else {
            this.mCurrentTabIndex = currentTabIndex;
            // A negative index is still stored but sends no second-from value.
            if (currentTabIndex >= 0) {
                AidUtil.getInstance().setSecondFrom("3000");
            }
        }
    }

    public boolean isListenChannel(String channelId) {
        // Matches the id returned for the music tab; a null channelId gives false.
        return TextUtils.equals(channelId, "100189");
    }
}
