/*
 * Bundles an EventValidateInfo, an image URL and an ActionBarInfo for JCE serialization under tags
 * 0, 1 and 2, all of them optional. writeTo skips any field that is null, and readFrom reads each
 * tag with required set to false, so a stream with none of the tags decodes without error. The
 * static cache objects are the type templates for the two struct reads.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BannerEventConfig extends JceStruct {
    static EventValidateInfo cache_validateInfo = new EventValidateInfo();
    static ActionBarInfo cache_moreAction = new ActionBarInfo();
    public EventValidateInfo validateInfo = null;
    public String imageUrl = "";
    public ActionBarInfo moreAction = null;

    public BannerEventConfig() {
    }

    public BannerEventConfig(EventValidateInfo eventValidateInfo, String imageUrl, ActionBarInfo actionBarInfo) {
        this.validateInfo = eventValidateInfo;
        this.imageUrl = imageUrl;
        this.moreAction = actionBarInfo;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.validateInfo != null) {
            jceOutputStream.write(this.validateInfo, 0);
        }
        if (this.imageUrl != null) {
            jceOutputStream.write(this.imageUrl, 1);
        }
        if (this.moreAction != null) {
            jceOutputStream.write(this.moreAction, 2);
        }
    }

    /**
     * Reads follow ascending tag order, the same order writeTo uses.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.validateInfo = (EventValidateInfo) jceInputStream.read(cache_validateInfo, 0, false);
        this.imageUrl = jceInputStream.readString(1, false);
        this.moreAction = (ActionBarInfo) jceInputStream.read(cache_moreAction, 2, false);
    }
}
