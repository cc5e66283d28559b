package com.tencent.qqlive.qadreport.adplay;

public class QAdPlayReportInfo {
}
