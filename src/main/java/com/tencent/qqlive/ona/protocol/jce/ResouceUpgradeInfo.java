/*
 * Describes one resource upgrade entry: a return code, a pid and a resource name as required tags
 * 0 to 2, then an optional target version, download URL and md5 string on tags 3 to 5. It is the
 * element type of the upgrade list in ResourceUpgradeResponse.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ResouceUpgradeInfo extends JceStruct
{

    public ResouceUpgradeInfo()
    {
        retCode = 0;
        pid = 0;
        resName = "";
        destVersion = "";
        downloadUrl = "";
        md5 = "";
    }

    public ResouceUpgradeInfo(int retCode, int pid, String resName, String destVersion, String downloadUrl, String md5)
    {
        this.retCode = retCode;
        this.pid = pid;
        this.resName = resName;
        this.destVersion = destVersion;
        this.downloadUrl = downloadUrl;
        this.md5 = md5;
    }

    public void readFrom(JceInputStream inputStream)
    {
        retCode = inputStream.read(retCode, 0, true);
        pid = inputStream.read(pid, 1, true);
        resName = inputStream.readString(2, true);
        destVersion = inputStream.readString(3, false);
        downloadUrl = inputStream.readString(4, false);
        md5 = inputStream.readString(5, false);
    }

    public void writeTo(JceOutputStream outputStream)
    {
        outputStream.write(retCode, 0);
        outputStream.write(pid, 1);
        // resName is written unconditionally as a required tag, while the three optional strings
        // on tags 3 to 5 are dropped when null, so a reader sees them as absent.
        outputStream.write(resName, 2);
        if(destVersion != null)
            outputStream.write(destVersion, 3);
        if(downloadUrl != null)
            outputStream.write(downloadUrl, 4);
        if(md5 != null)
            outputStream.write(md5, 5);
    }

    public String destVersion;
    public String downloadUrl;
    public String md5;
    public int pid;
    public String resName;
    public int retCode;
}
