/*
 * Returns an error code, an optional CaptionInfo list, a title and an int field for caption top
 * height, as JCE tags 0 to 3. Only the error code is required when reading. The list and title are
 * written only when non-null, and the list is decoded against a static one-element prototype.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetCaptionResponse extends JceStruct {
    /**
     * Shared prototype for tag 1; the single CaptionInfo added in the static block tells the
     * reader the element type.
     */
    static ArrayList<CaptionInfo> cache_captionList = new ArrayList<>();
    public int errCode = 0;
    public ArrayList<CaptionInfo> captionList = null;
    public String title = "";
    public int captionTopHeightPercent = 0;
    public GetCaptionResponse() {
    }
    public GetCaptionResponse(int errCode, ArrayList<CaptionInfo> captionList, String title, int captionTopHeightPercent) {
        this.errCode = errCode;
        this.captionList = captionList;
        this.title = title;
        this.captionTopHeightPercent = captionTopHeightPercent;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.captionList != null) {
            jceOutputStream.write(this.captionList, 1);
        }
        if (this.title != null) {
            jceOutputStream.write(this.title, 2);
        }
        // Always written, even when 0, because ints have no null state.
        jceOutputStream.write(this.captionTopHeightPercent, 3);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.captionList = (ArrayList) jceInputStream.read(cache_captionList, 1, false);
        // readString takes no fallback value, so a response without tag 2 does not keep the ""
        // initializer for title.
        this.title = jceInputStream.readString(2, false);
        this.captionTopHeightPercent = jceInputStream.read(this.captionTopHeightPercent, 3, false);
    }

    static {
        cache_captionList.add(new CaptionInfo());
    }
}
