/*
 * Reply struct for the player share tips request. It carries an error code, a time interval and a
 * tips string under tags 0 to 2. writeTo always writes all three, and readFrom reads every one as
 * required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CirclePlayerShareTipsResponse extends JceStruct {
    public int errCode = 0;
    public String showTips = "";
    public long timeIntervalToEnd = 0;

    public CirclePlayerShareTipsResponse() {
    }

    public CirclePlayerShareTipsResponse(int errCode, long timeIntervalToEnd, String showTips) {
        this.errCode = errCode;
        this.timeIntervalToEnd = timeIntervalToEnd;
        this.showTips = showTips;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        _os.write(this.timeIntervalToEnd, 1);
        _os.write(this.showTips, 2);
    }

    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(this.errCode, 0, true);
        // The long overload is chosen because the default passed in is timeIntervalToEnd, which is
        // a long.
        this.timeIntervalToEnd = _is.read(this.timeIntervalToEnd, 1, true);
        this.showTips = _is.readString(2, true);
    }
}
