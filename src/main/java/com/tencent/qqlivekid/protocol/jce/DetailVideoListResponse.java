/*
 * Holds the reply to a detail video list request as a JCE struct with tags 0 to 6. It carries an
 * error code, a paging context string and next-page flag, a list of video items, more-details and
 * title blocks, and a map of introductions keyed by string. writeTo always emits errCode and
 * hasNextPage, and emits the other fields only when non-null. readFrom requires only errCode and
 * decodes the list, map and nested structs by handing the decoder the static cache_ templates.
 * Those templates are built once in the static initializer and shared by every instance. display,
 * displaySimple and equals cover the same seven fields in tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class DetailVideoListResponse extends JceStruct implements Cloneable {
    /**
     * Type templates for readFrom: Java erases generic element types, so the decoder learns what a
     * list element or map entry is from these sample objects. They are shared across all
     * instances.
     */
    static ArrayList<VideoItemData> cache_videoList = new ArrayList<>();
    static VideoMoreDetails cache_detailMoreInfo = new VideoMoreDetails();
    static ONAPosterTitle cache_title = new ONAPosterTitle();
    static Map<String, VideoIntroduction> cache_introductionMap = new HashMap<>();
    public VideoMoreDetails detailMoreInfo = null;
    public int errCode = 0;
    /**
     * Defaults to true, and readFrom passes the current value as the default for optional tag 3.
     */
    public boolean hasNextPage = true;
    public Map<String, VideoIntroduction> introductionMap = null;
    public String pageContext = "";
    public ONAPosterTitle title = null;
    public ArrayList<VideoItemData> videoList = null;

    static {
        cache_videoList.add(new VideoItemData());
        cache_introductionMap.put("", new VideoIntroduction());
    }

    public DetailVideoListResponse() {
    }

    /**
     * Arguments follow tag order 0 to 6; the list, map and nested structs are stored by reference.
     */
    public DetailVideoListResponse(int errCode, String pageContext, ArrayList<VideoItemData> videoList, boolean hasNextPage, VideoMoreDetails detailMoreInfo, ONAPosterTitle title, Map<String, VideoIntroduction> introductionMap) {
        this.errCode = errCode;
        this.pageContext = pageContext;
        this.videoList = videoList;
        this.hasNextPage = hasNextPage;
        this.detailMoreInfo = detailMoreInfo;
        this.title = title;
        this.introductionMap = introductionMap;
    }

    /**
     * Shallow copy: the clone shares the same videoList, introductionMap, detailMoreInfo and title
     * objects with the source, so changes made through either object show in both.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public String className() {
        return "jce.DetailVideoListResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.DetailVideoListResponse";
    }

    /**
     * errCode (tag 0) and hasNextPage (tag 3) are primitives and always written. Every reference
     * field is skipped when null, so an unset list, map or struct is simply absent on the wire.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        String pageContext = this.pageContext;
        if (pageContext != null) {
            jceOutputStream.write(pageContext, 1);
        }
        ArrayList<VideoItemData> videoList = this.videoList;
        if (videoList != null) {
            jceOutputStream.write(videoList, 2);
        }
        jceOutputStream.write(this.hasNextPage, 3);
        VideoMoreDetails detailMoreInfo = this.detailMoreInfo;
        if (detailMoreInfo != null) {
            jceOutputStream.write(detailMoreInfo, 4);
        }
        ONAPosterTitle title = this.title;
        if (title != null) {
            jceOutputStream.write(title, 5);
        }
        Map<String, VideoIntroduction> introductionMap = this.introductionMap;
        if (introductionMap != null) {
            jceOutputStream.write(introductionMap, 6);
        }
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.errCode, "errCode");
        jceDisplayer.display(this.pageContext, "pageContext");
        jceDisplayer.display(this.videoList, "videoList");
        jceDisplayer.display(this.hasNextPage, "hasNextPage");
        jceDisplayer.display(this.detailMoreInfo, "detailMoreInfo");
        jceDisplayer.display(this.title, "title");
        jceDisplayer.display(this.introductionMap, "introductionMap");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.errCode, true);
        jceDisplayer.displaySimple(this.pageContext, true);
        jceDisplayer.displaySimple(this.videoList, true);
        jceDisplayer.displaySimple(this.hasNextPage, true);
        jceDisplayer.displaySimple(this.detailMoreInfo, true);
        jceDisplayer.displaySimple(this.title, true);
        jceDisplayer.displaySimple(this.introductionMap, false);
    }

    /**
     * Compares all seven fields through JceUtil.equals, including the list, map and nested
     * structs; an argument of another class makes the cast throw.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        DetailVideoListResponse detailVideoListResponse = (DetailVideoListResponse) o;
        if (!JceUtil.equals(this.errCode, detailVideoListResponse.errCode) || !JceUtil.equals(this.pageContext, detailVideoListResponse.pageContext) || !JceUtil.equals(this.videoList, detailVideoListResponse.videoList) || !JceUtil.equals(this.hasNextPage, detailVideoListResponse.hasNextPage) || !JceUtil.equals(this.detailMoreInfo, detailVideoListResponse.detailMoreInfo) || !JceUtil.equals(this.title, detailVideoListResponse.title) || !JceUtil.equals(this.introductionMap, detailVideoListResponse.introductionMap)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Only tag 0 is required; tags 1 to 6 are optional to match writeTo's null skipping. The casts
     * are unchecked because the element types come from the templates only at run time.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.pageContext = jceInputStream.readString(1, false);
        this.videoList = (ArrayList) jceInputStream.read(cache_videoList, 2, false);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
        this.detailMoreInfo = (VideoMoreDetails) jceInputStream.read(cache_detailMoreInfo, 4, false);
        this.title = (ONAPosterTitle) jceInputStream.read(cache_title, 5, false);
        this.introductionMap = (Map) jceInputStream.read(cache_introductionMap, 6, false);
    }

    public int getErrCode() {
        return this.errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getPageContext() {
        return this.pageContext;
    }

    public void setPageContext(String pageContext) {
        this.pageContext = pageContext;
    }

    public ArrayList<VideoItemData> getVideoList() {
        return this.videoList;
    }

    public void setVideoList(ArrayList<VideoItemData> videoList) {
        this.videoList = videoList;
    }

    public boolean getHasNextPage() {
        return this.hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public VideoMoreDetails getDetailMoreInfo() {
        return this.detailMoreInfo;
    }

    public void setDetailMoreInfo(VideoMoreDetails detailMoreInfo) {
        this.detailMoreInfo = detailMoreInfo;
    }

    public ONAPosterTitle getTitle() {
        return this.title;
    }

    public void setTitle(ONAPosterTitle title) {
        this.title = title;
    }

    public Map<String, VideoIntroduction> getIntroductionMap() {
        return this.introductionMap;
    }

    public void setIntroductionMap(Map<String, VideoIntroduction> introductionMap) {
        this.introductionMap = introductionMap;
    }
}
