/*
 * Holds a list of Poster entries and a one-byte uiType, and moves them to and from the JCE tagged
 * binary format. writeTo and readFrom must agree on the tags: posterList is tag 0 and uiType is
 * tag 1. On read, the list is required and uiType is optional. The static cache_posterList is
 * shared by all instances and gives the reader a Poster element template. display and
 * displaySimple print the same two fields as text.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ONAGalleryPoster extends JceStruct implements Cloneable {
    /**
     * Serves as a decoding template for tag 0, not as storage for an instance's data.
     */
    static ArrayList<Poster> cache_posterList = new ArrayList<>();
    public ArrayList<Poster> posterList = null;
    public byte uiType = 0;

    public ONAGalleryPoster() {
    }

    public ONAGalleryPoster(ArrayList<Poster> posterList, byte uiType) {
        this.posterList = posterList;
        this.uiType = uiType;
    }

    public ArrayList<Poster> getPosterList() {
        return this.posterList;
    }

    public void setPosterList(ArrayList<Poster> posterList) {
        this.posterList = posterList;
    }

    public byte getUiType() {
        return this.uiType;
    }

    public void setUiType(byte uiType) {
        this.uiType = uiType;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        ONAGalleryPoster other = (ONAGalleryPoster) o;
        if (JceUtil.equals(this.posterList, other.posterList) && JceUtil.equals(this.uiType, other.uiType)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        try {
            // Prints a stack trace and returns 0 on every call, so all instances share one hash
            // code.
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.posterList, 0);
        jceOutputStream.write(this.uiType, 1);
    }

    static {
        // Static initializers run in textual order, so the list created above already exists when
        // this element is added, once at class load.
        cache_posterList.add(new Poster());
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Reads tag 0 with the required flag set; the cast is unchecked because the generic read
        // returns Object.
        this.posterList = (ArrayList) jceInputStream.read(cache_posterList, 0, true);
        // The current uiType is passed as the default, so a missing tag 1 leaves it unchanged,
        // which is 0 on a fresh instance.
        this.uiType = jceInputStream.read(this.uiType, 1, false);
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.posterList, "posterList");
        jceDisplayer.display(this.uiType, "uiType");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.posterList, true);
        jceDisplayer.displaySimple(this.uiType, false);
    }

    /**
     * Returns the short name with a "jce." prefix; fullClassName below returns the
     * package-qualified name.
     */
    public String className() {
        return "jce.ONAGalleryPoster";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ONAGalleryPoster";
    }
}
