/*
 * Carries the reply to a subscribed-album query as a JCE struct: an error code at tag 0 and an
 * optional list of MarketAttentItem at tag 1. writeTo and readFrom must use the same tag numbers.
 * readFrom decodes the list against the static one-element cache_attentItemList, which acts as a
 * type template. display and displaySimple render the same two fields as text.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class MarketAttentResponse extends JceStruct implements Cloneable {

    /**
     * 错误码
     */
    public int errCode = 0;
    /**
     * 订阅专辑
     */
    public ArrayList<MarketAttentItem> attentItemList = null;

    public MarketAttentResponse() {
    }

    public MarketAttentResponse(int errCode, ArrayList<MarketAttentItem> attentItemList) {
        this.errCode = errCode;
        this.attentItemList = attentItemList;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public ArrayList<MarketAttentItem> getAttentItemList() {
        return attentItemList;
    }

    public void setAttentItemList(ArrayList<MarketAttentItem> attentItemList) {
        this.attentItemList = attentItemList;
    }

    @Override
    public boolean equals(Object o) {
        // Fields are compared through JceUtil, and the list is compared element by element; a null
        // argument gives false.
        if (o == null)
            return false;
        MarketAttentResponse other = (MarketAttentResponse) o;
        return (JceUtil.equals(this.errCode, other.errCode) && JceUtil.equals(this.attentItemList, other.attentItemList));
    }

    @Override
    public int hashCode() {
        try {
            // The exception is thrown and caught at once only to print a stack trace, so every
            // instance hashes to 0 and all instances share one bucket in hash-based collections.
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // Object.clone makes a shallow copy, so the clone shares attentItemList with the
            // original; null is returned only if cloning is refused.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(errCode, 0);
        // A null list is simply left out of the stream, which readFrom accepts because it reads
        // tag 1 as optional.
        if (null != attentItemList) {
            _os.write(attentItemList, 1);
        }
    }

    /**
     * The single default element tells the JCE decoder what element type the list at tag 1 holds;
     * it is static, shared by all instances, and serves only as a template.
     */
    static ArrayList<MarketAttentItem> cache_attentItemList = new ArrayList<MarketAttentItem>();

    static {
        MarketAttentItem item = new MarketAttentItem();
        cache_attentItemList.add(item);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // errCode is the one required tag, and the current value is passed in as the default.
        this.errCode = _is.read(this.errCode, 0, true);
        this.attentItemList = (ArrayList<MarketAttentItem>) _is.read(cache_attentItemList, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(errCode, "errCode");
        _ds.display(attentItemList, "attentItemList");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(errCode, true);
        _ds.displaySimple(attentItemList, false);
    }

    public String className() {
        return "jce.MarketAttentResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.MarketAttentResponse";
    }

}
