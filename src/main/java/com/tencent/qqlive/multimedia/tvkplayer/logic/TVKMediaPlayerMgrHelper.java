package com.tencent.qqlive.multimedia.tvkplayer.logic;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;

import java.util.Map;

public class TVKMediaPlayerMgrHelper
{
  /**
   * A null info logs nothing. Each of the six maps is logged on its own, and a null map appears as
   * "(null)".
   */
  public static void dumpAppParams(TVKPlayerVideoInfo paramTVKPlayerVideoInfo)
  {
    if (paramTVKPlayerVideoInfo == null)
      return;
    logParamMap("### ConfigMap:", paramTVKPlayerVideoInfo.getConfigMap());
    logParamMap("### ExtraRequestParamsMap:", paramTVKPlayerVideoInfo.getExtraRequestParamsMap());
    logParamMap("### ReportInfoMap:", paramTVKPlayerVideoInfo.getReportInfoMap());
    logParamMap("### AdReportInfo:", paramTVKPlayerVideoInfo.getAdReportInfoMap());
    logParamMap("### ProxyExtra:", paramTVKPlayerVideoInfo.getProxyExtraMap());
    logParamMap("### AdRequestParamMap:", paramTVKPlayerVideoInfo.getAdRequestParamMap());
  }

  private static void logParamMap(String paramString, Map<String, String> paramMap)
  {
    StringBuilder localStringBuilder = new StringBuilder(paramString);
    localStringBuilder.append("(");
    if (paramMap != null)
    {
      // Each entry is written as "[key]=[value]&", keeping the trailing &.
      for (Map.Entry<String, String> entry : paramMap.entrySet())
      {
        localStringBuilder.append("[");
        localStringBuilder.append(entry.getKey());
        localStringBuilder.append("]");
        localStringBuilder.append("=");
        localStringBuilder.append("[");
        localStringBuilder.append(entry.getValue());
        localStringBuilder.append("]&");
      }
    }
    else
    {
      localStringBuilder.append("null");
    }
    localStringBuilder.append(")");
    int m = localStringBuilder.length();
    // log in chunks of at most 1024 characters
    for (int i = 0; i < m / 1024 + 1; i++)
    {
      // Chunk i covers [i*1024, min(m, i*1024+1024)); 2 500 chars give 1024, 1024 and 452. A
      // length that is an exact multiple, such as 2 048, also logs a final empty chunk.
      int n = i * 1024;
      int j = m - n;
      if (j >= 1024)
        j = 1024;
      TVKLogUtil.i("MediaPlayerMgr[TVKMediaPlayerMgrHelper.java]", localStringBuilder.substring(n, j + n));
    }
  }
}
