package com.tencent.qqlive.qadreport.adaction.baseaction;

public class QAdH5ReportInfo {
}
