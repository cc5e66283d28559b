/*
 * Describes an image entry, optionally tied to a short video, as a JCE struct that readFrom fills
 * from a JceInputStream and writeTo encodes under tags 0 to 7. Only imageUrl at tag 0 is required
 * on read; every other field is optional. writeTo skips any object or list field that is null. The
 * static cache_ objects are shared by all instances and are used in readFrom as type templates for
 * the nested structs and the MarkLabel list.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class VideoImage extends JceStruct implements Cloneable {
    /**
     * These package-private statics are built once in the static block below; readFrom passes them
     * to the stream to say what type each optional tag decodes into.
     */
    static Action cache_action;
    static ArrayList<MarkLabel> cache_markLabelList;
    static Image cache_image;
    static Image cache_imagePre;
    static CircleShortVideoUrl cache_video;

    public String imageUrl = "";
    public String imagePreUrl = "";
    /**
     * videoFlag is a primitive, so writeTo always emits tag 2, while readFrom reads it as optional
     * and passes the current value to read as its template.
     */
    public int videoFlag = 0;
    public Action action = null;
    public ArrayList<MarkLabel> markLabelList = null;
    public Image image = null;
    public Image imagePre = null;
    public CircleShortVideoUrl video = null;

    public VideoImage() {
    }

    /**
     * A CloneNotSupportedException is swallowed here and null is returned instead of a copy.
     */
    public Object clone() {
        Object o = null;

        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }

        return o;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.imageUrl, "imageUrl");
        _ds.display(this.imagePreUrl, "imagePreUrl");
        _ds.display(this.videoFlag, "videoFlag");
        _ds.display(this.action, "action");
        _ds.display(this.markLabelList, "markLabelList");
        _ds.display(this.image, "image");
        _ds.display(this.imagePre, "imagePre");
        _ds.display(this.video, "video");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.imageUrl, true);
        _ds.displaySimple(this.imagePreUrl, true);
        _ds.displaySimple(this.videoFlag, true);
        _ds.displaySimple(this.action, true);
        _ds.displaySimple(this.markLabelList, true);
        _ds.displaySimple(this.image, true);
        _ds.displaySimple(this.imagePre, true);
        // Only the final field, video, is passed false; the order matches display and the tag
        // numbers.
        _ds.displaySimple(this.video, false);
    }

    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }
        VideoImage other = (VideoImage) o;
        // All eight fields must match; nested structs and the MarkLabel list are compared through
        // JceUtil.equals just like the strings.
        return (JceUtil.equals(imageUrl, other.imageUrl))
                && (JceUtil.equals(imagePreUrl, other.imagePreUrl))
                && (JceUtil.equals(videoFlag, other.videoFlag))
                && (JceUtil.equals(action, other.action))
                && (JceUtil.equals(markLabelList, other.markLabelList))
                && (JceUtil.equals(image, other.image))
                && (JceUtil.equals(imagePre, other.imagePre))
                && (JceUtil.equals(video, other.video));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Action getAction() {
        return action;
    }

    public ArrayList<MarkLabel> getMarkLabelList() {
        return markLabelList;
    }

    public Image getImage() {
        return image;
    }

    public Image getImagePre() {
        return imagePre;
    }

    public String getImagePreUrl() {
        return imagePreUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public CircleShortVideoUrl getVideo() {
        return video;
    }

    public int getVideoFlag() {
        return videoFlag;
    }

    public void readFrom(JceInputStream _is) {
        this.imageUrl = _is.readString(0, true);
        // Only tag 0 is strict: tags 1 to 7 are optional, so a stream carrying just imageUrl still
        // decodes.
        this.imagePreUrl = _is.readString(1, false);
        this.videoFlag = _is.read(this.videoFlag, 2, false);
        this.action = (Action) _is.read(cache_action, 3, false);
        // The cast is unchecked. The element type comes from the single MarkLabel placed in
        // cache_markLabelList, because the ArrayList's generic type is erased at run time.
        this.markLabelList = (ArrayList<MarkLabel>) _is.read(cache_markLabelList, 4, false);
        this.image = (Image) _is.read(cache_image, 5, false);
        this.imagePre = (Image) _is.read(cache_imagePre, 6, false);
        this.video = (CircleShortVideoUrl) _is.read(cache_video, 7, false);
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public void setImagePre(Image imagePre) {
        this.imagePre = imagePre;
    }

    public void setImagePreUrl(String imagePreUrl) {
        this.imagePreUrl = imagePreUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMarkLabelList(ArrayList<MarkLabel> markLabelList) {
        this.markLabelList = markLabelList;
    }

    public void setVideo(CircleShortVideoUrl video) {
        this.video = video;
    }

    public void setVideoFlag(int videoFlag) {
        this.videoFlag = videoFlag;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.imageUrl, 0);
        // Each field after tag 0, apart from the primitive videoFlag, is written only when
        // non-null, matching the optional reads in readFrom; imageUrl has no such check.
        if (null != this.imagePreUrl) {
            _os.write(this.imagePreUrl, 1);
        }
        _os.write(this.videoFlag, 2);
        if (null != this.action) {
            _os.write(this.action, 3);
        }
        if (null != this.markLabelList) {
            _os.write(this.markLabelList, 4);
        }
        if (null != this.image) {
            _os.write(this.image, 5);
        }
        if (null != this.imagePre) {
            _os.write(this.imagePre, 6);
        }
        if (null != this.video) {
            _os.write(this.video, 7);
        }
    }

    /**
     * Stores the given references as they are, so the list and nested objects are shared with the
     * caller rather than copied.
     */
    public VideoImage(String imageUrl, String imagePreUrl, int videoFlag, Action action, ArrayList<MarkLabel> markLabelList, Image image, Image imagePre, CircleShortVideoUrl video) {
        this.imageUrl = imageUrl;
        this.imagePreUrl = imagePreUrl;
        this.videoFlag = videoFlag;
        this.action = action;
        this.markLabelList = markLabelList;
        this.image = image;
        this.imagePre = imagePre;
        this.video = video;
    }

    public String className() {
        return "jce.VideoImage";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.VideoImage";
    }

    static {
        // Runs once when the class loads. The list template gets exactly one element, so the
        // decoder has an element instance to model entries on.
        cache_action = new Action();

        cache_markLabelList = new ArrayList<MarkLabel>();
        MarkLabel label = new MarkLabel();
        cache_markLabelList.add(label);

        cache_image = new Image();
        cache_imagePre = new Image();
        cache_video = new CircleShortVideoUrl();
    }
}
