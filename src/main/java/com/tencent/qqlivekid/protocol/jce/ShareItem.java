/*
 * Holds the content of a share action at Jce tags 0 to 9: a URL, titles, an image URL, a circle
 * key, content text and its tail, a one-byte style and a list of PicData pictures. Every tag is
 * optional on read. writeTo skips null strings and a null picture list but always writes the style
 * byte at tag 8. display, displaySimple and equals go through the ten fields in tag order. The
 * getters and setters hand out and store references directly.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class ShareItem extends JceStruct implements Cloneable {
    /**
     * Static template holding one PicData entry, added in the static block below, that tells
     * readFrom how to decode the elements at tag 9; it is shared by all instances.
     */
    static ArrayList<PicData> cache_sharePicList = new ArrayList<>();
    public String circleShareKey;
    public String shareContent;
    public String shareContentTail;
    public String shareImgUrl;
    public ArrayList<PicData> sharePicList;
    public String shareSingleTitle;
    /**
     * A single signed byte, so only values from -128 to 127 fit; the setter also takes a byte.
     */
    public byte shareStyle;
    public String shareSubtitle;
    public String shareTitle;
    public String shareUrl;

    static {
        // Element template so the list reader knows the item type
        cache_sharePicList.add(new PicData());
    }

    /**
     * Strings start empty rather than null, so a new object writes all eight string tags; only
     * sharePicList starts null and is skipped.
     */
    public ShareItem() {
        this.shareUrl = "";
        this.shareTitle = "";
        this.shareSubtitle = "";
        this.shareImgUrl = "";
        this.circleShareKey = "";
        this.shareSingleTitle = "";
        this.shareContent = "";
        this.shareContentTail = "";
        this.shareStyle = (byte) 0;
        this.sharePicList = null;
    }

    /**
     * Hands back the result of super.clone() cast to ShareItem, or null if
     * CloneNotSupportedException is thrown, so callers should check for null.
     */
    @Override
    public Object clone() {
        try {
            return (ShareItem) super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.shareUrl, "shareUrl");
        jceDisplayer.display(this.shareTitle, "shareTitle");
        jceDisplayer.display(this.shareSubtitle, "shareSubtitle");
        jceDisplayer.display(this.shareImgUrl, "shareImgUrl");
        jceDisplayer.display(this.circleShareKey, "circleShareKey");
        jceDisplayer.display(this.shareSingleTitle, "shareSingleTitle");
        jceDisplayer.display(this.shareContent, "shareContent");
        jceDisplayer.display(this.shareContentTail, "shareContentTail");
        jceDisplayer.display(this.shareStyle, "shareStyle");
        jceDisplayer.display(this.sharePicList, "sharePicList");
    }

    /**
     * Passes false only for sharePicList, the last field, so the simple form ends without a
     * separator after it.
     */
    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.shareUrl, true);
        jceDisplayer.displaySimple(this.shareTitle, true);
        jceDisplayer.displaySimple(this.shareSubtitle, true);
        jceDisplayer.displaySimple(this.shareImgUrl, true);
        jceDisplayer.displaySimple(this.circleShareKey, true);
        jceDisplayer.displaySimple(this.shareSingleTitle, true);
        jceDisplayer.displaySimple(this.shareContent, true);
        jceDisplayer.displaySimple(this.shareContentTail, true);
        jceDisplayer.displaySimple(this.shareStyle, true);
        jceDisplayer.displaySimple(this.sharePicList, false);
    }

    /**
     * Returns false for null; otherwise compares the ten fields in tag order with JceUtil.equals
     * and stops at the first pair that differs.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        ShareItem shareItem = (ShareItem) o;
        return JceUtil.equals(this.shareUrl, shareItem.shareUrl) && JceUtil.equals(this.shareTitle, shareItem.shareTitle) && JceUtil.equals(this.shareSubtitle, shareItem.shareSubtitle) && JceUtil.equals(this.shareImgUrl, shareItem.shareImgUrl) && JceUtil.equals(this.circleShareKey, shareItem.circleShareKey) && JceUtil.equals(this.shareSingleTitle, shareItem.shareSingleTitle) && JceUtil.equals(this.shareContent, shareItem.shareContent) && JceUtil.equals(this.shareContentTail, shareItem.shareContentTail) && JceUtil.equals(this.shareStyle, shareItem.shareStyle) && JceUtil.equals(this.sharePicList, shareItem.sharePicList);
    }

    public String getCircleShareKey() {
        return this.circleShareKey;
    }

    public String getShareContent() {
        return this.shareContent;
    }

    public String getShareContentTail() {
        return this.shareContentTail;
    }

    public String getShareImgUrl() {
        return this.shareImgUrl;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in later writeTo
     * output.
     */
    public ArrayList<PicData> getSharePicList() {
        return this.sharePicList;
    }

    public String getShareSingleTitle() {
        return this.shareSingleTitle;
    }

    public byte getShareStyle() {
        return this.shareStyle;
    }

    public String getShareSubtitle() {
        return this.shareSubtitle;
    }

    public String getShareTitle() {
        return this.shareTitle;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    /**
     * Each call prints a stack trace and returns 0, so every instance has the same hash value.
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

    /**
     * Reads tags 0 to 9 in ascending order. Each is optional, and the byte at tag 8 falls back to
     * the current shareStyle when absent.
     */
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.shareUrl = jceInputStream.readString(0, false);
        this.shareTitle = jceInputStream.readString(1, false);
        this.shareSubtitle = jceInputStream.readString(2, false);
        this.shareImgUrl = jceInputStream.readString(3, false);
        this.circleShareKey = jceInputStream.readString(4, false);
        this.shareSingleTitle = jceInputStream.readString(5, false);
        this.shareContent = jceInputStream.readString(6, false);
        this.shareContentTail = jceInputStream.readString(7, false);
        this.shareStyle = jceInputStream.read(this.shareStyle, 8, false);
        // Raw ArrayList cast; each element is decoded as PicData because of the template entry in
        // cache_sharePicList.
        this.sharePicList = (ArrayList) jceInputStream.read(cache_sharePicList, 9, false);
    }

    public void setCircleShareKey(String circleShareKey) {
        this.circleShareKey = circleShareKey;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareContentTail(String shareContentTail) {
        this.shareContentTail = shareContentTail;
    }

    public void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }

    /**
     * Stores the given list reference; passing null removes tag 9 from the next writeTo.
     */
    public void setSharePicList(ArrayList<PicData> sharePicList) {
        this.sharePicList = sharePicList;
    }

    public void setShareSingleTitle(String shareSingleTitle) {
        this.shareSingleTitle = shareSingleTitle;
    }

    public void setShareStyle(byte shareStyle) {
        this.shareStyle = shareStyle;
    }

    public void setShareSubtitle(String shareSubtitle) {
        this.shareSubtitle = shareSubtitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Field order and tag numbers must mirror readFrom so that a written item reads back into the
     * same fields.
     */
    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        String shareUrl = this.shareUrl;
        if (shareUrl != null) {
            jceOutputStream.write(shareUrl, 0);
        }
        String shareTitle = this.shareTitle;
        if (shareTitle != null) {
            jceOutputStream.write(shareTitle, 1);
        }
        String shareSubtitle = this.shareSubtitle;
        if (shareSubtitle != null) {
            jceOutputStream.write(shareSubtitle, 2);
        }
        String shareImgUrl = this.shareImgUrl;
        if (shareImgUrl != null) {
            jceOutputStream.write(shareImgUrl, 3);
        }
        String circleShareKey = this.circleShareKey;
        if (circleShareKey != null) {
            jceOutputStream.write(circleShareKey, 4);
        }
        String shareSingleTitle = this.shareSingleTitle;
        if (shareSingleTitle != null) {
            jceOutputStream.write(shareSingleTitle, 5);
        }
        String shareContent = this.shareContent;
        if (shareContent != null) {
            jceOutputStream.write(shareContent, 6);
        }
        String shareContentTail = this.shareContentTail;
        if (shareContentTail != null) {
            jceOutputStream.write(shareContentTail, 7);
        }
        // The style is a primitive byte and cannot be null, so it is written even when it is 0.
        jceOutputStream.write(this.shareStyle, 8);
        // Example: a default ShareItem writes tags 0 to 7 as empty strings and tag 8 as 0, then
        // stops here because sharePicList is null, giving nine tags.
        ArrayList<PicData> sharePicList = this.sharePicList;
        if (sharePicList != null) {
            jceOutputStream.write(sharePicList, 9);
        }
    }

    /**
     * Assigns the defaults first and then every argument, so null arguments stay null and writeTo
     * skips those tags.
     */
    public ShareItem(String shareUrl, String shareTitle, String shareSubtitle, String shareImgUrl, String circleShareKey, String shareSingleTitle, String shareContent, String shareContentTail, byte shareStyle, ArrayList<PicData> sharePicList) {
        this.shareUrl = "";
        this.shareTitle = "";
        this.shareSubtitle = "";
        this.shareImgUrl = "";
        this.circleShareKey = "";
        this.shareSingleTitle = "";
        this.shareContent = "";
        this.shareContentTail = "";
        this.shareStyle = (byte) 0;
        this.sharePicList = null;
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.shareSubtitle = shareSubtitle;
        this.shareImgUrl = shareImgUrl;
        this.circleShareKey = circleShareKey;
        this.shareSingleTitle = shareSingleTitle;
        this.shareContent = shareContent;
        this.shareContentTail = shareContentTail;
        this.shareStyle = shareStyle;
        this.sharePicList = sharePicList;
    }

    public String className() {
        return "jce.ShareItem";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ShareItem";
    }
}
