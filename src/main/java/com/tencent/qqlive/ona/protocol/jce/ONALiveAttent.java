/*
 * Wraps the main attend item with a title and two price strings, serialised under JCE tags 0 to 3.
 * readFrom requires tag 0 and treats the title and prices as optional, while writeTo always writes
 * the item and skips null strings.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 点播/预约/订阅模块
 *
 */
public final class ONALiveAttent extends JceStruct
{
    public ONALiveAttent()
    {
    }
    public ONALiveAttent(VideoAttentItem attentItem, String attentTitle, String origPrice, String price)
    {
        this.attentItem = attentItem;
        this.attentTitle = attentTitle;
        this.origPrice = origPrice;
        this.price = price;
    }

    /**
     * 点播/预约/订阅主数据
     */
    public VideoAttentItem attentItem = null;

    /**
     * 点播/预约/订阅主模块的标题
     */
    public String attentTitle = "";

    /**
     * 会员优惠，原价
     */
    public String origPrice = "";

    /**
     * 会员优惠，价格
     */
    public String price = "";

    public void writeTo(JceOutputStream _os)
    {
        // Written unconditionally because readFrom insists on tag 0.
        _os.write(attentItem, 0);
        if (null != attentTitle)
        {
            _os.write(attentTitle, 1);
        }
        if (null != origPrice)
        {
            _os.write(origPrice, 2);
        }
        if (null != price)
        {
            _os.write(price, 3);
        }
    }
    
    /**
     * Static template telling readFrom which struct type tag 0 holds; every instance shares it.
     */
    static VideoAttentItem cache_attentItem = new VideoAttentItem();
    public void readFrom(JceInputStream _is)
    {
        this.attentItem = (VideoAttentItem) _is.read(cache_attentItem, 0, true);
        this.attentTitle = _is.readString(1, false);
        this.origPrice = _is.readString(2, false);
        this.price = _is.readString(3, false);
    }
}
