/*
 * Carries the display data for a poster card and maps it to JCE tags 0 to 17 in field order. The
 * data includes three text lines, mark labels, an image, two play counts, a rating, report
 * strings, configuration strings, vote data, an action and debug info. writeTo emits each
 * reference field only when it is non-null and always emits the primitive fields. readFrom reads
 * every tag as optional, so a stream that lacks any of them still decodes. The static cache_
 * objects are built once at class load and shared by all instances. They are passed to the reader
 * only as templates for lists, maps and nested structs.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class Poster extends JceStruct implements Cloneable {
    /**
     * One sample MarkLabel tells the reader which element type to build for the tag 3 list.
     */
    static ArrayList<MarkLabel> cache_markLabelList = new ArrayList<>();
    static Action cache_action;
    static VoteData cache_voteData;
    /**
     * Map template for tag 12; its single entry of String key and String value gives the reader
     * the key and value types.
     */
    static Map<String, String> cache_configstrs;
    static DebugInfo cache_debugInfo;
    public String firstLine = "";
    public String secondLine = "";
    public String thirdLine = "";
    public ArrayList<MarkLabel> markLabelList = null;
    public String imageUrl = "";
    /**
     * Tag 5; always written, so 0 is sent when no count was set.
     */
    public long playCount = 0;
    public Action action = null;
    /**
     * Tag 7, held as a byte, so only values from -128 to 127 fit.
     */
    public byte imageUiType = 0;
    public int rating = 0;
    public String reportParams = "";
    public VoteData voteData = null;
    public String reportKey = "";
    public Map<String, String> configstrs = null;
    /**
     * A second long count at tag 13, separate from playCount at tag 5; each is written and read on
     * its own.
     */
    public long playCountL = 0;
    /**
     * Tags 14 and 16 are ints; replaceType and style are always written, like every primitive
     * here.
     */
    public int replaceType = 0;
    public String replaceKey = "";
    public int style = 0;
    /**
     * Tag 17, the highest tag in use, so it comes last in both writeTo and readFrom.
     */
    public DebugInfo debugInfo = null;

    static {
        // Runs once at class load, so every readFrom call sees the same templates.
        cache_markLabelList.add(new MarkLabel());
        cache_action = new Action();
        cache_voteData = new VoteData();
        cache_configstrs = new HashMap<>();
        // The entry keeps the template from being empty, since the reader takes its key and value
        // types from the template's contents.
        cache_configstrs.put("", "");
        cache_debugInfo = new DebugInfo();
    }

    public String getFirstLine() {
        return this.firstLine;
    }

    public void setFirstLine(String firstLine) {
        this.firstLine = firstLine;
    }

    /**
     * Leaves every field at its declared default: empty strings, zero numbers, and null for the
     * list, the map and the nested structs.
     */
    public Poster() {
    }

    /**
     * Returns null instead of throwing if cloning is refused; this method makes no copies of the
     * list, the map or the nested structs itself.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public String getSecondLine() {
        return this.secondLine;
    }

    public void setSecondLine(String secondLine) {
        this.secondLine = secondLine;
    }

    public String getThirdLine() {
        return this.thirdLine;
    }

    public void setThirdLine(String thirdLine) {
        this.thirdLine = thirdLine;
    }

    public ArrayList<MarkLabel> getMarkLabelList() {
        return this.markLabelList;
    }

    public void setMarkLabelList(ArrayList<MarkLabel> markLabelList) {
        this.markLabelList = markLabelList;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public long getPlayCount() {
        return this.playCount;
    }

    public void setPlayCount(long playCount) {
        this.playCount = playCount;
    }

    public Action getAction() {
        return this.action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public byte getImageUiType() {
        return this.imageUiType;
    }

    public void setImageUiType(byte imageUiType) {
        this.imageUiType = imageUiType;
    }

    public int getRating() {
        return this.rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public String getReportParams() {
        return this.reportParams;
    }

    public void setReportParams(String reportParams) {
        this.reportParams = reportParams;
    }

    public VoteData getVoteData() {
        return this.voteData;
    }

    public void setVoteData(VoteData voteData) {
        this.voteData = voteData;
    }

    public String getReportKey() {
        return this.reportKey;
    }

    public void setReportKey(String reportKey) {
        this.reportKey = reportKey;
    }

    public Map<String, String> getConfigstrs() {
        return this.configstrs;
    }

    public void setConfigstrs(Map<String, String> configstrs) {
        this.configstrs = configstrs;
    }

    public long getPlayCountL() {
        return this.playCountL;
    }

    public void setPlayCountL(long playCountL) {
        this.playCountL = playCountL;
    }

    public int getReplaceType() {
        return this.replaceType;
    }

    public void setReplaceType(int replaceType) {
        this.replaceType = replaceType;
    }

    public String getReplaceKey() {
        return this.replaceKey;
    }

    public void setReplaceKey(String replaceKey) {
        this.replaceKey = replaceKey;
    }

    public int getStyle() {
        return this.style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public DebugInfo getDebugInfo() {
        return this.debugInfo;
    }

    public void setDebugInfo(DebugInfo debugInfo) {
        this.debugInfo = debugInfo;
    }

    /**
     * Arguments follow tag order 0 to 17; references are stored as given, including null, which
     * writeTo then skips.
     */
    public Poster(String firstLine, String secondLine, String thirdLine, ArrayList<MarkLabel> markLabelList, String imageUrl, long playCount, Action action, byte imageUiType, int rating, String reportParams, VoteData voteData, String reportKey, Map<String, String> configstrs, long playCountL, int replaceType, String replaceKey, int style, DebugInfo debugInfo) {
        this.firstLine = firstLine;
        this.secondLine = secondLine;
        this.thirdLine = thirdLine;
        this.markLabelList = markLabelList;
        this.imageUrl = imageUrl;
        this.playCount = playCount;
        this.action = action;
        this.imageUiType = imageUiType;
        this.rating = rating;
        this.reportParams = reportParams;
        this.voteData = voteData;
        this.reportKey = reportKey;
        this.configstrs = configstrs;
        this.playCountL = playCountL;
        this.replaceType = replaceType;
        this.replaceKey = replaceKey;
        this.style = style;
        this.debugInfo = debugInfo;
    }

    public String className() {
        return "jce.Poster";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.Poster";
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Unlike the other structs here, even tag 0 is null-checked, because readFrom treats every
        // tag as optional.
        if (this.firstLine != null) {
            jceOutputStream.write(this.firstLine, 0);
        }
        if (this.secondLine != null) {
            jceOutputStream.write(this.secondLine, 1);
        }
        if (this.thirdLine != null) {
            jceOutputStream.write(this.thirdLine, 2);
        }
        if (this.markLabelList != null) {
            jceOutputStream.write(this.markLabelList, 3);
        }
        if (this.imageUrl != null) {
            jceOutputStream.write(this.imageUrl, 4);
        }
        // playCount is a primitive and cannot be null, so tag 5 is always in the output, as are
        // tags 7, 8, 13, 14 and 16.
        jceOutputStream.write(this.playCount, 5);
        if (this.action != null) {
            jceOutputStream.write(this.action, 6);
        }
        jceOutputStream.write(this.imageUiType, 7);
        jceOutputStream.write(this.rating, 8);
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 9);
        }
        if (this.voteData != null) {
            jceOutputStream.write(this.voteData, 10);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 11);
        }
        // Only a null map is skipped; an empty non-null map is still written at tag 12.
        if (this.configstrs != null) {
            jceOutputStream.write(this.configstrs, 12);
        }
        jceOutputStream.write(this.playCountL, 13);
        jceOutputStream.write(this.replaceType, 14);
        if (this.replaceKey != null) {
            jceOutputStream.write(this.replaceKey, 15);
        }
        jceOutputStream.write(this.style, 16);
        // Each tag number's type must stay the same in writeTo and readFrom, or peers decoding the
        // stream would misread it.
        if (this.debugInfo != null) {
            jceOutputStream.write(this.debugInfo, 17);
        }
    }

    @Override
    public void display(StringBuilder sb, int level) {
        // Prints each of the 18 fields with its name in tag order at the given indent level.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.firstLine, "firstLine");
        jceDisplayer.display(this.secondLine, "secondLine");
        jceDisplayer.display(this.thirdLine, "thirdLine");
        jceDisplayer.display(this.markLabelList, "markLabelList");
        jceDisplayer.display(this.imageUrl, "imageUrl");
        jceDisplayer.display(this.playCount, "playCount");
        jceDisplayer.display(this.action, "action");
        jceDisplayer.display(this.imageUiType, "imageUiType");
        jceDisplayer.display(this.rating, "rating");
        jceDisplayer.display(this.reportParams, "reportParams");
        jceDisplayer.display(this.voteData, "voteData");
        jceDisplayer.display(this.reportKey, "reportKey");
        jceDisplayer.display(this.configstrs, "configstrs");
        jceDisplayer.display(this.playCountL, "playCountL");
        jceDisplayer.display(this.replaceType, "replaceType");
        jceDisplayer.display(this.replaceKey, "replaceKey");
        jceDisplayer.display(this.style, "style");
        jceDisplayer.display(this.debugInfo, "debugInfo");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        // Each field passes true except the final one, debugInfo, which passes false.
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.firstLine, true);
        jceDisplayer.displaySimple(this.secondLine, true);
        jceDisplayer.displaySimple(this.thirdLine, true);
        jceDisplayer.displaySimple(this.markLabelList, true);
        jceDisplayer.displaySimple(this.imageUrl, true);
        jceDisplayer.displaySimple(this.playCount, true);
        jceDisplayer.displaySimple(this.action, true);
        jceDisplayer.displaySimple(this.imageUiType, true);
        jceDisplayer.displaySimple(this.rating, true);
        jceDisplayer.displaySimple(this.reportParams, true);
        jceDisplayer.displaySimple(this.voteData, true);
        jceDisplayer.displaySimple(this.reportKey, true);
        jceDisplayer.displaySimple(this.configstrs, true);
        jceDisplayer.displaySimple(this.playCountL, true);
        jceDisplayer.displaySimple(this.replaceType, true);
        jceDisplayer.displaySimple(this.replaceKey, true);
        jceDisplayer.displaySimple(this.style, true);
        jceDisplayer.displaySimple(this.debugInfo, false);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // Compares all 18 fields with JceUtil.equals, with primitives compared by value, and stops
        // at the first mismatch.
        Poster poster = (Poster) o;
        return JceUtil.equals(this.firstLine, poster.firstLine)
                && JceUtil.equals(this.secondLine, poster.secondLine)
                && JceUtil.equals(this.thirdLine, poster.thirdLine)
                && JceUtil.equals(this.markLabelList, poster.markLabelList)
                && JceUtil.equals(this.imageUrl, poster.imageUrl)
                && JceUtil.equals(this.playCount, poster.playCount)
                && JceUtil.equals(this.action, poster.action)
                && JceUtil.equals(this.imageUiType, poster.imageUiType)
                && JceUtil.equals(this.rating, poster.rating)
                && JceUtil.equals(this.reportParams, poster.reportParams)
                && JceUtil.equals(this.voteData, poster.voteData)
                && JceUtil.equals(this.reportKey, poster.reportKey)
                && JceUtil.equals(this.configstrs, poster.configstrs)
                && JceUtil.equals(this.playCountL, poster.playCountL)
                && JceUtil.equals(this.replaceType, poster.replaceType)
                && JceUtil.equals(this.replaceKey, poster.replaceKey)
                && JceUtil.equals(this.style, poster.style)
                && JceUtil.equals(this.debugInfo, poster.debugInfo);
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception exc) {
            exc.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Every tag is read as optional, matching the null checks in writeTo.
        this.firstLine = jceInputStream.readString(0, false);
        this.secondLine = jceInputStream.readString(1, false);
        this.thirdLine = jceInputStream.readString(2, false);
        // The unchecked cast relies on cache_markLabelList only supplying the element type.
        this.markLabelList = (ArrayList) jceInputStream.read(cache_markLabelList, 3, false);
        this.imageUrl = jceInputStream.readString(4, false);
        // The current field value is passed as the default, so a missing tag 5 leaves playCount
        // unchanged, which is 0 on a new instance.
        this.playCount = jceInputStream.read(this.playCount, 5, false);
        this.action = (Action) jceInputStream.read(cache_action, 6, false);
        this.imageUiType = jceInputStream.read(this.imageUiType, 7, false);
        this.rating = jceInputStream.read(this.rating, 8, false);
        this.reportParams = jceInputStream.readString(9, false);
        this.voteData = (VoteData) jceInputStream.read(cache_voteData, 10, false);
        this.reportKey = jceInputStream.readString(11, false);
        // The unchecked cast relies on cache_configstrs only supplying the String key and value
        // types.
        this.configstrs = (Map) jceInputStream.read(cache_configstrs, 12, false);
        this.playCountL = jceInputStream.read(this.playCountL, 13, false);
        this.replaceType = jceInputStream.read(this.replaceType, 14, false);
        this.replaceKey = jceInputStream.readString(15, false);
        this.style = jceInputStream.read(this.style, 16, false);
        // The nested structs at tags 6, 10 and 17 are decoded using the shared cache objects as
        // type templates.
        this.debugInfo = (DebugInfo) jceInputStream.read(cache_debugInfo, 17, false);
    }
}
