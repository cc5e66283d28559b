/*
 * Carries four int game values for a user as a JCE struct at tags 0 to 3; all four are written
 * unconditionally.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class QAGameUserParams extends JceStruct {
    public int avaliableRevives = 0;
    public int hasRevives = 0;
    public int questionIdxState = 0;
    public int userStatus = 0;

    public QAGameUserParams() {
    }

    /**
     * Parameter order follows the tag order, with userStatus at tag 0 through hasRevives at tag 3,
     * not the field declaration order.
     */
    public QAGameUserParams(int userStatus, int questionIdxState, int avaliableRevives, int hasRevives) {
        this.userStatus = userStatus;
        this.questionIdxState = questionIdxState;
        this.avaliableRevives = avaliableRevives;
        this.hasRevives = hasRevives;
    }

    public void writeTo(JceOutputStream out) {
        out.write(this.userStatus, 0);
        out.write(this.questionIdxState, 1);
        out.write(this.avaliableRevives, 2);
        out.write(this.hasRevives, 3);
    }

    public void readFrom(JceInputStream _jis) {
        // Tags 0 and 1 are required. Tags 2 and 3 are optional, so when absent they keep the
        // current value, which is 0 on a new instance.
        this.userStatus = _jis.read(this.userStatus, 0, true);
        this.questionIdxState = _jis.read(this.questionIdxState, 1, true);
        this.avaliableRevives = _jis.read(this.avaliableRevives, 2, false);
        this.hasRevives = _jis.read(this.hasRevives, 3, false);
    }
}
