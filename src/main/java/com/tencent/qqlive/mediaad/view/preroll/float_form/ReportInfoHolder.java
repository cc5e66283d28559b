/*
 * Holds one form report's arguments while FloatFormReportController waits for the click CGI to
 * return a click id.
 */
package com.tencent.qqlive.mediaad.view.preroll.float_form;

import com.tencent.qqlive.ona.protocol.jce.AdFormInfo;

import java.util.HashMap;

/**
 * 用于持有临时上报信息，有些上报需要依赖于点击上报的返回，这时候信息就需要暂存起来
 */
class ReportInfoHolder {
    AdFormInfo formInfo;
    String adType;
    String form1;
    String inputId1;
    String form2;
    String inputId2;
    HashMap<String, String> mtaReportMap;
}
