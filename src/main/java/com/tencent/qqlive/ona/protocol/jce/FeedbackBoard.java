/*
 * Holds a list of FeedbackReason entries plus a main title and a subtitle, as JCE tags 0 to 2. The
 * reasons list at tag 0 is mandatory in both directions, while the two titles are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FeedbackBoard extends JceStruct {
    /**
     * Template list with one FeedbackReason, shared by all instances and used only to tell the
     * reader the element type.
     */
    static ArrayList<FeedbackReason> cache_reasons;
    public String mainTitle = "";
    public ArrayList<FeedbackReason> reasons = null;
    public String subTitle = "";

    static {
        cache_reasons = new ArrayList<>();
        cache_reasons.add(new FeedbackReason());
    }

    public FeedbackBoard() {
    }

    public FeedbackBoard(ArrayList<FeedbackReason> reasons, String mainTitle, String subTitle) {
        this.reasons = reasons;
        this.mainTitle = mainTitle;
        this.subTitle = subTitle;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Written without a null check because readFrom requires tag 0, so reasons must be set
        // before serializing.
        jceOutputStream.write(this.reasons, 0);
        if (this.mainTitle != null) {
            jceOutputStream.write(this.mainTitle, 1);
        }
        if (this.subTitle != null) {
            jceOutputStream.write(this.subTitle, 2);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.reasons = (ArrayList) jceInputStream.read(cache_reasons, 0, true);
        this.mainTitle = jceInputStream.readString(1, false);
        this.subTitle = jceInputStream.readString(2, false);
    }
}
