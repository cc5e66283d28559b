/*
 * Carries a single introduction text, written under JCE tag 0 and required on read, so writeTo and
 * readFrom both treat it as mandatory.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONALiveIntroduction extends JceStruct
{
    public ONALiveIntroduction()
    {
    }
    public ONALiveIntroduction(String introduction)
    {
        this.introduction = introduction;
    }
    public String introduction = "";

    public void writeTo(JceOutputStream _os)
    {
        _os.write(introduction, 0);
    }
    
    public void readFrom(JceInputStream _is)
    {
        this.introduction = _is.readString(0, true);
    }
}
