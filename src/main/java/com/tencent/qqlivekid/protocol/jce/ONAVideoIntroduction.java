/*
 * Encodes a video introduction block for the JCE protocol: a required VideoIntroduction at tag 0,
 * optional line tags at tag 1, an optional list of extra posters at tag 2 and an optional title
 * for them at tag 3. writeTo and readFrom use the same tags in the same order, and optional fields
 * that are null are not written. The static cache fields give readFrom sample values so the stream
 * can build the right struct and list element types.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Collection;

public final class ONAVideoIntroduction extends JceStruct implements Cloneable {
    static VideoIntroduction cache_intro = new VideoIntroduction();
    static ArrayList<IconTagText> cache_lineTag = new ArrayList<>();
    /**
     * Starts null; the static block builds it as a one-element Poster list before any read uses
     * it.
     */
    static ArrayList<Poster> cache_morePoster = null;
    public VideoIntroduction intro = null;
    public ArrayList<IconTagText> lineTag = null;
    public ArrayList<Poster> morePoster = null;
    /**
     * Defaults to an empty string, so it is written as tag 3 unless it is explicitly set to null.
     */
    public String moreTitle = "";

    public ONAVideoIntroduction() {
    }

    /**
     * Stores the lists and intro by reference, so they remain shared with the caller.
     */
    public ONAVideoIntroduction(VideoIntroduction intro, ArrayList<IconTagText> lineTag, ArrayList<Poster> morePoster, String moreTitle) {
        this.intro = intro;
        this.lineTag = lineTag;
        this.morePoster = morePoster;
        this.moreTitle = moreTitle;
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

    public ArrayList<Poster> getMorePoster() {
        return this.morePoster;
    }

    public void setMorePoster(ArrayList<Poster> morePoster) {
        this.morePoster = morePoster;
    }

    public String getMoreTitle() {
        return this.moreTitle;
    }

    public void setMoreTitle(String moreTitle) {
        this.moreTitle = moreTitle;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        ONAVideoIntroduction tmpONAVideoIntroduction = (ONAVideoIntroduction) o;
        // Equality requires all four fields to match, compared in tag order and stopping at the
        // first mismatch.
        return JceUtil.equals(this.intro, tmpONAVideoIntroduction.intro) && JceUtil.equals(this.lineTag, tmpONAVideoIntroduction.lineTag) && JceUtil.equals(this.morePoster, tmpONAVideoIntroduction.morePoster) && JceUtil.equals(this.moreTitle, tmpONAVideoIntroduction.moreTitle);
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
            // Object.clone copies shallowly, so intro and both lists are shared with the copy.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return o;
        }
    }

    public void writeTo(JceOutputStream _os) {
        // intro is written without a null check, matching the required tag 0 in readFrom.
        _os.write((JceStruct) this.intro, 0);
        if (this.lineTag != null) {
            _os.write((Collection) this.lineTag, 1);
        }
        if (this.morePoster != null) {
            _os.write((Collection) this.morePoster, 2);
        }
        if (this.moreTitle != null) {
            _os.write(this.moreTitle, 3);
        }
    }

    static {
        // Runs once at class load; each cache list gets exactly one element, which serves as the
        // element-type sample for tags 1 and 2.
        cache_lineTag.add(new IconTagText());
        cache_morePoster = new ArrayList<>();
        cache_morePoster.add(new Poster());
    }

    public void readFrom(JceInputStream _is) {
        // Only tag 0 is required; tags 1 to 3 may be missing from the stream.
        this.intro = (VideoIntroduction) _is.read((JceStruct) cache_intro, 0, true);
        this.lineTag = (ArrayList) _is.read((Object) cache_lineTag, 1, false);
        this.morePoster = (ArrayList) _is.read((Object) cache_morePoster, 2, false);
        this.moreTitle = _is.readString(3, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display((JceStruct) this.intro, "intro");
        _ds.display((Collection) this.lineTag, "lineTag");
        _ds.display((Collection) this.morePoster, "morePoster");
        _ds.display(this.moreTitle, "moreTitle");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple((JceStruct) this.intro, true);
        _ds.displaySimple((Collection) this.lineTag, true);
        _ds.displaySimple((Collection) this.morePoster, true);
        // The last field passes false so no separator follows it, while the three before it pass
        // true.
        _ds.displaySimple(this.moreTitle, false);
    }

    public String className() {
        return "jce.ONAVideoIntroduction";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ONAVideoIntroduction";
    }
}
