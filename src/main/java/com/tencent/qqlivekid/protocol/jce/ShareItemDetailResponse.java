/*
 * Pairs an integer error code under JCE tag 0 with an optional nested ShareItem under tag 1.
 * writeTo always emits the code and adds the item only when it is present. readFrom requires the
 * code and decodes the item using a static ShareItem prototype to learn its type. equals and the
 * display methods cover both fields in tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ShareItemDetailResponse extends JceStruct implements Cloneable {
    /**
     * Type template for tag 1. readFrom passes it to the reader so the nested struct decodes as a
     * ShareItem; it is shared by all instances.
     */
    static ShareItem cache_shareItem = new ShareItem();
    public int errCode = 0;
    /**
     * Null by default, so a response built without an item carries only tag 0.
     */
    public ShareItem shareItem = null;

    public ShareItemDetailResponse() {
    }

    public ShareItemDetailResponse(int errCode, ShareItem shareItem) {
        this.errCode = errCode;
        this.shareItem = shareItem;
    }

    public int getErrCode() {
        return this.errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public ShareItem getShareItem() {
        return this.shareItem;
    }

    public void setShareItem(ShareItem shareItem) {
        this.shareItem = shareItem;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        ShareItemDetailResponse response = (ShareItemDetailResponse) o;
        return JceUtil.equals(this.errCode, response.errCode) && JceUtil.equals(this.shareItem, response.shareItem);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public void writeTo(JceOutputStream stream) {
        stream.write(this.errCode, 0);
        // Skipping a null shareItem keeps the message decodable, because readFrom reads tag 1 as
        // optional.
        if (this.shareItem != null) {
            stream.write(this.shareItem, 1);
        }
    }

    public void readFrom(JceInputStream stream) {
        // Required: decoding fails when the error code is absent.
        this.errCode = stream.read(this.errCode, 0, true);
        this.shareItem = (ShareItem) stream.read(cache_shareItem, 1, false);
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.errCode, "errCode");
        displayer.display(this.shareItem, "shareItem");
    }

    public void displaySimple(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.displaySimple(this.errCode, true);
        // false on the last field means no trailing separator is added.
        displayer.displaySimple(this.shareItem, false);
    }

    public String className() {
        return "jce.ShareItemDetailResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ShareItemDetailResponse";
    }
}
