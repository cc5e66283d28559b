/*
 * Suggestion request carrying the keyword at required JCE tag 0 and an optional type string at tag
 * 1, which is written only when non-null; readFrom mirrors that layout.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CommonSearchSmartBoxRequest extends JceStruct {
    public String keyWord = "";
    public String type = "";

    public CommonSearchSmartBoxRequest(String keyWord, String type) {
        this.keyWord = keyWord;
        this.type = type;
    }

    public CommonSearchSmartBoxRequest() {
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // keyWord is written unguarded, so it must not be null when this runs.
        jceOutputStream.write(this.keyWord, 0);
        if (this.type != null) {
            jceOutputStream.write(this.type, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.keyWord = jceInputStream.readString(0, true);
        this.type = jceInputStream.readString(1, false);
    }
}
