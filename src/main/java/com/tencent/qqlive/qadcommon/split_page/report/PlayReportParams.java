package com.tencent.qqlive.qadcommon.split_page.report;

public class PlayReportParams {
}
