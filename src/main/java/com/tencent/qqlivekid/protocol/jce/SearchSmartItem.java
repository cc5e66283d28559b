/*
 * Describes one smart search result: a required poster at tag 0, then an optional play button
 * text, action, list of IconTagText line tags and click report key at tags 1 to 4. The static
 * cache objects act only as type templates for readFrom. The list template holds one element so
 * the reader knows what to decode each entry as. writeTo always writes the poster and skips any
 * other field that is null. action and lineTag start as null, so by default tags 2 and 3 are left
 * out.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class SearchSmartItem extends JceStruct implements Cloneable {
    /**
     * Static templates shared by every instance; readFrom passes them only to choose how tags 0, 2
     * and 3 are decoded.
     */
    static Poster cache_poster = new Poster();
    static Action cache_action = new Action();
    static ArrayList<IconTagText> cache_lineTag = new ArrayList<>();
    public Action action;
    public String clickReportKey;
    public ArrayList<IconTagText> lineTag;
    public String playBtn;
    public Poster poster;

    static {
        // Element template so the list reader knows the item type
        cache_lineTag.add(new IconTagText());
    }

    public SearchSmartItem() {
        this.poster = null;
        this.playBtn = "";
        this.action = null;
        this.lineTag = null;
        this.clickReportKey = "";
    }

    @Override
    public Object clone() {
        try {
            return (SearchSmartItem) super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.poster, "poster");
        jceDisplayer.display(this.playBtn, "playBtn");
        jceDisplayer.display(this.action, "action");
        jceDisplayer.display(this.lineTag, "lineTag");
        jceDisplayer.display(this.clickReportKey, "clickReportKey");
    }

    /**
     * Only the last field passes false, so no separator follows clickReportKey.
     */
    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.poster, true);
        jceDisplayer.displaySimple(this.playBtn, true);
        jceDisplayer.displaySimple(this.action, true);
        jceDisplayer.displaySimple(this.lineTag, true);
        jceDisplayer.displaySimple(this.clickReportKey, false);
    }

    /**
     * Returns false for null; otherwise compares poster, playBtn, action, lineTag and
     * clickReportKey in tag order with JceUtil.equals, returning at the first difference.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        SearchSmartItem searchSmartItem = (SearchSmartItem) o;
        return JceUtil.equals(this.poster, searchSmartItem.poster) && JceUtil.equals(this.playBtn, searchSmartItem.playBtn) && JceUtil.equals(this.action, searchSmartItem.action) && JceUtil.equals(this.lineTag, searchSmartItem.lineTag) && JceUtil.equals(this.clickReportKey, searchSmartItem.clickReportKey);
    }

    public Action getAction() {
        return this.action;
    }

    public String getClickReportKey() {
        return this.clickReportKey;
    }

    public ArrayList<IconTagText> getLineTag() {
        return this.lineTag;
    }

    public String getPlayBtn() {
        return this.playBtn;
    }

    public Poster getPoster() {
        return this.poster;
    }

    /**
     * Prints a stack trace on every call and returns 0, so all instances hash alike.
     */
    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The poster is marked required, so input without tag 0 fails to read; the other four
        // fields are optional.
        this.poster = (Poster) jceInputStream.read(cache_poster, 0, true);
        this.playBtn = jceInputStream.readString(1, false);
        this.action = (Action) jceInputStream.read(cache_action, 2, false);
        // Raw ArrayList cast; the element type comes from the template entry added in the static
        // block.
        this.lineTag = (ArrayList) jceInputStream.read(cache_lineTag, 3, false);
        this.clickReportKey = jceInputStream.readString(4, false);
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public void setClickReportKey(String clickReportKey) {
        this.clickReportKey = clickReportKey;
    }

    public void setLineTag(ArrayList<IconTagText> lineTag) {
        this.lineTag = lineTag;
    }

    public void setPlayBtn(String playBtn) {
        this.playBtn = playBtn;
    }

    public void setPoster(Poster poster) {
        this.poster = poster;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Tag 0 is always written; the fields below follow only when they are non-null.
        jceOutputStream.write(this.poster, 0);
        String playBtn = this.playBtn;
        if (playBtn != null) {
            jceOutputStream.write(playBtn, 1);
        }
        Action action = this.action;
        if (action != null) {
            jceOutputStream.write(action, 2);
        }
        // Example: an item with only poster and playBtn set writes tags 0 and 1, then tag 4,
        // because clickReportKey still holds its empty-string default.
        ArrayList<IconTagText> lineTag = this.lineTag;
        if (lineTag != null) {
            jceOutputStream.write(lineTag, 3);
        }
        String clickReportKey = this.clickReportKey;
        if (clickReportKey != null) {
            jceOutputStream.write(clickReportKey, 4);
        }
    }

    /**
     * Starts from the defaults and then takes every argument as given, so null arguments remain
     * null.
     */
    public SearchSmartItem(Poster poster, String playBtn, Action action, ArrayList<IconTagText> lineTag, String clickReportKey) {
        this.poster = null;
        this.playBtn = "";
        this.action = null;
        this.lineTag = null;
        this.clickReportKey = "";
        this.poster = poster;
        this.playBtn = playBtn;
        this.action = action;
        this.lineTag = lineTag;
        this.clickReportKey = clickReportKey;
    }

    public String className() {
        return "jce.SearchSmartItem";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.SearchSmartItem";
    }
}
