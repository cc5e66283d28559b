/*
 * Header block of a topic page: an image, three display lines (the first a nested ActionBarInfo),
 * a tag list, a description, and report key and params. Every field is optional in both
 * directions. writeTo skips null fields, and readFrom marks all eight tags 0 to 7 as not required,
 * so any field may be absent from the payload without failing the decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class TopicHead extends JceStruct {
    /**
     * Type prototypes for the reader: cache_firstLine for the struct at tag 1 and cache_tagList
     * for the list at tag 4.
     */
    static ActionBarInfo cache_firstLine = new ActionBarInfo();
    static ArrayList<IconTagText> cache_tagList = new ArrayList<>();
    public String imageUrl = "";
    public ActionBarInfo firstLine = null;
    public String secondLine = "";
    public String thirdLine = "";
    public ArrayList<IconTagText> tagList = null;
    public String desc = "";
    public String reportKey = "";
    public String reportParams = "";

    static {
        // One placeholder IconTagText tells the list reader what each element of tagList decodes
        // into.
        cache_tagList.add(new IconTagText());
    }

    public TopicHead() {
    }

    public TopicHead(String imageUrl, ActionBarInfo firstLine, String secondLine, String thirdLine, ArrayList<IconTagText> tagList, String desc, String reportKey, String reportParams) {
        this.imageUrl = imageUrl;
        this.firstLine = firstLine;
        this.secondLine = secondLine;
        this.thirdLine = thirdLine;
        this.tagList = tagList;
        this.desc = desc;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Each field is written only when non-null, so a null field simply leaves its tag out of
        // the payload.
        if (this.imageUrl != null) {
            jceOutputStream.write(this.imageUrl, 0);
        }
        if (this.firstLine != null) {
            jceOutputStream.write(this.firstLine, 1);
        }
        if (this.secondLine != null) {
            jceOutputStream.write(this.secondLine, 2);
        }
        if (this.thirdLine != null) {
            jceOutputStream.write(this.thirdLine, 3);
        }
        if (this.tagList != null) {
            jceOutputStream.write(this.tagList, 4);
        }
        if (this.desc != null) {
            jceOutputStream.write(this.desc, 5);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 6);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 7);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Each read assigns the field unconditionally, so whatever the reader returns for an
        // absent tag replaces the field's initial default.
        this.imageUrl = jceInputStream.readString(0, false);
        this.firstLine = (ActionBarInfo) jceInputStream.read(cache_firstLine, 1, false);
        this.secondLine = jceInputStream.readString(2, false);
        this.thirdLine = jceInputStream.readString(3, false);
        this.tagList = (ArrayList) jceInputStream.read(cache_tagList, 4, false);
        this.desc = jceInputStream.readString(5, false);
        this.reportKey = jceInputStream.readString(6, false);
        this.reportParams = jceInputStream.readString(7, false);
    }
}
