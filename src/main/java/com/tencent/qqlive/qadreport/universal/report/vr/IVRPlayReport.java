package com.tencent.qqlive.qadreport.universal.report.vr;

public interface IVRPlayReport {
}
