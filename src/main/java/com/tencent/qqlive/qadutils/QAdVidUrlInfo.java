/*
 * Resolves an ad video id into downloadable video files by sending an HTTP query to a media info
 * server and parsing its XML reply. The constructor fixes the vid, the definition and the server
 * address, taken from the mind-info config's mediaServer or from a built-in default.
 * requestAndParseVideoInfo then sends the request, keeps the returned document and fills the error
 * code and the video list. Until that call the getters return null or an empty list, and calling
 * it again appends to the same list.
 */
package com.tencent.qqlive.qadutils;

import android.text.TextUtils;

import com.tencent.qqlive.qadconfig.adInfo.QAdMindInfoConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadconfig.util.QADVcSystemInfo;
import com.tencent.qqlive.qadcore.data.AdCoreHttpRequest;
import com.tencent.qqlive.qadcore.data.AdCoreParam;
import com.tencent.qqlive.qadcore.network.AdCoreInternetService;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.utility.XmlParser;
import com.tencent.qqlive.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class QAdVidUrlInfo {
    private static final String DTYPE = "1";
    private static final String PLATFORM = AdCoreParam.PLATFORM_VALUE;
    private static final String TAG = "[RICHMEDIA]QADVidInfo";
    private String adVid;
    private String definition;
    private Document doc;
    private String errorCode;
    private String vidInfoURL;
    private ArrayList<Video> videos;

    /**
     * One usable file entry; fileSize is set after construction from the parsed size text.
     */
    public static class Video {
        public int fileSize;
        public String md5;
        public String url;
        public String vid;

        public Video(String vid, String url, String md5) {
            this.vid = vid;
            this.url = url;
            this.md5 = md5;
        }
    }

    public QAdVidUrlInfo(String adVid, String definition) {
        this.videos = new ArrayList<>(4);
        this.adVid = adVid;
        this.definition = definition;
        // The server address is read once here, so later config changes do not affect this
        // instance.
        this.vidInfoURL = getVInfoUrl();
    }

    /**
     * Always appends "&key=value", adding "?" first if it is missing. For example "a/b" becomes
     * "a/b?&sdtfrom=v5000", and "a?x=1" becomes "a?x=1&sdtfrom=v5000". A null url stays null, and
     * values are not encoded.
     */
    private String addParam(String url, String key, String value) {
        if (url != null) {
            if (!url.contains("?")) {
                url = url + "?";
            }
            url = url + "&" + key + "=" + value;
        }
        return url;
    }

    /**
     * Maps "sd" to "100", "shd" to "400" and anything else to "200". The definition must be
     * non-null here.
     */
    private String getSpeed(String definition) {
        if (definition.equals("sd")) {
            return "100";
        }
        if (definition.equals("shd")) {
            return "400";
        }
        return "200";
    }

    private String getVInfoUrl() {
        QAdMindInfoConfig mindInfoConfig = QAdCommonConfigManager.shareInstance().getMindInfoConfig();
        if (mindInfoConfig != null) {
            String mediaServer = mindInfoConfig.mediaServer;
            // An empty or missing mediaServer falls back to the default address.
            if (mediaServer != null && mediaServer.length() != 0) {
                return mindInfoConfig.mediaServer;
            }
        }
        return "http://media.example/getvmind?";
    }

    private void parseUrlItem(Document document) {
        // The error text is read even when there are video entries.
        this.errorCode = XmlParser.getNodeTextValue(document, "/root/em");
        for (Node node : XmlParser.getNodeList(document, "/root/vl/vi[*]")) {
            String vid = XmlParser.getNodeTextValue(node, "vi/vid");
            String fileSize = XmlParser.getNodeTextValue(node, "vi/cl/ci/cs");
            String md5 = XmlParser.getNodeTextValue(node, "vi/cl/ci/cmd5");
            // Falls back to the vi-level size and md5 only when both clip-level values are absent;
            // if just one is missing, the other is kept and the check below rejects the entry.
            if (fileSize == null && md5 == null) {
                fileSize = XmlParser.getNodeTextValue(node, "vi/fs");
                md5 = XmlParser.getNodeTextValue(node, "vi/fmd5");
            }
            // An entry is kept only with a numeric size, a non-empty md5 and a non-empty vid.
            if (AdCoreUtils.isNumeric(fileSize) && !TextUtils.isEmpty(md5) && !TextUtils.isEmpty(vid)) {
                ArrayList<Node> nodeList = XmlParser.getNodeList(node, "vi/ul/ui[*]");
                if (!AdCoreUtils.isEmpty(nodeList)) {
                    // Only the first url entry of each video is used.
                    String url = XmlParser.getNodeTextValue(nodeList.get(0), "ui/url");
                    if (url != null) {
                        url = addParam(url, "sdtfrom", "v5000");
                        Video video = new Video(vid, url, md5);
                        video.fileSize = Integer.parseInt(fileSize);
                        QAdLog.d(TAG, "vid-to-url success, video item=" + video);
                        // Entries with size 0 or a non-http URL are logged but not added.
                        if (video.fileSize > 0 && AppUtils.isHttpUrl(url)) {
                            this.videos.add(video);
                        }
                    }
                }
            }
        }
    }

    private void requestData() {
        Document document = requestInfo(this.adVid);
        // The document is stored even when it is null, so getDocument reflects the most recent
        // attempt.
        this.doc = document;
        if (document != null) {
            parseUrlItem(document);
        } else {
            QAdLog.d(TAG, "VidInfo doc is null");
        }
    }

    private Document requestInfo(String vid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("vids", vid);
        params.put("otype", "xml");
        params.put("appVer", "1.0");
        params.put("encryptVer", "1.0");
        params.put("platform", PLATFORM);
        params.put("defn", this.definition);
        // speed is derived from the same definition, e.g. "shd" sends 400.
        params.put("speed", getSpeed(this.definition));
        params.put("dtype", DTYPE);
        params.put("device", String.valueOf(QADVcSystemInfo.getPlayerLevel()));
        params.put("clip", "1");
        params.put("appaid", "1");
        AdCoreHttpRequest adCoreHttpRequest = new AdCoreHttpRequest(this.vidInfoURL);
        adCoreHttpRequest.setUa(" qqlive/tad1.0 ");
        adCoreHttpRequest.setDataMap(params);
        QAdLog.d(TAG, "vid to url, requestInfo, vid=" + vid);
        Object httpGetXml = AdCoreInternetService.httpGetXml(adCoreHttpRequest);
        // Any non-Document result, such as a failed request, is treated as no reply.
        return httpGetXml instanceof Document ? (Document) httpGetXml : null;
    }

    public Document getDocument() {
        return this.doc;
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    public ArrayList<Video> getVideos() {
        return this.videos;
    }

    public void requestAndParseVideoInfo() {
        requestData();
    }
}
