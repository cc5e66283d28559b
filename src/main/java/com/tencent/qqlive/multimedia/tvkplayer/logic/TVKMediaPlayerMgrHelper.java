/*
 * Logs the six parameter maps of a TVKPlayerVideoInfo, each as "title([key]=[value]&...)". Long
 * output is split into chunks of at most 1024 characters so that no single log line exceeds that
 * length.
 */
package com.tencent.qqlive.multimedia.tvkplayer.logic;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;

import java.util.Map;

public class TVKMediaPlayerMgrHelper
{
  public static void dumpAppParams(TVKPlayerVideoInfo videoInfo)
  {
    // A null video info logs nothing.
    if (videoInfo == null)
      return;
    logParamMap("### ConfigMap:", videoInfo.getConfigMap());
    logParamMap("### ExtraRequestParamsMap:", videoInfo.getExtraRequestParamsMap());
    logParamMap("### ReportInfoMap:", videoInfo.getReportInfoMap());
    logParamMap("### AdReportInfo:", videoInfo.getAdReportInfoMap());
    logParamMap("### ProxyExtra:", videoInfo.getProxyExtraMap());
    logParamMap("### AdRequestParamMap:", videoInfo.getAdRequestParamMap());
  }

  /**
   * A null map is written as "title(null)", and an empty map as "title()".
   */
  private static void logParamMap(String title, Map<String, String> params)
  {
    StringBuilder builder = new StringBuilder(title);
    builder.append("(");
    if (params != null)
    {
      for (Map.Entry<String, String> entry : params.entrySet())
      {
        builder.append("[");
        builder.append(entry.getKey());
        builder.append("]");
        builder.append("=");
        builder.append("[");
        builder.append(entry.getValue());
        builder.append("]&");
      }
    }
    else
    {
      builder.append("null");
    }
    builder.append(")");
    int m = builder.length();
    // log in chunks of at most 1024 characters
    for (int i = 0; i < m / 1024 + 1; i++)
    {
      int n = i * 1024;
      int j = m - n;
      if (j >= 1024)
        j = 1024;
      TVKLogUtil.i("MediaPlayerMgr[TVKMediaPlayerMgrHelper.java]", builder.substring(n, j + n));
    }
  }
}
