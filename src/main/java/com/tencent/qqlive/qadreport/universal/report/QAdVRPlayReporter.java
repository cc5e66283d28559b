package com.tencent.qqlive.qadreport.universal.report;

public class QAdVRPlayReporter {
}
