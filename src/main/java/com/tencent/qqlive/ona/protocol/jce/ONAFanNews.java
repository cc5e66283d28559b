/*
 * Describes a fan news card. It holds required text lines at tag 0, then optional images, face
 * URL, detail text, share and comment counts, a type, an action and report strings at tags 1 to 9.
 * writeTo emits these in tag order, skipping null references but always writing the three
 * integers. readFrom reads the same tags, using template objects for the list and struct fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAFanNews extends JceStruct {
    static Action cache_action = new Action();
    /**
     * Holds one String so the reader knows the element type of the required tag 0 list.
     */
    static ArrayList<String> cache_content = new ArrayList();
    /**
     * Template for the tag 1 image list, given one default VideoImage in the static block.
     */
    static ArrayList<VideoImage> cache_imgList = new ArrayList();
    public Action action = null;
    public int commentNum = 0;
    public ArrayList<String> content = null;
    public String detailInfo = "";
    public String faceUrl = "";
    public ArrayList<VideoImage> imgList = null;
    public String reportKey = "";
    public String reportParams = "";
    public int shareNum = 0;
    public int type = 0;

    public ONAFanNews() {
    }

    public ONAFanNews(ArrayList<String> content, ArrayList<VideoImage> imgList, String faceUrl, String detailInfo, int shareNum, int commentNum, int type, Action action, String reportKey, String reportParams) {
        this.content = content;
        this.imgList = imgList;
        this.faceUrl = faceUrl;
        this.detailInfo = detailInfo;
        this.shareNum = shareNum;
        this.commentNum = commentNum;
        this.type = type;
        this.action = action;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public void writeTo(JceOutputStream jceoutputstream) {
        // content is written without a null check, which matches its required read at tag 0.
        jceoutputstream.write(this.content, 0);
        if (this.imgList != null) {
            jceoutputstream.write(this.imgList, 1);
        }
        if (this.faceUrl != null) {
            jceoutputstream.write(this.faceUrl, 2);
        }
        if (this.detailInfo != null) {
            jceoutputstream.write(this.detailInfo, 3);
        }
        jceoutputstream.write(this.shareNum, 4);
        jceoutputstream.write(this.commentNum, 5);
        jceoutputstream.write(this.type, 6);
        if (this.action != null) {
            jceoutputstream.write(this.action, 7);
        }
        if (this.reportKey != null) {
            jceoutputstream.write(this.reportKey, 8);
        }
        if (this.reportParams != null) {
            jceoutputstream.write(this.reportParams, 9);
        }
    }

    public void readFrom(JceInputStream jceinputstream) {
        this.content = (ArrayList) jceinputstream.read(cache_content, 0, true);
        this.imgList = (ArrayList) jceinputstream.read(cache_imgList, 1, false);
        this.faceUrl = jceinputstream.readString(2, false);
        this.detailInfo = jceinputstream.readString(3, false);
        // When a count tag is absent, the count keeps its current value, so a fresh instance reads
        // it as 0.
        this.shareNum = jceinputstream.read(this.shareNum, 4, false);
        this.commentNum = jceinputstream.read(this.commentNum, 5, false);
        this.type = jceinputstream.read(this.type, 6, false);
        this.action = (Action) jceinputstream.read(cache_action, 7, false);
        this.reportKey = jceinputstream.readString(8, false);
        this.reportParams = jceinputstream.readString(9, false);
    }

    static {
        cache_content.add("");
        cache_imgList.add(new VideoImage());
    }
}
