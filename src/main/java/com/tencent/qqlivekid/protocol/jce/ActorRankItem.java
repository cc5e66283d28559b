/*
 * Holds one ranked entry as a JCE struct: a rank, a nested ActorInfo, a gift count, a gift image
 * string and a flag byte. writeTo emits the five fields under tags 0 to 4, and readFrom reads them
 * back from the same tags. The tags must stay in step between the two methods and with any peer
 * that decodes this struct. readFrom relies on the static cache_actorinfo template to decode the
 * nested struct at tag 1. display and displaySimple render the same fields in the same order as
 * debugging text.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 单个明星排行信息
 */
public final class ActorRankItem extends JceStruct
        implements Cloneable
{

    /**
     * 排名
     */
    public int rankIndex = 0;

    /**
     * 明星信息
     */
    public ActorInfo actorinfo = null;

    /**
     * 礼物数量
     */
    public long giftNumber = 0L;

    /**
     * 礼物图片地址
     */
    public String giftImageUrl = "";

    /**
     * 明星标志
     */
    public byte actorFlag = 0;

    public ActorRankItem()
    {
    }

    /**
     * Stores the given references directly, so actorinfo and giftImageUrl are kept exactly as
     * passed, including null.
     */
    public ActorRankItem(int rankIndex, ActorInfo actorinfo,
                         long giftNumber, String giftImageUrl, byte actorFlag)
    {
        this.rankIndex = rankIndex;
        this.actorinfo = actorinfo;
        this.giftNumber = giftNumber;
        this.giftImageUrl = giftImageUrl;
        this.actorFlag = actorFlag;
    }

    public String className()
    {
        // Short name with the jce prefix; fullClassName below returns the package-qualified name.
        return "jce.ActorRankItem";
    }

    public String fullClassName()
    {
        return "com.tencent.qqlivekid.protocol.jce.ActorRankItem";
    }

    public int getRankIndex()
    {
        return this.rankIndex;
    }

    public void setRankIndex(int rankIndex)
    {
        this.rankIndex = rankIndex;
    }

    public ActorInfo getActorinfo()
    {
        return this.actorinfo;
    }

    public void setActorinfo(ActorInfo actorinfo)
    {
        this.actorinfo = actorinfo;
    }

    public long getGiftNumber()
    {
        return this.giftNumber;
    }

    public void setGiftNumber(long giftNumber)
    {
        this.giftNumber = giftNumber;
    }

    public String getGiftImageUrl()
    {
        return this.giftImageUrl;
    }

    public void setGiftImageUrl(String giftImageUrl)
    {
        this.giftImageUrl = giftImageUrl;
    }

    public byte getActorFlag()
    {
        return this.actorFlag;
    }

    public void setActorFlag(byte actorFlag)
    {
        this.actorFlag = actorFlag;
    }

    public boolean equals(Object o)
    {
        // The fields are then compared in declaration order through JceUtil.equals, and evaluation
        // stops at the first mismatch.
        if (o == null) {
            return false;
        }
        ActorRankItem pojo = (ActorRankItem) o;
        return (JceUtil.equals(this.rankIndex, pojo.rankIndex)) &&
                (JceUtil.equals(this.actorinfo, pojo.actorinfo)) &&
                (JceUtil.equals(this.giftNumber, pojo.giftNumber)) &&
                (JceUtil.equals(this.giftImageUrl, pojo.giftImageUrl)) &&
                (JceUtil.equals(this.actorFlag, pojo.actorFlag));
    }

    public int hashCode()
    {
        // Every call prints the stack trace of an exception thrown and caught right here, then
        // returns 0.
        try
        {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone()
    {
        Object o = null;
        try {
            // If super.clone throws CloneNotSupportedException, o stays null and null is returned.
            o = super.clone();
        }
        catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os)
    {
        // Tags 0 to 4 here must match the tags used in readFrom; each field is written even when
        // it still holds its default.
        _os.write(this.rankIndex, 0);

        _os.write(this.actorinfo, 1);

        _os.write(this.giftNumber, 2);

        _os.write(this.giftImageUrl, 3);

        _os.write(this.actorFlag, 4);
    }

    public void readFrom(JceInputStream _is)
    {
        // The first four tags are read as required; for primitive reads the current field value is
        // passed in as the fallback.
        this.rankIndex = _is.read(this.rankIndex, 0, true);

        // cache_actorinfo is handed to the stream as a template for the struct type at tag 1, and
        // the result is cast back to ActorInfo.
        this.actorinfo = ((ActorInfo)_is.read(cache_actorinfo, 1, true));

        this.giftNumber = _is.read(this.giftNumber, 2, true);

        this.giftImageUrl = _is.readString(3, true);

        // actorFlag is the only optional tag, so input without tag 4 leaves it at the value passed
        // in, which is 0 on a fresh instance.
        this.actorFlag = _is.read(this.actorFlag, 4, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.rankIndex, "rankIndex");
        _ds.display(this.actorinfo, "actorinfo");
        _ds.display(this.giftNumber, "giftNumber");
        _ds.display(this.giftImageUrl, "giftImageUrl");
        _ds.display(this.actorFlag, "actorFlag");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Values are printed without names; only the last call passes false.
        _ds.displaySimple(this.rankIndex, true);
        _ds.displaySimple(this.actorinfo, true);
        _ds.displaySimple(this.giftNumber, true);
        _ds.displaySimple(this.giftImageUrl, true);
        _ds.displaySimple(this.actorFlag, false);
    }

    /**
     * Shared by every readFrom call on any instance; nothing in this class assigns it after
     * initialisation.
     */
    static ActorInfo cache_actorinfo = new ActorInfo();
}
