/*
 * Groups an attention item with two key strings, introKey and vrssKey, as a JCE struct at tags 0
 * to 2. Every field is optional in both directions: writeTo skips any null field, and readFrom
 * marks all three tags as not required. An instance with all fields null therefore writes nothing.
 * The nested VideoAttentItem is decoded through the static cache_attentItem template, and the
 * display methods and equals cover the same fields in tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class ExpansionData extends JceStruct implements Cloneable {
    /**
     * Template handed to the decoder for tag 0 so it knows which struct type to build; shared by
     * all instances.
     */
    static VideoAttentItem cache_attentItem = new VideoAttentItem();
    /**
     * Starts null, unlike the strings, so writeTo omits tag 0 until an item is set.
     */
    public VideoAttentItem attentItem = null;
    public String introKey = "";
    public String vrssKey = "";

    public ExpansionData() {
    }

    public ExpansionData(VideoAttentItem attentItem, String introKey, String vrssKey) {
        this.attentItem = attentItem;
        this.introKey = introKey;
        this.vrssKey = vrssKey;
    }

    /**
     * Shallow copy: the clone and the source share one VideoAttentItem.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public String className() {
        return "jce.ExpansionData";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ExpansionData";
    }

    /**
     * Each field is checked for null before writing, so the output may contain any subset of tags
     * 0 to 2.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        VideoAttentItem attentItem = this.attentItem;
        if (attentItem != null) {
            jceOutputStream.write(attentItem, 0);
        }
        String introKey = this.introKey;
        if (introKey != null) {
            jceOutputStream.write(introKey, 1);
        }
        String vrssKey = this.vrssKey;
        if (vrssKey != null) {
            jceOutputStream.write(vrssKey, 2);
        }
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.attentItem, "attentItem");
        jceDisplayer.display(this.introKey, "introKey");
        jceDisplayer.display(this.vrssKey, "vrssKey");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.attentItem, true);
        jceDisplayer.displaySimple(this.introKey, true);
        jceDisplayer.displaySimple(this.vrssKey, false);
    }

    /**
     * Compares the nested item and both strings through JceUtil.equals; an argument of another
     * class makes the cast throw ClassCastException.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        ExpansionData expansionData = (ExpansionData) o;
        if (!JceUtil.equals(this.attentItem, expansionData.attentItem) || !JceUtil.equals(this.introKey, expansionData.introKey) || !JceUtil.equals(this.vrssKey, expansionData.vrssKey)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * All three tags are optional, mirroring writeTo; the tag numbers must stay in step with it.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.attentItem = (VideoAttentItem) jceInputStream.read(cache_attentItem, 0, false);
        this.introKey = jceInputStream.readString(1, false);
        this.vrssKey = jceInputStream.readString(2, false);
    }

    public VideoAttentItem getAttentItem() {
        return this.attentItem;
    }

    public void setAttentItem(VideoAttentItem attentItem) {
        this.attentItem = attentItem;
    }

    public String getIntroKey() {
        return this.introKey;
    }

    public void setIntroKey(String introKey) {
        this.introKey = introKey;
    }

    public String getVrssKey() {
        return this.vrssKey;
    }

    public void setVrssKey(String vrssKey) {
        this.vrssKey = vrssKey;
    }
}
