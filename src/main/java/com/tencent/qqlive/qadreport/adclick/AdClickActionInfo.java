/*
 * Holds how an ad click happened: the clicked field, the report action type and an optional
 * element id. A new instance has field unknown, type 0 and element id null.
 */
package com.tencent.qqlive.qadreport.adclick;

import com.tencent.qqlive.protocol.pb.AdActionField;

public class AdClickActionInfo {
	
	//点击区域类型
	public AdActionField mActionClickField = AdActionField.AD_ACTION_FIELD_UNKNOWN;
	//上报形式
	public int mReportActionType = 0;
	//可以为空
	public String mVrElementId;
	
	public AdClickActionInfo() {
	}
	
	/**
	 * Sets only the element id, so the field stays unknown and the action type stays 0.
	 */
	public AdClickActionInfo(String elementId) {
		mVrElementId = elementId;
	}
	
	public AdClickActionInfo(AdActionField field, int actionType, String elementId) {
		mActionClickField = field;
		mReportActionType = actionType;
		mVrElementId = elementId;
	}
}
