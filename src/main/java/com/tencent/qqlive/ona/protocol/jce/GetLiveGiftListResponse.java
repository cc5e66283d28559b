/*
 * Gift-list response with an error code, a title, a description, a list of gift items, a free-gift
 * count and an action-bar block, mapped to JCE tags 0 to 5. Only the error code is required when
 * decoding. The count is always written, and every object field is written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetLiveGiftListResponse extends JceStruct {

    public int errCode = 0;

    public String giftTitle = "";

    public String giftDes = "";

    /**
     * Prototype list whose one LiveGiftItem, added in the static block, tells the decoder the
     * element type for tag 3.
     */
    static ArrayList<LiveGiftItem> cache_giftList = new ArrayList<>();

    public ArrayList<LiveGiftItem> giftList = null;

    public int freeGiftCount = 0;

    /**
     * Declared without a value and created in the static block, so it exists before any readFrom
     * call uses it as the prototype for tag 5.
     */
    static ActionBarInfo cache_qzTopicBarInfo;

    public ActionBarInfo qzTopicBarInfo = null;

    static {
        cache_giftList.add(new LiveGiftItem());
        cache_qzTopicBarInfo = new ActionBarInfo();
    }

    public GetLiveGiftListResponse() {
    }

    public GetLiveGiftListResponse(int errCode, String giftTitle, String giftDes, ArrayList<LiveGiftItem> giftList, int freeGiftCount, ActionBarInfo qzTopicBarInfo) {
        this.errCode = errCode;
        this.giftTitle = giftTitle;
        this.giftDes = giftDes;
        this.giftList = giftList;
        this.freeGiftCount = freeGiftCount;
        this.qzTopicBarInfo = qzTopicBarInfo;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.giftTitle != null) {
            jceOutputStream.write(this.giftTitle, 1);
        }
        if (this.giftDes != null) {
            jceOutputStream.write(this.giftDes, 2);
        }
        if (this.giftList != null) {
            jceOutputStream.write(this.giftList, 3);
        }
        // The count is a primitive and is written every time, while the gift list before it and
        // the action-bar block after it are omitted when null.
        jceOutputStream.write(this.freeGiftCount, 4);
        if (this.qzTopicBarInfo != null) {
            jceOutputStream.write(this.qzTopicBarInfo, 5);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.giftTitle = jceInputStream.readString(1, false);
        this.giftDes = jceInputStream.readString(2, false);
        this.giftList = (ArrayList<LiveGiftItem>) jceInputStream.read(cache_giftList, 3, false);
        this.freeGiftCount = jceInputStream.read(this.freeGiftCount, 4, false);
        this.qzTopicBarInfo = (ActionBarInfo) jceInputStream.read(cache_qzTopicBarInfo, 5, false);
    }
}
