/*
 * Returns the outcome of publishing a post at tags 0 to 5. It holds an error code, the created
 * feed entry, a separate share error code with the resulting share URL, and error and success
 * messages. Only errCode is required when reading. writeTo always sends the two int codes and
 * skips whichever of the feed and the three strings are null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PubMsgResponse extends JceStruct {

    /**
     * Template passed to read so that tag 1 decodes as a CirclePrimaryFeed.
     */
    static CirclePrimaryFeed cache_feed = new CirclePrimaryFeed();

    /**
     * 发送不成功的code
     */
    public int errCode = 0;
    /**
     * 返回的这条feed
     */
    public CirclePrimaryFeed feed = null;
    /**
     * 是否允许分享的回包码
     */
    public int shareErrCode = 0;
    /**
     * 分享后的url
     */
    public String shareCircleUrl = "";
    /**
     * 错误信息
     */
    public String errMsg = "";
    /**
     * 成功信息
     */
    public String sucMsg = "";

    public PubMsgResponse() {

    }

    public PubMsgResponse(int errCode, CirclePrimaryFeed feed, int shareErrCode, String shareCircleUrl, String errMsg, String sucMsg) {
        this.errCode = errCode;
        this.feed = feed;
        this.shareErrCode = shareErrCode;
        this.shareCircleUrl = shareCircleUrl;
        this.errMsg = errMsg;
        this.sucMsg = sucMsg;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.feed != null) {
            jceOutputStream.write(this.feed, 1);
        }
        jceOutputStream.write(this.shareErrCode, 2);
        if (this.shareCircleUrl != null) {
            jceOutputStream.write(this.shareCircleUrl, 3);
        }
        if (this.errMsg != null) {
            jceOutputStream.write(this.errMsg, 4);
        }
        if (this.sucMsg != null) {
            jceOutputStream.write(this.sucMsg, 5);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.feed = (CirclePrimaryFeed) jceInputStream.read(cache_feed, 1, false);
        // shareErrCode is read separately from errCode. When tag 2 is absent it keeps its current
        // value, which is zero on a new instance.
        this.shareErrCode = jceInputStream.read(this.shareErrCode, 2, false);
        this.shareCircleUrl = jceInputStream.readString(3, false);
        this.errMsg = jceInputStream.readString(4, false);
        this.sucMsg = jceInputStream.readString(5, false);
    }
}
