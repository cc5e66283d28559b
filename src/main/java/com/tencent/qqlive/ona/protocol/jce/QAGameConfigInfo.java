/*
 * Serializes a game configuration as a JCE struct: two ints at tags 0 and 1 and an optional
 * Integer list at tag 2. readFrom mirrors writeTo tag for tag, and only tag 0 is required when
 * decoding.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class QAGameConfigInfo extends JceStruct {
    /**
     * Shared prototype list whose single Integer element tells the JCE reader which element type
     * to decode at tag 2. It is built on the first readFrom and then reused by every instance.
     */
    static ArrayList<Integer> cache_forbidUseReviveQuestions = null;
    public int QADowngradeLevel = 0;
    public int QAGameVersion = 0;
    public ArrayList<Integer> forbidUseReviveQuestions = null;

    public QAGameConfigInfo() {
    }

    public QAGameConfigInfo(int QAGameVersion, int QADowngradeLevel, ArrayList<Integer> forbidUseReviveQuestions) {
        this.QAGameVersion = QAGameVersion;
        this.QADowngradeLevel = QADowngradeLevel;
        this.forbidUseReviveQuestions = forbidUseReviveQuestions;
    }

    public void writeTo(JceOutputStream out) {
        out.write(this.QAGameVersion, 0);
        out.write(this.QADowngradeLevel, 1);
        // A null list is left out of the stream, and readFrom then treats tag 2 as absent.
        if (this.forbidUseReviveQuestions != null) {
            out.write(this.forbidUseReviveQuestions, 2);
        }
    }

    public void readFrom(JceInputStream _jis) {
        this.QAGameVersion = _jis.read(this.QAGameVersion, 0, true);
        // QADowngradeLevel is optional, so a missing tag 1 keeps the field's current value.
        this.QADowngradeLevel = _jis.read(this.QADowngradeLevel, 1, false);
        if (cache_forbidUseReviveQuestions == null) {
            cache_forbidUseReviveQuestions = new ArrayList();
            cache_forbidUseReviveQuestions.add(Integer.valueOf(0));
        }
        this.forbidUseReviveQuestions = (ArrayList) _jis.read(cache_forbidUseReviveQuestions, 2, false);
    }
}
