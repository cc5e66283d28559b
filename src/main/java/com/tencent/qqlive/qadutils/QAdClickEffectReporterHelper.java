package com.tencent.qqlive.qadutils;

import android.text.TextUtils;
import android.util.SparseArray;

import com.tencent.qqlive.qadreport.adclick.QAdStandardClickEffectReportInfo;

/**
 * Effect reports need the click id that the click report gets back. An effect report waits here,
 * under the click's local id, until that id is known.
 */
public class QAdClickEffectReporterHelper {
    private static final QAdClickEffectReporterHelper INSTANCE = new QAdClickEffectReporterHelper();

    private final SparseArray<QAdStandardClickEffectReportInfo> mPendingReports = new SparseArray<>();
    private final SparseArray<String> mClickIds = new SparseArray<>();

    public static QAdClickEffectReporterHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Sends the report now when it has a click id, or when the click's id has come back; else keeps
     * it until reportDelayEffect.
     */
    public synchronized void reportEffect(QAdStandardClickEffectReportInfo info, int localClickId) {
        if (info == null) {
            return;
        }
        if (TextUtils.isEmpty(info.getClickId())) {
            String clickId = mClickIds.get(localClickId);
            if (clickId == null) {
                mPendingReports.put(localClickId, info);
                return;
            }
            info.setClickId(clickId);
        }
        info.sendReport(null);
    }

    /**
     * The click report of localClickId came back with clickId: a waiting effect report goes out.
     */
    public synchronized void reportDelayEffect(String clickId, int localClickId) {
        mClickIds.put(localClickId, clickId == null ? "" : clickId);
        QAdStandardClickEffectReportInfo info = mPendingReports.get(localClickId);
        if (info != null) {
            mPendingReports.remove(localClickId);
            info.setClickId(clickId);
            info.sendReport(null);
        }
    }
}
