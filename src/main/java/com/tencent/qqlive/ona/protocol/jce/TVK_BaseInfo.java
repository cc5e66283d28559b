package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct TVK_BaseInfo; its fields are those its callers use, tagged in declaration order.
 */
public final class TVK_BaseInfo extends JceStruct {
    public String userIp = "";
    public long testID = 0;

    public TVK_BaseInfo() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.userIp != null) {
            _os.write(this.userIp, 0);
        }
        _os.write(this.testID, 1);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.userIp = _is.readString(0, false);
        this.testID = _is.read(this.testID, 1, false);
    }
}
