/*
 * Holds a start time, a server time, a title and a UI type, serialised under JCE tags 0 to 3. The
 * two times are always written and required on read. The title is skipped when null, and the UI
 * type is optional on read, keeping its current value when absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONALiveTrailerCountdown extends JceStruct
{
    public ONALiveTrailerCountdown()
    {
    }
    public ONALiveTrailerCountdown(long startTime, long serverTime, String title, int uiType)
    {
        this.startTime = startTime;
        this.serverTime = serverTime;
        this.title = title;
        this.uiType = uiType;
    }
    public long startTime = 0;

    public long serverTime = 0;

    public String title = "";

    public int uiType = 0;

    public void writeTo(JceOutputStream _os)
    {
        _os.write(startTime, 0);
        _os.write(serverTime, 1);
        if (null != title)
        {
            _os.write(title, 2);
        }
        _os.write(uiType, 3);
    }
    
    public void readFrom(JceInputStream _is)
    {
        this.startTime = _is.read(startTime, 0, true);
        this.serverTime = _is.read(serverTime, 1, true);
        this.title = _is.readString(2, false);
        this.uiType = _is.read(uiType, 3, false);
    }
}
