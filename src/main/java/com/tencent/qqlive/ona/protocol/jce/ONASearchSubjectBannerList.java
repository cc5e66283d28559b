/*
 * Wraps one required list of subject banner items under JCE tag 0, which writeTo writes
 * unconditionally and readFrom reads with the required flag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONASearchSubjectBannerList extends JceStruct {
    static ArrayList<SearchSubjectBannerItem> cache_itemList = new ArrayList<>();
    public ArrayList<SearchSubjectBannerItem> itemList = null;

    static {
        // A single sample SearchSubjectBannerItem tells the reader the list's element type.
        cache_itemList.add(new SearchSubjectBannerItem());
    }

    public ONASearchSubjectBannerList() {
    }

    public ONASearchSubjectBannerList(ArrayList<SearchSubjectBannerItem> itemList) {
        this.itemList = itemList;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.itemList, 0);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.itemList = (ArrayList) jceInputStream.read(cache_itemList, 0, true);
    }
}
