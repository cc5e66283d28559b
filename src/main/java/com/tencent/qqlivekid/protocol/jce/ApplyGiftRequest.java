/*
 * Carries a gift-sending request as a JCE struct: product and actor ids, pid, a key type and props
 * data key, a model value, a quantity, a product type and overRank. writeTo emits them under tags
 * 0 to 8 and skips the three string tags 1, 2 and 4 when their field is null. readFrom reads the
 * same tags back. Only productId at tag 0 is required on read; every other tag is optional, so a
 * stream holding just tag 0 decodes into an instance that keeps its other defaults. equals,
 * display and displaySimple walk the fields in tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 送礼申请
 */
public final class ApplyGiftRequest extends JceStruct implements Cloneable {

    /**
     * 道具ID
     */
    public String productId = "";

    /**
     * 明星ID
     */
    public String actorId = "";

    /**
     * 产品ID
     */
    public String pid = "";

    /**
     * key类型
     */
    public int keyType = 0;

    /**
     * 道具数据key
     */
    public String propsDataKey = "";

    /**
     * 请求类型
     */
    public int model = 0;

    /**
     * 道具数量
     */
    public long productNum = 0L;

    /**
     * 道具类型
     */
    public int productType = 0;

    /**
     * Has no description of its own; it is serialised at tag 8 and read back as optional with
     * default 0.
     */
    public int overRank = 0;

    public ApplyGiftRequest()
    {
    }

    /**
     * The arguments map one to one onto the fields in tag order 0 to 8, with no copying or checks.
     */
    public ApplyGiftRequest(String productId, String actorId, String pid, int keyType, String propsDataKey,
                            int model, long productNum, int productType, int overRank)
    {
        this.productId = productId;
        this.actorId = actorId;
        this.pid = pid;
        this.keyType = keyType;
        this.propsDataKey = propsDataKey;
        this.model = model;
        this.productNum = productNum;
        this.productType = productType;
        this.overRank = overRank;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getActorId() {
        return actorId;
    }

    public void setActorId(String actorId) {
        this.actorId = actorId;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public int getKeyType() {
        return keyType;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public String getPropsDataKey() {
        return propsDataKey;
    }

    public void setPropsDataKey(String propsDataKey) {
        this.propsDataKey = propsDataKey;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public long getProductNum() {
        return productNum;
    }

    public void setProductNum(long productNum) {
        this.productNum = productNum;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public int getOverRank() {
        return overRank;
    }

    public void setOverRank(int overRank) {
        this.overRank = overRank;
    }

    public boolean equals(Object o)
    {
        if (o == null)
            return false;

        ApplyGiftRequest pojo = (ApplyGiftRequest)o;
        // Compares all nine fields with JceUtil.equals, so two requests that differ only in
        // overRank are not equal.
        return (JceUtil.equals(this.productId, pojo.productId)) &&
                (JceUtil.equals(this.actorId, pojo.actorId)) &&
                (JceUtil.equals(this.pid, pojo.pid)) &&
                (JceUtil.equals(this.keyType, pojo.keyType)) &&
                (JceUtil.equals(this.propsDataKey, pojo.propsDataKey)) &&
                (JceUtil.equals(this.model, pojo.model)) &&
                (JceUtil.equals(this.productNum, pojo.productNum)) &&
                (JceUtil.equals(this.productType, pojo.productType)) &&
                (JceUtil.equals(this.overRank, pojo.overRank));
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
            // If super.clone throws CloneNotSupportedException, null is returned instead of a
            // copy.
            o = super.clone();
        }
        catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public String className() {
        return "jce.ApplyGiftRequest";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.ApplyGiftRequest";
    }

    public void writeTo(JceOutputStream _os)
    {
        // Tag 0 is written unconditionally; it is the one tag that readFrom requires.
        _os.write(this.productId, 0);
        // A null actorId simply leaves tag 1 out, which readFrom accepts because that tag is
        // optional.
        if (this.actorId != null) {
            _os.write(this.actorId, 1);
        }

        if (this.pid != null) {
            _os.write(this.pid, 2);
        }

        // Numeric fields are always written, so a reader sees tags 3, 5, 6, 7 and 8 even when they
        // hold 0.
        _os.write(this.keyType, 3);
        if (this.propsDataKey != null) {
            _os.write(this.propsDataKey, 4);
        }

        _os.write(this.model, 5);

        _os.write(this.productNum, 6);

        _os.write(this.productType, 7);

        _os.write(this.overRank, 8);
    }

    public void readFrom(JceInputStream _is)
    {
        // Reading fails on input without tag 0 because it is requested as required; every later
        // read passes false.
        this.productId = _is.readString(0, true);

        this.actorId = _is.readString(1, false);

        this.pid = _is.readString(2, false);

        // For the numeric tags the current field value is passed as the fallback, so an absent tag
        // leaves the field unchanged; for example, keyType stays 0 on a fresh instance.
        this.keyType = _is.read(this.keyType, 3, false);

        this.propsDataKey = _is.readString(4, false);

        this.model = _is.read(this.model, 5, false);

        this.productNum = _is.read(this.productNum, 6, false);

        this.productType = _is.read(this.productType, 7, false);

        this.overRank = _is.read(this.overRank, 8, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.productId, "productId");
        _ds.display(this.actorId, "actorId");
        _ds.display(this.pid, "pid");
        _ds.display(this.keyType, "keyType");
        _ds.display(this.propsDataKey, "propsDataKey");
        _ds.display(this.model, "model");
        _ds.display(this.productNum, "productNum");
        _ds.display(this.productType, "productType");
        _ds.display(this.overRank, "overRank");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Values appear in tag order without names; only the final field passes false.
        _ds.displaySimple(this.productId, true);
        _ds.displaySimple(this.actorId, true);
        _ds.displaySimple(this.pid, true);
        _ds.displaySimple(this.keyType, true);
        _ds.displaySimple(this.propsDataKey, true);
        _ds.displaySimple(this.model, true);
        _ds.displaySimple(this.productNum, true);
        _ds.displaySimple(this.productType, true);
        _ds.displaySimple(this.overRank, false);
    }
}
