/*
 * Copies the parts of a parsed TVK_GetInfoResponse into one TVKVideoInfo through four public
 * static steps: clip URLs, vid-node metadata, watermarks with subtitles, and definitions. Each
 * step writes setters or add* calls on the same videoInfo and logs a summary through TVKLogUtil.
 * The steps keep no state of their own, and the videoInfo they fill is the only state they share.
 * Inside dealJceUrl the order matters: sections and clip URLs are stored first, because
 * buildClipXml reads both back from videoInfo to build the play URL.
 */
package com.tencent.qqlive.multimedia.tvkplayer.logic;

import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKLogUtil;
import com.tencent.qqlive.multimedia.tvkcommon.utils.TVKUtils;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.plugin.logo.TVKLogo;
import com.tencent.qqlive.multimedia.tvkplayer.vodcgi.TVKVideoInfo;
import com.tencent.qqlive.ona.protocol.jce.TVK_FormatNode;
import com.tencent.qqlive.ona.protocol.jce.TVK_GetInfoResponse;
import com.tencent.qqlive.ona.protocol.jce.TVK_URLNode;

public class TVKVinfoJceParser {
    private static final String TAG = "MediaPlayerMgr[TVKVinfoJceParser.java]";

    /**
     * 解析jce数据
     */
    public static void dealJceUrl(TVKVideoInfo videoInfo, TVK_GetInfoResponse tvkGIResp) {
        // When urlList is null or empty nothing is written, so clip URLs, sections and play URL
        // keep whatever videoInfo already held.
        if ((tvkGIResp.urlList != null) && (tvkGIResp.urlList.size() > 0)) {
            StringBuilder urlBuilder = new StringBuilder();
            // clipUrl is indexed in step with the sections. A node without URLs leaves its slot
            // null, and StringBuilder prints it as "null" in the log and in the clip XML.
            String[] clipUrl = new String[tvkGIResp.urlList.size()];
            for (int i = 0; i < tvkGIResp.urlList.size(); i++) {
                TVK_URLNode node = tvkGIResp.urlList.get(i);

                TVKVideoInfo.Section section = new TVKVideoInfo.Section();
                section.setDuration(node.duration);
                section.setVbkeyId(node.keyID);
                // The file size is narrowed to int by this cast before it is stored in the
                // section.
                section.setSize((int) node.fileSize);

                videoInfo.addSectionItem(section);

                if (node.urlList != null && node.urlList.size() > 0) {
                    clipUrl[i] = node.urlList.get(0).url;
                }

                //首个分片的备份url
                if (i == 0) {
                    getBackupUrls(videoInfo, node);
                }

                urlBuilder.append("::duration = ").append(node.duration).append("::keyid=").append(node.keyID)
                        .append("::filesize=").append(node.fileSize).append("::first clip=").append(clipUrl[i]);
            }
            // setClipUrl must run before buildClipXml, which fetches the clip URLs back from
            // videoInfo by section index.
            videoInfo.setClipUrl(clipUrl);
            videoInfo.setPlayUrl(buildClipXml(videoInfo));

            TVKLogUtil.i(TAG, "jce deal url:" + urlBuilder.toString());
        }
    }

    /**
     * 构造clip xml文件
     */
    private static String buildClipXml(TVKVideoInfo videoInfo) {
        String playUrl = null;
        // With no section list or only one section, the play URL is the bare first clip URL and no
        // XML is built. This indexes getClipUrl()[0], so it relies on a non-empty clip array
        // having been set.
        if ((videoInfo.getSectionList() == null) || (videoInfo.getSectionList().size() <= 1)) {
            playUrl = videoInfo.getClipUrl()[0];
        } else {
            // With two or more sections, each becomes one CLIPINFO entry in section order, paired
            // with the clip URL at the same index.
            StringBuilder builder = new StringBuilder();
            builder.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
            builder.append("<CLIPMP4>");
            builder.append("<VERSION>2</VERSION>");

            builder.append("<CLIPSINFO>");
            for (int i = 0; i < videoInfo.getSectionList().size(); i++) {
                // Duration is in seconds and is scaled by 1000 twice, then truncated to long. For
                // example, a 2.5 s section gives 2500000.
                builder.append("<CLIPINFO>");

                //秒转微妙
                builder.append("<DURATION>")
                        .append((long) (videoInfo.getSectionList().get(i).getDuration() * 1000.0 * 1000.0))
                        .append("</DURATION>");
                builder.append("<CLIPSIZE>").append(videoInfo.getSectionList().get(i).getSize()).append("</CLIPSIZE>");
                builder.append("<URL>").append(videoInfo.getClipUrl()[i]).append("</URL>");
                builder.append("</CLIPINFO>");
            }

            builder.append("</CLIPSINFO>");
            builder.append("</CLIPMP4>");

            playUrl = builder.toString();
        }

        return playUrl;
    }

    /**
     * 获取备份url
     */
    private static String[] getBackupUrls(TVKVideoInfo videoInfo, TVK_URLNode node) {
        String[] urls = null;

        // Backup URLs are every URL after the first one. Three URLs give a two-element array
        // holding entries 1 and 2, and fewer than two URLs give null.
        if (node.urlList != null && node.urlList.size() > 1) {
            urls = new String[node.urlList.size() - 1];
            for (int i = 1; i < node.urlList.size(); i++) {
                urls[i - 1] = node.urlList.get(i).url;
            }
        }

        return urls;
    }

    /**
     * 获取vid 节点数据
     */
    public static void dealJceCommon(TVKVideoInfo videoInfo, TVK_GetInfoResponse tvkGIResp) {
        // vid
        videoInfo.setVid(tvkGIResp.vidNode.vid);
        // vidNode is dereferenced throughout without a null check, so the response must carry one.
        videoInfo.setTitle(tvkGIResp.vidNode.title);
        videoInfo.setIFlag(tvkGIResp.vidNode.iFlag);
        videoInfo.setActionUrl(tvkGIResp.vidNode.action);
        // 按容器类型和分片数设置下载类型
        if (tvkGIResp.vidNode.containerType == 1) {
            // Container type 1 gives download type 4 when there are several clips and 1 otherwise.
            // Types 3 and 8 give 3, and any other type leaves the download type unchanged.
            if (tvkGIResp.vidNode.clipNum > 1) {
                videoInfo.setDownloadType(4);
            } else {
                videoInfo.setDownloadType(1);
            }
        } else if (tvkGIResp.vidNode.containerType == 3
                || tvkGIResp.vidNode.containerType == 8) {
            videoInfo.setDownloadType(3);
        }

        videoInfo.setStartPos(tvkGIResp.vidNode.head);

        videoInfo.setEndPos(tvkGIResp.vidNode.tail);
        videoInfo.setPrePlayTime(tvkGIResp.vidNode.preview);
        videoInfo.setPayCh(tvkGIResp.vidNode.limit);

        videoInfo.setMediaVideoState(tvkGIResp.vidNode.mediaStatus);
        // st depends only on limit: 0 gives 2, and any nonzero value gives 8.
        videoInfo.setSt(tvkGIResp.vidNode.limit == 0 ? 2 : 8);
        videoInfo.setLimit(tvkGIResp.vidNode.limit);
        videoInfo.setStatus(tvkGIResp.vidNode.status);

        videoInfo.setDRMToken(tvkGIResp.vidNode.drmKey);
        videoInfo.setLnk(tvkGIResp.vidNode.link);
        // A missing baseInfo yields an empty WAN IP rather than null.
        String userIp = tvkGIResp.baseInfo == null ? "" : tvkGIResp.baseInfo.userIp;
        videoInfo.setWanIP(userIp);

        videoInfo.setPictureList(tvkGIResp.pictureList);
        videoInfo.setPLType(3);
        // totalTime is cast to int here, so any fractional part is dropped.
        videoInfo.setDuration((int) tvkGIResp.vidNode.totalTime);

        TVKLogUtil.i(TAG, "jce common info:" + "vid=" + tvkGIResp.vidNode.vid + "::title=" + tvkGIResp.vidNode.title + "::iftag=" + tvkGIResp.vidNode.iFlag
                + "::actionurl=" + tvkGIResp.vidNode.action
                + "::containertype=" + tvkGIResp.vidNode.containerType + "::clipnum=" + tvkGIResp.vidNode.clipNum
                + "::head=" + tvkGIResp.vidNode.head
                + "::tail=" + tvkGIResp.vidNode.tail + "::preview=" + tvkGIResp.vidNode.preview
                + "::limit=" + tvkGIResp.vidNode.limit
                + "::mediastate=" + tvkGIResp.vidNode.mediaStatus
                + "::status=" + tvkGIResp.vidNode.status
                + "::drmkey=" + tvkGIResp.vidNode.drmKey
                + "::link=" + tvkGIResp.vidNode.link
                + "::userip=" + userIp
                + "::piclist=" + tvkGIResp.pictureList
                + "::duration=" + tvkGIResp.vidNode.totalTime);
    }

    /**
     * 解析tvkGIResp中的 水印 和 字幕
     *
     * @param tvkMediaPlayerMgr 视频信息
     * @param tvkGIResp         解析后返回的jce对象
     */
    public static void dealJceWaterMark(TVKVideoInfo tvkMediaPlayerMgr, TVK_GetInfoResponse tvkGIResp) {
        StringBuilder logoBuilder = null;
        // logoBuilder is created only when there are watermarks, and only then is a logo line
        // logged.
        if (tvkGIResp.watermarkList != null && tvkGIResp.watermarkList.size() > 0) {
            logoBuilder = new StringBuilder();
            logoBuilder.append("logo::");
            // 一群水印
            for (int i = 0; i < tvkGIResp.watermarkList.size(); i++) {
                TVKLogo logoInfo = new TVKLogo();
                // 设置水印属性
                logoInfo.setX(tvkGIResp.watermarkList.get(i).x);
                logoInfo.setY(tvkGIResp.watermarkList.get(i).y);
                logoInfo.setWidth(tvkGIResp.watermarkList.get(i).w);
                logoInfo.setHeight(tvkGIResp.watermarkList.get(i).h);
                logoInfo.setAlpha(tvkGIResp.watermarkList.get(i).a);
                logoInfo.setMd5(tvkGIResp.watermarkList.get(i).fileMD5);
                logoInfo.setUrl(tvkGIResp.watermarkList.get(i).url);
                // Every parsed watermark is marked visible before it is added.
                logoInfo.setShow(true);
                tvkMediaPlayerMgr.addLogo(logoInfo);

                // Each logo entry in the log is prefixed with its 1-based position, so the first
                // one reads "1x=...".
                logoBuilder.append(i + 1).append("x=").append(tvkGIResp.watermarkList.get(i).x).append("::y=").append(tvkGIResp.watermarkList.get(i).y);
                logoBuilder.append("::w=").append(tvkGIResp.watermarkList.get(i).w).append("::h=").append(tvkGIResp.watermarkList.get(i).h);
                logoBuilder.append("::a=").append(tvkGIResp.watermarkList.get(i).a).append("::filemd5=").append(tvkGIResp.watermarkList.get(i).fileMD5);
                logoBuilder.append("::url=").append(tvkGIResp.watermarkList.get(i).url);
            }
            TVKLogUtil.i(TAG, "jce logo url:" + logoBuilder.toString());
        }

        // 字幕信息
        if (tvkGIResp.softList != null && tvkGIResp.softList.size() > 0) {
            StringBuilder subtitleBuilder = new StringBuilder();
            subtitleBuilder.append("subtitle::");
            for (int i = 0; i < tvkGIResp.softList.size(); i++) {
                TVKNetVideoInfo.SubTitle subtitleInfo = new TVKNetVideoInfo.SubTitle();
                subtitleInfo.setmName(tvkGIResp.softList.get(i).name);
                // The subtitle key id is taken from the file name, not from a separate id field.
                subtitleInfo.setmKeyId(tvkGIResp.softList.get(i).fileName);
                // 此处取listUrl列表的第一个url即可
                if ((tvkGIResp.softList.get(i).urlList != null) && (tvkGIResp.softList.get(i).urlList.size() > 0)) {
                    subtitleInfo.setmUrl(tvkGIResp.softList.get(i).urlList.get(0));
                    subtitleBuilder.append("::subtitle name =").append(tvkGIResp.softList.get(i).fileName).append(
                            "::sub url=").append(tvkGIResp.softList.get(i).urlList.get(0));
                }

                // A subtitle is added even when it has no URL, and in that case its URL is never
                // set.
                tvkMediaPlayerMgr.addSubTitle(subtitleInfo);
            }
            TVKLogUtil.i(TAG, "subtitle info:" + subtitleBuilder.toString());
        }
    }

    /**
     * 解析 definition字段（清晰度相关）
     */
    public static void dealJceDefn(TVKVideoInfo TVKVideoInfo, TVK_GetInfoResponse tvkGIResp) {
        // Definitions are filled only when formatList has entries. Otherwise the definition list
        // and current definition stay untouched.
        if ((tvkGIResp.formatList != null) && (tvkGIResp.formatList.size() > 0)) {
            StringBuilder builder = new StringBuilder();
            builder.append("defn::");
            for (int i = 0; i < tvkGIResp.formatList.size(); i++) {
                TVKNetVideoInfo.DefnInfo defnInfo = new TVKNetVideoInfo.DefnInfo();
                TVK_FormatNode node = tvkGIResp.formatList.get(i);
                defnInfo.setFileSize(node.fileSize);
                defnInfo.setDefn(node.name);
                defnInfo.setDefnId(node.formatID);
                defnInfo.setDefnName(TVKUtils.convertDefnName(node.cname));
                // Any nonzero tag maps to vip 1, so tag 3 becomes 1.
                defnInfo.setVip(node.tag == 0 ? 0 : 1);
                defnInfo.setVideoCodec(node.vFormat);
                defnInfo.setAudioCodec(node.aFormat);
                defnInfo.setDrm(node.encrypt);
                // 当前选中的清晰度
                if (node.selected == 1) {
                    // detail 字段可能为空
                    if (null != node.detail) {
                        // Width, height, file details, codec flags and bitrate are copied only for
                        // the selected format, and only when it has a detail node.
                        TVKVideoInfo.setWidth(node.detail.width);
                        TVKVideoInfo.setHeight(node.detail.height);

                        // The aspect ratio is width divided by height, or 0 when height is 0. For
                        // example, 1920x1080 gives about 1.778.
                        TVKVideoInfo.setWHRadio(node.detail.height != 0 ? (float) node.detail.width / (float) node.detail.height : 0);

                        TVKVideoInfo.setSha(node.detail.sha);
                        TVKVideoInfo.setFileName(node.detail.name);
                        TVKVideoInfo.setFileSize(node.fileSize);
                        TVKVideoInfo.setBitrate(String.valueOf(node.detail.bitrate));

                        if (node.encrypt != 0) {
                            // 设置加密视频标志
                            TVKVideoInfo.setEncryptionVideo(true);
                        } else {
                            // 设置非加密视频标志
                            TVKVideoInfo.setEncryptionVideo(false);
                        }

                        TVKVideoInfo.setEnc(node.vFormat);
                        // isHevc is set only to true here. A non-2 vFormat leaves any earlier
                        // value unchanged.
                        if (node.vFormat == 2) {
                            TVKVideoInfo.setIsHevc(true);
                        }
                        // convType 9 maps to media video type 1, and every other value maps to 0.
                        if (node.convType == 9) {
                            TVKVideoInfo.setMediaVideoType(1);
                        } else {
                            TVKVideoInfo.setMediaVideoType(0);
                        }
                        StringBuilder definfoBuilder = new StringBuilder();
                        definfoBuilder.append("currentdefn=").append(node.name).append("::width=").append(node.detail.width).append("::height=").append(node.detail.height);
                        definfoBuilder.append("::sha=").append(node.detail.sha).append("::filename=").append(node.detail.name);
                        definfoBuilder.append("::bitrate=").append(node.detail.bitrate).append("::encrypt=").append(node.encrypt).append("::enc=").append(node.vFormat).append("::convType=").append(node.convType);
                        TVKLogUtil.i(TAG, "jce current defn url:" + definfoBuilder.toString());
                    }

                    // The current definition is set whenever selected is 1, even without detail.
                    // If several formats are selected, the last one wins.
                    TVKVideoInfo.setCurDefinition(defnInfo);
                }
                // 添加到清晰度列表
                TVKVideoInfo.addDefinition(defnInfo);
                // Every format, selected or not, is added to the definition list before its
                // summary is logged.
                builder.append(":: defn = ").append(node.name).append("::defnid=");
                builder.append(node.formatID).append("::defnname=").append(node.cname);
                builder.append("::filesize").append(node.fileSize).append("::vip=").append(node.tag);
                builder.append("::selected=").append(node.selected).append("::acodec=").append(node.aFormat).append("::vcodec=").append(node.vFormat);
                builder.append("::drm=").append(node.encrypt);
            }

            TVKLogUtil.i(TAG, "jce defn url:" + builder.toString());
        }
    }
}
