/*
 * Holds an H5 URL setup: a webview type, an adxSplashH5Url string, an h5UrlValid int and a
 * dstLinkUrlAppendParams string map, under JCE tags 0 to 3 in declaration order on both write and
 * read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.HashMap;
import java.util.Map;

/**
 * JCE struct AdH5UrlItem; its fields are those its callers use, tagged in declaration order.
 */
public final class AdH5UrlItem extends JceStruct {
    static Map<String, String> cache_dstLinkUrlAppendParams;
    public int webviewType = 0;
    public String adxSplashH5Url = "";
    public int h5UrlValid = 0;
    public Map<String, String> dstLinkUrlAppendParams = null;

    public AdH5UrlItem() {
    }

    static {
        // The single-entry sample map types tag 3 as String keys to String values for the reader.
        HashMap<String, String> t_dstLinkUrlAppendParams_m = new HashMap<>();
        t_dstLinkUrlAppendParams_m.put("", "");
        cache_dstLinkUrlAppendParams = t_dstLinkUrlAppendParams_m;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.webviewType, 0);
        if (this.adxSplashH5Url != null) {
            _os.write(this.adxSplashH5Url, 1);
        }
        // h5UrlValid is an int, not a boolean, and is always written at tag 2, just like
        // webviewType at tag 0.
        _os.write(this.h5UrlValid, 2);
        if (this.dstLinkUrlAppendParams != null) {
            _os.write(this.dstLinkUrlAppendParams, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.webviewType = _is.read(this.webviewType, 0, false);
        this.adxSplashH5Url = _is.readString(1, false);
        this.h5UrlValid = _is.read(this.h5UrlValid, 2, false);
        // A null map is never written, and the false flag lets readFrom accept a stream without
        // tag 3.
        this.dstLinkUrlAppendParams = (Map) _is.read((Object) cache_dstLinkUrlAppendParams, 3, false);
    }
}
