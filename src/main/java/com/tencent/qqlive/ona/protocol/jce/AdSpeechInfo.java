/*
 * Holds four strings, a float and an int at tags 0 to 5 and converts them to and from JCE tagged
 * binary. The float and int are always written and null strings are skipped.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct AdSpeechInfo; its fields are those its callers use, tagged in declaration order.
 */
public final class AdSpeechInfo extends JceStruct {
    public String mainTitle = "";
    public String adWord = "";
    public String subTitle = "";
    public float confidence = 0.0f;
    public int openType = 0;
    public String voiceToken = "";

    public AdSpeechInfo() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.mainTitle != null) {
            _os.write(this.mainTitle, 0);
        }
        if (this.adWord != null) {
            _os.write(this.adWord, 1);
        }
        if (this.subTitle != null) {
            _os.write(this.subTitle, 2);
        }
        // confidence is written as a JCE float and openType as an int, both even when zero.
        _os.write(this.confidence, 3);
        _os.write(this.openType, 4);
        if (this.voiceToken != null) {
            _os.write(this.voiceToken, 5);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.mainTitle = _is.readString(0, false);
        this.adWord = _is.readString(1, false);
        this.subTitle = _is.readString(2, false);
        // The float and int reads pass the current values as fallbacks, while the string reads
        // take none.
        this.confidence = _is.read(this.confidence, 3, false);
        this.openType = _is.read(this.openType, 4, false);
        this.voiceToken = _is.readString(5, false);
    }
}
