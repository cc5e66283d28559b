/*
 * Holds an IconTagText, a list of ActorInfo, and a title and subtitle string, all as optional JCE
 * tags 0 to 3. writeTo skips any field that is null, and readFrom reads every tag with the
 * required flag off.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class MediaPosterTopInfo extends JceStruct {
    static IconTagText cache_topTagText = new IconTagText();
    /**
     * Holds one sample ActorInfo, added in the static block, so the decoder knows the element type
     * of topStarList.
     */
    static ArrayList<ActorInfo> cache_topStarList = new ArrayList<>();
    public IconTagText topTagText;
    public ArrayList<ActorInfo> topStarList;
    public String topStarTitle;
    public String topStarSubTitle;

    public MediaPosterTopInfo() {
        this.topTagText = null;
        this.topStarList = null;
        // The titles start as empty strings, so a default object writes tags 2 and 3. It leaves
        // out tags 0 and 1 because those fields start null.
        this.topStarTitle = "";
        this.topStarSubTitle = "";
    }

    public MediaPosterTopInfo(IconTagText topTagText, ArrayList<ActorInfo> topStarList, String topStarTitle, String topStarSubTitle) {
        this.topTagText = null;
        this.topStarList = null;
        this.topStarTitle = "";
        this.topStarSubTitle = "";
        this.topTagText = topTagText;
        this.topStarList = topStarList;
        this.topStarTitle = topStarTitle;
        this.topStarSubTitle = topStarSubTitle;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.topTagText != null) {
            jceOutputStream.write(this.topTagText, 0);
        }
        if (this.topStarList != null) {
            jceOutputStream.write(this.topStarList, 1);
        }
        if (this.topStarTitle != null) {
            jceOutputStream.write(this.topStarTitle, 2);
        }
        if (this.topStarSubTitle != null) {
            jceOutputStream.write(this.topStarSubTitle, 3);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.topTagText = (IconTagText) jceInputStream.read(cache_topTagText, 0, false);
        this.topStarList = (ArrayList) jceInputStream.read(cache_topStarList, 1, false);
        // An absent string tag gives null here rather than the empty default, so code that reads
        // topStarTitle or topStarSubTitle after decoding must handle null.
        this.topStarTitle = jceInputStream.readString(2, false);
        this.topStarSubTitle = jceInputStream.readString(3, false);
    }

    static {
        cache_topStarList.add(new ActorInfo());
    }
}
