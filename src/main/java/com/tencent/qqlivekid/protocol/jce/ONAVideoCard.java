/*
 * Holds one video card message in the JCE wire format: a UI type, an introduction, optional line
 * tags, an optional follow item and a show style. writeTo and readFrom map each field to a fixed
 * numeric tag from 0 to 4, and both must keep the same tag numbers and types for a message to
 * round-trip. The static cache fields are shared samples that readFrom hands to the input stream
 * so it knows which struct or list element type to build. display and displaySimple render the
 * same fields in the same order as readable text.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Collection;

public final class ONAVideoCard extends JceStruct implements Cloneable {
    /**
     * Shared by every instance and not reassigned after class setup; readFrom passes it as the
     * type sample for tag 1 rather than storing it.
     */
    static VideoIntroduction cache_intro = new VideoIntroduction();
    /**
     * Gets a single IconTagText in the static block; that one element tells the stream the list's
     * element type when reading tag 2.
     */
    static ArrayList<IconTagText> cache_lineTag = new ArrayList<>();
    static VideoAttentItem cache_attentItem = null;
    public int uiType = 0;
    public VideoIntroduction intro = null;
    public ArrayList<IconTagText> lineTag = null;
    public VideoAttentItem attentItem = null;
    public int showStyle = 0;

    public ONAVideoCard() {
    }

    /**
     * Stores the given objects by reference, so the list and nested structs stay shared with the
     * caller.
     */
    public ONAVideoCard(int uiType, VideoIntroduction intro, ArrayList<IconTagText> lineTag, VideoAttentItem attentItem, int showStyle) {
        this.uiType = uiType;
        this.intro = intro;
        this.lineTag = lineTag;
        this.attentItem = attentItem;
        this.showStyle = showStyle;
    }

    public int getUiType() {
        return this.uiType;
    }

    public void setUiType(int uiType) {
        this.uiType = uiType;
    }

    public VideoIntroduction getIntro() {
        return this.intro;
    }

    public void setIntro(VideoIntroduction intro) {
        this.intro = intro;
    }

    public ArrayList<IconTagText> getLineTag() {
        return this.lineTag;
    }

    public void setLineTag(ArrayList<IconTagText> lineTag) {
        this.lineTag = lineTag;
    }

    public VideoAttentItem getAttentItem() {
        return this.attentItem;
    }

    public void setAttentItem(VideoAttentItem attentItem) {
        this.attentItem = attentItem;
    }

    public int getShowStyle() {
        return this.showStyle;
    }

    public void setShowStyle(int showStyle) {
        this.showStyle = showStyle;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        ONAVideoCard tmpONAVideoCard = (ONAVideoCard) o;
        // Two cards are equal only when all five fields match, with nested structs and lists
        // compared through their own equality; evaluation stops at the first mismatch.
        return JceUtil.equals(this.uiType, tmpONAVideoCard.uiType) && JceUtil.equals(this.intro, tmpONAVideoCard.intro) && JceUtil.equals(this.lineTag, tmpONAVideoCard.lineTag) && JceUtil.equals(this.attentItem, tmpONAVideoCard.attentItem) && JceUtil.equals(this.showStyle, tmpONAVideoCard.showStyle);
    }

    public int hashCode() {
        int hashCode = 0;
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return hashCode;
        }
    }

    public Object clone() {
        Object o = null;
        try {
            // Object.clone makes a shallow copy, so the new card shares intro, lineTag and
            // attentItem with this one.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return o;
        }
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.uiType, 0);
        // intro is written without a null check because readFrom treats tag 1 as required.
        _os.write((JceStruct) this.intro, 1);
        // lineTag and attentItem are optional tags, and a null value is simply left out of the
        // stream.
        if (this.lineTag != null) {
            _os.write((Collection) this.lineTag, 2);
        }
        if (this.attentItem != null) {
            _os.write((JceStruct) this.attentItem, 3);
        }
        _os.write(this.showStyle, 4);
    }

    static {
        // Runs once at class load, after the field initializers above, so cache_attentItem is
        // non-null before any readFrom; the single list element only serves as the element-type
        // sample.
        cache_lineTag.add(new IconTagText());
        cache_attentItem = new VideoAttentItem();
    }

    public void readFrom(JceInputStream _is) {
        // Each int read passes the field's current value as the fallback; for optional tag 4, a
        // stream without it leaves showStyle at its prior value, 0 on a fresh card. Tags 0 and 1
        // are flagged required.
        this.uiType = _is.read(this.uiType, 0, true);
        this.intro = (VideoIntroduction) _is.read((JceStruct) cache_intro, 1, true);
        this.lineTag = (ArrayList) _is.read((Object) cache_lineTag, 2, false);
        this.attentItem = (VideoAttentItem) _is.read((JceStruct) cache_attentItem, 3, false);
        this.showStyle = _is.read(this.showStyle, 4, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.uiType, "uiType");
        _ds.display((JceStruct) this.intro, "intro");
        _ds.display((Collection) this.lineTag, "lineTag");
        _ds.display((JceStruct) this.attentItem, "attentItem");
        _ds.display(this.showStyle, "showStyle");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Each true asks the displayer for a separator after the value; only the final field
        // passes false, so the output ends without one.
        _ds.displaySimple(this.uiType, true);
        _ds.displaySimple((JceStruct) this.intro, true);
        _ds.displaySimple((Collection) this.lineTag, true);
        _ds.displaySimple((JceStruct) this.attentItem, true);
        _ds.displaySimple(this.showStyle, false);
    }

    public String className() {
        // Short name; fullClassName below returns the package-qualified Java name.
        return "jce.ONAVideoCard";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ONAVideoCard";
    }
}
