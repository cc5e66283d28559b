/*
 * Holds a list of rights items plus a title, serialised under JCE tag 0 for the list, which is
 * required on read, and tag 1 for the optional title.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONALiveVIPRights extends JceStruct
{
    /**
     * Shared template list with one placeholder item, filled in the static block, so that readFrom
     * can decode tag 0 as a list of LiveVIPRightItem.
     */
    static ArrayList<LiveVIPRightItem> cache_rightList;
    static 
    {
        cache_rightList = new ArrayList<LiveVIPRightItem>();
        {
            LiveVIPRightItem rightItem = new LiveVIPRightItem();
            cache_rightList.add(rightItem);
        }
    }
    public ONALiveVIPRights()
    {
    }
    public ONALiveVIPRights(ArrayList<LiveVIPRightItem> rightList, String title)
    {
        this.rightList = rightList;
        this.title = title;
    }
    public ArrayList<LiveVIPRightItem> rightList = null;

    public String title = "";

    public void writeTo(JceOutputStream _os)
    {
        // Written without a null check, to match the required read of tag 0.
        _os.write(rightList, 0);
        if (null != title)
        {
            _os.write(title, 1);
        }
    }
    
    public void readFrom(JceInputStream _is)
    {
        this.rightList = (ArrayList<LiveVIPRightItem>) _is.read(cache_rightList, 0, true);
        this.title = _is.readString(1, false);
    }
}
