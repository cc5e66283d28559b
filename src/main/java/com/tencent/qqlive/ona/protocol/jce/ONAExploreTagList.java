/*
 * Carries a titled list of explore tags with a button title and report strings, as JCE tags 0 to
 * 4. The title, tag list and button title are written unconditionally and are all required on
 * read. The report strings are optional and are skipped on write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAExploreTagList extends JceStruct {
    /**
     * Template list; its one default tag, added in the static block, tells the reader the element
     * type for tag 1.
     */
    static ArrayList<ExploreTag> cache_tagList = new ArrayList();
    public String btnTitle = "";
    public String reportKey = "";
    public String reportParams = "";
    public ArrayList<ExploreTag> tagList = null;
    public String title = "";

    public ONAExploreTagList() {
    }

    public ONAExploreTagList(String title, ArrayList<ExploreTag> tagList, String btnTitle, String reportKey, String reportParams) {
        this.title = title;
        this.tagList = tagList;
        this.btnTitle = btnTitle;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.write(this.title, 0);
        jceoutputstream.write(this.tagList, 1);
        jceoutputstream.write(this.btnTitle, 2);
        if (this.reportKey != null) {
            jceoutputstream.write(this.reportKey, 3);
        }
        if (this.reportParams != null) {
            jceoutputstream.write(this.reportParams, 4);
        }
    }

    public void readFrom(JceInputStream jceinputstream) {
        this.title = jceinputstream.readString(0, true);
        // This is a raw ArrayList cast, so the element type comes from the template list rather
        // than from the generic declaration.
        this.tagList = (ArrayList) jceinputstream.read(cache_tagList, 1, true);
        this.btnTitle = jceinputstream.readString(2, true);
        this.reportKey = jceinputstream.readString(3, false);
        this.reportParams = jceinputstream.readString(4, false);
    }

    static {
        cache_tagList.add(new ExploreTag());
    }
}
