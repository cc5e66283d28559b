package com.tencent.qqlive.qadcore.profile;

public class ProfileReportData {
}
