/*
 * Carries an optional Action, a level and a mark URL for a chat session as JCE tags 0 to 2, all
 * optional on read; ChatSessionInfo nests this struct under its tag 8.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChatSessionExtraInfo extends JceStruct {
    static Action cache_action;
    public Action action = null;
    public int level = 0;
    public String markUrl = "";
    public ChatSessionExtraInfo() {
    }

    public ChatSessionExtraInfo(Action action, int level, String markUrl) {
        this.action = action;
        this.level = level;
        this.markUrl = markUrl;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // action and markUrl are skipped when null; level is always written.
        if (this.action != null) {
            jceOutputStream.write(this.action, 0);
        }
        jceOutputStream.write(this.level, 1);
        if (this.markUrl != null) {
            jceOutputStream.write(this.markUrl, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.action = (Action) jceInputStream.read(cache_action, 0, false);
        this.level = jceInputStream.read(this.level, 1, false);
        this.markUrl = jceInputStream.readString(2, false);
    }

    static {
        // Template that makes read decode tag 0 as an Action.
        cache_action = new Action();
    }
}
