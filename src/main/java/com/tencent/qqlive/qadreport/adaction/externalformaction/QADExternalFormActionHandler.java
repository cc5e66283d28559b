/*
 * Handles a click on an ad whose action is an external component: a phone call, a form or a
 * comment page. doClick logs funnel step 14, rewrites the click report's action type to match the
 * component type, sets return type 1, sends the report and then opens the H5 page for form and
 * comment types. When the report callback returns zero for both error codes and the component is a
 * phone, doDial reads a number from the response, falls back to the configured one, and opens the
 * dialer. The inherited qadCoreActionInfo supplies the component data, and its reportActionType is
 * changed along the way.
 */
package com.tencent.qqlive.qadreport.adaction.externalformaction;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.view.QADExternalFormActivity;
import com.tencent.qqlive.qadcore.view.QADLandingPageActivity;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.bean.PBExternalFormAction;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.universal.QAdFeedFunnelMTAReport;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.toast.ToastUtil;

public class QADExternalFormActionHandler extends QAdActionHandler
{
    private static final String TAG = "QADExternalFormActionHandler";

    /**
     * Component type codes carried in PBExternalFormAction.type. Only FORM and COMMENT map to a
     * page in getJumpClass; PHONE is handled by dialing after the report succeeds.
     */
    private static final int EXTERNAL_TYPE_PHONE = 1;
    private static final int EXTERNAL_TYPE_FORM = 2;
    private static final int EXTERNAL_TYPE_COMMENT = 3;


    public QADExternalFormActionHandler(Context context, QADCoreActionInfo qadCoreActionInfo) {
        super(context, qadCoreActionInfo);
    }

    /**
     * 针对不同的外部转发类型，转换为不同的上报类型
     */
    private void convertReportActionType(QAdReportBaseInfo qAdReportBaseInfo) {
        // Runs only for standard click reports, since setActionType exists only on
        // QAdStandardClickReportInfo. The shared qadCoreActionInfo.reportActionType is rewritten
        // as well, so later reads of it on this action see the new code.
        if (qadCoreActionInfo != null && qadCoreActionInfo.pbExternalFormAction != null
                && qAdReportBaseInfo instanceof QAdStandardClickReportInfo) {
            int oldType = qadCoreActionInfo.reportActionType;
            // Only these five existing codes are replaced. Any other code, or a component type
            // outside 1 to 3, leaves both values untouched. Example: component type 2 with old
            // code 1030 becomes 9000.
            if (oldType == 1021 || oldType == 1023 ||
                    oldType == 1030 || oldType == 1031 ||
                    oldType == 1032) {
                int newType;
                switch (qadCoreActionInfo.pbExternalFormAction.type) {
                    case EXTERNAL_TYPE_COMMENT:
                        newType = 9002;
                        qadCoreActionInfo.reportActionType = 9002;
                        ((QAdStandardClickReportInfo) qAdReportBaseInfo).setActionType(newType);
                        break;
                    case EXTERNAL_TYPE_FORM:
                        newType = 9000;
                        qadCoreActionInfo.reportActionType = 9000;
                        ((QAdStandardClickReportInfo) qAdReportBaseInfo).setActionType(newType);
                        break;
                    case EXTERNAL_TYPE_PHONE:
                        newType = 9001;
                        qadCoreActionInfo.reportActionType = 9001;
                        ((QAdStandardClickReportInfo) qAdReportBaseInfo).setActionType(newType);
                        break;
                }
            }
        }
    }

    @Override
    public void doClick(final QAdReportBaseInfo qadReportBaseInfo, final ReportListener reportListener) {

        QAdFeedFunnelMTAReport.doFeedAdMTAClickStepReport(14, qadReportBaseInfo);
        // Both the report info and the external component data are required. Otherwise nothing is
        // reported or opened, and only a warning is logged.
        if(qadReportBaseInfo != null && qadCoreActionInfo.pbExternalFormAction != null) {
            // The type is rewritten before sendReport so that the report goes out with the
            // component-specific code.
            convertReportActionType(qadReportBaseInfo);
            if(qadReportBaseInfo instanceof QAdStandardClickReportInfo) {
                ((QAdStandardClickReportInfo) qadReportBaseInfo).setReturnType(1);
            }
            // 首先保存询单数据
            final PBExternalFormAction externalFormAction = qadCoreActionInfo.pbExternalFormAction;

            //发送上报并打开落地页
            qadReportBaseInfo.sendReport(new ReportListener() {
                @Override
                public void onReportFinish(int errCode, String jceStr, int extraErrCode) {
                    // The caller's listener is told first, with the same codes, before any dialing
                    // happens.
                    if (reportListener != null) {
                        reportListener.onReportFinish(errCode, jceStr, extraErrCode);
                    }
                    if (QADUtilsConfig.isDebug()) {
                        ToastUtil.showToastShort("errCode="+extraErrCode);
                    }
                    // Dialing requires both error codes to be zero because the number may come
                    // from the report response in jceStr.
                    if(errCode == 0 && extraErrCode == 0) {
                        if(externalFormAction.type == EXTERNAL_TYPE_PHONE) {
                            doDial(jceStr, externalFormAction.tel);
                        }
                    }
                }
            });

            // doJump is called right after sendReport without waiting on the callback, so the page
            // can open whatever the report outcome.
            doJump(externalFormAction);
        } else {
            QAdLog.w(TAG, "doClick, data is empty, return.");
        }
    }

    /**
     * 针对询单，解析上报回包获取到电话号码，再调起拨号界面
     * @param jceStr 上报回包
     * @param pbTel 回包中无号码时使用的电话号码
     */
    private void doDial(String jceStr, String pbTel) {
        // A non-empty fmcPhone from the parsed response wins over the configured pbTel. If parsing
        // yields no response, tel is empty and pbTel is kept.
        CGIResponse response = parseClickCGIResponse(jceStr);
        String tel = response != null ? response.fmcPhone : "";

        if(!TextUtils.isEmpty(tel)) {
            pbTel = tel;
        }
        if(TextUtils.isEmpty(pbTel)) {
            QAdLog.w(TAG, "doDial, phone number is empty.");
            return;
        }
        QAdLog.i(TAG, "doDial, phone:" + pbTel);
        try {
            // ACTION_DIAL only fills in the dialer and does not place the call. NEW_TASK is needed
            // when mContext is not an Activity, and any launch failure, such as a missing dialer
            // app, is caught and logged.
            Uri telUri = Uri.parse("tel:" + pbTel);
            Intent intent = new Intent(Intent.ACTION_DIAL, telUri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Throwable e) {
            QAdLog.e(TAG, "doDial fail.");
        }
    }

    /**
     * 执行跳转逻辑
     * @param pbExternalFormAction 外部转发行为
     */
    private void doJump(PBExternalFormAction pbExternalFormAction) {
        // An empty h5Url stops the jump for every component type.
        if(TextUtils.isEmpty(pbExternalFormAction.h5Url)) {
            QAdLog.w(TAG, "doJump, url is empty, return.");
            return;
        }

        // PHONE and any unknown type give null here, so for a phone component no page opens and
        // the dialer is the only visible result.
        Class cls = getJumpClass(pbExternalFormAction.type);

        if(cls == null) {
            QAdLog.w(TAG, "not valid type found, return.");
            return;
        }

        QAdLog.i(TAG, "doJump, url=" + pbExternalFormAction.h5Url);
        try {
            Intent intent = new Intent(mContext, cls);
            // The URL is passed under the AD_LANDING_PAGE_URL extra key for both target
            // activities.
            intent.putExtra("AD_LANDING_PAGE_URL", pbExternalFormAction.h5Url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Throwable e) {
            QAdLog.e(TAG, "doJump failed." + e.getMessage());
        }
    }

    private Class getJumpClass(int type) {
        Class cls = null;

        if (type == EXTERNAL_TYPE_COMMENT) {
            cls = QADLandingPageActivity.class;
        } else if (type == EXTERNAL_TYPE_FORM) {
            cls = QADExternalFormActivity.class;
        }

        return cls;
    }
}
