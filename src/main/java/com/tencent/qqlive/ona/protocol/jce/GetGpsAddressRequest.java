/*
 * Location-search request with a longitude/latitude pair, an optional keyword and an optional
 * paging token. writeTo serializes them under JCE tags 0 to 3, and readFrom restores them from the
 * same tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 地理位置搜索请求
 */
public final class GetGpsAddressRequest extends JceStruct {

    public double longitude = 0.0;

    public double latitude = 0.0;

    public String keyword = "";//！可为空
    public String pageContext = "";//！可为空 分页相关

    public GetGpsAddressRequest() {
    }

    public GetGpsAddressRequest(double longitude, double latitude, String keyword, String pageContext) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.keyword = keyword;
        this.pageContext = pageContext;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.longitude, 0);
        jceOutputStream.write(this.latitude, 1);
        // Null strings are skipped rather than written, so tags 2 and 3 may be missing from an
        // encoded request; readFrom reads both as optional to match.
        if (this.keyword != null) {
            jceOutputStream.write(this.keyword, 2);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The coordinates are required tags, and the current field value is passed in as the typed
        // default the library reads into.
        this.longitude = jceInputStream.read(this.longitude, 0, true);
        this.latitude = jceInputStream.read(this.latitude, 1, true);
        this.keyword = jceInputStream.readString(2, false);
        this.pageContext = jceInputStream.readString(3, false);
    }
}
