/*
 * Carries a required errCode, optional lists of ChannelListItem and DokiBaseLiteInfo, a default
 * selected type and id, and a bucket id, under tags 0 to 5. readFrom and writeTo walk the same
 * tags in order. Only errCode is required, and lists and strings are left out of the output when
 * null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DokiMainNavResponse extends JceStruct {
    /**
     * Static list prototypes for tags 1 and 2. Each gets one element in the static block below, so
     * the stream knows what type to decode each list entry into.
     */
    static ArrayList<ChannelListItem> cache_channelList = new ArrayList();
    static ArrayList<DokiBaseLiteInfo> cache_actorList = new ArrayList();

    static {
        cache_channelList.add(new ChannelListItem());
        cache_actorList.add(new DokiBaseLiteInfo());
    }

    public int errCode = 0;
    public int defaultSelectedType = 0;
    public String defaultSelectedId = "";
    public String navBucketId = "";
    public DokiMainNavResponse()
    {
        this.channelList = null;
        this.actorList = null;
    }

    public DokiMainNavResponse(int errCode, ArrayList<ChannelListItem> channelList, ArrayList<DokiBaseLiteInfo> actorList, int defaultSelectedType, String defaultSelectedId, String navBucketId)
    {
        this.errCode = errCode;
        this.channelList = channelList;
        this.actorList = actorList;
        this.defaultSelectedType = defaultSelectedType;
        this.defaultSelectedId = defaultSelectedId;
        this.navBucketId = navBucketId;
    }

    public void readFrom(JceInputStream jceInputStream)
    {
        this.errCode =  jceInputStream.read(this.errCode, 0, true);
        this.channelList = (ArrayList) jceInputStream.read(cache_channelList, 1, false);
        this.actorList = (ArrayList) jceInputStream.read(cache_actorList, 2, false);
        // An absent tag 3 keeps the current defaultSelectedType: 0 on a freshly built object, but
        // whatever was there before if readFrom is called on a reused instance.
        this.defaultSelectedType =  jceInputStream.read(this.defaultSelectedType, 3, false);
        this.defaultSelectedId =  jceInputStream.readString(4, false);
        this.navBucketId =  jceInputStream.readString(5, false);
    }

    public void writeTo(JceOutputStream jceOutputStream)
    {
        jceOutputStream.write(this.errCode, 0);
        if(null != this.channelList)
        {
            jceOutputStream.write(this.channelList, 1);
        }

        if(null != this.actorList)
        {
            jceOutputStream.write(this.actorList, 2);
        }

        jceOutputStream.write(this.defaultSelectedType, 3);
        if(null != this.defaultSelectedId)
        {
            jceOutputStream.write(this.defaultSelectedId, 4);
        }

        if(null != this.navBucketId)
        {
            jceOutputStream.write(this.navBucketId, 5);
        }

    }

    public ArrayList<ChannelListItem> channelList;
    public ArrayList<DokiBaseLiteInfo> actorList;
}
