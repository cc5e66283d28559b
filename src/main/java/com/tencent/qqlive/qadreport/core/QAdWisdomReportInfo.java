package com.tencent.qqlive.qadreport.core;

public class QAdWisdomReportInfo {
}
