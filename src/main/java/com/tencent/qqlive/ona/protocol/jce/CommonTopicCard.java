/*
 * Topic card bundling a data key, title, icon URL, media content, a right-side action bar, a
 * report key and parameters, and an action under JCE tags 0 to 7. writeTo emits the tags in
 * ascending order and readFrom reads them back in the same order, with each tag number pairing one
 * field on both sides. Only dataKey is required; each other field is written only when non-null
 * and read as optional. Adding a field needs a new tag number in both methods.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CommonTopicCard extends JceStruct {
    /**
     * Static prototypes for the three nested structs, used by readFrom only to fix the type
     * decoded at tags 3, 4 and 7; they are shared by every instance.
     */
    static MediaContentInfo cache_content = new MediaContentInfo();
    static Action cache_action = new Action();
    static ActionBarInfo cache_rightActionBar = new ActionBarInfo();
    public Action action = null;
    public MediaContentInfo content = null;
    public String dataKey = "";
    public String iconUrl = "";
    public ActionBarInfo rightActionBar = null;
    public String reportKey = "";
    public String reportParams = "";
    public String topicTitle = "";

    /**
     * The arguments follow tag order 0 to 7, so this signature mirrors the wire layout.
     */
    public CommonTopicCard(String dataKey, String topicTitle, String iconUrl, MediaContentInfo content, ActionBarInfo rightActionBar, String reportKey, String reportParams, Action action) {
        this.dataKey = dataKey;
        this.topicTitle = topicTitle;
        this.iconUrl = iconUrl;
        this.content = content;
        this.rightActionBar = rightActionBar;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.action = action;
    }

    public CommonTopicCard() {
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dataKey, 0);
        if (this.topicTitle != null) {
            jceOutputStream.write(this.topicTitle, 1);
        }
        if (this.iconUrl != null) {
            jceOutputStream.write(this.iconUrl, 2);
        }
        if (this.content != null) {
            jceOutputStream.write(this.content, 3);
        }
        if (this.rightActionBar != null) {
            jceOutputStream.write(this.rightActionBar, 4);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 5);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 6);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 7);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, true);
        this.topicTitle = jceInputStream.readString(1, false);
        this.iconUrl = jceInputStream.readString(2, false);
        this.content = (MediaContentInfo) jceInputStream.read(cache_content, 3, false);
        this.rightActionBar = (ActionBarInfo) jceInputStream.read(cache_rightActionBar, 4, false);
        this.reportKey = jceInputStream.readString(5, false);
        this.reportParams = jceInputStream.readString(6, false);
        this.action = (Action) jceInputStream.read(cache_action, 7, false);
    }
}
