/*
 * Describes a channel event as a JCE struct: type, unique id and version are required at tags 0 to
 * 2, while an image string and a nested action struct are optional at tags 3 and 4. writeTo skips
 * the optional ones when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChannelEventInfo extends JceStruct {
    /**
     * Prototype that lets readFrom decode tag 4 into an ActionBarInfo; it is shared by every
     * instance.
     */
    static ActionBarInfo cache_moreAction = new ActionBarInfo();
    public String faceImageUrl = "";
    public int eventType = 0;
    public ActionBarInfo moreAction = null;
    public String uniqueId = "";
    /**
     * Read and written as a 64-bit value at tag 2, so the long range is kept on the wire.
     */
    public long version = 0;

    public ChannelEventInfo() {
    }

    public ChannelEventInfo(int eventType, String uniqueId, long version, String faceImageUrl, ActionBarInfo moreAction) {
        this.eventType = eventType;
        this.uniqueId = uniqueId;
        this.version = version;
        this.faceImageUrl = faceImageUrl;
        this.moreAction = moreAction;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.eventType, 0);
        _os.write(this.uniqueId, 1);
        _os.write(this.version, 2);
        if (this.faceImageUrl != null) {
            _os.write(this.faceImageUrl, 3);
        }
        // When moreAction is null tag 4 is left out, and readFrom treats it as optional, so the
        // round trip still works.
        if (this.moreAction != null) {
            _os.write(this.moreAction, 4);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.eventType = _is.read(this.eventType, 0, true);
        this.uniqueId = _is.readString(1, true);
        this.version = _is.read(this.version, 2, true);
        this.faceImageUrl = _is.readString(3, false);
        // The cast must match the cache prototype's type, since the stream builds the nested
        // struct from it.
        this.moreAction = (ActionBarInfo) _is.read(cache_moreAction, 4, false);
    }
}
