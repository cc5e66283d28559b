/*
 * Request for a page of mini video feeds. It carries three mandatory strings, lid, cid and vid, at
 * tags 0 to 2. Optional paging, fan group, data key and pass-through report strings follow at tags
 * 3 to 6.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MiniVideoListRequest extends JceStruct {
    public String lid = "";
    public String cid = "";
    public String vid = "";
    public String pageContext = "";
    public String fantuanId = "";
    public String dataKey = "";
    public String reportContext = "";// 一些透传消息

    public MiniVideoListRequest() {
    }

    public MiniVideoListRequest(String lid, String cid, String vid, String pageContext, String fantuanId, String dataKey, String reportContext) {
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
        this.pageContext = pageContext;
        this.fantuanId = fantuanId;
        this.dataKey = dataKey;
        this.reportContext = reportContext;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Tags 0 to 2 are written with no null check, matching the required reads in readFrom, so
        // callers must fill lid, cid and vid before sending.
        jceOutputStream.write(lid, 0);
        jceOutputStream.write(cid, 1);
        jceOutputStream.write(vid, 2);
        if (null != pageContext) {
            jceOutputStream.write(pageContext, 3);
        }
        if (null != fantuanId) {
            jceOutputStream.write(fantuanId, 4);
        }
        if (null != dataKey) {
            jceOutputStream.write(dataKey, 5);
        }
        if (null != reportContext) {
            jceOutputStream.write(reportContext, 6);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        lid = jceInputStream.readString(0, true);
        cid = jceInputStream.readString(1, true);
        vid = jceInputStream.readString(2, true);
        // Tags 3 to 6 may be absent on the wire; writeTo skips each one that is null, so leaving
        // pageContext null produces no tag 3.
        pageContext = jceInputStream.readString(3, false);
        fantuanId = jceInputStream.readString(4, false);
        dataKey = jceInputStream.readString(5, false);
        reportContext = jceInputStream.readString(6, false);
    }
}
