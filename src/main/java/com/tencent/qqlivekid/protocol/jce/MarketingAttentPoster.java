/*
 * Describes a marketing poster entry as a JCE struct with eight tagged fields, from a nested
 * Poster at tag 0 to activityId at tag 7. writeTo emits the tags in ascending order and skips
 * line, attentItem and activityId when they are null. readFrom reads the same tags back and
 * requires only tag 0. Nested structs are decoded against the static cache_poster and
 * cache_attentItem templates, which every instance shares. display prints each field with its
 * name, and displaySimple prints them as one separator-joined line.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class MarketingAttentPoster extends JceStruct implements Cloneable {

    /**
     * Nested poster at tag 0, the only field readFrom requires.
     */
    public Poster poster = null;
    /**
     * 类型
     */
    public int type = 0;

    public String line = "";
    /**
     * 该资源生效时间
     */
    public long startTime = 0L;
    /**
     * 该资源失效时间
     */
    public long endTime = 0L;

    public MarketAttentItem attentItem = null;
    /**
     * 样式类型
     */
    public int uiType = 0;
    /**
     * 活动id
     */
    public String activityId = "";

    public MarketingAttentPoster() {
    }

    public MarketingAttentPoster(Poster poster, int type, String line, long startTime, long endTime, MarketAttentItem attentItem, int uiType, String activityId) {
        this.poster = poster;
        this.type = type;
        this.line = line;
        this.startTime = startTime;
        this.endTime = endTime;
        this.attentItem = attentItem;
        this.uiType = uiType;
        this.activityId = activityId;
    }

    public Poster getPoster() {
        return poster;
    }

    public void setPoster(Poster poster) {
        this.poster = poster;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public MarketAttentItem getAttentItem() {
        return attentItem;
    }

    public void setAttentItem(MarketAttentItem attentItem) {
        this.attentItem = attentItem;
    }

    public int getUiType() {
        return uiType;
    }

    public void setUiType(int uiType) {
        this.uiType = uiType;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null)
            return false;
        MarketingAttentPoster other = (MarketingAttentPoster) o;
        // All eight fields must match for two posters to be equal; a null argument gives false.
        return (JceUtil.equals(this.poster, other.poster) && JceUtil.equals(this.type, other.type) && JceUtil.equals(
                this.line, other.line) && JceUtil.equals(this.startTime, other.startTime) && JceUtil.equals(this.endTime,
                other.endTime) && JceUtil.equals(this.attentItem, other.attentItem) && JceUtil
                .equals(this.uiType, other.uiType) && JceUtil
                .equals(this.activityId, other.activityId));
    }

    @Override
    public int hashCode() {
        try {
            // Prints a stack trace on each call and returns 0, so every instance lands in the same
            // hash bucket.
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // Shallow copy: poster and attentItem are shared with the original.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Tag 0 is written without a null check, unlike the guarded fields below; readFrom treats
        // tag 0 as required.
        _os.write(poster, 0);
        _os.write(type, 1);
        if (null != line) {
            _os.write(line, 2);
        }
        _os.write(startTime, 3);
        _os.write(endTime, 4);

        // A null attentItem leaves tag 5 out of the stream, which readFrom reads as optional.
        if (null != attentItem) {
            _os.write(attentItem, 5);
        }
        _os.write(uiType, 6);
        if (null != activityId) {
            _os.write(activityId, 7);
        }
    }

    /**
     * Template instances that tell the decoder which struct types tags 0 and 5 hold; they are
     * static and shared by every instance.
     */
    static Poster cache_poster = new Poster();

    static MarketAttentItem cache_attentItem = new MarketAttentItem();

    @Override
    public void readFrom(JceInputStream _is) {
        this.poster = (Poster) _is.read(cache_poster, 0, true);
        // For optional numeric tags, the current field value is passed as the default. A missing
        // tag 1, 3, 4 or 6 therefore leaves the field as it was, which is 0 on a fresh instance.
        this.type = _is.read(this.type, 1, false);
        this.line = _is.readString(2, false);
        this.startTime = _is.read(this.startTime, 3, false);
        this.endTime = _is.read(this.endTime, 4, false);

        this.attentItem = (MarketAttentItem) _is.read(cache_attentItem, 5, false);
        this.uiType = _is.read(this.uiType, 6, false);
        this.activityId = _is.readString(7, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // Writes one labelled line per field at the given indent level, in tag order.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(poster, "poster");
        _ds.display(type, "type");
        _ds.display(line, "line");
        _ds.display(startTime, "startTime");
        _ds.display(endTime, "endTime");

        _ds.display(attentItem, "attentItem");
        _ds.display(uiType, "uiType");
        _ds.display(activityId, "activityId");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(poster, true);
        _ds.displaySimple(type, true);
        _ds.displaySimple(line, true);
        _ds.displaySimple(startTime, true);
        _ds.displaySimple(endTime, true);

        _ds.displaySimple(attentItem, true);
        _ds.displaySimple(uiType, true);
        // The last field passes false, so no separator follows it; every earlier field passes
        // true.
        _ds.displaySimple(activityId, false);
    }

    public String className() {
        return "jce.MarketingAttentPoster";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.MarketingAttentPoster";
    }

}
