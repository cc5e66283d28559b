/*
 * Models the reply to a live gift list request and converts it to and from the JCE tagged format.
 * errCode at tag 0 is the only required tag on read, and the title, description, gift list, free
 * gift count and topic bar info follow under tags 1 to 5. Two static templates, shared by all
 * instances, are handed to the reader so it knows which types to build for the list elements and
 * the nested struct. writeTo and readFrom use the same tag numbers, and the display methods walk
 * the fields in the same order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetLiveGiftListResponse extends JceStruct implements Cloneable {
    /**
     * Static template holding one LiveGiftItem, filled by the static block below. readFrom passes
     * it for tag 3 so the reader knows the element type to decode.
     */
    static ArrayList<LiveGiftItem> cache_giftList = new ArrayList<>();
    /**
     * Template passed to the reader so that tag 5 is decoded as an ActionBarInfo.
     */
    static ActionBarInfo cache_qzTopicBarInfo = new ActionBarInfo();
    public String giftDes;
    public ArrayList<LiveGiftItem> giftList;
    public String giftTitle;
    /**
     * errCode, freeGiftCount and qzTopicBarInfo take their defaults from these initializers, while
     * giftTitle, giftDes and giftList are set in the constructors.
     */
    public int errCode = 0;
    public int freeGiftCount = 0;
    public ActionBarInfo qzTopicBarInfo = null;

    static {
        cache_giftList.add(new LiveGiftItem());
    }

    public GetLiveGiftListResponse() {
        this.giftTitle = "";
        this.giftDes = "";
        this.giftList = null;
    }

    /**
     * The string and list defaults are assigned first and then replaced by every argument, so null
     * arguments are kept as null.
     */
    public GetLiveGiftListResponse(int errCode, String giftTitle, String giftDes, ArrayList<LiveGiftItem> giftList, int freeGiftCount, ActionBarInfo qzTopicBarInfo) {
        this.giftTitle = "";
        this.giftDes = "";
        this.giftList = null;
        this.errCode = errCode;
        this.giftTitle = giftTitle;
        this.giftDes = giftDes;
        this.giftList = giftList;
        this.freeGiftCount = freeGiftCount;
        this.qzTopicBarInfo = qzTopicBarInfo;
    }

    public int getErrCode() {
        return this.errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getGiftTitle() {
        return this.giftTitle;
    }

    public void setGiftTitle(String giftTitle) {
        this.giftTitle = giftTitle;
    }

    public String getGiftDes() {
        return this.giftDes;
    }

    public void setGiftDes(String giftDes) {
        this.giftDes = giftDes;
    }

    public ArrayList<LiveGiftItem> getGiftList() {
        return this.giftList;
    }

    public void setGiftList(ArrayList<LiveGiftItem> giftList) {
        this.giftList = giftList;
    }

    public int getFreeGiftCount() {
        return this.freeGiftCount;
    }

    public void setFreeGiftCount(int freeGiftCount) {
        this.freeGiftCount = freeGiftCount;
    }

    public ActionBarInfo getQzTopicBarInfo() {
        return this.qzTopicBarInfo;
    }

    public void setQzTopicBarInfo(ActionBarInfo qzTopicBarInfo) {
        this.qzTopicBarInfo = qzTopicBarInfo;
    }

    /**
     * Compares the six fields in tag order through JceUtil.equals, which covers the list contents
     * and the nested struct. The argument must be null or of this type, because the cast is
     * unchecked.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        GetLiveGiftListResponse t = (GetLiveGiftListResponse) o;
        if (!JceUtil.equals(this.errCode, t.errCode) || !JceUtil.equals(this.giftTitle, t.giftTitle) || !JceUtil.equals(this.giftDes, t.giftDes) || !JceUtil.equals(this.giftList, t.giftList) || !JceUtil.equals(this.freeGiftCount, t.freeGiftCount) || !JceUtil.equals(this.qzTopicBarInfo, t.qzTopicBarInfo)) {
            return false;
        }
        return true;
    }

    /**
     * Returns 0 for every instance after printing a stack trace.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Shallow copy: the clone shares the same giftList and qzTopicBarInfo objects as the original.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * errCode and freeGiftCount are always written. The strings, the list and qzTopicBarInfo are
     * written only when non-null, so a response built with the no-argument constructor omits tags
     * 3 and 5.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        if (this.giftTitle != null) {
            _os.write(this.giftTitle, 1);
        }
        if (this.giftDes != null) {
            _os.write(this.giftDes, 2);
        }
        if (this.giftList != null) {
            _os.write(this.giftList, 3);
        }
        _os.write(this.freeGiftCount, 4);
        if (this.qzTopicBarInfo != null) {
            _os.write(this.qzTopicBarInfo, 5);
        }
    }

    /**
     * Only errCode is required. The list and struct reads take the static templates and return
     * Object, which is why their results are cast back.
     */
    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(this.errCode, 0, true);
        this.giftTitle = _is.readString(1, false);
        this.giftDes = _is.readString(2, false);
        this.giftList = (ArrayList) _is.read(cache_giftList, 3, false);
        this.freeGiftCount = _is.read(this.freeGiftCount, 4, false);
        this.qzTopicBarInfo = (ActionBarInfo) _is.read(cache_qzTopicBarInfo, 5, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.errCode, "errCode");
        _ds.display(this.giftTitle, "giftTitle");
        _ds.display(this.giftDes, "giftDes");
        _ds.display(this.giftList, "giftList");
        _ds.display(this.freeGiftCount, "freeGiftCount");
        _ds.display(this.qzTopicBarInfo, "qzTopicBarInfo");
    }

    /**
     * All values except the last are written with the flag set to true, so a separator follows
     * each value except qzTopicBarInfo.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.errCode, true);
        _ds.displaySimple(this.giftTitle, true);
        _ds.displaySimple(this.giftDes, true);
        _ds.displaySimple(this.giftList, true);
        _ds.displaySimple(this.freeGiftCount, true);
        _ds.displaySimple(this.qzTopicBarInfo, false);
    }

    /**
     * Short name under the jce prefix; fullClassName returns the package-qualified name.
     */
    public String className() {
        return "jce.GetLiveGiftListResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.GetLiveGiftListResponse";
    }
}
