/*
 * Returns the outcome of publishing a question at tags 0 to 3: an error code, error and success
 * messages, and the created question feed. errCode alone is required on read, and writeTo skips
 * any null message or feed.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PubQAMsgResponse extends JceStruct {

    /**
     * Template passed to read so that tag 3 decodes into a QAPrimaryFeed.
     */
    static QAPrimaryFeed cache_qaPrimaryFeed = new QAPrimaryFeed();

    /**
     * 发送不成功的code
     */
    public int errCode = 0;

    /**
     * 错误信息
     */
    public String errMsg = "";

    /**
     * 成功信息
     */
    public String sucMsg = "";
    /**
     * 返回的提问主feed
     */
    public QAPrimaryFeed qaPrimaryFeed = null;

    public PubQAMsgResponse() {

    }

    public PubQAMsgResponse(int errCode, String errMsg, String sucMsg, QAPrimaryFeed qaPrimaryFeed) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.sucMsg = sucMsg;
        this.qaPrimaryFeed = qaPrimaryFeed;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.errMsg != null) {
            jceOutputStream.write(this.errMsg, 1);
        }
        if (this.sucMsg != null) {
            jceOutputStream.write(this.sucMsg, 2);
        }
        if (this.qaPrimaryFeed != null) {
            jceOutputStream.write(this.qaPrimaryFeed, 3);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // The error code is read first and is mandatory, so a packet missing tag 0 is rejected
        // before any of the optional fields are read.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.errMsg = jceInputStream.readString(1, false);
        this.sucMsg = jceInputStream.readString(2, false);
        this.qaPrimaryFeed = (QAPrimaryFeed) jceInputStream.read(cache_qaPrimaryFeed, 3, false);
    }
}
