package com.tencent.qqlive.qadreport.adexposure;

public class QAdStandardExposureReportInfo {
}
