/*
 * Reports a pause-ad controller step as a user event through QAdMTAReportUtils, attaching the
 * order id and the report key and params from the order's action report.
 */
package com.tencent.qqlive.mediaad.view.widget;

import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdActionReport;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;

public class QAdWidgetMTAReport {
	
	private static final String TAG = "QAdWidgetMTAReport";
	
	/**
	 * 暂停广告过程控制器步骤上报
	 * @param adOrderItem
	 * @param displayLossStep 上报的步骤，为空时不上报
	 */
	public static void doControllerStepReport(final AdOrderItem adOrderItem, final String displayLossStep) {
		QAdLog.d(TAG, "[TYPE]doControllerStepReport");
		// A null or empty step sends nothing, though the debug log above is still written.
		if (TextUtils.isEmpty(displayLossStep)) {
			return;
		}
		String adId = null;
	    String adReportKey = null;
	    String adReportParams = null;
		// The order fields are read only when the whole chain down to the action report exists;
		// otherwise the event is sent with null id, key and params.
		if (adOrderItem != null && adOrderItem.adAction != null && adOrderItem.adAction.actionReport != null) {
			AdActionReport adReportInfo =adOrderItem.adAction.actionReport;
		    adId = adOrderItem.orderId;
		    adReportKey = adReportInfo.adReportKey;
		    adReportParams = adReportInfo.adReportParams;
		}
		// Exceptions from the reporter are logged and swallowed, so a reporting failure never
		// propagates to the caller.
		try {
			QAdMTAReportUtils.reportUserEvent("ADInsidePauseAdControllerStepReport",
	        		"adId", adId,
	        		"displayLossStep", displayLossStep,
	        		"adReportKey", adReportKey,
	        		"adReportParams", adReportParams
					);
		} catch (Exception e) {
			QAdLog.e(TAG, e.getMessage());
		}
	}

}
