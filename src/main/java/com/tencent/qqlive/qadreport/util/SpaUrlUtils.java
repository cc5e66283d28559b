/*
 * Builds an ad click URL from a template by first replacing placeholder tokens with click context
 * values. The URL is then split into a path and decoded query pairs, and rebuilt with each value
 * encoded again. makeAdClickUrl drives this through parseUriParam, which accepts only http or
 * https URLs, and getKVFromStr, which parses key=value pairs. makeClickUrl then joins the pieces
 * back together.
 */
package com.tencent.qqlive.qadreport.util;

import android.text.TextUtils;

import app.util.LogStringUtil;

import com.tencent.qqlive.qadreport.adclick.QAdLandingPageClickTimeInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.UriUtils;

import java.util.HashMap;
import java.util.Map;

public class SpaUrlUtils {


    private static final String TAG = "SpaUrlUtils";

    public static String makeAdClickUrl(String originUrl, int actType,
            String channelId, int seq, int absSeq, QAdStandardClickReportInfo.ClickExtraInfo extraInfo) {
        // String.replace substitutes every occurrence of each token; __RETURN_TYPE__ is always 1,
        // and a null channelId becomes the text "null" through String.valueOf(Object).
        String url = originUrl
                .replace("__ACT_TYPE__", String.valueOf(actType))
                .replace("__RETURN_TYPE__", String.valueOf(1))
                .replace("__CHANNEL_ID__", String.valueOf(channelId))
                .replace("__SEQ__", String.valueOf(seq))
                .replace("__ABS_SEQ__", String.valueOf(absSeq));
        // Without extraInfo the size and touch-coordinate tokens stay in the URL exactly as
        // written.
        if (extraInfo != null) {
            url = url.replace("__WIDTH__", String.valueOf(extraInfo.width))
                    .replace("__HEIGHT__", String.valueOf(extraInfo.height))
                    .replace("__DOWN_X__", String.valueOf(extraInfo.downX))
                    .replace("__DOWN_Y__", String.valueOf(extraInfo.downY))
                    .replace("__UP_X__", String.valueOf(extraInfo.upX))
                    .replace("__UP_Y__", String.valueOf(extraInfo.upY));
        }
        if (url.contains("__CLICK_LPP__")) {
            url = url.replace(
                    "__CLICK_LPP__",
                    QAdLandingPageClickTimeInfo.createLandingPageClickTimeString());
        }


        // Parsing runs after substitution, so a substituted value containing & or = is treated as
        // a separator.
        final UriParam uriParam = parseUriParam(url);
        if (uriParam != null && !TextUtils.isEmpty(uriParam.getPath())) {
            return makeClickUrl(uriParam.getPath(), uriParam.getParams());
        }
        QAdLog.w(TAG, "Parse target url failed!!!, url = " + url);
        return null;
    }

    /**
     * Parameter order follows HashMap iteration, so it may differ from the template; values
     * decoded in getKVFromStr are encoded here again with UriUtils.encode.
     */
    private static String makeClickUrl(String targetUrl, HashMap<String, String> extraParams) {
        StringBuilder builder = new StringBuilder();
        if (extraParams != null) {
            int index = 0;
            for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                if (index > 0) {
                    builder.append("&");
                }
                builder.append(String.format("%s=%s", entry.getKey(), UriUtils.encode(entry.getValue())));
                index++;
            }
        }
        final String paramsStr = builder.toString();
        StringBuilder uriBuilder = LogStringUtil.newBuilderWithString(targetUrl);
        if (!targetUrl.contains("?")) {
            uriBuilder.append("?");
        } else if (!targetUrl.endsWith("?")) {
            uriBuilder.append("&");
        }
        return uriBuilder.append(paramsStr).toString();

    }

    private static UriParam parseUriParam(String targetUrl) {
        if (TextUtils.isEmpty(targetUrl)) {
            return null;
        }
        if (!targetUrl.startsWith("http://") && !targetUrl.startsWith("https://")) {
            return null;
        }
        HashMap<String, String> extraParam = null;
        String path = targetUrl;
        final int queryStartIndex = targetUrl.indexOf("?");
        // Because the URL starts with a scheme, any ? is found past index 0; everything after the
        // first ?, including any # fragment, becomes the query part.
        if (queryStartIndex > 0) {
            path = targetUrl.substring(0, queryStartIndex);
            String queryPart = targetUrl.substring(queryStartIndex + 1);
            extraParam = getKVFromStr(queryPart);
        }
        return new UriParam(path, extraParam);
    }

    private static HashMap<String, String> getKVFromStr(String kvStr) {
        if (TextUtils.isEmpty(kvStr)) {
            return null;
        }
        HashMap<String, String> params = new HashMap<>();
        final String[] kvArray = kvStr.split("&");
        for (String kv : kvArray) {
            // Only pairs that split into exactly two parts survive: "a=b=c", "a" and "a=" are
            // dropped, as are an empty key or an empty decoded value, and a repeated key keeps its
            // last value.
            final String[] kvDetail = kv.split("=");
            if (kvDetail.length == 2) {
                final String key = kvDetail[0];
                final String value = UriUtils.decode(kvDetail[1]);
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    params.put(key, value);
                }
            }
        }
        return params;
    }

    /**
     * Holds the URL before the first ? and its decoded query pairs; params is null when there is
     * no query or it is empty.
     */
    public static class UriParam {
        private String path;
        private HashMap<String, String> params;

        UriParam(String path, HashMap<String, String> params) {
            this.path = path;
            this.params = params;
        }

        public HashMap<String, String> getParams() {
            return params;
        }

        public String getPath() {
            return path;
        }
    }
}
