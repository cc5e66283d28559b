/*
 * Batch request carrying a list of UserValidationReqInfo structs at tag 0, which readFrom
 * requires.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CheckUserValidationBatchRequest extends JceStruct {
    /**
     * Holds one UserValidationReqInfo, added in the static block, which tells the list reader what
     * element type to decode; it is shared by every instance.
     */
    static ArrayList<UserValidationReqInfo> cache_reqs = new ArrayList<>();
    public ArrayList<UserValidationReqInfo> reqs;

    public CheckUserValidationBatchRequest() {
        this.reqs = null;
    }

    public CheckUserValidationBatchRequest(ArrayList<UserValidationReqInfo> reqs) {
        this.reqs = null;
        this.reqs = reqs;
    }

    static {
        cache_reqs.add(new UserValidationReqInfo());
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.reqs, 0);
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.reqs = (ArrayList) jceInputStream.read(cache_reqs, 0, true);
    }
}
