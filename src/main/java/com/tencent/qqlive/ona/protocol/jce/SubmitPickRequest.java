/*
 * Request struct sending a data key, video id, picked number, access token, uid and captcha
 * context as JCE tags 0 to 5. The first three are written unconditionally and required on read;
 * the last three are optional and skipped on write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SubmitPickRequest extends JceStruct {

    /**
     * pick接口透出
     */
    public String dataKey;

    /**
     * 视频id
     */
    public String vid;

    /**
     * 选择的值
     */
    public int pickedNum;

    /**
     * accessToken
     */
    public String accessToken;

    /**
     * uid
     */
    public String uid;

    /**
     * 人机校验透出内容
     */
    public String captchaContext;

    /**
     * Every string starts as an empty string rather than null, so a default instance writes all
     * six tags.
     */
    public SubmitPickRequest() {
        this.dataKey = "";
        this.vid = "";
        this.pickedNum = 0;
        this.accessToken = "";
        this.uid = "";
        this.captchaContext = "";
    }

    public SubmitPickRequest(String dataKey, String vid, int pickedNum, String accessToken, String uid, String captchaContext) {
        this.dataKey = dataKey;
        this.vid = vid;
        this.pickedNum = pickedNum;
        this.accessToken = accessToken;
        this.uid = uid;
        this.captchaContext = captchaContext;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(this.dataKey, 0);
        os.write(this.vid, 1);
        os.write(this.pickedNum, 2);
        // The optional fields below are guarded, so a null token, uid or captcha context drops its
        // tag instead of being written.
        if (null != this.accessToken) {
            os.write(this.accessToken, 3);
        }
        if (null != this.uid) {
            os.write(this.uid, 4);
        }
        if (null != this.captchaContext) {
            os.write(this.captchaContext, 5);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        this.dataKey = is.readString(0, true);
        this.vid = is.readString(1, true);
        this.pickedNum = is.read(this.pickedNum, 2, true);
        this.accessToken = is.readString(3, false);
        this.uid = is.readString(4, false);
        this.captchaContext = is.readString(5, false);
    }
}
