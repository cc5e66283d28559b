/*
 * Holds a lazily created singleton that is either a plain TMAssistantBase whose methods do
 * nothing, or, when AdDownloader.getUserDownloaderSDK() is true, an instance of the class named by
 * className loaded by reflection. The Context sits in a static field, so every instance shares it.
 */
package com.tencent.ads.service;

import android.content.Context;
import android.os.Bundle;

import com.tencent.ads.utility.Utils;

public class TMAssistantBase {
    public static final int PackageName = 1;
    public static final int VersionCode = 2;
    public static final int ChannelID = 3;
    public static final int Via = 4;
    public static final int AutoDownload = 5;
    public static final int AutoInstall = 6;
    public static final int TaskAppID = 7;
    public static final int SNGAppID = 8;

    private static Context mContext;

    private static TMAssistantBase mTMAssistantBase = null;

    public static synchronized TMAssistantBase getInstance() {
        if (mTMAssistantBase == null) {
            if (AdDownloader.getUserDownloaderSDK()) {
                try {
                    Class<?> SDKService = Class.forName(className);
                    // newInstance needs a no-argument constructor and a subclass of
                    // TMAssistantBase. On any failure the error goes to
                    // Utils.unignoreableException, the field stays null, this call returns null
                    // and the next call tries again.
                    mTMAssistantBase = (TMAssistantBase) SDKService.newInstance();
                } catch (Exception e) {
                    Utils.unignoreableException("TMAssistantService Create Failed", e);
                }
            } else {
                mTMAssistantBase = new TMAssistantBase();
            }
        }
        return mTMAssistantBase;
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        TMAssistantBase.mContext = context;
    }

    public void init(Context mContext) {

    }

    public String getConstValue(int key) {
        return null;
    }

    public boolean start(Bundle bundle) {
        return false;
    }

    private static final String className = "com.tencent.ads.download.TMAssistantService";
}
