/*
 * Reports the version a client currently holds for one resource, identified by pid and name, as
 * three required JCE tags 0 to 2. It is the element type sent in ResourceUpgradeRequest.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ResourceCurInfo extends JceStruct
{

    public ResourceCurInfo()
    {
        pid = 0;
        resName = "";
        curVersion = "";
    }

    public ResourceCurInfo(int pid, String resName, String curVersion)
    {
        this.pid = pid;
        this.resName = resName;
        this.curVersion = curVersion;
    }

    public void readFrom(JceInputStream inputStream)
    {
        pid = inputStream.read(pid, 0, true);
        resName = inputStream.readString(1, true);
        curVersion = inputStream.readString(2, true);
    }

    public void writeTo(JceOutputStream outputStream)
    {
        // No field is null-checked, so resName and curVersion must be non-null before writeTo.
        outputStream.write(pid, 0);
        outputStream.write(resName, 1);
        outputStream.write(curVersion, 2);
    }

    public String curVersion;
    public int pid;
    public String resName;
}
