/*
 * Pairs a keyword string with an Action, and both are required JCE fields. writeTo writes tags 0
 * and 1 without null checks, and readFrom requires both, decoding the Action through the static
 * cache_action template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class HyperlinksKeyWord extends JceStruct {
    static Action cache_action = new Action();
    public Action action = null;
    public String word = "";

    public HyperlinksKeyWord() {
    }

    public HyperlinksKeyWord(String word, Action action) {
        this.word = word;
        this.action = action;
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.word, 0);
        jceOutputStream.write(this.action, 1);
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.word = jceInputStream.readString(0, true);
        this.action = (Action) jceInputStream.read(cache_action, 1, true);
    }
}
