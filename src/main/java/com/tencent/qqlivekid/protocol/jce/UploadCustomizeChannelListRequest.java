/*
 * Carries a request that uploads a channel list together with a type and a data key, and
 * serializes it in JCE tagged form. writeTo writes type, dataKey and channelList under tags 0, 1
 * and 2 and leaves out any that are null. readFrom reads all three as optional, so a stream
 * missing any of them still decodes. The channel list is decoded by way of the static
 * cache_channelList template that the static initializer fills.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class UploadCustomizeChannelListRequest extends JceStruct implements Cloneable
{
    public String type = "";
    public String dataKey = "";
    public ArrayList<SPChannelItem> channelList = null;

    public UploadCustomizeChannelListRequest()
    {
    }

    public UploadCustomizeChannelListRequest(String type, String dataKey, ArrayList<SPChannelItem> channelList)
    {
        this.type = type;
        this.dataKey = dataKey;
        this.channelList = channelList;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }


    public String getDataKey()
    {
        return dataKey;
    }

    public void setDataKey(String dataKey)
    {
        this.dataKey = dataKey;
    }


    public ArrayList<SPChannelItem> getChannelList()
    {
        return channelList;
    }

    public void setChannelList(ArrayList<SPChannelItem> channelList)
    {
        this.channelList = channelList;
    }


    @Override
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }

        // A non-null argument of another type fails this cast, so callers must pass an
        // UploadCustomizeChannelListRequest.
        UploadCustomizeChannelListRequest response = (UploadCustomizeChannelListRequest) o;

        return (JceUtil.equals(this.type, response.type))
                && (JceUtil.equals(this.dataKey, response.dataKey))
                && (JceUtil.equals(this.channelList, response.channelList));
    }

    @Override
    public int hashCode()
    {
        // Prints the stack trace of an exception thrown and caught right here, then returns 0
        // whatever the field values are.
        try
        {
            throw new Exception("Need define key first!");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return 0;
    }

    @Override
    public Object clone()
    {
        // Returns the superclass clone; if that throws CloneNotSupportedException the exception is
        // dropped and null is returned instead.
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException e)
        {
        }

        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        if (this.type != null)
        {
            _os.write(this.type, 0);
        }

        if (this.dataKey != null)
        {
            _os.write(this.dataKey, 1);
        }

        if (this.channelList != null)
        {
            _os.write(this.channelList, 2);
        }
    }

    /**
     * Template for readFrom: the list's one SPChannelItem tells the stream what element type to
     * build for tag 2.
     */
    static ArrayList<SPChannelItem> cache_channelList;

    static
    {
        if (cache_channelList == null)
        {
            cache_channelList = new ArrayList<SPChannelItem>();
            SPChannelItem val = new SPChannelItem();
            cache_channelList.add(val);
        }
    }


    @Override
    public void readFrom(JceInputStream _is)
    {
        // No tag is required here, so an absent tag is tolerated rather than raising an error.
        this.type = _is.readString(0, false);

        this.dataKey = _is.readString(1, false);

        this.channelList = (ArrayList<SPChannelItem>) _is.read(cache_channelList, 2, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.type, "type");
        _ds.display(this.dataKey, "dataKey");
        _ds.display(this.channelList, "channelList");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.displaySimple(this.type, true);
        _ds.displaySimple(this.dataKey, true);
        // The last field passes false so that no separator trails it.
        _ds.displaySimple(this.channelList, false);
    }


    public String className()
    {
        return "jce.UploadCustomizeChannelListRequest";
    }

    public String fullClassName()
    {
        return "com.tencent.qqlivekid.protocol.jce.UploadCustomizeChannelListRequest";
    }

}
