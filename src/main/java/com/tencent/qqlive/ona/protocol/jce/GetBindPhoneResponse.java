/*
 * Holds the bound-phone reply: a required error code and bind flag at tags 0 and 1, then a
 * message, an action id, an action URL and a phone number at tags 2 to 5. All three ints are
 * always written, while the three strings are written only when non-null. Only tags 0 and 1 must
 * be present when reading.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 获取用户的绑定手机信息
 */
public final class GetBindPhoneResponse extends JceStruct {

    public int errCode = 0; //查询结果

    /**
     * 绑定标志
     */
    public int bindFlag = 0;

    public String msg = "";  //返回错误码说明

    public int act = 0; //点击之后的action id

    public String act_url = ""; //点击之后的url

    public String phone = ""; //已绑定的手机号

    public GetBindPhoneResponse() {
    }

    public GetBindPhoneResponse(int errCode, int bindFlag, String msg, int act, String act_url, String phone) {
        this.errCode = errCode;
        this.bindFlag = bindFlag;
        this.msg = msg;
        this.act = act;
        this.act_url = act_url;
        this.phone = phone;
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.write(this.errCode, 0);
        jceoutputstream.write(this.bindFlag, 1);
        if (this.msg != null) {
            jceoutputstream.write(this.msg, 2);
        }
        jceoutputstream.write(this.act, 3);
        if (this.act_url != null) {
            jceoutputstream.write(this.act_url, 4);
        }
        if (this.phone != null) {
            jceoutputstream.write(this.phone, 5);
        }
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        this.errCode = jceinputstream.read(this.errCode, 0, true);
        this.bindFlag = jceinputstream.read(this.bindFlag, 1, true);
        this.msg = jceinputstream.readString(2, false);
        // act is optional on read, so a stream without tag 3 leaves the existing value in place,
        // which is 0 for a new object.
        this.act = jceinputstream.read(this.act, 3, false);
        this.act_url = jceinputstream.readString(4, false);
        this.phone = jceinputstream.readString(5, false);
    }
}
