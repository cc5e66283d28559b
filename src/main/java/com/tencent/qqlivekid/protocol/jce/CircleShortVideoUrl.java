/*
 * Holds one short video entry (an id, a page link, a long time value, an image link, a play link,
 * a description, a demo flag and report parameters) as a JCE struct that is encoded to and decoded
 * from a tagged stream. writeTo puts each field under a fixed numeric tag from 0 to 7, and
 * readFrom reads the same tags back. The two methods must therefore keep identical tag numbers and
 * value types. Tags 0 to 3 are read as required and tags 4 to 7 as optional. display and
 * displaySimple render the same fields in tag order as debugging text.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CircleShortVideoUrl extends JceStruct implements Cloneable {

    /**
     * String fields start as the empty string rather than null. writeTo only null-checks playUrl,
     * description and reportParams, so vid, h5Url and imageUrl are written with no check.
     */
    public String vid = "";
    public String h5Url = "";
    public long time = 0;
    public String imageUrl = "";
    public String playUrl = "";
    public String description = "";
    public boolean isDemoVideo = false;
    public String reportParams = "";


    /**
     * Leaves every field at its declared default; readFrom overwrites all eight fields when
     * decoding.
     */
    public CircleShortVideoUrl() {
    }

    /**
     * Assigns all eight fields exactly as given, with no null or range checks, so a null passed
     * here reaches writeTo unchanged.
     */
    public CircleShortVideoUrl(String vid, String h5Url, long time, String imageUrl, String playUrl, String description, boolean isDemoVideo, String reportParams) {
        this.vid = vid;
        this.h5Url = h5Url;
        this.time = time;
        this.imageUrl = imageUrl;
        this.playUrl = playUrl;
        this.description = description;
        this.isDemoVideo = isDemoVideo;
        this.reportParams = reportParams;
    }

    public String className() {
        return "jce.CircleShortVideoUrl";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.CircleShortVideoUrl";
    }

    /**
     * Appends each field with its label at the given indent level, in the same order as the wire
     * tags, so debug output lines up with tag numbers.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.vid, "vid");
        _ds.display(this.h5Url, "h5Url");
        _ds.display(this.time, "time");
        _ds.display(this.imageUrl, "imageUrl");
        _ds.display(this.playUrl, "playUrl");
        _ds.display(this.description, "description");
        _ds.display(this.isDemoVideo, "isDemoVideo");
        _ds.display(this.reportParams, "reportParams");
    }

    /**
     * Writes values only, without labels. The flag is true for every field except reportParams, so
     * only the final field is treated as the end of the line.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.vid, true);
        _ds.displaySimple(this.h5Url, true);
        _ds.displaySimple(this.time, true);
        _ds.displaySimple(this.imageUrl, true);
        _ds.displaySimple(this.playUrl, true);
        _ds.displaySimple(this.description, true);
        _ds.displaySimple(this.isDemoVideo, true);
        _ds.displaySimple(this.reportParams, false);
    }

    /**
     * Returns false for null; otherwise it casts the argument to this type and compares all eight
     * fields pairwise through JceUtil.equals, stopping at the first mismatch.
     */
    public boolean equals(Object o) {
        if (o == null) return false;
        CircleShortVideoUrl t = (CircleShortVideoUrl) o;
        return (JceUtil.equals(this.vid, t.vid)
                && JceUtil.equals(this.h5Url, t.h5Url)
                && JceUtil.equals(this.time, t.time)
                && JceUtil.equals(this.imageUrl, t.imageUrl)
                && JceUtil.equals(this.playUrl, t.playUrl)
                && JceUtil.equals(this.description, t.description)
                && JceUtil.equals(this.isDemoVideo, t.isDemoVideo)
                && JceUtil.equals(this.reportParams, t.reportParams)
        );
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Delegates to super.clone(); if that throws CloneNotSupportedException the exception is
     * swallowed and null is returned.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }


    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getVid() {
        return this.vid;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getH5Url() {
        return this.h5Url;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return this.time;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getPlayUrl() {
        return this.playUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }

    public void setIsDemoVideo(boolean isDemoVideo) {
        this.isDemoVideo = isDemoVideo;
    }

    public boolean getIsDemoVideo() {
        return this.isDemoVideo;
    }

    public void setReportParams(String report) {
        this.reportParams = report;
    }

    public String getReportParams() {
        return this.reportParams;
    }

    /**
     * Each write overload is picked by the field's static type, so time goes out as a long and
     * isDemoVideo as a boolean. Moving a field to another tag here without doing the same in
     * readFrom would send it into the wrong member.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.vid, 0);
        _os.write(this.h5Url, 1);
        _os.write(this.time, 2);
        _os.write(this.imageUrl, 3);
        // playUrl, description and reportParams are skipped when null, so tags 4, 5 and 7 may be
        // absent. For example, a null description with all other fields set yields tags 0 to 4, 6
        // and 7.
        if (null != this.playUrl) {
            _os.write(this.playUrl, 4);
        }
        if (null != this.description) {
            _os.write(this.description, 5);
        }
        // isDemoVideo is a primitive, so tag 6 is written on every call even though readFrom
        // treats it as optional.
        _os.write(this.isDemoVideo, 6);
        if (null != this.reportParams) {
            _os.write(this.reportParams, 7);
        }
    }

    /**
     * Tags 0 to 3 are read with the required flag true and tags 4 to 7 with it false; the optional
     * range covers the three tags writeTo may leave out.
     */
    public void readFrom(JceInputStream _is) {
        this.vid = _is.readString(0, true);
        this.h5Url = _is.readString(1, true);
        // The current field value is passed in so the long overload of read is chosen. The same
        // pattern selects the boolean overload for isDemoVideo at tag 6.
        this.time = _is.read(this.time, 2, true);
        this.imageUrl = _is.readString(3, true);
        this.playUrl = _is.readString(4, false);
        this.description = _is.readString(5, false);
        this.isDemoVideo = _is.read(this.isDemoVideo, 6, false);
        this.reportParams = _is.readString(7, false);
    }

}
