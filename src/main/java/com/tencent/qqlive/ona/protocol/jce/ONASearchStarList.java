/*
 * Carries a required list of actor entries plus a description, two report strings and an int list
 * type, as JCE tags 0 to 4 written and read in the same order. The static template list holds one
 * ActorInfo so the reader knows the element type of tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONASearchStarList extends JceStruct {
    static ArrayList<ActorInfo> cache_starList = new ArrayList<>();
    public ArrayList<ActorInfo> starList = null;
    public String desc = "";
    public String reportKey = "";
    public String reportParams = "";
    public int listType = 0;

    static {
        cache_starList.add(new ActorInfo());
    }

    public ONASearchStarList() {
    }

    public ONASearchStarList(ArrayList<ActorInfo> starList, String desc, String reportKey, String reportParams, int listType) {
        this.starList = starList;
        this.desc = desc;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.listType = listType;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // starList is written without a null check, matching its required read at tag 0.
        jceOutputStream.write(this.starList, 0);
        String desc = this.desc;
        if (desc != null) {
            jceOutputStream.write(desc, 1);
        }
        String reportKey = this.reportKey;
        if (reportKey != null) {
            jceOutputStream.write(reportKey, 2);
        }
        String reportParams = this.reportParams;
        if (reportParams != null) {
            jceOutputStream.write(reportParams, 3);
        }
        // listType is written on every call but read as optional, so a stream missing tag 4 keeps
        // the current value, 0 on a new instance.
        jceOutputStream.write(this.listType, 4);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.starList = (ArrayList) jceInputStream.read(cache_starList, 0, true);
        this.desc = jceInputStream.readString(1, false);
        this.reportKey = jceInputStream.readString(2, false);
        this.reportParams = jceInputStream.readString(3, false);
        this.listType = jceInputStream.read(this.listType, 4, false);
    }
}
