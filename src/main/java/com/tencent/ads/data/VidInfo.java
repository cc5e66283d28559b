/*
 * Fetches and holds the play urls of ad videos. The constructor sends one HTTP GET on the calling
 * thread to the media url, with the vids and the request's format, platform, device and offline
 * flag. It then parses the XML answer into a list of UrlItem plus the answer's code format and
 * rate. All work happens during construction, so the getters only report what that one request
 * gave. A skipped request, or an answer that is not a Document, leaves the list empty and both
 * codes null.
 */
package com.tencent.ads.data;

import android.text.TextUtils;

import com.tencent.adcore.network.AdCoreInternetService;
import com.tencent.adcore.utility.SLog;
import com.tencent.adcore.utility.XmlParser;
import com.tencent.ads.service.AdConfig;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.view.AdRequest;
import com.tencent.adcore.data.AdCoreHttpRequest;
import com.tencent.ads.service.AdStore;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The play urls of ad videos: asks the media server (AdConfig's getvmind url) for the vids
 * ("a|b") in the request's format and reads each video's urls, size and md5 ("/root/vl/vi"), and
 * the format and bit rate of the answer ("/root/fl/fi").
 */
public class VidInfo {
    private static final String TAG = "VidInfo";

    /**
     * Filled only by parse, and left empty when the request is skipped or fails; the getter
     * returns this list itself, not a copy.
     */
    private final ArrayList<UrlItem> urlItemList = new ArrayList<UrlItem>();
    private String codeFormat;
    private String codeRate;

    /** One video's play urls, size and md5. */
    public static class UrlItem implements Serializable {
        private static final long serialVersionUID = 1L;

        private final ArrayList<String> urlList;
        private final String vid;
        private final long fileSize;
        private final String md5;

        public UrlItem(ArrayList<String> urlList, String vid, long fileSize, String md5) {
            this.urlList = urlList;
            this.vid = vid;
            this.fileSize = fileSize;
            this.md5 = md5;
        }

        public ArrayList<String> getUrlList() {
            return urlList;
        }

        public String getVid() {
            return vid;
        }

        public long getFileSize() {
            return fileSize;
        }

        public String getMd5() {
            return md5;
        }

        @Override
        public String toString() {
            return "UrlItem[" + vid + ", " + fileSize + ", " + urlList + "]";
        }
    }

    /**
     * Returns with nothing fetched for a null request or empty vids, so the caller gets an empty
     * list rather than an exception.
     */
    public VidInfo(AdRequest adRequest, String vids) {
        if (adRequest == null || TextUtils.isEmpty(vids)) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("vids", vids);
        params.put("otype", "xml");
        // An empty format falls back to hd: a request with fmt null asks for defn=hd, while one
        // with fmt shd asks for shd.
        params.put("defn", TextUtils.isEmpty(adRequest.getFmt()) ? "hd" : adRequest.getFmt());
        params.put("platform", adRequest.getPlatform());
        params.put("device", String.valueOf(AdStore.getInstance().getDevice()));
        params.put("offline", String.valueOf(adRequest.getOffline()));
        AdCoreHttpRequest request = new AdCoreHttpRequest(AdConfig.getInstance().getMediaUrl());
        request.setDataMap(params);
        // The answer may be any object; only a Document is parsed, and anything else just logs the
        // vids.
        Object doc = AdCoreInternetService.httpGetXml(request);
        if (doc instanceof Document) {
            parse((Document) doc);
        } else {
            SLog.w(TAG, "no answer for vids " + vids);
        }
    }

    private void parse(Document doc) {
        // Format and bit rate are read once per answer, not once per video.
        codeFormat = XmlParser.getNodeTextValue(doc, "/root/fl/fi/id");
        codeRate = XmlParser.getNodeTextValue(doc, "/root/fl/fi/br");
        for (Node node : XmlParser.getNodeList(doc, "/root/vl/vi[*]")) {
            String vid = XmlParser.getNodeTextValue(node, "vi/vid");
            String size = XmlParser.getNodeTextValue(node, "vi/fs");
            String md5 = XmlParser.getNodeTextValue(node, "vi/fmd5");
            ArrayList<String> urls = new ArrayList<String>();
            for (Node ui : XmlParser.getNodeList(node, "vi/ul/ui[*]")) {
                String url = XmlParser.getNodeTextValue(ui, "ui/url");
                // Urls that Utils.isHttpUrl rejects are dropped one by one, and the rest keep
                // their order.
                if (Utils.isHttpUrl(url)) {
                    urls.add(url);
                }
            }
            // A video is kept only if it has a vid and at least one accepted url; for example, a
            // vi whose two urls are both rejected adds nothing.
            if (!TextUtils.isEmpty(vid) && !urls.isEmpty()) {
                // A size that Utils.isNumeric rejects, such as an empty fs, is stored as 0.
                urlItemList.add(new UrlItem(urls, vid, Utils.isNumeric(size) ? Long.parseLong(size) : 0, md5));
            }
        }
    }

    public ArrayList<UrlItem> getUrlItemList() {
        return urlItemList;
    }

    public String getCodeFormat() {
        return codeFormat;
    }

    public String getCodeRate() {
        return codeRate;
    }
}
