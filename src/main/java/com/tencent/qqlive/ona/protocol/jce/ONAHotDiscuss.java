/*
 * Holds a list of ActionBarInfo entries, an optional Action, two image URL strings and two report
 * strings, and serializes them under JCE tags 0 to 5. writeTo and readFrom must keep the same tag
 * for each field. Only the list at tag 0 is required when reading, and writeTo leaves out any
 * optional field that is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAHotDiscuss extends JceStruct {
    /**
     * Type prototypes for readFrom, shared by all instances; the list holds one sample
     * ActionBarInfo so its element type can be decoded.
     */
    static ArrayList<ActionBarInfo> cache_list = new ArrayList();
    static Action cache_action = new Action();
    public Action action = null;
    public ArrayList<ActionBarInfo> list = null;
    public String iconImgUrl = "";
    public String moreImgUrl = "";
    public String reportKey = "";
    public String reportParams = "";

    static {
        ActionBarInfo actionBarInfo = new ActionBarInfo();
        cache_list.add(actionBarInfo);
    }

    public ONAHotDiscuss() {
    }

    /**
     * Parameters follow tag order 0 to 5, unlike the order in which the fields are declared.
     */
    public ONAHotDiscuss(ArrayList<ActionBarInfo> list, String iconImgUrl, Action action, String reportParams, String reportKey, String moreImgUrl) {
        this.list = list;
        this.iconImgUrl = iconImgUrl;
        this.action = action;
        this.reportParams = reportParams;
        this.reportKey = reportKey;
        this.moreImgUrl = moreImgUrl;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.list, 0);
        if (this.iconImgUrl != null) {
            jceOutputStream.write(this.iconImgUrl, 1);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 2);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 3);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 4);
        }
        if (this.moreImgUrl != null) {
            jceOutputStream.write(this.moreImgUrl, 5);
        }
    }

    /**
     * A missing tag 0 fails the read, while tags 1 to 5 may be absent.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.list = (ArrayList) jceInputStream.read(cache_list, 0, true);
        this.iconImgUrl = jceInputStream.readString(1, false);
        this.action = (Action) jceInputStream.read(cache_action, 2, false);
        this.reportParams = jceInputStream.readString(3, false);
        this.reportKey = jceInputStream.readString(4, false);
        this.moreImgUrl = jceInputStream.readString(5, false);
    }
}
