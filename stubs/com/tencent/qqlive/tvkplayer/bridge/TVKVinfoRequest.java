// Part of the stand-in for the TVK player SDK (outside SDK; its video info service can't be had): a video's
// info (title, length, definitions) comes from the app's server as the answer to the getinfo request
// (TVK_GetInfoRequest, the command TVK_GetInfo of the app's JCE command table), sent on the app's JCE route;
// for a download, the selected definition's size and key and the clips' URLs (one file: the first clip's).
package com.tencent.qqlive.tvkplayer.bridge;

import android.os.Handler;
import android.os.Looper;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.ona.protocol.jce.TVK_AppInfo;
import com.tencent.qqlive.ona.protocol.jce.TVK_FormatNode;
import com.tencent.qqlive.ona.protocol.jce.TVK_GetInfoRequest;
import com.tencent.qqlive.ona.protocol.jce.TVK_GetInfoResponse;
import com.tencent.qqlive.ona.protocol.jce.TVK_UserInfo;
import com.tencent.qqlive.ona.protocol.jce.TVK_VideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlivekid.protocol.IProtocolListener;
import com.tencent.qqlivekid.protocol.ProtocolManager;

final class TVKVinfoRequest {
    /** The answer, on the main thread: the video's info and its first play URL, or null with the route's error code. */
    interface Callback {
        void onVideoInfo(TVKNetVideoInfo info, String url, int errorCode);
    }

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private TVKVinfoRequest() {
    }

    static void request(String vid, String cid, final String definition, final Callback callback) {
        TVK_VideoInfo video = new TVK_VideoInfo();
        video.vid = vid;
        video.cid = cid == null ? "" : cid;
        video.defn = definition == null ? "" : definition;
        TVK_AppInfo app = new TVK_AppInfo();
        app.platform = TVKSDKMgr.getPlatform();
        app.appVersion = TVKSDKMgr.getSdkVersion();
        final int requestId = ProtocolManager.createRequestId();
        TVK_GetInfoRequest request = new TVK_GetInfoRequest(String.valueOf(requestId), new TVK_UserInfo(), app, video);
        ProtocolManager.getInstance().sendRequest(requestId, request, new IProtocolListener() {
            @Override
            public void onProtocolRequestFinish(int event, final int errorCode, JceStruct req, final JceStruct rsp) {
                sMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        TVKNetVideoInfo info = errorCode == 0 && rsp instanceof TVK_GetInfoResponse
                                ? toNetVideoInfo((TVK_GetInfoResponse) rsp, definition) : null;
                        TVK_GetInfoResponse answer = info == null ? null : (TVK_GetInfoResponse) rsp;
                        String url = answer != null && answer.urlList != null && !answer.urlList.isEmpty()
                                && answer.urlList.get(0).urlList != null && !answer.urlList.get(0).urlList.isEmpty()
                                ? answer.urlList.get(0).urlList.get(0).url : "";
                        callback.onVideoInfo(info, url, info == null && errorCode == 0 ? -1 : errorCode);
                    }
                });
            }
        });
    }

    /**
     * The answer as the SDK gives it to the app: null when it holds no video. The current definition is the
     * asked one when the video has it, else the one the server selected, else the first.
     */
    static TVKVodVideoInfo toNetVideoInfo(TVK_GetInfoResponse rsp, String definition) {
        if (rsp.vidNode == null || rsp.vidNode.vid == null || rsp.vidNode.vid.isEmpty()) {
            return null;
        }
        TVKVodVideoInfo info = new TVKVodVideoInfo();
        info.setVid(rsp.vidNode.vid);
        info.setTitle(rsp.vidNode.title);
        info.setDuration((int) rsp.vidNode.totalTime);
        TVKNetVideoInfo.DefnInfo asked = null;
        TVKNetVideoInfo.DefnInfo selected = null;
        TVKNetVideoInfo.DefnInfo first = null;
        for (int i = 0; rsp.formatList != null && i < rsp.formatList.size(); i++) {
            TVK_FormatNode format = rsp.formatList.get(i);
            TVKNetVideoInfo.DefnInfo defn = new TVKNetVideoInfo.DefnInfo();
            defn.setDefn(format.name);
            defn.setDefnName(format.cname);
            defn.setDefnShowName(format.cname);
            defn.setDefnId(format.formatID);
            defn.setFileSize(format.fileSize);
            info.getDefinitionList().add(defn);
            if (format.name.equals(definition)) {
                asked = defn;
            }
            if (format.selected == 1 && selected == null) {
                selected = defn;
            }
            first = first == null ? defn : first;
        }
        info.setCurDefinition(asked != null ? asked : selected != null ? selected : first);
        if (info.getCurDefinition() != null) {
            info.setSelectedDefn(info.getCurDefinition().getDefn());
            info.setSelectedDefnId(info.getCurDefinition().getDefnId());
            info.setSelectedFileSize(info.getCurDefinition().getFileSize());
            info.setFileSize(info.getCurDefinition().getFileSize());
        }
        info.setDownloadType(1);
        if (rsp.urlList != null && !rsp.urlList.isEmpty()) {
            info.setKeyid(rsp.urlList.get(0).keyID);
            for (int i = 0; rsp.urlList.get(0).urlList != null && i < rsp.urlList.get(0).urlList.size(); i++) {
                info.getCdnUrlList().add(rsp.urlList.get(0).urlList.get(i).url);
            }
        }
        return info;
    }
}
