/*
 * Pairs a name with an Action at JCE tags 0 and 1. Both are optional on read and omitted on write
 * when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanTag extends JceStruct {
    /**
     * Empty Action used as the type template when readFrom decodes tag 1. It is static and shared
     * across instances.
     */
    static Action cache_action;
    public Action action = null;
    public String name = "";

    static {
        cache_action = new Action();
    }

    public FanTuanTag() {
    }

    public FanTuanTag(String name, Action action) {
        this.name = name;
        this.action = action;
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        if (this.name != null) {
            jceOutputStream.write(this.name, 0);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 1);
        }
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        this.name = jceInputStream.readString(0, false);
        // Tag 1 is read as optional, so input that carries only a name still decodes.
        this.action = (Action) jceInputStream.read(cache_action, 1, false);
    }
}
