/*
 * Returns a page of activities as JCE: an error code, a paging token, a next-page flag and the
 * list of PubActivityInfo entries at tags 0 to 3. The pageContext here is the same kind of
 * pass-through token that PubActicityListRequest sends. Only errCode is required on read, and
 * writeTo skips a null token or list.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PubActicityListResponse extends JceStruct {

    /**
     * Decoding template for tag 3. Its one PubActivityInfo element fixes the element type of the
     * list.
     */
    static ArrayList<PubActivityInfo> cache_activityList = new ArrayList<>();

    static {
        PubActivityInfo pubActivityInfo = new PubActivityInfo();
        cache_activityList.add(pubActivityInfo);
    }

    /**
     * 错误码
     */
    public int errCode = 0;
    /**
     * 翻页透传字段
     */
    public String pageContext = "";
    /**
     * 是否拉取下一页
     */
    public boolean hasNextPage = true;
    /**
     * 活动列表
     */
    public ArrayList<PubActivityInfo> activityList = null;

    public PubActicityListResponse() {

    }

    public PubActicityListResponse(int errCode, String pageContext, boolean hasNextPage, ArrayList<PubActivityInfo> activityList) {
        this.errCode = errCode;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
        this.activityList = activityList;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
        jceOutputStream.write(this.hasNextPage, 2);
        if (this.activityList != null) {
            jceOutputStream.write(this.activityList, 3);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.pageContext = jceInputStream.readString(1, false);
        // The field starts as true and its current value is passed as the fallback, so a reply
        // without tag 2 reads as having another page.
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 2, false);
        this.activityList = (ArrayList) jceInputStream.read(cache_activityList, 3, false);
    }
}
