/*
 * Pairs a report key with its field map. The value is encoded afresh on each getReportValue call,
 * so changes made to the map after construction show up in it.
 */
package com.lanvenex.partner.report;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class ReportItem {
  private final String mReportKey;
  private final HashMap<String, String> mReportEntity;

  public ReportItem(@NonNull String reportKey, @NonNull HashMap<String, String> reportEntity) {
    this.mReportKey = reportKey;
    this.mReportEntity = reportEntity;
  }

  public String getReportKey() {
    return mReportKey;
  }

  public String getReportValue() {
    return ReportUtils.makeReportEncodeValue(mReportEntity);
  }
}
