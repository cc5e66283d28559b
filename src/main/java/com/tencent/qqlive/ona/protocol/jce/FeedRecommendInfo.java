/*
 * Holds a prefix string, a suffix string and a list of TextAction entries as JCE tags 0, 1 and 2.
 * writeTo skips any null member, and readFrom treats all three tags as optional, so an incoming
 * stream may omit any of them.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FeedRecommendInfo extends JceStruct {
    /**
     * Prototype list holding one TextAction and shared across instances. It is only passed to the
     * reader as the element-type template for tag 2.
     */
    static ArrayList<TextAction> cache_recommendList;
    public String prefixStr = "";
    public ArrayList<TextAction> recommendList = null;
    public String suffixStr = "";

    static {
        cache_recommendList = new ArrayList<>();
        cache_recommendList.add(new TextAction());
    }

    public FeedRecommendInfo() {
    }

    /**
     * Parameters follow the tag order 0, 1, 2, not the alphabetical order in which the fields are
     * declared.
     */
    public FeedRecommendInfo(String prefixStr, String suffixStr, ArrayList<TextAction> recommendList) {
        this.prefixStr = prefixStr;
        this.suffixStr = suffixStr;
        this.recommendList = recommendList;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.prefixStr != null) {
            jceOutputStream.write(this.prefixStr, 0);
        }
        if (this.suffixStr != null) {
            jceOutputStream.write(this.suffixStr, 1);
        }
        if (this.recommendList != null) {
            jceOutputStream.write(this.recommendList, 2);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.prefixStr = jceInputStream.readString(0, false);
        this.suffixStr = jceInputStream.readString(1, false);
        this.recommendList = (ArrayList) jceInputStream.read(cache_recommendList, 2, false);
    }
}
