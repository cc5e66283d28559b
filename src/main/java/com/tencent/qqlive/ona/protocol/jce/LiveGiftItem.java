/*
 * Describes one gift that can be sent in a live room: product id, icon, pay status, texts, a price
 * string, an optional animation, usage counts, a pay flag, a pay description and price, an
 * activity id and a unit string. writeTo and readFrom use tags 0 to 13 in field order. Tags 0 to 5
 * are always written and required when reading; the rest are optional. The static cache_animation
 * gives the reader a GiftAnimation to decode tag 6 into.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LiveGiftItem extends JceStruct {
    /**
     * Created in the static block before any instance exists and shared by every instance, but
     * only as a decode template.
     */
    static GiftAnimation cache_animation;
    public String activityId;
    public int addupStepCount;
    public GiftAnimation animation;
    public int canUsedCount;
    public String des;
    public String iconUrl;
    public int payFlag;
    public String payDes;
    public int payPrice;
    public int payStatus;
    /**
     * price is a String and payPrice is an int. They travel under separate tags 5 and 11, and
     * nothing here keeps them consistent with each other.
     */
    public String price;
    public String productId;
    public String strToolUnit;
    public String title;

    static {
        cache_animation = new GiftAnimation();
    }

    public LiveGiftItem() {
        this.productId = "";
        this.iconUrl = "";
        this.payStatus = 0;
        this.title = "";
        this.des = "";
        this.price = "";
        this.animation = null;
        this.canUsedCount = 0;
        this.addupStepCount = 0;
        this.payFlag = 0;
        this.payDes = "";
        this.payPrice = 0;
        this.activityId = "";
        this.strToolUnit = "";
    }

    public LiveGiftItem(String productId, String iconUrl, int payStatus, String title, String des, String price, GiftAnimation animation, int canUsedCount, int addupStepCount, int payFlag, String payDes, int payPrice, String activityId, String strToolUnit) {
        this.productId = "";
        this.iconUrl = "";
        this.payStatus = 0;
        this.title = "";
        this.des = "";
        this.price = "";
        this.animation = null;
        this.canUsedCount = 0;
        this.addupStepCount = 0;
        this.payFlag = 0;
        this.payDes = "";
        this.payPrice = 0;
        this.activityId = "";
        this.strToolUnit = "";
        this.productId = productId;
        this.iconUrl = iconUrl;
        this.payStatus = payStatus;
        this.title = title;
        this.des = des;
        this.price = price;
        this.animation = animation;
        this.canUsedCount = canUsedCount;
        this.addupStepCount = addupStepCount;
        this.payFlag = payFlag;
        this.payDes = payDes;
        this.payPrice = payPrice;
        this.activityId = activityId;
        this.strToolUnit = strToolUnit;
    }

    /**
     * Tags 0 to 5 have no null guard, which matches their required reads. The int fields at 7, 8,
     * 9 and 11 are written even when zero, so their tags are always in the stream.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.productId, 0);
        _os.write(this.iconUrl, 1);
        _os.write(this.payStatus, 2);
        _os.write(this.title, 3);
        _os.write(this.des, 4);
        _os.write(this.price, 5);
        if (this.animation != null) {
            _os.write(this.animation, 6);
        }
        _os.write(this.canUsedCount, 7);
        _os.write(this.addupStepCount, 8);
        _os.write(this.payFlag, 9);
        if (this.payDes != null) {
            _os.write(this.payDes, 10);
        }
        _os.write(this.payPrice, 11);
        if (this.activityId != null) {
            _os.write(this.activityId, 12);
        }
        if (this.strToolUnit != null) {
            _os.write(this.strToolUnit, 13);
        }
    }

    /**
     * A missing required tag among 0 to 5 aborts the read. For the optional ints the current value
     * is the fallback. Reading into a freshly built item gives 0 for an absent tag, but reading
     * into a reused item keeps the old count: canUsedCount stays 3 if it was 3 and tag 7 is
     * missing.
     */
    public void readFrom(JceInputStream _is) {
        this.productId = _is.readString(0, true);
        this.iconUrl = _is.readString(1, true);
        this.payStatus = _is.read(this.payStatus, 2, true);
        this.title = _is.readString(3, true);
        this.des = _is.readString(4, true);
        this.price = _is.readString(5, true);
        this.animation = (GiftAnimation) _is.read(cache_animation, 6, false);
        this.canUsedCount = _is.read(this.canUsedCount, 7, false);
        this.addupStepCount = _is.read(this.addupStepCount, 8, false);
        this.payFlag = _is.read(this.payFlag, 9, false);
        this.payDes = _is.readString(10, false);
        this.payPrice = _is.read(this.payPrice, 11, false);
        this.activityId = _is.readString(12, false);
        this.strToolUnit = _is.readString(13, false);
    }
}
