/*
 * JCE reply with errCode under tag 0, msg under tag 1 and a list of TVInfo under tag 2; a null msg
 * or a null list is left out on write.
 */
package com.tencent.qqlive.projection.sdk.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

final public class GetTvListResponse extends JceStruct {
    public int errCode = 0;
    public String msg = "";

    /**
     * Static template shared by all instances, created on the first readFrom with one empty TVInfo
     * so that jce.read knows the element type for tag 2.
     */
    static ArrayList<TVInfo> cache_vecTVInfo;
    public ArrayList<TVInfo> vecTVInfo = null;

    public GetTvListResponse() {
    }

    public GetTvListResponse(int errCode, String msg, ArrayList<TVInfo> vecTVInfo) {
        this.errCode = errCode;
        this.msg = msg;
        this.vecTVInfo = vecTVInfo;
    }


    @Override
    public void writeTo(JceOutputStream jce) {
        jce.write(this.errCode, 0);
        if (this.msg != null) {
            jce.write(this.msg, 1);
        }
        if (this.vecTVInfo != null) {
            jce.write(this.vecTVInfo, 2);
        }
    }


    @Override
    public void readFrom(JceInputStream jce) {
        this.errCode = jce.read(errCode, 0, false);
        this.msg = jce.readString(1, false);
        if (cache_vecTVInfo == null) {
            cache_vecTVInfo = new ArrayList<TVInfo>();
            TVInfo vi = new TVInfo();
            cache_vecTVInfo.add(vi);
        }
        // The unchecked cast depends on the template list above holding TVInfo elements.
        this.vecTVInfo = (ArrayList<TVInfo>) jce.read(cache_vecTVInfo, 2, false);
    }


}
