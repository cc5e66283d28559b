/*
 * Holds one page of a video list reply: an error code, a pageContext string, a list of
 * VideoItemData entries and a hasNextPage flag, exchanged in Jce form under tags 0 to 3. Reading
 * requires only errCode. writeTo omits pageContext and videoList when they are null but always
 * writes the flag. The static cache_videoList prototype tells the reader the list element type.
 * display and displaySimple print the four fields in tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class CommonVideoListResponse extends JceStruct implements Cloneable {
    public int errCode = 0;
    public String pageContext = "";
    public ArrayList<VideoItemData> videoList = null;
    /**
     * Defaults to true. readFrom uses the current value as the fallback for tag 3, so a new
     * response whose stream lacks that tag still reports a next page.
     */
    public boolean hasNextPage = true;

    public CommonVideoListResponse() {
    }

    public CommonVideoListResponse(int errCode, String pageContext, ArrayList<VideoItemData> videoList, boolean hasNextPage) {
        this.errCode = errCode;
        this.pageContext = pageContext;
        this.videoList = videoList;
        this.hasNextPage = hasNextPage;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getPageContext() {
        return pageContext;
    }

    public void setPageContext(String pageContext) {
        this.pageContext = pageContext;
    }

    public ArrayList<VideoItemData> getVideoList() {
        return videoList;
    }

    public void setVideoList(ArrayList<VideoItemData> videoList) {
        this.videoList = videoList;
    }

    public boolean getHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public boolean equals(Object other) {
        if (null == other) {
            return false;
        }
        CommonVideoListResponse commonVideoListResponse = (CommonVideoListResponse) other;
        // Compares the four fields in tag order through JceUtil. The video lists match only when
        // they hold equal entries in the same order.
        return JceUtil.equals(this.errCode, commonVideoListResponse.errCode) && JceUtil.equals(this.pageContext, commonVideoListResponse.pageContext) && JceUtil.equals(this.videoList, commonVideoListResponse.videoList) && JceUtil.equals(this.hasNextPage, commonVideoListResponse.hasNextPage);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {

            e.printStackTrace();
            return 0;
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Reads tags 0 to 3 in order. errCode is mandatory and the rest may be missing.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.pageContext = jceInputStream.readString(1, false);
        this.videoList = (ArrayList) jceInputStream.read(cache_videoList, 2, false);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
        // A null list is not written at all, so the peer finds tag 2 absent rather than empty.
        if (this.videoList != null) {
            jceOutputStream.write(this.videoList, 2);
        }
        jceOutputStream.write(this.hasNextPage, 3);
    }

    public void display(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        jceDisplayer.display(this.errCode, "errCode");
        jceDisplayer.display(this.pageContext, "pageContext");
        jceDisplayer.display(this.videoList, "videoList");
        jceDisplayer.display(this.hasNextPage, "hasNextPage");
    }

    public void displaySimple(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        jceDisplayer.displaySimple(this.errCode, true);
        jceDisplayer.displaySimple(this.pageContext, true);
        // Each field except the last requests a separator after its value.
        jceDisplayer.displaySimple(this.videoList, true);
        jceDisplayer.displaySimple(this.hasNextPage, false);
    }

    public Object clone() {
        Object o = null;
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return o;
        }
    }

    /**
     * A shared prototype list whose one default VideoItemData tells the reader how to build each
     * element of tag 2.
     */
    static ArrayList<VideoItemData> cache_videoList = new ArrayList();

    static {
        // Static initializers run top to bottom, so cache_videoList is already created when this
        // element is added.
        VideoItemData videoItemData = new VideoItemData();
        cache_videoList.add(videoItemData);
    }

    public String className() {
        return "jce.CommonVideoListResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.CommonVideoListResponse";
    }
}
