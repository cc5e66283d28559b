package com.tencent.qqlive.qadreport.universal.report.vr;

public class BaseVRPlayReport {
}
