package com.tencent.qqlive.qadreport.advrreport;

public class QAdVrReportParams {
}
