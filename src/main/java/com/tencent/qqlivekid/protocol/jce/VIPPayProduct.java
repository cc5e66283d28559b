/*
 * Describes one purchasable VIP product, a display name plus two pairs of service code and goods
 * ID, and moves it through JCE tagged encoding. productName, serviceCode and goodSid are written
 * unconditionally in writeTo and read as required in readFrom, so a usable instance needs all
 * three set. wxServiceCode and wxGoodSid are optional and skipped when null. The nested
 * productName struct is decoded through the static cache_productName instance that the static
 * initializer creates.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class VIPPayProduct extends JceStruct implements Cloneable
{
    /**
     * Starts null even though writeTo always writes it at tag 0, so it must be assigned before
     * serialization.
     */
    public IconTagText productName = null;
    public String serviceCode = "";
    public String goodSid = "";
    public String wxServiceCode = "";
    public String wxGoodSid = "";

    public VIPPayProduct()
    {
    }

    public VIPPayProduct(IconTagText productName, String serviceCode, String goodSid, String wxServiceCode, String wxGoodSid)
    {
        this.productName = productName;
        this.serviceCode = serviceCode;
        this.goodSid = goodSid;
        this.wxServiceCode = wxServiceCode;
        this.wxGoodSid = wxGoodSid;
    }

    public IconTagText getProductName()
    {
        return productName;
    }

    public void setProductName(IconTagText productName)
    {
        this.productName = productName;
    }


    public String getServiceCode()
    {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode)
    {
        this.serviceCode = serviceCode;
    }


    public String getGoodSid()
    {
        return goodSid;
    }

    public void setGoodSid(String goodSid)
    {
        this.goodSid = goodSid;
    }


    public String getWxServiceCode()
    {
        return wxServiceCode;
    }

    public void setWxServiceCode(String wxServiceCode)
    {
        this.wxServiceCode = wxServiceCode;
    }


    public String getWxGoodSid()
    {
        return wxGoodSid;
    }

    public void setWxGoodSid(String wxGoodSid)
    {
        this.wxGoodSid = wxGoodSid;
    }


    @Override
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }

        // The unchecked cast means any non-null argument must be a VIPPayProduct.
        VIPPayProduct response = (VIPPayProduct) o;

        return (JceUtil.equals(this.productName, response.productName))
                && (JceUtil.equals(this.serviceCode, response.serviceCode))
                && (JceUtil.equals(this.goodSid, response.goodSid))
                && (JceUtil.equals(this.wxServiceCode, response.wxServiceCode))
                && (JceUtil.equals(this.wxGoodSid, response.wxGoodSid));
    }

    @Override
    public int hashCode()
    {
        // Always returns 0 after printing the stack trace of an exception it throws and catches
        // itself.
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
        // Tags 0 to 2 have no null check because they form the required set that readFrom insists
        // on.
        _os.write(this.productName, 0);

        _os.write(this.serviceCode, 1);

        _os.write(this.goodSid, 2);

        // Tags 3 and 4 are optional: a null value is left out of the stream.
        if (this.wxServiceCode != null)
        {
            _os.write(this.wxServiceCode, 3);
        }

        if (this.wxGoodSid != null)
        {
            _os.write(this.wxGoodSid, 4);
        }
    }

    /**
     * Prototype IconTagText that tells the stream which struct type to decode at tag 0.
     */
    static IconTagText cache_productName;

    static
    {
        if (cache_productName == null)
        {
            cache_productName = new IconTagText();
        }
    }


    @Override
    public void readFrom(JceInputStream _is)
    {
        // The true flags on tags 0 to 2 mean a stream missing any of them fails to decode.
        this.productName = (IconTagText) _is.read(cache_productName, 0, true);

        this.serviceCode = _is.readString(1, true);

        this.goodSid = _is.readString(2, true);

        this.wxServiceCode = _is.readString(3, false);

        this.wxGoodSid = _is.readString(4, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.productName, "productName");
        _ds.display(this.serviceCode, "serviceCode");
        _ds.display(this.goodSid, "goodSid");
        _ds.display(this.wxServiceCode, "wxServiceCode");
        _ds.display(this.wxGoodSid, "wxGoodSid");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.displaySimple(this.productName, true);
        _ds.displaySimple(this.serviceCode, true);
        _ds.displaySimple(this.goodSid, true);
        _ds.displaySimple(this.wxServiceCode, true);
        // Only the final field passes false, so no separator follows it.
        _ds.displaySimple(this.wxGoodSid, false);
    }


    public String className()
    {
        return "jce.VIPPayProduct";
    }

    public String fullClassName()
    {
        return "com.tencent.qqlivekid.protocol.jce.VIPPayProduct";
    }

}
