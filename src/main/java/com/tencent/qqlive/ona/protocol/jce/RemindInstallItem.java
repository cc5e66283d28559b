/*
 * Holds an int reminder type, a long remindTime and a title string as a JCE struct under tags 0 to
 * 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct RemindInstallItem; its fields are those its callers use, tagged in declaration order.
 */
public final class RemindInstallItem extends JceStruct {
    public int remindInstallType = 0;
    public long remindTime = 0;
    public String remindTitle = "";

    public RemindInstallItem() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.remindInstallType, 0);
        // remindTime goes through the long write overload. The matching read passes the long field
        // as its default, so an absent tag 1 keeps the current value.
        _os.write(this.remindTime, 1);
        if (this.remindTitle != null) {
            _os.write(this.remindTitle, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.remindInstallType = _is.read(this.remindInstallType, 0, false);
        this.remindTime = _is.read(this.remindTime, 1, false);
        this.remindTitle = _is.readString(2, false);
    }
}
