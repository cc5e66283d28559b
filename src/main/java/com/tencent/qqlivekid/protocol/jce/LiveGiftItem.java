/*
 * Carries one gift item as a JCE struct with thirteen fields under tags 0 to 12, including text
 * fields, pay status and flags, counters, a nested GiftAnimation and an activity id. Tags 0 to 5
 * form the required core: writeTo writes them unconditionally and readFrom fails when any of them
 * is missing. Tags 6 to 12 are optional. equals, display and displaySimple walk all thirteen
 * fields in tag order, and the animation is decoded against a shared template built in the static
 * block.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class LiveGiftItem extends JceStruct implements Cloneable {

    /**
     * Template handed to the stream so it can decode the GiftAnimation at tag 6; the static block
     * builds it once.
     */
    static GiftAnimation cache_animation;
    public String productId = "";
    public String iconUrl = "";
    public int payStatus = 0;
    public String title = "";
    public String des = "";
    /**
     * price is a String at tag 5, while payPrice is a separate int at tag 11; nothing here
     * converts one into the other.
     */
    public String price = "";
    public GiftAnimation animation = null;
    public int canUsedCount = 0;
    public int addupStepCount = 0;
    public int payFlag = 0;
    public String payDes = "";
    public int payPrice = 0;
    public String activityId = "";

    public LiveGiftItem() {
    }

    /**
     * Stores all thirteen values as given, with no checks. writeTo writes productId through price
     * without testing them for null; only animation, payDes and activityId are tested.
     */
    public LiveGiftItem(String productId, String iconUrl, int payStatus,
            String title, String des, String price, GiftAnimation animation,
            int canUsedCount, int addupStepCount, int payFlag, String payDes, int payPrice, String activityId) {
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
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public GiftAnimation getAnimation() {
        return animation;
    }

    public void setAnimation(GiftAnimation animation) {
        this.animation = animation;
    }

    public int getCanUsedCount() {
        return canUsedCount;
    }

    public void setCanUsedCount(int canUsedCount) {
        this.canUsedCount = canUsedCount;
    }

    public int getAddupStepCount() {
        return addupStepCount;
    }

    public void setAddupStepCount(int addupStepCount) {
        this.addupStepCount = addupStepCount;
    }

    public int getPayFlag() {
        return payFlag;
    }

    public void setPayFlag(int payFlag) {
        this.payFlag = payFlag;
    }

    public String getPayDes() {
        return payDes;
    }

    public void setPayDes(String payDes) {
        this.payDes = payDes;
    }

    public int getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(int payPrice) {
        this.payPrice = payPrice;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * Returns false for null. Otherwise every one of the thirteen fields must match through
     * JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (null == o)
            return false;

        LiveGiftItem t = (LiveGiftItem) o;
        return (JceUtil.equals(this.productId, t.productId))
                && (JceUtil.equals(this.iconUrl, t.iconUrl))
                && (JceUtil.equals(this.payStatus, t.payStatus))
                && (JceUtil.equals(this.title, t.title))
                && (JceUtil.equals(this.des, t.des))
                && (JceUtil.equals(this.price, t.price))
                && (JceUtil.equals(this.animation, t.animation))
                && (JceUtil.equals(this.canUsedCount, t.canUsedCount))
                && (JceUtil.equals(this.addupStepCount, t.addupStepCount))
                && (JceUtil.equals(this.payFlag, t.payFlag))
                && (JceUtil.equals(this.payDes, t.payDes))
                && (JceUtil.equals(this.payPrice, t.payPrice))
                && (JceUtil.equals(this.activityId, t.activityId));
    }

    /**
     * Constant 0 for every instance. The exception thrown here exists only so that its stack trace
     * is printed on each call.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the superclass clone, or null if CloneNotSupportedException is thrown, since that
     * exception is caught and ignored.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    /**
     * Tag layout: tags 0 to 5 are always written, and tag 6 only when animation is non-null. The
     * ints at tags 7, 8, 9 and 11 are always written, while tags 10 and 12 appear only when
     * non-null. For example, an item with animation and payDes null but activityId set emits tags
     * 0 to 5, 7, 8, 9, 11 and 12.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(productId, 0);
        _os.write(iconUrl, 1);
        _os.write(payStatus, 2);
        _os.write(title, 3);
        _os.write(des, 4);
        _os.write(price, 5);
        if (null != animation) {
            _os.write(animation, 6);
        }
        _os.write(canUsedCount, 7);
        _os.write(addupStepCount, 8);
        _os.write(payFlag, 9);
        if (null != payDes) {
            _os.write(payDes, 10);
        }
        _os.write(payPrice, 11);
        if (null != activityId) {
            _os.write(activityId, 12);
        }
    }

    static {
        cache_animation = new GiftAnimation();
    }

    /**
     * Mirrors writeTo tag for tag. The first six reads pass true, so a stream missing productId,
     * iconUrl, payStatus, title, des or price fails here; later tags may be absent.
     */
    public void readFrom(JceInputStream _is) {
        this.productId = _is.readString(0, true);
        this.iconUrl = _is.readString(1, true);
        this.payStatus = _is.read(this.payStatus, 2, true);
        this.title = _is.readString(3, true);
        this.des = _is.readString(4, true);
        this.price = _is.readString(5, true);
        this.animation = (GiftAnimation) _is.read(cache_animation, 6, false);
        // For the optional int tags the current field value is passed in and kept when the tag is
        // absent. On a new instance, canUsedCount, addupStepCount, payFlag and payPrice therefore
        // stay 0.
        this.canUsedCount = _is.read(this.canUsedCount, 7, false);
        this.addupStepCount = _is.read(this.addupStepCount, 8, false);
        this.payFlag = _is.read(this.payFlag, 9, false);
        this.payDes = _is.readString(10, false);
        this.payPrice = _is.read(this.payPrice, 11, false);
        this.activityId = _is.readString(12, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(productId, "productId");
        _ds.display(iconUrl, "iconUrl");
        _ds.display(payStatus, "payStatus");
        _ds.display(title, "title");
        _ds.display(des, "des");
        _ds.display(price, "price");
        _ds.display(animation, "animation");
        _ds.display(canUsedCount, "canUsedCount");
        _ds.display(addupStepCount, "addupStepCount");
        _ds.display(payFlag, "payFlag");
        _ds.display(payDes, "payDes");
        _ds.display(payPrice, "payPrice");
        _ds.display(activityId, "activityId");
    }

    /**
     * Every field passes true except activityId, the last one, so a separator follows every value
     * but the final one.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(productId, true);
        _ds.displaySimple(iconUrl, true);
        _ds.displaySimple(payStatus, true);
        _ds.displaySimple(title, true);
        _ds.displaySimple(des, true);
        _ds.displaySimple(price, true);
        _ds.displaySimple(animation, true);
        _ds.displaySimple(canUsedCount, true);
        _ds.displaySimple(addupStepCount, true);
        _ds.displaySimple(payFlag, true);
        _ds.displaySimple(payDes, true);
        _ds.displaySimple(payPrice, true);
        _ds.displaySimple(activityId, false);
    }

    public String className() {
        return "jce.LiveGiftItem";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.LiveGiftItem";
    }

}
