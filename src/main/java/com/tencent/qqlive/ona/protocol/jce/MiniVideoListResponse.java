/*
 * One page of circle feeds answering a list request. It holds an error code, the feed list, a
 * next-page token, a has-more flag and pass-through report text at tags 0 to 4; only errCode is
 * required when decoding.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class MiniVideoListResponse extends JceStruct {
    public int errCode = 0;// 错误码
    public ArrayList<CirclePrimaryFeed> feedList = null;// 数据列表
    public String pageContext = "";// 下一页标识
    public boolean hasNextPage = true;// 标识是否还有下一页数据
    public String reportContext = "";// 一些透传消息

    public MiniVideoListResponse() {
    }

    public MiniVideoListResponse(int errCode, ArrayList<CirclePrimaryFeed> feedList,
                                 String pageContext, boolean hasNextPage, String reportContext) {
        this.errCode = errCode;
        this.feedList = feedList;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
        this.reportContext = reportContext;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(errCode, 0);
        if (null != feedList) {
            jceOutputStream.write(feedList, 1);
        }
        if (null != pageContext) {
            jceOutputStream.write(pageContext, 2);
        }
        // errCode and hasNextPage are always written, since primitives cannot be null.
        jceOutputStream.write(hasNextPage, 3);
        if (null != reportContext) {
            jceOutputStream.write(reportContext, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Passing the current field as the default means a missing optional tag leaves the value
        // unchanged, e.g. a response without tag 3 keeps hasNextPage at its initial true.
        errCode = jceInputStream.read(errCode, 0, true);
        feedList = (ArrayList<CirclePrimaryFeed>) jceInputStream.read(cache_feedList, 1, false);
        pageContext = jceInputStream.readString(2, false);
        hasNextPage = jceInputStream.read(hasNextPage, 3, false);
        reportContext = jceInputStream.readString(4, false);
    }

    /**
     * Its single entry tells the stream the element type for the list at tag 1; this initializer
     * runs before the static block below, so the block must stay after it.
     */
    static ArrayList<CirclePrimaryFeed> cache_feedList = new ArrayList<>();

    static {
        cache_feedList.add(new CirclePrimaryFeed());
    }
}
