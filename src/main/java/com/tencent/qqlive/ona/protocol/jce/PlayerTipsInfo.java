/*
 * Holds a tip made of tip text, an optional highlight message with an Action, a tips id and two
 * report strings, serialized over JCE under tags 0 to 5. Only strTips at tag 0 is written
 * unconditionally and read as required. The other five fields are written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PlayerTipsInfo extends JceStruct {
    /**
     * Prototype passed to the stream so tag 2 decodes as an Action. It is static, so every
     * instance of this class shares it.
     */
    static Action cache_highlightAction = new Action();
    public Action highlightAction;
    public String highlightMsg;
    public String reportKey;
    public String reportParams;
    public String strTips;
    public String tipsId;

    public PlayerTipsInfo() {
        this.strTips = "";
        this.highlightMsg = "";
        this.highlightAction = null;
        this.tipsId = "";
        this.reportKey = "";
        this.reportParams = "";
    }

    /**
     * The Action argument lands in highlightAction, which is serialized at tag 2 between
     * highlightMsg and tipsId.
     */
    public PlayerTipsInfo(String strTips, String highlightMsg, Action action, String tipsId, String reportKey, String reportParams) {
        this.strTips = "";
        this.highlightMsg = "";
        this.highlightAction = null;
        this.tipsId = "";
        this.reportKey = "";
        this.reportParams = "";
        this.strTips = strTips;
        this.highlightMsg = highlightMsg;
        this.highlightAction = action;
        this.tipsId = tipsId;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.strTips, 0);
        if (this.highlightMsg != null) {
            jceOutputStream.write(this.highlightMsg, 1);
        }
        if (this.highlightAction != null) {
            jceOutputStream.write(this.highlightAction, 2);
        }
        if (this.tipsId != null) {
            jceOutputStream.write(this.tipsId, 3);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 4);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 5);
        }
    }

    /**
     * Reads follow writeTo tag for tag. Tag 0 is read as required and tags 1 to 5 as optional.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.strTips = jceInputStream.readString(0, true);
        this.highlightMsg = jceInputStream.readString(1, false);
        this.highlightAction = (Action) jceInputStream.read(cache_highlightAction, 2, false);
        this.tipsId = jceInputStream.readString(3, false);
        this.reportKey = jceInputStream.readString(4, false);
        this.reportParams = jceInputStream.readString(5, false);
    }
}
