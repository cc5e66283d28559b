/*
 * Carries five fields (adType, adKey, posterList, extension, adSerialNumber) through the JCE
 * tagged format as tags 0 to 4. The tags follow the constructor's parameter order, not the field
 * declaration order. writeTo, readFrom, display and displaySimple all walk the fields in tag
 * order. Every tag is optional on read, and writeTo skips any reference field that is null, so an
 * instance with only the two numeric fields set still serializes. cache_posterList is a shared
 * one-element template used to decode tag 2.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ONAGalleryPosterPager extends JceStruct implements Cloneable {
    /**
     * Shared by every instance, so it must stay a template: readFrom assigns the decoded result to
     * posterList, not to this list.
     */
    static ArrayList<Poster> cache_posterList = new ArrayList<>();
    public String adSerialNumber = "";
    public int adKey = 0;
    public byte adType = 0;
    public String extension = "";
    public ArrayList<Poster> posterList = null;

    public ONAGalleryPosterPager() {
    }

    /**
     * Parameters run in tag order: adType 0, adKey 1, posterList 2, extension 3, adSerialNumber 4.
     */
    public ONAGalleryPosterPager(byte adType, int adKey, ArrayList<Poster> posterList, String extension, String adSerialNumber) {
        this.adType = adType;
        this.adKey = adKey;
        this.posterList = posterList;
        this.extension = extension;
        this.adSerialNumber = adSerialNumber;
    }

    public byte getAdType() {
        return this.adType;
    }

    public void setAdType(byte adType) {
        this.adType = adType;
    }

    public int getAdKey() {
        return this.adKey;
    }

    public void setAdKey(int adKey) {
        this.adKey = adKey;
    }

    public ArrayList<Poster> getPosterList() {
        return this.posterList;
    }

    public void setPosterList(ArrayList<Poster> posterList) {
        this.posterList = posterList;
    }

    public String getExtension() {
        return this.extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getAdSerialNumber() {
        return this.adSerialNumber;
    }

    public void setAdSerialNumber(String adSerialNumber) {
        this.adSerialNumber = adSerialNumber;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        ONAGalleryPosterPager other = (ONAGalleryPosterPager) o;
        if (JceUtil.equals(this.adType, other.adType) && JceUtil.equals(this.adKey, other.adKey) && JceUtil.equals(this.posterList, other.posterList) && JceUtil.equals(this.extension, other.extension) && JceUtil.equals(this.adSerialNumber, other.adSerialNumber)) {
            return true;
        }
        return false;
    }

    /**
     * Prints a stack trace and yields 0 on every call, whatever the field values.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The null return is reached only if the superclass refuses cloning; otherwise the copy comes
     * from super.clone.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // The two primitives are always written, so tags 0 and 1 are present in every encoded
        // pager even when they hold 0.
        jceOutputStream.write(this.adType, 0);
        jceOutputStream.write(this.adKey, 1);
        // Each reference field is copied to a local, checked, and written only when non-null; an
        // absent tag 2, 3 or 4 is then accepted by readFrom's optional reads.
        ArrayList<Poster> list = this.posterList;
        if (list != null) {
            jceOutputStream.write(list, 2);
        }
        String ext = this.extension;
        if (ext != null) {
            jceOutputStream.write(ext, 3);
        }
        String serialNumber = this.adSerialNumber;
        if (serialNumber != null) {
            jceOutputStream.write(serialNumber, 4);
        }
    }

    static {
        cache_posterList.add(new Poster());
    }

    public void readFrom(JceInputStream jceInputStream) {
        // For primitive tags, the current value is the default, so a missing adType or adKey keeps
        // whatever the instance already held.
        this.adType = jceInputStream.read(this.adType, 0, false);
        this.adKey = jceInputStream.read(this.adKey, 1, false);
        // The one-element cache list tells the decoder to build Poster elements for tag 2.
        this.posterList = (ArrayList) jceInputStream.read(cache_posterList, 2, false);
        // Unlike the primitive reads, no prior value is passed here, so the field's previous
        // content plays no part in the result.
        this.extension = jceInputStream.readString(3, false);
        this.adSerialNumber = jceInputStream.readString(4, false);
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.adType, "adType");
        jceDisplayer.display(this.adKey, "adKey");
        jceDisplayer.display(this.posterList, "posterList");
        jceDisplayer.display(this.extension, "extension");
        jceDisplayer.display(this.adSerialNumber, "adSerialNumber");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        // The flag is true for each field except adSerialNumber, the last one printed.
        jceDisplayer.displaySimple(this.adType, true);
        jceDisplayer.displaySimple(this.adKey, true);
        jceDisplayer.displaySimple(this.posterList, true);
        jceDisplayer.displaySimple(this.extension, true);
        jceDisplayer.displaySimple(this.adSerialNumber, false);
    }

    public String className() {
        return "jce.ONAGalleryPosterPager";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ONAGalleryPosterPager";
    }
}
