/*
 * Price-list item serialized as a product ID, count, description and price at tags 0 to 3, plus an
 * optional image URL at tag 4. DiamondListResponse reads its lists with this type.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 钻石价目表单项。
 */
public final class DiamondConsumeItem extends JceStruct {

    //商品编号
    public String iapProductID = "";
    //钻石数量
    public int count = 0;
    //描述
    public String Description = "";
    //售价
    public float price = 0;
    //图片地址
    public String imgUrl = "";
    
    public DiamondConsumeItem() {
    }

    public DiamondConsumeItem(String iapProductID, int count, String Description, float price, String imgUrl) {
        this.iapProductID = iapProductID;
        this.count = count;
        this.Description = Description;
        this.price = price;
        this.imgUrl = imgUrl;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(iapProductID, 0);
        stream.write(count, 1);
        stream.write(Description, 2);
        stream.write(price, 3);
        // Only imgUrl is null-checked, matching readFrom, where tag 4 is the sole optional read,
        // so an encoding that stops after tag 3 still decodes.
        if (imgUrl != null) {
            stream.write(imgUrl, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream stream) {
        iapProductID = stream.readString(0, true);
        count = stream.read(count, 1, true);
        Description = stream.readString(2, true);
        price = stream.read(price, 3, true);
        imgUrl = stream.readString(4, false);
    }
}
