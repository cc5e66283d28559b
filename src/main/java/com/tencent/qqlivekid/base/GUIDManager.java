/*
 * Keeps one process-wide cached device GUID that it gets from GUIDProvider through a
 * ContentResolver call. The constructor registers mGuidObserver on GUID_URI, so when the provider
 * later calls notifyChange after a network fetch, the observer calls getGUID again and passes the
 * result to XQEDataManager and the crash reporter. getGUID is synchronized and asks the provider
 * only while the cache is empty. getLocalGuid returns the cache without asking, so it gives ""
 * until some getGUID call has succeeded.
 */
package com.tencent.qqlivekid.base;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.database.ContentObserver;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.feedback.eup.CrashReport;
import com.tencent.qmethod.pandoraex.monitor.ContactsMonitor;
import com.tencent.qqlivekid.config.XQEDataManager;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlivekid.utils.Utils;

public class GUIDManager {

    private static final String TAG = "GUIDManager";

    /**
     * Asks the provider again while mGuid is still empty, then re-publishes the cached mGuid.
     */
    private ContentObserver mGuidObserver = new ContentObserver(null) {
        @Override
        public void onChange(boolean selfChange) {
            getGUID();
            LogService.i(TAG, "mGuidObserver.onChange, selfChange = " + selfChange + " guid = " + mGuid);
            if (!TextUtils.isEmpty(mGuid)) {
                XQEDataManager.getInstance().setGuid(mGuid);
                CrashReport.setDeviceId(QQLiveKidApplication.getAppContext(), mGuid);
            }
        }
    };

    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a half-built instance.
     */
    private static volatile GUIDManager sInstance;
    private ContentResolver mContentResolver;
    /**
     * An empty string means the GUID is not known yet; getGUID keeps asking the provider while it
     * stays empty.
     */
    private String mGuid = "";

    private GUIDManager() {
        mContentResolver = QQLiveKidApplication.getAppContext().getContentResolver();
        // With notifyForDescendants false, only changes reported for GUID_URI itself (not its
        // sub-paths) reach the observer.
        mContentResolver.registerContentObserver(GUIDProvider.GUID_URI, false, mGuidObserver);
    }

    public static GUIDManager getInstance() {
        if (sInstance == null) {
            synchronized (GUIDManager.class) {
                if (sInstance == null) {
                    sInstance = new GUIDManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * ContentResolver.call needs API 11, so the runtime hasHoneycombMR1 check guards it; on older
     * devices the cache stays empty.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public synchronized String getGUID() {
        if (Utils.isEmpty(mGuid)) {
            if (AndroidUtils.hasHoneycombMR1()) {
                try {
                    Bundle bundle = ContactsMonitor.call(mContentResolver, GUIDProvider.GUID_URI, GUIDProvider.GET_GUID, null, null);
                    if (bundle != null) {
                        // The "" default keeps mGuid non-null when the provider's bundle has no
                        // GUID entry.
                        mGuid = bundle.getString(GUIDProvider.GUID, "");
                        if (!TextUtils.isEmpty(mGuid)) {
                            LogService.i(TAG, "getGUID guid = " + mGuid);
                            XQEDataManager.getInstance().setGuid(mGuid);
                            CrashReport.setDeviceId(QQLiveKidApplication.getAppContext(), mGuid);
                        }
                    }
                } catch (Exception e) {
                    // Failures are only logged, and the cache stays empty, so the next getGUID
                    // call tries again.
                    LogService.e(TAG, e);
                }
            }
        }
        return mGuid;
    }

    /**
     * Unsynchronized read with no provider query, so it may return "" while a fetch is still
     * pending.
     */
    public String getLocalGuid() {
        return mGuid;
    }
}
