/*
 * Bundles a list of SimpleFeedDiscuss items with an optional Action and two report strings, and
 * maps them to JCE tags 0 to 3 in writeTo and readFrom. Only the list is required on decode; the
 * other fields are written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAHotFeedDiscuss extends JceStruct {
    /**
     * Decoding prototypes shared across instances; cache_list carries one sample SimpleFeedDiscuss
     * so readFrom knows the element type.
     */
    static ArrayList<SimpleFeedDiscuss> cache_list = new ArrayList();
    static Action cache_action = new Action();
    public Action action = null;
    public ArrayList<SimpleFeedDiscuss> list = null;
    public String reportKey = "";
    public String reportParams = "";

    static {
        SimpleFeedDiscuss simpleFeedDiscuss = new SimpleFeedDiscuss();
        cache_list.add(simpleFeedDiscuss);
    }

    public ONAHotFeedDiscuss() {
    }

    public ONAHotFeedDiscuss(ArrayList<SimpleFeedDiscuss> list, Action action, String reportParams, String reportKey) {
        this.list = list;
        this.action = action;
        this.reportParams = reportParams;
        this.reportKey = reportKey;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.list, 0);
        if (this.action != null) {
            jceOutputStream.write(this.action, 1);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 2);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 3);
        }
    }

    /**
     * Tag numbers here must match writeTo; a stream without tag 0 fails to decode, while tags 1 to
     * 3 may be missing.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.list = (ArrayList) jceInputStream.read(cache_list, 0, true);
        this.action = (Action) jceInputStream.read(cache_action, 1, false);
        this.reportParams = jceInputStream.readString(2, false);
        this.reportKey = jceInputStream.readString(3, false);
    }
}
