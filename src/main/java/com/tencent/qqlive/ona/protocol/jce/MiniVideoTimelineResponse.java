/*
 * Returns a page of mini video items at tags 0 to 4: an error code, the item list, a next-page
 * token, a has-more flag and an integer timeline type. Only errCode is required when decoding.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class MiniVideoTimelineResponse extends JceStruct {
    public int errCode = 0;// 错误码
    public ArrayList<MiniVideoItem> videoList = null;// 数据列表
    public String pageContext = "";// 下一页标识
    public boolean hasNextPage = true;// 标识是否还有下一页数据

    /**
     * Stays 0 when tag 4 is missing from the input, because readFrom passes the current value as
     * the fallback.
     */
    public int timelineType = 0;// 时间线业务类型

    public MiniVideoTimelineResponse() {
    }

    public MiniVideoTimelineResponse(int errCode, ArrayList<MiniVideoItem> videoList,
                                     String pageContext, boolean hasNextPage, int timelineType) {
        this.errCode = errCode;
        this.videoList = videoList;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
        this.timelineType = timelineType;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(errCode, 0);
        if (null != videoList) {
            jceOutputStream.write(videoList, 1);
        }
        if (null != pageContext) {
            jceOutputStream.write(pageContext, 2);
        }
        // Primitive fields are emitted unconditionally, so every encoded response carries tags 0,
        // 3 and 4 even when they hold defaults.
        jceOutputStream.write(hasNextPage, 3);
        jceOutputStream.write(timelineType, 4);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        errCode = jceInputStream.read(errCode, 0, true);
        videoList = (ArrayList<MiniVideoItem>) jceInputStream.read(cache_videoList, 1, false);
        pageContext = jceInputStream.readString(2, false);
        hasNextPage = jceInputStream.read(hasNextPage, 3, false);
        timelineType = jceInputStream.read(timelineType, 4, false);
    }

    /**
     * Its one MiniVideoItem entry gives the stream the element type for tag 1; the static block
     * must follow this initializer so the list exists when it is filled.
     */
    static ArrayList<MiniVideoItem> cache_videoList = new ArrayList<>();

    static {
        cache_videoList.add(new MiniVideoItem());
    }
}
