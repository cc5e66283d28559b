/*
 * Encodes and decodes a page of ActorInfo entries with an error code and paging fields
 * (propsDataKey, pageContext, isHaveNextPage). It also carries a plugin title, a string blacklist
 * and a biz type, all under JCE tags 0 to 7. The static one-element lists serve as element
 * templates for the two list reads. Primitive fields fall back to their initializers when their
 * tags are absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PopularityListResponse extends JceStruct {
    /**
     * The static block gives each list one placeholder element so the stream can see the element
     * type when decoding tags 1 and 6. Both lists are shared across instances.
     */
    static ArrayList<ActorInfo> cache_actorInfoList = new ArrayList();
    static ArrayList<String> cache_blackList = new ArrayList();
    public ArrayList<ActorInfo> actorInfoList;
    public String pageContext;
    public String pluginTitle;
    public String propsDataKey;
    /**
     * Defaults to true, so a fresh object decoded from a stream without tag 4 still reports a next
     * page.
     */
    public boolean isHaveNextPage = true;
    public ArrayList<String> blackList = null;
    public int bizType = 0;
    public int errCode = 0;

    static {
        cache_actorInfoList.add(new ActorInfo());
        cache_blackList.add("");
    }

    public PopularityListResponse() {
        this.actorInfoList = null;
        this.propsDataKey = "";
        this.pageContext = "";
        this.pluginTitle = "";
    }

    public PopularityListResponse(int errCode, ArrayList<ActorInfo> actorInfoList, String propsDataKey, String pageContext, boolean isHaveNextPage, String pluginTitle, ArrayList<String> blackList, int bizType) {
        this.actorInfoList = null;
        this.propsDataKey = "";
        this.pageContext = "";
        this.pluginTitle = "";
        this.errCode = errCode;
        this.actorInfoList = actorInfoList;
        this.propsDataKey = propsDataKey;
        this.pageContext = pageContext;
        this.isHaveNextPage = isHaveNextPage;
        this.pluginTitle = pluginTitle;
        this.blackList = blackList;
        this.bizType = bizType;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // Written with no null check, matching tag 1 being required in readFrom. blackList, by
        // contrast, is written only when non-null.
        jceOutputStream.write(this.actorInfoList, 1);
        if (this.propsDataKey != null) {
            jceOutputStream.write(this.propsDataKey, 2);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 3);
        }
        jceOutputStream.write(this.isHaveNextPage, 4);
        if (this.pluginTitle != null) {
            jceOutputStream.write(this.pluginTitle, 5);
        }
        if (this.blackList != null) {
            jceOutputStream.write(this.blackList, 6);
        }
        jceOutputStream.write(this.bizType, 7);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Only tags 0 and 1 are required. For example, decoding a fresh object from a stream
        // holding just those two tags leaves isHaveNextPage true and bizType 0.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.actorInfoList = (ArrayList) jceInputStream.read(cache_actorInfoList, 1, true);
        this.propsDataKey = jceInputStream.readString(2, false);
        this.pageContext = jceInputStream.readString(3, false);
        this.isHaveNextPage = jceInputStream.read(this.isHaveNextPage, 4, false);
        this.pluginTitle = jceInputStream.readString(5, false);
        this.blackList = (ArrayList) jceInputStream.read(cache_blackList, 6, false);
        this.bizType = jceInputStream.read(this.bizType, 7, false);
    }
}
