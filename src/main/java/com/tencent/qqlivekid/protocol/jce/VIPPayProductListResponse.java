/*
 * Holds a reply listing VIP pay products with an error code, two image URLs and an auto-renew
 * flag, and encodes it in JCE tagged form under tags 0 to 4. writeTo always writes errCode and
 * isAutoRenew but skips null strings and a null list. readFrom requires only errCode. Each list
 * entry is decoded by VIPPayProduct.readFrom, where tags 0 to 2 are required. The element type
 * comes from the static cache_productList template built in the static initializer.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class VIPPayProductListResponse extends JceStruct implements Cloneable
{
    public int errCode = 0;
    /**
     * This field and SkipAdImageUrl start with a capital letter; the getters, setters and display
     * labels use the same spelling.
     */
    public String VipImageUrl = "";
    public String SkipAdImageUrl = "";
    public ArrayList<VIPPayProduct> productList = null;
    /**
     * Defaults to true, and readFrom uses that value as the fallback when tag 4 is absent.
     */
    public boolean isAutoRenew = true;

    public VIPPayProductListResponse()
    {
    }

    public VIPPayProductListResponse(int errCode, String VipImageUrl, String SkipAdImageUrl, ArrayList<VIPPayProduct> productList, boolean isAutoRenew)
    {
        this.errCode = errCode;
        this.VipImageUrl = VipImageUrl;
        this.SkipAdImageUrl = SkipAdImageUrl;
        this.productList = productList;
        this.isAutoRenew = isAutoRenew;
    }

    public int getErrCode()
    {
        return errCode;
    }

    public void setErrCode(int errCode)
    {
        this.errCode = errCode;
    }


    public String getVipImageUrl()
    {
        return VipImageUrl;
    }

    public void setVipImageUrl(String VipImageUrl)
    {
        this.VipImageUrl = VipImageUrl;
    }


    public String getSkipAdImageUrl()
    {
        return SkipAdImageUrl;
    }

    public void setSkipAdImageUrl(String SkipAdImageUrl)
    {
        this.SkipAdImageUrl = SkipAdImageUrl;
    }


    public ArrayList<VIPPayProduct> getProductList()
    {
        return productList;
    }

    public void setProductList(ArrayList<VIPPayProduct> productList)
    {
        this.productList = productList;
    }


    public boolean getIsAutoRenew()
    {
        return isAutoRenew;
    }

    public void setIsAutoRenew(boolean isAutoRenew)
    {
        this.isAutoRenew = isAutoRenew;
    }


    @Override
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }

        // Any non-null argument is cast without a type check, so it must be a
        // VIPPayProductListResponse.
        VIPPayProductListResponse response = (VIPPayProductListResponse) o;

        return (JceUtil.equals(this.errCode, response.errCode))
                && (JceUtil.equals(this.VipImageUrl, response.VipImageUrl))
                && (JceUtil.equals(this.SkipAdImageUrl, response.SkipAdImageUrl))
                && (JceUtil.equals(this.productList, response.productList))
                && (JceUtil.equals(this.isAutoRenew, response.isAutoRenew));
    }

    @Override
    public int hashCode()
    {
        // Prints the stack trace of an exception made and caught here, then returns 0 for every
        // instance.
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
        // Returns the superclass clone, or null if that call throws CloneNotSupportedException.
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
        // errCode and isAutoRenew are primitives and are always written; only the reference fields
        // at tags 1 to 3 get null checks.
        _os.write(this.errCode, 0);

        if (this.VipImageUrl != null)
        {
            _os.write(this.VipImageUrl, 1);
        }

        if (this.SkipAdImageUrl != null)
        {
            _os.write(this.SkipAdImageUrl, 2);
        }

        if (this.productList != null)
        {
            _os.write(this.productList, 3);
        }

        _os.write(this.isAutoRenew, 4);
    }

    /**
     * Template for decoding tag 3: its single VIPPayProduct gives the stream the element type to
     * build.
     */
    static ArrayList<VIPPayProduct> cache_productList;

    static
    {
        if (cache_productList == null)
        {
            cache_productList = new ArrayList<VIPPayProduct>();
            VIPPayProduct val = new VIPPayProduct();
            cache_productList.add(val);
        }
    }


    @Override
    public void readFrom(JceInputStream _is)
    {
        // errCode must be present; tags 1 to 4 may all be absent.
        this.errCode = _is.read(this.errCode, 0, true);

        this.VipImageUrl = _is.readString(1, false);

        this.SkipAdImageUrl = _is.readString(2, false);

        this.productList = (ArrayList<VIPPayProduct>) _is.read(cache_productList, 3, false);

        // Passing the field itself as the default means an absent tag 4 keeps its current value,
        // which is true on a fresh instance.
        this.isAutoRenew = _is.read(this.isAutoRenew, 4, false);
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.errCode, "errCode");
        _ds.display(this.VipImageUrl, "VipImageUrl");
        _ds.display(this.SkipAdImageUrl, "SkipAdImageUrl");
        _ds.display(this.productList, "productList");
        _ds.display(this.isAutoRenew, "isAutoRenew");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);

        _ds.displaySimple(this.errCode, true);
        _ds.displaySimple(this.VipImageUrl, true);
        _ds.displaySimple(this.SkipAdImageUrl, true);
        _ds.displaySimple(this.productList, true);
        // The false flag on the last field keeps a separator from trailing the output.
        _ds.displaySimple(this.isAutoRenew, false);
    }


    public String className()
    {
        return "jce.VIPPayProductListResponse";
    }

    public String fullClassName()
    {
        return "com.tencent.qqlivekid.protocol.jce.VIPPayProductListResponse";
    }

}
