/*
 * Wraps the list of ResourceCurInfo entries sent to ask for resource upgrades, carried as a single
 * required list on tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ResourceUpgradeRequest extends JceStruct
{

    public ResourceUpgradeRequest()
    {
        curInfos = null;
    }

    public ResourceUpgradeRequest(ArrayList<ResourceCurInfo> curInfos)
    {
        this.curInfos = curInfos;
    }

    public void readFrom(JceInputStream inputStream)
    {
        // The static one-element cache_curInfos list only tells the stream that tag 0 holds
        // ResourceCurInfo elements; the decoded list is assigned to curInfos.
        curInfos = (ArrayList)inputStream.read(cache_curInfos, 0, true);
    }

    public void writeTo(JceOutputStream outputStream)
    {
        outputStream.write(curInfos, 0);
    }

    public ArrayList<ResourceCurInfo> curInfos;
    static ArrayList<ResourceCurInfo> cache_curInfos = new ArrayList<>();

    static 
    {
        ResourceCurInfo curInfo = new ResourceCurInfo();
        cache_curInfos.add(curInfo);
    }
}
