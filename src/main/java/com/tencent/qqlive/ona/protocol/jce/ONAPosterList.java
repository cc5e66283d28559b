package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAPosterList extends JceStruct {
    static ArrayList<String> cache_lines;
    static ArrayList<Poster> cache_posterList = new ArrayList<>();
    public ArrayList<String> lines = null;
    public String listTitle = "";
    public ArrayList<Poster> posterList = null;
    public String reportKey = "";
    public String reportParams = "";
    public int uiType = 0;

    static {
        // Each template list gets one element, so the stream knows to decode Poster items for tag
        // 1 and strings for tag 2.
        cache_posterList.add(new Poster());
        cache_lines = new ArrayList<>();
        cache_lines.add("");
    }

    public ONAPosterList() {
    }

    public ONAPosterList(int uiType, ArrayList<Poster> posterList, ArrayList<String> lines, String reportParams, String listTitle, String reportKey) {
        this.uiType = uiType;
        this.posterList = posterList;
        this.lines = lines;
        this.reportParams = reportParams;
        this.listTitle = listTitle;
        this.reportKey = reportKey;
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.uiType, 0);
        jceOutputStream.write(this.posterList, 1);
        if (this.lines != null) {
            jceOutputStream.write(this.lines, 2);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 3);
        }
        if (this.listTitle != null) {
            jceOutputStream.write(this.listTitle, 4);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 5);
        }
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        this.uiType = jceInputStream.read(this.uiType, 0, true);
        this.posterList = (ArrayList) jceInputStream.read(cache_posterList, 1, true);
        // lines is decoded against the single empty-string template, so it comes back as a list of
        // strings.
        this.lines = (ArrayList) jceInputStream.read(cache_lines, 2, false);
        this.reportParams = jceInputStream.readString(3, false);
        this.listTitle = jceInputStream.readString(4, false);
        this.reportKey = jceInputStream.readString(5, false);
    }
}
