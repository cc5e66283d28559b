/*
 * Serializable emoticon record for JCE messages, holding an image link, a GIF flag, feed and
 * operation keys, an author, a click action and share data. writeTo emits each field under a fixed
 * numeric tag, and readFrom decodes the same tags back into the public fields, so the two methods
 * must agree on every tag number and type. The static cache_ objects are shared type samples that
 * the input stream uses to decode the nested structs.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiEmoticonItem extends JceStruct {
    /**
     * Shared by all instances and only handed to the stream as type templates; the shown code
     * never assigns into them.
     */
    static ActorInfo cache_userInfo = new ActorInfo();
    static Action cache_action = new Action();
    static ShareItem cache_shareItem = new ShareItem();

    public String EmoticonId;
    public Action action;
    public String feedId;
    public boolean isGif;
    public String opeartionDataKey;
    public ShareItem shareItem;
    public String url;
    public ActorInfo userInfo;

    public DokiEmoticonItem() {
        this.url = "";
        this.isGif = true;
        this.feedId = "";
        this.userInfo = null;
        this.opeartionDataKey = "";
        this.EmoticonId = "";
        this.action = null;
        this.shareItem = null;
    }

    public DokiEmoticonItem(String url, boolean isGif, String feedId, ActorInfo userInfo, String opeartionDataKey, String EmoticonId, Action action, ShareItem shareItem) {
        this.url = url;
        this.isGif = isGif;
        this.feedId = feedId;
        this.userInfo = userInfo;
        this.opeartionDataKey = opeartionDataKey;
        this.EmoticonId = EmoticonId;
        this.action = action;
        this.shareItem = shareItem;
    }

    public void writeTo(JceOutputStream _os) {
        // Tag 0 is written with no null check, matching readFrom, where tag 0 is required.
        _os.write(this.url, 0);
        _os.write(this.isGif, 1);
        // Optional references are skipped when null, so a reader finds that tag absent.
        if (this.feedId != null) {
            _os.write(this.feedId, 2);
        }
        if (this.userInfo != null) {
            _os.write(this.userInfo, 3);
        }
        if (this.opeartionDataKey != null) {
            _os.write(this.opeartionDataKey, 4);
        }
        if (this.EmoticonId != null) {
            _os.write(this.EmoticonId, 5);
        }
        if (this.action != null) {
            _os.write(this.action, 6);
        }
        if (this.shareItem != null) {
            _os.write(this.shareItem, 7);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.url = _is.readString(0, true);
        // The current isGif is passed as the fallback, so if tag 1 is absent a freshly constructed
        // item keeps true.
        this.isGif = _is.read(this.isGif, 1, false);
        this.feedId = _is.readString(2, false);
        this.userInfo = (ActorInfo) _is.read(cache_userInfo, 3, false);
        this.opeartionDataKey = _is.readString(4, false);
        this.EmoticonId = _is.readString(5, false);
        this.action = (Action) _is.read(cache_action, 6, false);
        this.shareItem = (ShareItem) _is.read(cache_shareItem, 7, false);
    }
}
