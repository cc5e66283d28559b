/*
 * Holds a followed-video list reply made of an error code, a version counter, an update flag, a
 * total and an item list on JCE tags 0 to 4. Only the error code is required on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetVideoAttentListResponse extends JceStruct {
    /**
     * This is a static template holding one VideoAttentItem, shared by every instance. It tells
     * the reader the element type for tag 4.
     */
    static ArrayList<VideoAttentItem> cache_VideoAttentInfoList;
    public int errCode = 0;
    public long dataVersion = 0;
    public int updateFlag = 0;
    public int total = 0;
    public ArrayList<VideoAttentItem> VideoAttentInfoList = null;

    public GetVideoAttentListResponse(int errCode, long dataVersion, int updateFlag, int total, ArrayList<VideoAttentItem> VideoAttentInfoList) {
        this.errCode = errCode;
        this.dataVersion = dataVersion;
        this.updateFlag = updateFlag;
        this.total = total;
        this.VideoAttentInfoList = VideoAttentInfoList;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // The four primitive fields are always written, and the list is written only when
        // non-null.
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.dataVersion, 1);
        jceOutputStream.write(this.updateFlag, 2);
        jceOutputStream.write(this.total, 3);
        if (this.VideoAttentInfoList != null) {
            jceOutputStream.write(this.VideoAttentInfoList, 4);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Missing optional tags fall back to the field's current value. With a fresh instance and
        // no tag 3, total stays 0.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.dataVersion = jceInputStream.read(this.dataVersion, 1, false);
        this.updateFlag = jceInputStream.read(this.updateFlag, 2, false);
        this.total = jceInputStream.read(this.total, 3, false);
        // The raw ArrayList cast is needed because the reader returns the decoded list as Object.
        this.VideoAttentInfoList = (ArrayList) jceInputStream.read((Object) cache_VideoAttentInfoList, 4, false);
    }

    public GetVideoAttentListResponse() {
    }

    static {
        cache_VideoAttentInfoList = new ArrayList();
        cache_VideoAttentInfoList.add(new VideoAttentItem());
    }
}
