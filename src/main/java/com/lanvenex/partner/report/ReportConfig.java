/*
 * Holds the fixed settings for the report SDK: the application used to register callbacks and send
 * broadcasts, an optional logger, and the broadcast action and package. Instances come only from
 * Builder, which rejects a null application.
 */
package com.lanvenex.partner.report;

import android.app.Application;
import android.text.TextUtils;

public class ReportConfig {
  public final Application mApp;
  public final ReportLog.ILog mLog;
  public final String mAction;
  public final String mPackage;

  /**
   * A null or empty action falls back to DEFAULT_ACTION. getPackage below uses DEFAULT_PACKAGE in
   * the same way.
   */
  public String getAction() {
    return TextUtils.isEmpty(mAction) ? ReportUtils.DEFAULT_ACTION : mAction;
  }

  public String getPackage() {
    return TextUtils.isEmpty(mPackage) ? ReportUtils.DEFAULT_PACKAGE : mPackage;
  }

  private ReportConfig(Application mApp, ReportLog.ILog mLog, String mTargetAction, String mTargetPackage) {
    this.mApp = mApp;
    this.mLog = mLog;
    this.mAction = mTargetAction;
    this.mPackage = mTargetPackage;
  }

  public static class Builder {
    private final Application mApp;
    private ReportLog.ILog mLog;
    private String mTargetAction;
    private String mTargetPackage;

    public Builder(Application app) {
      if (app == null) {
        throw new RuntimeException("partner report sdk init, but application is NULL!");
      }
      mApp = app;
    }

    /**
     * Leaving the logger null makes ReportLog use android.util.Log.
     */
    public Builder setLog(ReportLog.ILog mLog) {
      this.mLog = mLog;
      return this;
    }

    public Builder setTargetAction(String action) {
      this.mTargetAction = action;
      return this;
    }

    public Builder setTargetPackage(String pkg) {
      this.mTargetPackage = pkg;
      return this;
    }

    public ReportConfig build() {
      return new ReportConfig(mApp, mLog, mTargetAction, mTargetPackage);
    }
  }
}
