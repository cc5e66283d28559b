/*
 * JCE reply with errCode under tag 0, msg under tag 1 and a list of TvBindPhoneInfo under tag 2; a
 * null msg or a null list is skipped on write, and errCode is always written.
 */
package com.tencent.qqlive.projection.sdk.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

final public class GetPhoneListResponse extends JceStruct {
    public int errCode = 0;
    public String msg = "";

    /**
     * Static template shared by all instances, built on the first readFrom with one empty
     * TvBindPhoneInfo so that jce.read knows which element type to decode tag 2 into.
     */
    static ArrayList<TvBindPhoneInfo> cache_vecTvBindPhoneInfo;
    public ArrayList<TvBindPhoneInfo> vecTvBindPhoneInfo = null;

    public GetPhoneListResponse() {
    }

    public GetPhoneListResponse(int errCode, String msg,
            ArrayList<TvBindPhoneInfo> vecTvBindPhoneInfo) {
        this.errCode = errCode;
        this.msg = msg;
        this.vecTvBindPhoneInfo = vecTvBindPhoneInfo;
    }


    @Override
    public void writeTo(JceOutputStream jce) {
        jce.write(this.errCode, 0);
        if (this.msg != null) {
            jce.write(this.msg, 1);
        }
        if (this.vecTvBindPhoneInfo != null) {
            jce.write(this.vecTvBindPhoneInfo, 2);
        }
    }


    @Override
    public void readFrom(JceInputStream jce) {
        this.errCode = jce.read(errCode, 0, false);
        this.msg = jce.readString(1, false);
        if (cache_vecTvBindPhoneInfo == null) {
            cache_vecTvBindPhoneInfo = new ArrayList<TvBindPhoneInfo>();
            TvBindPhoneInfo vi = new TvBindPhoneInfo();
            cache_vecTvBindPhoneInfo.add(vi);
        }
        // The unchecked cast depends on the template list above holding TvBindPhoneInfo elements.
        this.vecTvBindPhoneInfo = (ArrayList<TvBindPhoneInfo>) jce.read(cache_vecTvBindPhoneInfo, 2,
                false);
    }


}
