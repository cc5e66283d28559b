/*
 * Wraps one nested ApolloVoiceData struct under JCE tag 0, written unconditionally and read as
 * required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChatVoiceMessage extends JceStruct {
    static ApolloVoiceData cache_voiceData = new ApolloVoiceData();
    public ApolloVoiceData voiceData = null;

    public ChatVoiceMessage() {
    }

    public ChatVoiceMessage(ApolloVoiceData voiceData) {
        this.voiceData = voiceData;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.voiceData, 0);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // cache_voiceData serves only as the type template for this decode.
        this.voiceData = (ApolloVoiceData) jceInputStream.read(cache_voiceData, 0, true);
    }
}
