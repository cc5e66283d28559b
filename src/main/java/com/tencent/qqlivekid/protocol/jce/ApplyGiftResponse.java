/*
 * Holds the reply to a gift request as a JCE struct: an error code, an optional LiveGiftItem, a
 * rank and a product type. writeTo emits them under tags 0 to 3 and drops tag 1 when giftItem is
 * null. readFrom reads tag 0 as required and the rest as optional, decoding tag 1 through the
 * static cache_giftItem template.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 送礼申请response
 */
public final class ApplyGiftResponse
        extends JceStruct
        implements Cloneable
{

    /**
     * 错误码
     */
    public int errCode = 0;

    /**
     * 礼物item
     */
    public LiveGiftItem giftItem = null;

    /**
     * 排名
     */
    public long rank = 0L;

    /**
     * 产品类型
     */
    public int productType = 0;

    public ApplyGiftResponse()
    {
    }

    /**
     * Keeps the given giftItem reference as is; null is allowed and makes writeTo skip tag 1.
     */
    public ApplyGiftResponse(int errCode, LiveGiftItem giftItem, long rank, int productType)
    {
        this.errCode = errCode;
        this.giftItem = giftItem;
        this.rank = rank;
        this.productType = productType;
    }

    public String className()
    {
        return "jce.ApplyGiftResponse";
    }

    public String fullClassName()
    {
        return "com.tencent.qqlivekid.protocol.jce.ApplyGiftResponse";
    }

    public int getErrCode()
    {
        return this.errCode;
    }

    public void setErrCode(int errCode)
    {
        this.errCode = errCode;
    }

    public LiveGiftItem getGiftItem()
    {
        return this.giftItem;
    }

    public void setGiftItem(LiveGiftItem giftItem)
    {
        this.giftItem = giftItem;
    }

    public long getRank()
    {
        return this.rank;
    }

    public void setRank(long rank)
    {
        this.rank = rank;
    }

    public int getProductType()
    {
        return this.productType;
    }

    public void setProductType(int productType)
    {
        this.productType = productType;
    }

    public boolean equals(Object o)
    {
        if (o == null) {
            return false;
        }
        ApplyGiftResponse pojo = (ApplyGiftResponse)o;
        // Compares errCode, giftItem, rank and productType in that order through JceUtil.equals.
        return
                (JceUtil.equals(this.errCode, pojo.errCode)) &&
                        (JceUtil.equals(this.giftItem, pojo.giftItem)) && (JceUtil.equals(this.rank, pojo.rank) &&
                        (JceUtil.equals(this.productType, pojo.productType)
                        ));
    }
    public int hashCode() {
        // Every call prints the stack trace of an exception thrown and caught right here, then
        // returns 0.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            // If this throws CloneNotSupportedException, o stays null and null is returned.
            o = super.clone();
        }
        catch (CloneNotSupportedException ex)
        {
        }
        return o;
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.write(this.errCode, 0);

        // The null check matters because giftItem starts as null; tags 0, 2 and 3 are always
        // written.
        if (this.giftItem != null) {
            _os.write(this.giftItem, 1);
        }
        _os.write(this.rank, 2);

        _os.write(this.productType, 3);
    }

    public void readFrom(JceInputStream _is)
    {
        this.errCode = _is.read(this.errCode, 0, true);

        // Tag 1 is optional, so a response without a gift item can still be read; the template
        // only tells the stream which struct type to build.
        this.giftItem = ((LiveGiftItem)_is.read(cache_giftItem, 1, false));

        // rank and productType pass their current values as fallbacks, so an absent tag leaves
        // them at 0 on a fresh instance.
        this.rank = _is.read(this.rank, 2, false);

        this.productType = _is.read(this.productType, 3, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.errCode, "errCode");
        _ds.display(this.giftItem, "giftItem");
        _ds.display(this.rank, "rank");
        _ds.display(this.productType, "productType");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.errCode, true);
        _ds.displaySimple(this.giftItem, true);
        _ds.displaySimple(this.rank, true);
        _ds.displaySimple(this.productType, false);
    }

    /**
     * Template instance that readFrom passes to the stream for tag 1.
     */
    static LiveGiftItem cache_giftItem = new LiveGiftItem();
}
