/*
 * Holds one entry used as the element type of the item lists in UserCenterThirdSection and
 * UserCenterCreationSection. It carries a title, icon, a nested Action, red-dot id, version and
 * status, an item id and two reporting strings, serialized as JCE tags 0 to 8. readFrom mirrors
 * writeTo tag for tag and decodes the Action against the static cache_action template. Only the
 * title is read as required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserCenterThirdItem extends JceStruct {
    static Action cache_action;
    public Action action;
    public String iconUrl;
    public String itemId;
    public boolean redHotStatus;
    public long redHotVersion;
    public String redHotId;
    public String reportKey;

    public String reportParams;
    public String title;

    /**
     * Strings start empty, action starts null, redHotVersion starts at 0 and redHotStatus starts
     * true.
     */
    public UserCenterThirdItem() {
        this.title = "";
        this.iconUrl = "";
        this.action = null;
        this.redHotId = "";
        this.redHotVersion = 0L;
        this.redHotStatus = true;
        this.itemId = "";
        this.reportKey = "";
        this.reportParams = "";
    }

    /**
     * Every default is overwritten by the matching argument, so a null string or action passed
     * here is later left out by writeTo.
     */
    public UserCenterThirdItem(final String title, final String iconUrl, final Action action, final String redHotId, final long redHotVersion, final boolean redHotStatus, final String itemId, final String reportKey, final String reportParams) {
        this.title = "";
        this.iconUrl = "";
        this.action = null;
        this.redHotId = "";
        this.redHotVersion = 0L;
        this.redHotStatus = true;
        this.itemId = "";
        this.reportKey = "";
        this.reportParams = "";
        this.title = title;
        this.iconUrl = iconUrl;
        this.action = action;
        this.redHotId = redHotId;
        this.redHotVersion = redHotVersion;
        this.redHotStatus = redHotStatus;
        this.itemId = itemId;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        // With no subtitle field, the tags run one lower than in UserCenterInterestItem: iconUrl
        // is 1, action is 2, and so on up to reportParams at 8.
        jceOutputStream.write(this.title, 0);
        if (this.iconUrl != null) {
            jceOutputStream.write(this.iconUrl, 1);
        }
        if (this.action != null) {
            jceOutputStream.write((JceStruct)this.action, 2);
        }
        if (this.redHotId != null) {
            jceOutputStream.write(this.redHotId, 3);
        }
        // The two primitive red-dot fields are always written, at tags 4 and 5.
        jceOutputStream.write(this.redHotVersion, 4);
        jceOutputStream.write(this.redHotStatus, 5);
        if (this.itemId != null) {
            jceOutputStream.write(this.itemId, 6);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 7);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 8);
        }
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.title = jceInputStream.readString(0, true);
        this.iconUrl = jceInputStream.readString(1, false);
        // cache_action is handed to the stream as the template for decoding the Action at tag 2.
        this.action = (Action)jceInputStream.read((JceStruct)UserCenterThirdItem.cache_action, 2, false);
        this.redHotId = jceInputStream.readString(3, false);
        // The primitive reads pass the current values as defaults, so on a fresh object a missing
        // tag 4 or 5 leaves 0 or true.
        this.redHotVersion = jceInputStream.read(this.redHotVersion, 4, false);
        this.redHotStatus = jceInputStream.read(this.redHotStatus, 5, false);
        this.itemId = jceInputStream.readString(6, false);
        this.reportKey = jceInputStream.readString(7, false);
        this.reportParams = jceInputStream.readString(8, false);
    }

    static {
        UserCenterThirdItem.cache_action = new Action();
    }
}
