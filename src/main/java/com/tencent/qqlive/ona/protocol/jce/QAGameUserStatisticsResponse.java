/*
 * Returns a user's game statistics as a JCE struct of eight fields at tags 0 to 7. errCode and
 * shareCode are required on decode, and the other six are optional. writeTo and readFrom must keep
 * the same tag for each field, whatever order the fields are declared in.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class QAGameUserStatisticsResponse extends JceStruct {
    public int errCode = 0;
    public int gameTakes = 0;
    public int gameWins = 0;
    public boolean shareCodeUsed = false;
    public String shareCode = "";
    public String leftBonus = "";
    public long leftRevives = 0;
    public String sumBonus = "";

    public QAGameUserStatisticsResponse() {
    }

    /**
     * Parameter order follows tag order, which differs from the field declaration order. For
     * example, shareCode is the second argument because it sits at tag 1.
     */
    public QAGameUserStatisticsResponse(int errCode, String shareCode, int gameTakes, int gameWins, String sumBonus, String leftBonus, long leftRevives, boolean shareCodeUsed) {
        this.errCode = errCode;
        this.shareCode = shareCode;
        this.gameTakes = gameTakes;
        this.gameWins = gameWins;
        this.sumBonus = sumBonus;
        this.leftBonus = leftBonus;
        this.leftRevives = leftRevives;
        this.shareCodeUsed = shareCodeUsed;
    }

    public void writeTo(JceOutputStream out) {
        out.write(this.errCode, 0);
        // shareCode is written with no null check, in line with readFrom treating tag 1 as
        // required. sumBonus and leftBonus are skipped when null.
        out.write(this.shareCode, 1);
        out.write(this.gameTakes, 2);
        out.write(this.gameWins, 3);
        if (this.sumBonus != null) {
            out.write(this.sumBonus, 4);
        }
        if (this.leftBonus != null) {
            out.write(this.leftBonus, 5);
        }
        // leftRevives is a long and shareCodeUsed is a boolean. readFrom passes each field as its
        // own fallback, which selects the matching read overload and keeps the value when the tag
        // is missing.
        out.write(this.leftRevives, 6);
        out.write(this.shareCodeUsed, 7);
    }

    public void readFrom(JceInputStream _jis) {
        this.errCode = _jis.read(this.errCode, 0, true);
        this.shareCode = _jis.readString(1, true);
        this.gameTakes = _jis.read(this.gameTakes, 2, false);
        this.gameWins = _jis.read(this.gameWins, 3, false);
        this.sumBonus = _jis.readString(4, false);
        this.leftBonus = _jis.readString(5, false);
        this.leftRevives = _jis.read(this.leftRevives, 6, false);
        this.shareCodeUsed = _jis.read(this.shareCodeUsed, 7, false);
    }
}
