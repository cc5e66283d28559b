/*
 * Routes all logging of the QUIC layer through one replaceable static sink. Each static method
 * forwards to sLogImpl, which defaults to VBDefaultLog writing to android.util.Log; setLogImpl
 * swaps the sink for the whole process. Debug output is switched off by a constant, so only the
 * error, info, verbose and warning paths reach the sink.
 */
package com.tencent.qqlive.modules.vb.tquic.impl;

import android.text.TextUtils;
import android.util.Log;

/**
 * QUIC日志
 */
public class VBQUICLog {
  /**
   * TAG
   */
  public static final String TAG_TQUIC = "VBQUIC_";
  /**
   * Every tag shares the VBQUIC_ prefix, so filtering on that prefix captures all these
   * components.
   */
  public static final String TAG_DNSSTRATEGY = TAG_TQUIC + "DnsStrategy";
  public static final String TAG_QUICMANAGER = TAG_TQUIC + "quicmanager";
  public static final String TAG_REQUESTMANAGER = TAG_TQUIC + "RequestManager";
  public static final String TAG_CONNECTION = TAG_TQUIC + "Connection";
  public static final String TAG_STREAM = TAG_TQUIC + "VBQUICOutputStream";
  public static final String TAG_NATIVE = TAG_TQUIC + "vbquicnative";


  /**
   * Constant false, so d() never forwards; callers still build their message strings, which are
   * then discarded.
   */
  private static final boolean mIsDebug = false;
  private static IVBTQUICLog sLogImpl = new VBDefaultLog();

  /**
   * Replaces the sink for every caller at once; after a null is set, e, i, v and w stay silent
   * because each checks for null first.
   */
  public static void setLogImpl(IVBTQUICLog logImpl) {
    sLogImpl = logImpl;
  }

  public static void d(String tag, String msg) {
    if (mIsDebug) {
      sLogImpl.d(tag, msg);
    }
  }

  public static void e(String tag, String msg) {
    if (sLogImpl != null) {
      sLogImpl.e(tag, msg);
    }
  }

  public static void i(String tag, String msg) {
    if (sLogImpl != null) {
      sLogImpl.i(tag, msg);
    }
  }

  public static void v(String tag, String msg) {
    if (sLogImpl != null) {
      sLogImpl.v(tag, msg);
    }
  }

  public static void w(String tag, String msg) {
    if (sLogImpl != null) {
      sLogImpl.w(tag, msg);
    }
  }

  public static void e(String tag, String msg, Throwable throwable) {
    if (sLogImpl != null) {
      sLogImpl.e(tag, msg, throwable);
    }
  }

  /**
   * Default sink: each level maps onto the matching android.util.Log call with the tag unchanged.
   */
  static class VBDefaultLog implements IVBTQUICLog {

    @Override
    public void d(String TAG, String msg) {
      Log.d(TAG, msg);
    }

    @Override
    public void e(String TAG, String msg) {
      Log.e(TAG, msg);
    }

    @Override
    public void i(String TAG, String msg) {
      Log.i(TAG, msg);
    }

    @Override
    public void v(String TAG, String msg) {
      Log.v(TAG, msg);
    }

    @Override
    public void w(String TAG, String msg) {
      Log.w(TAG, msg);
    }

    @Override
    public void e(String TAG, Throwable throwable) {
      // Only the throwable's message is logged, never its stack trace; a null throwable logs an
      // empty string.
      Log.e(TAG, throwable != null ? throwable.getMessage() : "");
    }

    @Override
    public void e(String TAG, String msg, Throwable throwable) {
      // Joins the message and the throwable's message with no separator, e.g. "send failed" and
      // "timeout" become "send failedtimeout"; the stack trace is not written.
      StringBuilder stringBuilder = new StringBuilder();
      if (!TextUtils.isEmpty(msg)) {
        stringBuilder.append(msg);
      }

      if (throwable != null) {
        stringBuilder.append(throwable.getMessage());
      }

      Log.e(TAG, stringBuilder.toString());
    }
  }
}
