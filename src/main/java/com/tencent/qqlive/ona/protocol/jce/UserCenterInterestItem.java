/*
 * Models one interest entry carried as a JCE struct. It holds a title, subtitle, icon, a nested
 * Action, red-dot id, version and status, an item id, a background color and two reporting
 * strings. writeTo and readFrom walk the same tags 0 to 10 in the same order. The static
 * cache_action instance lets readFrom decode the nested Action at tag 3. Only the title is read as
 * required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserCenterInterestItem extends JceStruct {
    static Action cache_action;
    public Action action;
    public String bgColor;
    public String iconUrl;
    public String itemId;
    public boolean redHotStatus;
    public long redHotVersion;
    public String redHotId;
    public String reportKey;

    public String reportParams;
    public String subTitle;
    public String title;

    /**
     * String fields start empty rather than null, so a default object writes every string tag.
     * action starts null, redHotVersion starts at 0 and redHotStatus starts true.
     */
    public UserCenterInterestItem() {
        this.title = "";
        this.subTitle = "";
        this.iconUrl = "";
        this.action = null;
        this.redHotId = "";
        this.redHotVersion = 0L;
        this.redHotStatus = true;
        this.itemId = "";
        this.bgColor = "";
        this.reportKey = "";
        this.reportParams = "";
    }

    /**
     * Defaults are set first and then overwritten by every argument, so a null string or action
     * passed here becomes null and writeTo omits that tag.
     */
    public UserCenterInterestItem(final String title, final String subTitle, final String iconUrl, final Action action, final String redHotId, final long redHotVersion, final boolean redHotStatus, final String itemId, final String bgColor, final String reportKey, final String reportParams) {
        this.title = "";
        this.subTitle = "";
        this.iconUrl = "";
        this.action = null;
        this.redHotId = "";
        this.redHotVersion = 0L;
        this.redHotStatus = true;
        this.itemId = "";
        this.bgColor = "";
        this.reportKey = "";
        this.reportParams = "";
        this.title = title;
        this.subTitle = subTitle;
        this.iconUrl = iconUrl;
        this.action = action;
        this.redHotId = redHotId;
        this.redHotVersion = redHotVersion;
        this.redHotStatus = redHotStatus;
        this.itemId = itemId;
        this.bgColor = bgColor;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public void writeTo(final JceOutputStream jceOutputStream) {
        // Tag 0 is written with no null check and is the only tag readFrom requires. The string
        // tags 1, 2, 4 and 7 to 10 are written only when non-null.
        jceOutputStream.write(this.title, 0);
        if (this.subTitle != null) {
            jceOutputStream.write(this.subTitle, 1);
        }
        if (this.iconUrl != null) {
            jceOutputStream.write(this.iconUrl, 2);
        }
        if (this.action != null) {
            jceOutputStream.write((JceStruct)this.action, 3);
        }
        if (this.redHotId != null) {
            jceOutputStream.write(this.redHotId, 4);
        }
        // redHotVersion and redHotStatus are primitives, so tags 5 and 6 are always present in the
        // output.
        jceOutputStream.write(this.redHotVersion, 5);
        jceOutputStream.write(this.redHotStatus, 6);
        if (this.itemId != null) {
            jceOutputStream.write(this.itemId, 7);
        }
        if (this.bgColor != null) {
            jceOutputStream.write(this.bgColor, 8);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 9);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 10);
        }
    }

    public void readFrom(final JceInputStream jceInputStream) {
        this.title = jceInputStream.readString(0, true);
        this.subTitle = jceInputStream.readString(1, false);
        this.iconUrl = jceInputStream.readString(2, false);
        // The static cache_action instance is passed as the template that tells the stream to
        // decode an Action at tag 3.
        this.action = (Action)jceInputStream.read((JceStruct)UserCenterInterestItem.cache_action, 3, false);
        this.redHotId = jceInputStream.readString(4, false);
        // The two primitive reads pass the current values as defaults. On an object built with the
        // no-argument constructor, missing tags 5 and 6 therefore leave 0 and true.
        this.redHotVersion = jceInputStream.read(this.redHotVersion, 5, false);
        this.redHotStatus = jceInputStream.read(this.redHotStatus, 6, false);
        this.itemId = jceInputStream.readString(7, false);
        this.bgColor = jceInputStream.readString(8, false);
        this.reportKey = jceInputStream.readString(9, false);
        this.reportParams = jceInputStream.readString(10, false);
    }

    static {
        // The template is created once at class load, before any readFrom on this class can run.
        UserCenterInterestItem.cache_action = new Action();
    }
}
