/*
 * Response struct with an error code, the remaining pick count, a message and a captcha context,
 * encoded as JCE tags 0 to 3; the two ints are required on read and the two strings optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SubmitPickResponse extends JceStruct {

    /**
     * 错误码
     */
    public int errCode;

    /**
     * 剩余挑选次数
     */
    public int leftPickCount;

    /**
     * 提示信息,字面内容,用于人机校验过后提示用户再次发送postPick
     */
    public String errMsg;

    /**
     * 人机校验透出内容
     */
    public String captchaContext;

    public SubmitPickResponse() {
        this.errCode = 0;
        this.leftPickCount = 0;
        this.errMsg = "";
        this.captchaContext = "";
    }

    public SubmitPickResponse(int errCode, int leftPickCount, String errMsg, String captchaContext) {
        this.errCode = errCode;
        this.leftPickCount = leftPickCount;
        this.errMsg = errMsg;
        this.captchaContext = captchaContext;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(this.errCode, 0);
        os.write(this.leftPickCount, 1);
        // Null strings are skipped so their tags are left out of the encoding; a reader of this
        // struct then gets tags 2 and 3 only when they were set.
        if (null != this.errMsg) {
            os.write(this.errMsg, 2);
        }
        if (null != this.captchaContext) {
            os.write(this.captchaContext, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        this.errCode = is.read(this.errCode, 0, true);
        this.leftPickCount = is.read(this.leftPickCount, 1, true);
        this.errMsg = is.readString(2, false);
        this.captchaContext = is.readString(3, false);
    }
}
