/*
 * Carries an anchor id, an anchor time and a data key as a small JCE struct with tags 0 to 2, all
 * optional on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdAnchorUpdateItem extends JceStruct {
    public int anchorId = 0;
    public int anchorTime = 0;
    public String dataKey = "";

    public AdAnchorUpdateItem() {
    }

    public AdAnchorUpdateItem(int anchorId, int anchorTime, String dataKey) {
        this.anchorId = anchorId;
        this.anchorTime = anchorTime;
        this.dataKey = dataKey;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.anchorId, 0);
        _os.write(this.anchorTime, 1);
        if (this.dataKey != null) {
            _os.write(this.dataKey, 2);
        }
    }

    public void readFrom(JceInputStream _is) {
        // Missing int tags leave the fields as they were, 0 on a new item, while a missing dataKey
        // becomes null instead of the empty-string default.
        this.anchorId = _is.read(this.anchorId, 0, false);
        this.anchorTime = _is.read(this.anchorTime, 1, false);
        this.dataKey = _is.readString(2, false);
    }
}
