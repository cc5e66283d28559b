/*
 * Holds a list of IconTagText, one common IconTagText and an int hasMoreButton flag, encoded as
 * JCE tags 0 to 2. All three are optional on read. The two object fields are skipped on write when
 * null, while hasMoreButton is always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class MediaPosterBottomInfo extends JceStruct {
    static ArrayList<IconTagText> cache_tagList = new ArrayList<>();
    /**
     * Static initialisers run in textual order, so this prototype is created in the static block
     * after the declarations. It tells the decoder to build an IconTagText for tag 1.
     */
    static IconTagText cache_commonTagText;
    public ArrayList<IconTagText> tagList;
    public IconTagText commonTagText;
    public int hasMoreButton;

    public MediaPosterBottomInfo() {
        this.tagList = null;
        this.commonTagText = null;
        this.hasMoreButton = 0;
    }

    public MediaPosterBottomInfo(ArrayList<IconTagText> tagList, IconTagText commonTagText, int hasMoreButton) {
        this.tagList = null;
        this.commonTagText = null;
        this.hasMoreButton = 0;
        this.tagList = tagList;
        this.commonTagText = commonTagText;
        this.hasMoreButton = hasMoreButton;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.tagList != null) {
            jceOutputStream.write(this.tagList, 0);
        }
        if (this.commonTagText != null) {
            jceOutputStream.write(this.commonTagText, 1);
        }
        jceOutputStream.write(this.hasMoreButton, 2);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.tagList = (ArrayList) jceInputStream.read(cache_tagList, 0, false);
        this.commonTagText = (IconTagText) jceInputStream.read(cache_commonTagText, 1, false);
        // hasMoreButton is passed as its own fallback, so a missing tag 2 leaves it at its current
        // value, which is 0 on a fresh object.
        this.hasMoreButton = jceInputStream.read(this.hasMoreButton, 2, false);
    }

    static {
        cache_tagList.add(new IconTagText());
        cache_commonTagText = new IconTagText();
    }
}
