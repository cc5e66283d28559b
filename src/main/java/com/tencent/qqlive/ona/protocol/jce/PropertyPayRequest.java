/*
 * Describes a purchase request as a JCE struct: payment channel, scene type and subtype, activity
 * id, product type, the products being bought and the purchase source. writeTo always sends tags 0
 * to 4 and sends tags 5 and 6 only when they are non-null. readFrom requires tags 0 to 3 and
 * treats 4 to 6 as optional, so the two methods disagree on whether tag 4 is required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PropertyPayRequest extends JceStruct {

    /**
     * Single-element list passed to read as the decoding template for tag 5. The added ProductItem
     * tells read which element type the list holds.
     */
    static ArrayList<ProductItem> cache_vecProduct = new ArrayList<>();

    static {
        ProductItem productItem = new ProductItem();
        cache_vecProduct.add(productItem);
    }

    /**
     * 支付渠道
     */
    public String strPf = "";
    /**
     * 交易场景名称(大渠道号,系统消息)
     */
    public int iSceneType = 0;
    /**
     * 交易场景名称(大渠道号对应子场景)
     */
    public int iSceneSubType = 0;
    /**
     * 活动Id,channelID
     */
    public String strActivityId = "";
    /**
     * 付费类型
     */
    public int iProductType = 0;
    /**
     * 购买的商品列表
     */
    public ArrayList<ProductItem> vecProduct = null;
    /**
     * 购买来源
     */
    public String strRef = "";

    public PropertyPayRequest() {

    }

    public PropertyPayRequest(String strPf, int iSceneType, int iSceneSubType, String strActivityId, int iProductType, ArrayList<ProductItem> vecProduct, String strRef) {
        this.strPf = strPf;
        this.iSceneType = iSceneType;
        this.iSceneSubType = iSceneSubType;
        this.strActivityId = strActivityId;
        this.iProductType = iProductType;
        this.vecProduct = vecProduct;
        this.strRef = strRef;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.strPf, 0);
        jceOutputStream.write(this.iSceneType, 1);
        jceOutputStream.write(this.iSceneSubType, 2);
        jceOutputStream.write(this.strActivityId, 3);
        jceOutputStream.write(this.iProductType, 4);
        // A null product list is left out entirely rather than sent as an empty list, so the
        // receiver sees tag 5 as missing.
        if (this.vecProduct != null) {
            jceOutputStream.write(this.vecProduct, 5);
        }
        if (this.strRef != null) {
            jceOutputStream.write(this.strRef, 6);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.strPf = jceInputStream.readString(0, true);
        this.iSceneType = jceInputStream.read(this.iSceneType, 1, true);
        this.iSceneSubType = jceInputStream.read(this.iSceneSubType, 2, true);
        this.strActivityId = jceInputStream.readString(3, true);
        // The current iProductType is passed as the fallback, so a packet without tag 4 keeps the
        // value the object already had, which is zero for a new instance.
        this.iProductType = jceInputStream.read(this.iProductType, 4, false);
        this.vecProduct = (ArrayList) jceInputStream.read(cache_vecProduct, 5, false);
        this.strRef = jceInputStream.readString(6, false);
    }
}
