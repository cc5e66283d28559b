/*
 * Keeps pending deep-link open-app jumps per package name, so that when the target app gets
 * installed the saved ad action runs by itself. A caller first stores a transient params object
 * with saveTranstionOpenAppParams. saveOpenAppParamsWithClickId then attaches a click id and moves
 * that object into the map, but only when the package names match. The singleton registers a
 * package-added receiver when it is built. On install, the receiver looks up the package, requires
 * a click id, builds an action handler with an event listener, runs its click and removes the
 * entry. getClickIdFromOpenAppParams reads a stored click id and returns an empty string when
 * there is none.
 */
package com.tencent.qqlive.qadreport.adaction.openappaction;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import app.util.LogStringUtil;

import com.tencent.qqlive.ona.protocol.jce.AdActionReport;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandlerFactory;
import com.tencent.qqlive.qadreport.core.QAdDeepLinkOpenAppParams;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.Utils;
import com.tencent.qqlive.utils.UtilsConfig;

import java.util.concurrent.ConcurrentHashMap;

public class QAdDeepLinkOpenAppManager {

    private static final String TAG = "QAdDeepLinkOpenAppManager";
    // 包名 -> 跳转参数
    private ConcurrentHashMap<String, QAdDeepLinkOpenAppParams> mOpenAppParamsMap;
    /**
     * Holds the most recently saved params until a click id arrives. Each save replaces the
     * previous one, so only the latest survives.
     */
    private QAdDeepLinkOpenAppParams mTranstionOpenAppParams;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile QAdDeepLinkOpenAppManager sQAdDeepOpenAppManager = null;

    public static QAdDeepLinkOpenAppManager getInstance() {
        if (sQAdDeepOpenAppManager == null) {
            synchronized (QAdDeepLinkOpenAppManager.class) {
                if (sQAdDeepOpenAppManager == null) {
                    sQAdDeepOpenAppManager = new QAdDeepLinkOpenAppManager();
                }
            }
        }
        return sQAdDeepOpenAppManager;

    }

    /**
     * The receiver is registered with the application context. A registration failure is only
     * logged, which leaves install events unhandled while storing and reading params still work.
     */
    private QAdDeepLinkOpenAppManager() {
        QAdLog.d(TAG, "init  QAdDeepLinkOpenAppManager");
        mOpenAppParamsMap = new ConcurrentHashMap<>();
        InstalledReceiver installedReceiver = new InstalledReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        // ACTION_PACKAGE_ADDED broadcasts carry a package: URI, so the filter needs this scheme to
        // match them.
        intentFilter.addDataScheme("package");
        try {
            // 注册广播接收者
            QADUtilsConfig.getAppContext().registerReceiver(installedReceiver, intentFilter);
        } catch (Throwable e) {
            QAdLog.e(TAG, e);
        }
    }

    public class InstalledReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || null == intent.getAction() || null == intent.getData()) {
                return;
            }
            if (intent.getAction().equals(
                    Intent.ACTION_PACKAGE_ADDED)) {
                //当前安装app的包名
                String packagename = intent.getData().getSchemeSpecificPart();

                LogStringUtil.logQAdDebugConcat("installed packagename: ", packagename, TAG);

                synchronized (this) {
                    // 如果mOpenAppParamsMap为空，或者不包含该包名，直接返回
                    if (Utils.isEmpty(QAdDeepLinkOpenAppManager.this.mOpenAppParamsMap)
                            || !QAdDeepLinkOpenAppManager.this.mOpenAppParamsMap.containsKey(packagename)) {
                        return;
                    }

                    QAdDeepLinkOpenAppParams qadParams = mOpenAppParamsMap.get(packagename);

                    // An entry without a click id returns here before removal, so it stays in the
                    // map.
                    if (qadParams == null || TextUtils.isEmpty(qadParams.getClickId())) {
                        QAdLog.d(TAG, "clickId is null, not direct");
                        return;
                    }

                    QADCoreActionInfo qadCoreActionInfo = qadParams.getQADCoreActionInfo();
                    QAdReportBaseInfo qAdReportBaseInfo = qadParams.getQAdReportBaseInfo();
                    QAdActionHandler newAction = QAdDeepLinkOpenAppManager.this.initActionHandler(qadCoreActionInfo, qAdReportBaseInfo);
                    // The entry is removed after this block whether or not a handler was built, so
                    // each saved entry triggers at most one open.
                    if (newAction != null) {
                        QAdLog.d(TAG, "deep link, start open app ");
                        newAction.doClick(qAdReportBaseInfo, null);
                    }
                    // 移除当前包名对应的数据
                    QAdDeepLinkOpenAppManager.this.mOpenAppParamsMap.remove(packagename);
                }

            }
        }
    }

    /**
     * Builds an effect action report from the action's effect report and the report key and
     * params, and wraps it in an order item using adPos as ad space and adId as order id. The
     * factory then chooses the handler type from the action info. Returns null when either input
     * is null.
     */
    private QAdActionHandler initActionHandler(QADCoreActionInfo qadCoreActionInfo, QAdReportBaseInfo qAdReportBaseInfo) {

        if (qadCoreActionInfo == null || qAdReportBaseInfo == null) {
            return null;
        }

        AdActionReport qAdActionReport = QAdInsideDeepLinkOpenAppHelper.generateEffectActionReport(
                qadCoreActionInfo.effectReport, qAdReportBaseInfo.adReportKey,
                qAdReportBaseInfo.adReportParams);

        AdOrderItem adOrderItem = QAdInsideDeepLinkOpenAppHelper.generateOrderItem(qAdActionReport,
                qAdReportBaseInfo.adPos, qAdReportBaseInfo.adId);

        QAdActionHandler newAction = QAdActionHandlerFactory.buildActionHandleWithActionInfo(qadCoreActionInfo, UtilsConfig.getAppContext());

        newAction.setActionHandlerEventListener(new QAdOpenAppClickHandler(adOrderItem));

        return newAction;
    }

    /**
     * Returns an empty string rather than null for a blank name, an unknown package or missing
     * params, so callers can test the result with TextUtils.isEmpty.
     */
    public synchronized String getClickIdFromOpenAppParams(String packageName) {

        if (TextUtils.isEmpty(packageName)) {
            return "";
        }
        QAdLog.d(TAG, "getClickIdFromOpenAppParams, packageName = " + packageName);

        if (this.mOpenAppParamsMap == null || !this.mOpenAppParamsMap.containsKey(packageName)) {
            return "";
        }

        QAdDeepLinkOpenAppParams qQadOpenAppParams = this.mOpenAppParamsMap.get(packageName);

        return qQadOpenAppParams != null ? qQadOpenAppParams.getClickId() : "";
    }

    public synchronized void saveOpenAppParamsWithClickId(String packageName, String clickId) {
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(clickId)) {
            return;
        }
        QAdLog.d(TAG, "saveOpenAppParamsWithClickId, packageName = " + packageName + ",clickId = " + clickId);
        // The click id is dropped unless transient params exist for exactly this package. For
        // example, with transient params for package A, a call for package B changes nothing.
        if (this.mTranstionOpenAppParams == null || this.mOpenAppParamsMap == null
                || this.mTranstionOpenAppParams.getPackageName() == null || !packageName.equals(this.mTranstionOpenAppParams.getPackageName())) {
            return;
        }

        this.mTranstionOpenAppParams.setClickId(clickId);
        // The same object is placed in the map, so the transient reference and the map entry share
        // it, and share the click id set above, until the next saveTranstionOpenAppParams.
        this.mOpenAppParamsMap.put(packageName, this.mTranstionOpenAppParams);
    }

    public synchronized void saveTranstionOpenAppParams(QAdDeepLinkOpenAppParams deepLinkOpenAppParams) {
        this.mTranstionOpenAppParams = deepLinkOpenAppParams;
    }

}
