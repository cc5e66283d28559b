package com.tencent.qqlive.qadreport.adclick;

public class QAdStandardClickEffectReportInfo {
}
