/*
 * Builds the list of downloadable splash videos for a set of vids. The constructor sends one GET
 * to the media url with the vids, xml output, the definition and the offline flag. It then turns
 * each returned video node into a TadFodderItem. An empty vids string, or an answer that isn't an
 * XML document, leaves the list empty.
 */
package com.tencent.tads.fodder;

import android.text.TextUtils;

import com.tencent.adcore.data.AdCoreHttpRequest;
import com.tencent.adcore.network.AdCoreInternetService;
import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.adcore.utility.XmlParser;
import com.tencent.ads.view.VideoInfoRequest;
import com.tencent.tads.service.SplashConfig;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The files of splash videos: asks the media server (SplashConfig's getvmind url) for the vids
 * ("a|b") and reads each video's first url, size and md5 ("/root/vl/vi").
 */
public class TadVidInfo {
    private static final String TAG = "TadVidInfo";

    private final ArrayList<TadFodderItem> videos = new ArrayList<>();

    public TadVidInfo(String vids) {
        // The definition and offline flag come from a default request built from the vids.
        this(new VideoInfoRequest(vids, null, 0), vids);
    }

    /** The request's definition, or the splash config's when it has none. */
    public TadVidInfo(VideoInfoRequest request, String vids) {
        if (TextUtils.isEmpty(vids)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("vids", vids);
        params.put("otype", "xml");
        params.put("defn", TextUtils.isEmpty(request.getDefn()) ? SplashConfig.getInstance().getDefn() : request.getDefn());
        params.put("offline", String.valueOf(request.getOffline()));
        AdCoreHttpRequest httpRequest = new AdCoreHttpRequest(SplashConfig.getInstance().getMediaUrl());
        httpRequest.setDataMap(params);
        Object doc = AdCoreInternetService.httpGetXml(httpRequest);
        if (!(doc instanceof Document)) {
            SLog.w(TAG, "no answer for vids " + vids);
            return;
        }
        for (Node node : XmlParser.getNodeList((Document) doc, "/root/vl/vi[*]")) {
            String vid = XmlParser.getNodeTextValue(node, "vi/vid");
            String size = XmlParser.getNodeTextValue(node, "vi/fs");
            String md5 = XmlParser.getNodeTextValue(node, "vi/fmd5");
            String url = null;
            for (Node ui : XmlParser.getNodeList(node, "vi/ul/ui[*]")) {
                url = XmlParser.getNodeTextValue(ui, "ui/url");
                if (url != null && url.startsWith("http")) {
                    break;
                }
            }
            // A video without a vid or without any url is dropped.
            if (TextUtils.isEmpty(vid) || TextUtils.isEmpty(url)) {
                continue;
            }
            TadFodderItem item = new TadFodderItem(vid, md5, url);
            // A missing or non-numeric fs leaves fileSize unset, and md5 may be null.
            if (AdCoreUtils.isNumeric(size)) {
                item.fileSize = Integer.parseInt(size);
            }
            videos.add(item);
        }
    }

    public ArrayList<TadFodderItem> getVideos() {
        // Returns the live list, not a copy.
        return videos;
    }
}
