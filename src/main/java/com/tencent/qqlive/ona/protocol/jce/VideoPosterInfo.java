/*
 * Carries seven display strings under tags 0 to 6: a date string, an image URL, type info,
 * director info, main actor info, detail info and a title. Every field is optional: writeTo writes
 * only non-null strings and readFrom reads each tag with the not-required flag, so the struct can
 * be exchanged with any subset of them present.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoPosterInfo extends JceStruct {
    public String dateString;
    public String imgUrl;
    public String videoTypeInfo;
    public String directorInfo;
    public String mainActorInfo;
    public String detailInfo;
    public String videoTitle;
    
    /**
     * A default instance writes all seven tags as empty strings, since none of them is null.
     */
    public VideoPosterInfo() {
        this.dateString = "";
        this.imgUrl = "";
        this.videoTypeInfo = "";
        this.directorInfo = "";
        this.mainActorInfo = "";
        this.detailInfo = "";
        this.videoTitle = "";
    }
    
    /**
     * The seven arguments, in tag order, overwrite the empty defaults, and any null one becomes an
     * omitted tag when written.
     */
    public VideoPosterInfo(final String dateString, final String imgUrl, final String videoTypeInfo, final String directorInfo, final String mainActorInfo, final String detailInfo, final String videoTitle) {
        this.dateString = "";
        this.imgUrl = "";
        this.videoTypeInfo = "";
        this.directorInfo = "";
        this.mainActorInfo = "";
        this.detailInfo = "";
        this.videoTitle = "";
        this.dateString = dateString;
        this.imgUrl = imgUrl;
        this.videoTypeInfo = videoTypeInfo;
        this.directorInfo = directorInfo;
        this.mainActorInfo = mainActorInfo;
        this.detailInfo = detailInfo;
        this.videoTitle = videoTitle;
    }
    
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        // Each tag here must keep the same number in readFrom; renumbering only one side would
        // send a string into the wrong field.
        if (this.dateString != null) {
            jceOutputStream.write(this.dateString, 0);
        }
        if (this.imgUrl != null) {
            jceOutputStream.write(this.imgUrl, 1);
        }
        if (this.videoTypeInfo != null) {
            jceOutputStream.write(this.videoTypeInfo, 2);
        }
        if (this.directorInfo != null) {
            jceOutputStream.write(this.directorInfo, 3);
        }
        if (this.mainActorInfo != null) {
            jceOutputStream.write(this.mainActorInfo, 4);
        }
        if (this.detailInfo != null) {
            jceOutputStream.write(this.detailInfo, 5);
        }
        if (this.videoTitle != null) {
            jceOutputStream.write(this.videoTitle, 6);
        }
    }
    
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        // These reads follow tags 0 through 6 to match the order writeTo uses.
        this.dateString = jceInputStream.readString(0, false);
        this.imgUrl = jceInputStream.readString(1, false);
        this.videoTypeInfo = jceInputStream.readString(2, false);
        this.directorInfo = jceInputStream.readString(3, false);
        this.mainActorInfo = jceInputStream.readString(4, false);
        this.detailInfo = jceInputStream.readString(5, false);
        this.videoTitle = jceInputStream.readString(6, false);
    }
}
