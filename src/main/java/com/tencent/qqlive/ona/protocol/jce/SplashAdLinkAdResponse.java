/*
 * Carries a required int error code, an optional error message, an optional cookie string and an
 * optional list of SplashAdLinkAdOrderInfo entries under JCE tags 0 to 3. readFrom and writeTo use
 * the same tags, and writeTo skips any reference field that is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SplashAdLinkAdResponse extends JceStruct {
    /**
     * The static list holds one placeholder element so the stream can tell the element type when
     * decoding the list at tag 3. The static block below adds that element once, when the class
     * loads.
     */
    static ArrayList<SplashAdLinkAdOrderInfo> cache_linkAdOrderInfoList = new ArrayList();

    static {
        cache_linkAdOrderInfoList.add(new SplashAdLinkAdOrderInfo());
    }

    public int errCode = 0;
    public String errMsg = "";
    public String adCookie = "";
    public ArrayList<SplashAdLinkAdOrderInfo> linkAdOrderInfoList = null;

    public SplashAdLinkAdResponse() {
    }

    @Override
    public void readFrom(JceInputStream stream) {
        this.errCode = stream.read(this.errCode, 0, true);
        this.errMsg = stream.readString(1, false);
        this.adCookie = stream.readString(2, false);
        this.linkAdOrderInfoList = (ArrayList) stream.read(cache_linkAdOrderInfoList, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        // The error code is a primitive and is always written at tag 0, matching its required
        // read.
        stream.write(this.errCode, 0);
        if (this.errMsg != null) {
            stream.write(this.errMsg, 1);
        }
        if (this.adCookie != null) {
            stream.write(this.adCookie, 2);
        }
        if (this.linkAdOrderInfoList != null) {
            stream.write(this.linkAdOrderInfoList, 3);
        }
    }

    public SplashAdLinkAdResponse(int errCode, String errMsg, String adCookie, ArrayList<SplashAdLinkAdOrderInfo> linkAdOrderInfoList) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.adCookie = adCookie;
        this.linkAdOrderInfoList = linkAdOrderInfoList;
    }
}
