/*
 * Answers a resource upgrade request with a return code on required tag 0 and an optional list of
 * ResouceUpgradeInfo entries on tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ResourceUpgradeResponse extends JceStruct
{

    public ResourceUpgradeResponse()
    {
        retCode = 0;
        upgradeInfos = null;
    }

    public ResourceUpgradeResponse(int retCode, ArrayList<ResouceUpgradeInfo> upgradeInfos)
    {
        this.retCode = retCode;
        this.upgradeInfos = upgradeInfos;
    }

    public void readFrom(JceInputStream inputStream)
    {
        retCode = inputStream.read(retCode, 0, true);
        // cache_upgradeInfos holds one ResouceUpgradeInfo so the stream knows the element type of
        // tag 1; it is static state shared across instances.
        upgradeInfos = (ArrayList)inputStream.read(cache_upgradeInfos, 1, false);
    }

    public void writeTo(JceOutputStream outputStream)
    {
        outputStream.write(retCode, 0);
        // A null list is omitted rather than written as empty.
        if(upgradeInfos != null)
            outputStream.write(upgradeInfos, 1);
    }

    public int retCode;
    public ArrayList<ResouceUpgradeInfo> upgradeInfos;
    static ArrayList<ResouceUpgradeInfo> cache_upgradeInfos = new ArrayList<>();

    static 
    {
        ResouceUpgradeInfo upgradeInfo = new ResouceUpgradeInfo();
        cache_upgradeInfos.add(upgradeInfo);
    }
}
