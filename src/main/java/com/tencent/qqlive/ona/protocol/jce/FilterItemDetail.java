/*
 * Describes one downloadable filter: id, name, download URL, image URL and an MD5 value, as JCE
 * tags 0 to 4. The first three are required and written without null checks. imageurl and md5 are
 * optional and written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FilterItemDetail extends JceStruct {
    public String downloadurl = "";
    public String filterId = "";
    public String imageurl = "";
    public String md5 = "";
    public String name = "";

    public FilterItemDetail() {
    }

    /**
     * Arguments follow tag order, unlike the alphabetical field declarations.
     */
    public FilterItemDetail(String filterId, String name, String downloadurl, String imageurl, String md5) {
        this.filterId = filterId;
        this.name = name;
        this.downloadurl = downloadurl;
        this.imageurl = imageurl;
        this.md5 = md5;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.filterId, 0);
        jceOutputStream.write(this.name, 1);
        jceOutputStream.write(this.downloadurl, 2);
        if (this.imageurl != null) {
            jceOutputStream.write(this.imageurl, 3);
        }
        if (this.md5 != null) {
            jceOutputStream.write(this.md5, 4);
        }
    }

    /**
     * Reads tags 0 to 2 as required and tags 3 and 4 as optional, the same split writeTo uses.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.filterId = jceInputStream.readString(0, true);
        this.name = jceInputStream.readString(1, true);
        this.downloadurl = jceInputStream.readString(2, true);
        this.imageurl = jceInputStream.readString(3, false);
        this.md5 = jceInputStream.readString(4, false);
    }
}
