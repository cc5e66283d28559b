/*
 * Reports whether the user's account is bound, as a JCE struct: an error code at tag 0, the isVip
 * flag at tag 1, and three text fields at tags 2 to 4 holding the error reason and tip strings.
 * readFrom requires only the error code and treats the rest as optional. writeTo always emits the
 * code and the flag and skips any string that is null. equals compares all five fields, and the
 * display methods print them in tag order.
 */
package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 用户态账号绑定状态
 * @param errCode：错误码
 * @param isVip：true代表已绑定，false反之
 * @param text: 错误码的原因描述
 * @param tabTips: 获取账号tab未绑定账号时提示内容
 * @param playerTips: 请求权限错误码tips
 */
public final class CheckBindAccountResponse extends JceStruct implements Cloneable {

    public int errCode;
    public boolean isVip;
    public String text;
    public String tabTips;
    public String playerTips;

    public CheckBindAccountResponse() {
        this.errCode = 0;
        // A default instance starts with isVip true and empty strings, so it counts as bound and
        // writes all five tags, with the strings as empty values.
        this.isVip = true;
        this.text = "";
        this.tabTips = "";
        this.playerTips = "";
    }

    /**
     * All arguments are stored as given; passing null for a string makes writeTo leave that tag
     * out.
     */
    public CheckBindAccountResponse(int errCode, boolean isVip, String text, String tabTips, String playerTips) {
        this.errCode = errCode;
        this.isVip = isVip;
        this.text = text;
        this.tabTips = tabTips;
        this.playerTips = playerTips;
    }

    public String className() {
        return "jce.CheckBindAccountResponse";
    }

    public String fullClassName() {
        return "com.tencent.qqlivekid.protocol.jce.CheckBindAccountResponse";
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }

        CheckBindAccountResponse other = (CheckBindAccountResponse) o;
        return (JceUtil.equals(this.errCode, other.errCode)
                && JceUtil.equals(this.isVip, other.isVip)
                && JceUtil.equals(this.text, other.text)
                && JceUtil.equals(this.tabTips, other.tabTips)
                && JceUtil.equals(this.playerTips, other.playerTips));
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer _out = new JceDisplayer(sb, level);
        _out.display(this.errCode, "errCode");
        _out.display(this.isVip, "isVip");
        _out.display(this.text, "text");
        _out.display(this.tabTips, "tabTips");
        _out.display(this.playerTips, "playerTips");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer _out = new JceDisplayer(sb, level);
        _out.displaySimple(this.errCode, true);
        _out.displaySimple(this.isVip, true);
        _out.displaySimple(this.text, true);
        _out.displaySimple(this.tabTips, true);
        // Only the last field passes false; a field added after playerTips would need this changed
        // to true.
        _out.displaySimple(this.playerTips, false);
    }

    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(this.errCode, 0, true);
        // Tags 1 to 4 are read as optional, so a payload carrying only tag 0 still decodes.
        this.isVip = _is.read(this.isVip, 1, false);
        this.text = _is.readString(2, false);
        this.tabTips = _is.readString(3, false);
        this.playerTips = _is.readString(4, false);
    }


    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        // The boolean is written unconditionally, unlike the three strings below, which are
        // skipped when null.
        _os.write(this.isVip, 1);
        if (this.text != null) {
            _os.write(this.text, 2);
        }
        if (this.tabTips != null) {
            _os.write(this.tabTips, 3);
        }
        if (this.playerTips != null) {
            _os.write(this.playerTips, 4);
        }
    }

    public int getErrCode() {
        return this.errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public boolean getIsVip() {
        return this.isVip;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTabTips() {
        return this.tabTips;
    }

    public void setTabTips(String tabTips) {
        this.tabTips = tabTips;
    }

    public String getPlayerTips() {
        return this.playerTips;
    }

    public void setPlayerTips(String playerTips) {
        this.playerTips = playerTips;
    }

}
