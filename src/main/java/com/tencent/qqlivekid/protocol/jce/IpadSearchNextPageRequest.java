/*
 * Holds the parameters of a follow-up search request and converts them to and from the JCE tagged
 * binary format. writeTo emits each field under a fixed numeric tag, and readFrom reads the same
 * tags back, so the tag numbers in the two methods must stay paired. Tags 0, 1 and 5 are always
 * written, and only tags 0 and 1 are required when read. The other string and struct fields are
 * skipped on write when null. The static cache objects tell readFrom which struct classes to
 * decode, and display and displaySimple print all eight fields as debug text.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class IpadSearchNextPageRequest extends JceStruct implements Cloneable
{
    public ChannelId channelId = null;
    public String keyWord = "";
    public String filterValue = "";
    public String searchSession = "";
    public String expansion = "";
    /**
     * Defaults to true, and readFrom keeps this value when tag 5 is absent from the stream, so a
     * fresh object decoded without tag 5 ends up true.
     */
    public boolean isNeedCorrect = true;
    public String searchDatakey = "";
    public ModId modId = null;

    public  IpadSearchNextPageRequest()
    {
    }

    public  IpadSearchNextPageRequest(ChannelId channelId, String keyWord, String filterValue, String searchSession, String expansion, boolean isNeedCorrect, String searchDatakey, ModId modId)
    {
        this.channelId = channelId;
        this.keyWord = keyWord;
        this.filterValue = filterValue;
        this.searchSession = searchSession;
        this.expansion = expansion;
        this.isNeedCorrect = isNeedCorrect;
        this.searchDatakey = searchDatakey;
        this.modId = modId;
    }

    /**
     * Object.clone makes a shallow copy, so the copy shares the same ChannelId and ModId
     * instances, and changing a nested struct through one object shows in the other. It returns
     * null only if cloning fails.
     */
    public Object clone()
    {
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

    public String className()
    {
        return "jce.IpadSearchNextPageRequest";
    }

    public String fullClassName()
    {
        return "com.tencent.qqlivekid.protocol.jce.IpadSearchNextPageRequest";
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.channelId, "channelId");
        _ds.display(this.keyWord, "keyWord");
        _ds.display(this.filterValue, "filterValue");
        _ds.display(this.searchSession, "searchSession");
        _ds.display(this.expansion, "expansion");
        _ds.display(this.isNeedCorrect, "isNeedCorrect");
        _ds.display(this.searchDatakey, "searchDatakey");
        _ds.display(this.modId, "modId");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.channelId, true);
        _ds.displaySimple(this.keyWord, true);
        _ds.displaySimple(this.filterValue, true);
        _ds.displaySimple(this.searchSession, true);
        _ds.displaySimple(this.expansion, true);
        _ds.displaySimple(this.isNeedCorrect, true);
        _ds.displaySimple(this.searchDatakey, true);
        // Passing false on the last field leaves out the separator, so the simple form has no
        // trailing delimiter.
        _ds.displaySimple(this.modId, false);
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }
        // A non-null argument must be an IpadSearchNextPageRequest, or the cast throws
        // ClassCastException. Equality is then decided field by field, and all eight fields must
        // match.
        IpadSearchNextPageRequest t = (IpadSearchNextPageRequest) o;
        return (
                (JceUtil.equals(this.channelId, t.channelId)) &&
                (JceUtil.equals(this.keyWord, t.keyWord)) &&
                (JceUtil.equals(this.filterValue, t.filterValue)) &&
                (JceUtil.equals(this.searchSession, t.searchSession)) &&
                (JceUtil.equals(this.expansion, t.expansion)) &&
                (JceUtil.equals(this.isNeedCorrect, t.isNeedCorrect)) &&
                (JceUtil.equals(this.searchDatakey, t.searchDatakey)) &&
                (JceUtil.equals(this.modId, t.modId))
                );
    }

    @Override
    public int hashCode()
    {
        try
        {
            // No key field is defined for this struct, so every instance prints a stack trace and
            // hashes to 0. Equal objects therefore still share a hash code.
            throw new Exception("Need define key first!");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Serves as the type template for the tag-0 struct: readFrom hands it to the stream so the
     * stream knows which struct class to decode. One instance is shared by all requests.
     */
    static ChannelId cache_channelId  = new ChannelId();

    static ModId cache_modId  = new ModId();

    @Override
    public void readFrom(JceInputStream _is) {
        // Tags 0 and 1 are read as required, so decoding fails if either is missing from the
        // stream. Every later tag is optional.
        this.channelId = (ChannelId) _is.read(cache_channelId, 0, true);
        this.keyWord = _is.readString(1, true);
        this.filterValue = _is.readString(2, false);
        this.searchSession = _is.readString(3, false);
        this.expansion = _is.readString(4, false);
        // The current field value is passed as the default, so an absent tag 5 leaves the field
        // unchanged.
        this.isNeedCorrect = _is.read(this.isNeedCorrect, 5, false);
        this.searchDatakey = _is.readString(6, false);
        this.modId = (ModId) _is.read(cache_modId, 7, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // channelId and keyWord are written without a null check, matching their required status
        // in readFrom.
        _os.write(this.channelId, 0);
        _os.write(this.keyWord, 1);
        // Optional fields are written only when non-null. A null field leaves its tag out
        // entirely, and a reader then sees that field as absent.
        if (this.filterValue != null) {
            _os.write(this.filterValue, 2);
        }
        if (this.searchSession != null) {
            _os.write(this.searchSession, 3);
        }
        if (this.expansion != null) {
            _os.write(this.expansion, 4);
        }
        _os.write(this.isNeedCorrect, 5);
        if (this.searchDatakey != null) {
            _os.write(this.searchDatakey, 6);
        }
        if (this.modId != null) {
            _os.write(this.modId, 7);
        }
    }

    public ChannelId getChannelId()
    {
        return this.channelId;
    }

    public void setChannelId(ChannelId channelId)
    {
        this.channelId = channelId;
    }

    public String getKeyWord()
    {
        return this.keyWord;
    }

    public void setKeyWord(String keyWord)
    {
        this.keyWord = keyWord;
    }

    public String getFilterValue()
    {
        return this.filterValue;
    }

    public void setFilterValue(String filterValue)
    {
        this.filterValue = filterValue;
    }

    public String getSearchSession()
    {
        return this.searchSession;
    }

    public void setSearchSession(String searchSession)
    {
        this.searchSession = searchSession;
    }

    public String getExpansion()
    {
        return this.expansion;
    }

    public void setExpansion(String expansion)
    {
        this.expansion = expansion;
    }

    public boolean getIsNeedCorrect()
    {
        return this.isNeedCorrect;
    }

    public void setIsNeedCorrect(boolean isNeedCorrect)
    {
        this.isNeedCorrect = isNeedCorrect;
    }

    public String getSearchDatakey()
    {
        return this.searchDatakey;
    }

    public void setSearchDatakey(String searchDatakey)
    {
        this.searchDatakey = searchDatakey;
    }

    public ModId getModId()
    {
        return this.modId;
    }

    public void setModId(ModId modId)
    {
        this.modId = modId;
    }

}
