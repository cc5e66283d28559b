/*
 * Groups an AdBaseInfo and a list of AdMarkLableInfo for JCE serialization under tags 0 and 1.
 * Reading relies on the static cache_ templates to know which types to build, and writing skips
 * any null field.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AdSkinInfo extends JceStruct {
    /**
     * Shared templates passed to each read call so the stream knows which struct or element type
     * to build for that tag.
     */
    static AdBaseInfo cache_adBaseInfo = new AdBaseInfo();
    static ArrayList<AdMarkLableInfo> cache_markLableList = new ArrayList<>();
    public AdBaseInfo adBaseInfo = null;
    public ArrayList<AdMarkLableInfo> markLableList = null;

    public AdSkinInfo() {
    }

    public AdSkinInfo(AdBaseInfo adBaseInfo, ArrayList<AdMarkLableInfo> markLableList) {
        this.adBaseInfo = adBaseInfo;
        this.markLableList = markLableList;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.adBaseInfo = (AdBaseInfo) jceInputStream.read(cache_adBaseInfo, 0, false);
        this.markLableList = (ArrayList) jceInputStream.read(cache_markLableList, 1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.adBaseInfo != null) {
            jceOutputStream.write(this.adBaseInfo, 0);
        }
        if (this.markLableList != null) {
            jceOutputStream.write(this.markLableList, 1);
        }
    }

    static {
        // The list template needs one sample element, because an empty ArrayList carries no
        // element type at runtime.
        AdMarkLableInfo adMarkLableInfo = new AdMarkLableInfo();
        cache_markLableList.add(adMarkLableInfo);
    }
}
