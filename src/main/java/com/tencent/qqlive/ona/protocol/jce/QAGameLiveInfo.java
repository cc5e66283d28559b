/*
 * Holds the state of a live game as a JCE struct of twelve fields at tags 0 to 11: strings, ints
 * and one long. writeTo emits them in tag order, and readFrom reads them back under the same
 * numbers. Only gameId (tag 0) and gameStatus (tag 1) are required on decode; every other tag may
 * be absent. Tag numbers, not field declaration order, define the wire layout.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class QAGameLiveInfo extends JceStruct {
    public String gameId = "";
    public int gameStatus = 0;
    public String offLiveH5 = "";
    public String offGameH5 = "";
    public int encryptType = 0;
    public String encryptToken = "";
    public int maxUseRevives = 0;
    public String totalBonus = "";
    public long winMenCounts = 0;
    public String averageBonus = "";
    public int maxQuestionIdx = 0;
    public int requestServerAtEnd = 0;

    public QAGameLiveInfo() {
    }

    public QAGameLiveInfo(String gameId, int gameStatus, String offLiveH5, String offGameH5, int encryptType, String encryptToken, int maxUseRevives, String totalBonus, long winMenCounts, String averageBonus, int maxQuestionIdx, int requestServerAtEnd) {
        this.gameId = gameId;
        this.gameStatus = gameStatus;
        this.offLiveH5 = offLiveH5;
        this.offGameH5 = offGameH5;
        this.encryptType = encryptType;
        this.encryptToken = encryptToken;
        this.maxUseRevives = maxUseRevives;
        this.totalBonus = totalBonus;
        this.winMenCounts = winMenCounts;
        this.averageBonus = averageBonus;
        this.maxQuestionIdx = maxQuestionIdx;
        this.requestServerAtEnd = requestServerAtEnd;
    }

    /**
     * gameId is written without a null check, which matches its required status in readFrom. The
     * other strings are skipped when null, while every numeric field is always written.
     */
    public void writeTo(JceOutputStream out) {
        out.write(this.gameId, 0);
        out.write(this.gameStatus, 1);
        if (this.offLiveH5 != null) {
            out.write(this.offLiveH5, 2);
        }
        if (this.offGameH5 != null) {
            out.write(this.offGameH5, 3);
        }
        out.write(this.encryptType, 4);
        if (this.encryptToken != null) {
            out.write(this.encryptToken, 5);
        }
        out.write(this.maxUseRevives, 6);
        if (this.totalBonus != null) {
            out.write(this.totalBonus, 7);
        }
        // winMenCounts is a long, and readFrom passes the long field as its fallback, so the long
        // read overload is chosen for tag 8.
        out.write(this.winMenCounts, 8);
        if (this.averageBonus != null) {
            out.write(this.averageBonus, 9);
        }
        out.write(this.maxQuestionIdx, 10);
        out.write(this.requestServerAtEnd, 11);
    }

    /**
     * Reads must use the same tag numbers as writeTo. Tags 0 and 1 are required, so a payload
     * lacking gameId or gameStatus fails to decode. Each missing optional numeric tag keeps the
     * field's current value, which is 0 on a new instance.
     */
    public void readFrom(JceInputStream _jis) {
        this.gameId = _jis.readString(0, true);
        this.gameStatus = _jis.read(this.gameStatus, 1, true);
        this.offLiveH5 = _jis.readString(2, false);
        this.offGameH5 = _jis.readString(3, false);
        this.encryptType = _jis.read(this.encryptType, 4, false);
        this.encryptToken = _jis.readString(5, false);
        this.maxUseRevives = _jis.read(this.maxUseRevives, 6, false);
        this.totalBonus = _jis.readString(7, false);
        this.winMenCounts = _jis.read(this.winMenCounts, 8, false);
        this.averageBonus = _jis.readString(9, false);
        this.maxQuestionIdx = _jis.read(this.maxQuestionIdx, 10, false);
        this.requestServerAtEnd = _jis.read(this.requestServerAtEnd, 11, false);
    }
}
