/*
 * Holds an error code and message, a remaining count, a data key, an optional share item, an
 * optional tips poster and a canGive flag, and converts them to and from the Jce tagged binary
 * format. writeTo emits the fields under tags 0 to 6, and readFrom reads them back under the same
 * tags, so the two must change together when a field is added or renumbered. Only errCode is
 * required on read; every other tag may be absent from the stream. display and displaySimple
 * render the same seven fields as text.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CheckGiveResponse extends JceStruct
        implements Cloneable {

    /**
     * Tag 0 is the only tag that readFrom requires, so a stream without it is rejected by the Jce
     * reader.
     */
    public int errCode = 0;
    public String errMsg = "";
    public int leftNum = 0;
    public String dataKey = "";
    public ShareItem shareItem = null;
    public ONAPosterTitle tips = null;
    /**
     * Defaults to true, so when a stream without tag 6 is read into a fresh object, canGive stays
     * true.
     */
    public boolean canGive = true;

    public CheckGiveResponse() {
    }

    public CheckGiveResponse(int errCode, String errMsg, int leftNum, String dataKey, ShareItem shareItem, ONAPosterTitle tips, boolean canGive) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.leftNum = leftNum;
        this.dataKey = dataKey;
        this.shareItem = shareItem;
        this.tips = tips;
        this.canGive = canGive;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public int getLeftNum() {
        return leftNum;
    }

    public void setLeftNum(int leftNum) {
        this.leftNum = leftNum;
    }

    public String getDataKey() {
        return dataKey;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public ShareItem getShareItem() {
        return shareItem;
    }

    public void setShareItem(ShareItem shareItem) {
        this.shareItem = shareItem;
    }

    public ONAPosterTitle getTips() {
        return tips;
    }

    public void setTips(ONAPosterTitle tips) {
        this.tips = tips;
    }

    public boolean getCanGive() {
        return canGive;
    }

    public void setCanGive(boolean canGive) {
        this.canGive = canGive;
    }

    /**
     * Compares all seven fields through JceUtil.equals, which also compares the string and struct
     * fields when either side is null; a null argument gives false.
     */
    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }
        CheckGiveResponse o2 = (CheckGiveResponse) o;
        return JceUtil.equals(this.errCode, o2.errCode)
                && JceUtil.equals(this.errMsg, o2.errMsg)
                && JceUtil.equals(this.leftNum, o2.leftNum)
                && JceUtil.equals(this.dataKey, o2.dataKey)
                && JceUtil.equals(this.shareItem, o2.shareItem)
                && JceUtil.equals(this.tips, o2.tips)
                && JceUtil.equals(this.canGive, o2.canGive);
    }

    /**
     * Returns 0 for every instance after printing the stack trace of an exception thrown and
     * caught locally, so equal objects hash alike and all objects share one hash value.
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
     * Returns the result of super.clone(), or null if that call throws CloneNotSupportedException;
     * this method does not copy shareItem or tips itself.
     */
    public Object clone() {
        Object o = null;
        try {
            o = (Object) super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    /**
     * These shared prototypes are passed to JceInputStream.read as type templates, so the reader
     * knows which struct type to decode for tags 4 and 5.
     */
    static ShareItem cache_shareItem = new ShareItem();
    static ONAPosterTitle cache_tips = new ONAPosterTitle();

    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        // Null strings and structs are skipped rather than written, so their tags are absent from
        // the stream; the ints and the boolean are written every time.
        if (null != this.errMsg) {
            _os.write(this.errMsg, 1);
        }
        _os.write(this.leftNum, 2);
        if (null != this.dataKey) {
            _os.write(this.dataKey, 3);
        }
        if (null != this.shareItem) {
            _os.write(this.shareItem, 4);
        }
        if (null != this.tips) {
            _os.write(this.tips, 5);
        }
        _os.write(this.canGive, 6);
    }

    public void readFrom(JceInputStream _is) {
        // Optional reads pass the current field value as the fallback; for example, a stream
        // carrying only tags 0 and 2 leaves canGive at its prior value, which is true on a new
        // object.
        this.errCode = _is.read(this.errCode, 0, true);
        this.errMsg = _is.readString(1, false);
        this.leftNum = _is.read(this.leftNum, 2, false);
        this.dataKey = _is.readString(3, false);
        this.shareItem = (ShareItem) _is.read(cache_shareItem, 4, false);
        this.tips = (ONAPosterTitle) _is.read(cache_tips, 5, false);
        this.canGive = _is.read(this.canGive, 6, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.errCode, "errCode");
        _ds.display(this.errMsg, "errMsg");
        _ds.display(this.leftNum, "leftNum");
        _ds.display(this.dataKey, "dataKey");
        _ds.display(this.shareItem, "shareItem");
        _ds.display(this.tips, "tips");
        _ds.display(this.canGive, "canGive");
    }

    /**
     * Passes true for every field except the last, so a separator follows each value except
     * canGive.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.errCode, true);
        _ds.displaySimple(this.errMsg, true);
        _ds.displaySimple(this.leftNum, true);
        _ds.displaySimple(this.dataKey, true);
        _ds.displaySimple(this.shareItem, true);
        _ds.displaySimple(this.tips, true);
        _ds.displaySimple(this.canGive, false);
    }

    /**
     * Short name with the jce prefix; fullClassName below returns the full Java package path.
     */
    public String className() {
        return "jce.CheckGiveResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.CheckGiveResponse";
    }
}
