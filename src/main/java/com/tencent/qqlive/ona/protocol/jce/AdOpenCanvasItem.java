/*
 * Pairs a vertical and a horizontal URL string and serializes them as JCE tags 0 and 1, both
 * optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdOpenCanvasItem extends JceStruct {
    public String verticalUrl;
    public String horizontalUrl;

    public AdOpenCanvasItem() {
        this.verticalUrl = "";
        this.horizontalUrl = "";
    }

    public void readFrom(JceInputStream input) {
        this.verticalUrl = input.readString(0, false);
        this.horizontalUrl = input.readString(1, false);
    }

    public void writeTo(JceOutputStream output) {
        // Each URL is written only when non-null, so a pair with a null vertical URL emits tag 1
        // alone.
        if(this.verticalUrl != null) {
            output.write(this.verticalUrl, 0);
        }
        if(this.horizontalUrl != null) {
            output.write(this.horizontalUrl, 1);
        }

    }

    public AdOpenCanvasItem(String verticalUrl, String horizontalUrl) {
        this.verticalUrl = "";
        this.horizontalUrl = "";
        // Null arguments replace the empty-string defaults and are then omitted by writeTo.
        this.verticalUrl = verticalUrl;
        this.horizontalUrl = horizontalUrl;
    }
}
