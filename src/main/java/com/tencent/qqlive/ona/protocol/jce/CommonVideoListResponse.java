/*
 * Paged video list holding an error code, a forward context, a list of VideoItemData, next-page
 * and previous-page flags and a backward context at JCE tags 0 to 5. Tags 1 and 3 hold the forward
 * context and flag, and tags 5 and 4 hold the backward ones. Only errCode is required; both flags
 * are always written but read as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CommonVideoListResponse extends JceStruct {
    /**
     * Template list built here and given one VideoItemData in the static block, so the decoder
     * knows the element type for tag 2.
     */
    static ArrayList<VideoItemData> cache_videoList = new ArrayList();
    public int errCode = 0;
    public boolean hasNextPage = true;
    public boolean hasPreviousPage = true;
    public String pageContext = "";
    public String previousPageContext = "";
    public ArrayList<VideoItemData> videoList = null;

    static {
        cache_videoList.add(new VideoItemData());
    }

    public CommonVideoListResponse(int errCode, String pageContext, ArrayList<VideoItemData> videoList, boolean hasNextPage, boolean hasPreviousPage, String previousPageContext) {
        this.errCode = errCode;
        this.pageContext = pageContext;
        this.videoList = videoList;
        this.hasNextPage = hasNextPage;
        this.hasPreviousPage = hasPreviousPage;
        this.previousPageContext = previousPageContext;
    }

    public CommonVideoListResponse() {
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
        if (this.videoList != null) {
            jceOutputStream.write(this.videoList, 2);
        }
        jceOutputStream.write(this.hasNextPage, 3);
        jceOutputStream.write(this.hasPreviousPage, 4);
        if (this.previousPageContext != null) {
            jceOutputStream.write(this.previousPageContext, 5);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.pageContext = jceInputStream.readString(1, false);
        this.videoList = (ArrayList) jceInputStream.read(cache_videoList, 2, false);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
        // A payload lacking tag 4 leaves hasPreviousPage at its current value, so a fresh instance
        // reports true unless the encoded data says false.
        this.hasPreviousPage = jceInputStream.read(this.hasPreviousPage, 4, false);
        this.previousPageContext = jceInputStream.readString(5, false);
    }
}
