/*
 * Decides, for a split-page ad, whether to launch the advertised app at once, to ask the user
 * first through a confirmation dialog, or only to save deep-link parameters for later. A host
 * calls onAttach with an Activity, then tryShowDialog with the params and a click id, and onDetach
 * clears the Activity and dismisses any open dialog. tryShowDialog stores the params and click id
 * in fields that the report methods read when they run, so a dialog's callbacks report whatever
 * the latest accepted call stored. Each report goes through EffectReporter with its own numeric
 * code and is skipped while the params are null or the click id is empty.
 */
package com.tencent.qqlive.qadcommon.split_page;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdCorner;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.ona.protocol.jce.PackageAction;
import com.tencent.qqlive.qadcommon.split_page.report.EffectReporter;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.common.utils.OpenAppUtil;
import com.tencent.qqlive.qadcore.common.utils.QAdGuardianUtil;
import com.tencent.qqlive.qadreport.adaction.openappaction.QAdInsideDeepLinkOpenAppHelper;
import com.tencent.qqlive.qadutils.Utils;

/**
 * 负责展示分进确认弹窗，并在合适的地方触发上报
 **/
public class AdSplitPageDialogPresenter {

    /**
     * Set by onAttach and cleared by onDetach; tryShowDialog checks it for null and isFinishing
     * before hosting a dialog on it.
     */
    private Activity mActivity;
    /**
     * Holds the dialog returned by OpenAppUtil.openAppWithDialog, so it can be dismissed on detach
     * or before a new dialog replaces it.
     */
    private Dialog   mConfirmDialog;

    /**
     * Written only by tryShowDialog once its checks pass; the listener callbacks read this field
     * and mClickId when they fire rather than capturing values.
     */
    private AdSplitPageParams mAdDetailParams;
    private String            mClickId;

    /**
     * Does nothing when no dialog is held; nulling the field makes a second call a no-op as well.
     */
    private void dismissDialog() {
        if (mConfirmDialog != null) {
            mConfirmDialog.dismiss();
            mConfirmDialog = null;
        }
    }

    /**
     * Builds the AdCorner shape that saveDeepLinkParams takes: package name and app name, plus a
     * nested PackageAction carrying the coordinate string and the action URL.
     */
    private AdCorner getAdCorner(AdSplitPageParams adDetailParams) {
        PackageAction packageAction = new PackageAction();
        packageAction.coordinatesStr = adDetailParams.getCoordinatesStr();
        packageAction.url = adDetailParams.getPackageActionUrl();

        AdCorner adCorner = new AdCorner();
        adCorner.packageName = adDetailParams.getPackageName();
        adCorner.packageAction = packageAction;
        adCorner.appName = adDetailParams.getAppName();
        return adCorner;
    }

    /**
     * Runs from the dialog's onOpenCancel and sends code 196.
     */
    private void reportOnDialogCancel() {
        if (mAdDetailParams == null || TextUtils.isEmpty(mClickId)) {
            return;
        }

        AdReport adEffectReport = mAdDetailParams.getAdEffectReport();
        String adId = mAdDetailParams.getAdId();
        String adPos = mAdDetailParams.getAdPos();
        String adReportKey = mAdDetailParams.getAdReportKey();
        String adReportParams = mAdDetailParams.getAdReportParams();
        EffectReporter.reportEffectAndThirdParty(adId,
                adEffectReport,
                adPos,
                String.valueOf(196),
                mClickId,
                adReportKey,
                adReportParams);
    }

    /**
     * Runs from the dialog's onOpenConfirm and sends code 195; it takes its data from the same
     * fields as the cancel report.
     */
    private void reportOnDialogConfirm() {
        if (mAdDetailParams == null || TextUtils.isEmpty(mClickId)) {
            return;
        }

        AdReport adEffectReport = mAdDetailParams.getAdEffectReport();
        String adId = mAdDetailParams.getAdId();
        String adPos = mAdDetailParams.getAdPos();
        String adReportKey = mAdDetailParams.getAdReportKey();
        String adReportParams = mAdDetailParams.getAdReportParams();
        EffectReporter.reportEffectAndThirdParty(adId,
                adEffectReport,
                adPos,
                String.valueOf(195),
                mClickId,
                adReportKey,
                adReportParams);
    }

    /**
     * The flag picks the code: true, from the dialog's onOpenFinish, sends 191; false, from a
     * direct launch in tryOpenApp, sends 187.
     */
    private void reportOnOpenAppSuccess(boolean fromDialog) {
        if (mAdDetailParams == null || TextUtils.isEmpty(mClickId)) {
            return;
        }

        int launchSource;
        if (fromDialog) {
            launchSource = 191;
        } else {
            launchSource = 187;
        }

        AdReport adEffectReport = mAdDetailParams.getAdEffectReport();
        String adId = mAdDetailParams.getAdId();
        String adPos = mAdDetailParams.getAdPos();
        String adReportKey = mAdDetailParams.getAdReportKey();
        String adReportParams = mAdDetailParams.getAdReportParams();
        EffectReporter.reportEffectAndThirdParty(adId,
                adEffectReport,
                adPos,
                String.valueOf(launchSource), mClickId,
                adReportKey,
                adReportParams);
    }

    /**
     * A null or empty URL never reaches the whitelist check, so such ads always take the dialog
     * path.
     */
    private boolean shouldOpenDirectly(String adAction) {
        return !TextUtils.isEmpty(adAction) && OpenAppUtil.checkAppConformWhiteList(adAction);
    }

    /**
     * Tries the scheme URL first and falls back to the package name, where launchAPP returning 0
     * counts as success. Example: openSchemeUrl returns false, launchAPP returns 0, so
     * launchAppSuccess becomes true and code 187 is sent. If both fail, nothing is reported.
     */
    private void tryOpenApp() {
        boolean launchAppSuccess = false;
        // 先尝试通过URL唤醒
        if (mAdDetailParams != null && !TextUtils.isEmpty(mAdDetailParams.getPackageActionUrl())) {
            launchAppSuccess = QAdGuardianUtil.openSchemeUrl(QADUtilsConfig.getAppContext(), mAdDetailParams.getPackageActionUrl());
        }

        // URL唤醒失败时，通过包名唤醒
        if (!launchAppSuccess && mAdDetailParams != null && QAdGuardianUtil.launchAPP(QADUtilsConfig.getAppContext(), mAdDetailParams.getPackageName()) == 0) {
            launchAppSuccess = true;
        }

        if (launchAppSuccess) {
            reportOnOpenAppSuccess(false);
        }
    }

    public void onAttach(Activity activity) {
        mActivity = activity;
    }

    /**
     * Dismissing here keeps the dialog from staying open after its Activity is released.
     */
    public void onDetach() {
        mActivity = null;
        dismissDialog();
    }

    /**
     * An unusable Activity, null params or an app that Utils.isAppInstall reports missing send the
     * params to QAdInsideDeepLinkOpenAppHelper instead of showing anything. This early return
     * leaves the stored params and click id unchanged.
     */
    void tryShowDialog(AdSplitPageParams adDetailParams, String clickId) {
        // 无法展示弹窗或App未安装时，保存DeepLink参数
        if (mActivity == null || mActivity.isFinishing() || adDetailParams == null
                || !Utils.isAppInstall(mActivity, adDetailParams.getPackageName(), adDetailParams.getPackageActionUrl())) {
            // Null params are dropped with nothing saved, since getAdCorner and the getters below
            // would dereference them.
            if (adDetailParams != null) {
                QAdInsideDeepLinkOpenAppHelper.saveDeepLinkParams(getAdCorner(adDetailParams),
                        adDetailParams.getAdLandType(),
                        adDetailParams.getActType(),
                        adDetailParams.getAdEffectReport(),
                        adDetailParams.getAdClickReport(),
                        adDetailParams.getAdReportKey(),
                        adDetailParams.getAdReportParams(),
                        String.valueOf(adDetailParams.getAdChannelId()),
                        adDetailParams.getSeq(),
                        adDetailParams.getAbsSeq(),
                        adDetailParams.getAdPos(),
                        adDetailParams.getAdId(),
                        adDetailParams.getAdClickExtraInfo(),
                        adDetailParams.getAdExperimentMap());
            }
            return;
        }

        // Assigned before either branch because tryOpenApp and the dialog callbacks read these
        // fields, not the arguments.
        mAdDetailParams = adDetailParams;
        mClickId = clickId;

        // 在白名单中的，可以直接唤醒
        if (shouldOpenDirectly(adDetailParams.getPackageActionUrl())) {
            tryOpenApp();
        } else { // 其他情况，需要弹窗确认
            // Dismisses a dialog left open by an earlier call before tracking the new one.
            dismissDialog();
            mConfirmDialog = OpenAppUtil.openAppWithDialog(mActivity,
                    mAdDetailParams.getPackageActionUrl(),
                    mAdDetailParams.getAppName(),
                    false, new OpenAppUtil.OpenAppWithDialogListener() {

                        // 弹窗取消时进行上报
                        @Override
                        public void onOpenCancel() {
                            reportOnDialogCancel();
                        }

                        // 弹窗确认时进行上报
                        @Override
                        public void onOpenConfirm() {
                            reportOnDialogConfirm();
                        }

                        // App唤醒成功后进行上报
                        @Override
                        public void onOpenFinish(boolean openFromDialog) {
                            // A false flag sends nothing here, since tryOpenApp already reports
                            // launches that skip the dialog.
                            if (openFromDialog) {
                                reportOnOpenAppSuccess(true);
                            }
                        }
                    });
        }
    }
}
