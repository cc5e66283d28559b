/*
 * One VIP right entry with a title, an image address, a description and an action, mapped to JCE
 * tags 0 to 3. Title and image are always written and required on read. The description and action
 * are written only when non-null and read as optional, the action through the static Action
 * template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LiveVIPRightItem extends JceStruct {
    static Action cache_action = new Action();
    public String title;
    public String imageUrl;
    public String des;
    public Action action;

    public LiveVIPRightItem() {
        this.title = "";
        this.imageUrl = "";
        this.des = "";
        this.action = null;
    }

    public LiveVIPRightItem(String title, String imageUrl, String des, Action action) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.des = des;
        this.action = action;
    }

    public void writeTo(JceOutputStream _os) {
        // Written without null checks, so title and imageUrl must be non-null before serializing.
        _os.write(this.title, 0);
        _os.write(this.imageUrl, 1);
        if (this.des != null) {
            _os.write(this.des, 2);
        }
        if (this.action != null) {
            _os.write(this.action, 3);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.title = _is.readString(0, true);
        this.imageUrl = _is.readString(1, true);
        this.des = _is.readString(2, false);
        this.action = (Action) _is.read(cache_action, 3, false);
    }
}
