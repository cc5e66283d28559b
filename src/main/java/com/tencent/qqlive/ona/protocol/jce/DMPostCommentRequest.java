/*
 * Carries a comment to post, serialized with JCE tags 0 to 10. It holds a content key, text, a
 * time point, a rich-content id and its type, a live watch-back value, and optional star and VC
 * info structs. It also holds a color JSON string, a VIP degree and a copy flag. Only the content
 * key at tag 0 is required on read. The tag numbers shared by writeTo and readFrom are what both
 * sides decode by, so renumbering one breaks the other side's decoding.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DMPostCommentRequest extends JceStruct {
    public String DMContentKey = "";
    public boolean isCopy = false;
    public int richIdType = 0;
    public String sContent = "";
    /**
     * Type templates for the optional nested structs at tags 5 and 6, shared by all instances.
     */
    static STStarInfo cache_stStarInfo = new STStarInfo();
    static DMVCInfo cache_stVCInfo = new DMVCInfo();
    public long dwTimePoint = 0;
    public int dwLiveWatchBack = 0;
    public STStarInfo stStarInfo = null;
    public DMVCInfo stVCInfo = null;
    public String strColorInfoJson = "";
    public String strRichId = "";
    public int userVipDegree = 0;

    public DMPostCommentRequest() {
    }

    /**
     * Arguments follow tag order 0 to 10, not the field declaration order.
     */
    public DMPostCommentRequest(String DMContentKey, String sContent, long dwTimePoint, String strRichId, int dwLiveWatchBack, STStarInfo stStarInfo, DMVCInfo stVCInfo, String strColorInfoJson, int richIdType, int userVipDegree, boolean isCopy) {
        this.DMContentKey = DMContentKey;
        this.sContent = sContent;
        this.dwTimePoint = dwTimePoint;
        this.strRichId = strRichId;
        this.dwLiveWatchBack = dwLiveWatchBack;
        this.stStarInfo = stStarInfo;
        this.stVCInfo = stVCInfo;
        this.strColorInfoJson = strColorInfoJson;
        this.richIdType = richIdType;
        this.userVipDegree = userVipDegree;
        this.isCopy = isCopy;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.DMContentKey, 0);
        if (this.sContent != null) {
            jceOutputStream.write(this.sContent, 1);
        }
        // dwTimePoint is a long and uses the long overload. The integers and the boolean are
        // always written, so a peer sees tags 2, 4, 8, 9 and 10 even when they hold defaults.
        jceOutputStream.write(this.dwTimePoint, 2);
        if (this.strRichId != null) {
            jceOutputStream.write(this.strRichId, 3);
        }
        jceOutputStream.write(this.dwLiveWatchBack, 4);
        if (this.stStarInfo != null) {
            jceOutputStream.write(this.stStarInfo, 5);
        }
        if (this.stVCInfo != null) {
            jceOutputStream.write(this.stVCInfo, 6);
        }
        if (this.strColorInfoJson != null) {
            jceOutputStream.write(this.strColorInfoJson, 7);
        }
        jceOutputStream.write(this.richIdType, 8);
        jceOutputStream.write(this.userVipDegree, 9);
        jceOutputStream.write(this.isCopy, 10);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.DMContentKey = jceInputStream.readString(0, true);
        this.sContent = jceInputStream.readString(1, false);
        this.dwTimePoint = jceInputStream.read(this.dwTimePoint, 2, false);
        this.strRichId = jceInputStream.readString(3, false);
        this.dwLiveWatchBack = jceInputStream.read(this.dwLiveWatchBack, 4, false);
        this.stStarInfo = (STStarInfo) jceInputStream.read(cache_stStarInfo, 5, false);
        this.stVCInfo = (DMVCInfo) jceInputStream.read(cache_stVCInfo, 6, false);
        this.strColorInfoJson = jceInputStream.readString(7, false);
        this.richIdType = jceInputStream.read(this.richIdType, 8, false);
        this.userVipDegree = jceInputStream.read(this.userVipDegree, 9, false);
        // If tag 10 is absent, isCopy keeps its prior value, which is false on a fresh object.
        this.isCopy = jceInputStream.read(this.isCopy, 10, false);
    }
}
