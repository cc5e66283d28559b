/*
 * Carries an int style, a string ID and an int count as JCE tags 0 to 2. All three are required on
 * read and written unconditionally in that order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class OperatorTipRequest extends JceStruct {
    public int exposureCount;
    public int operatorStyle;
    public String tipsId;
    
    public OperatorTipRequest() {
        this.operatorStyle = 0;
        this.tipsId = "";
        this.exposureCount = 0;
    }
    
    public OperatorTipRequest(int operatorStyle, String tipsId, int exposureCount) {
        this.operatorStyle = 0;
        this.tipsId = "";
        this.exposureCount = 0;
        this.operatorStyle = operatorStyle;
        this.tipsId = tipsId;
        this.exposureCount = exposureCount;
    }
    
    public void readFrom(JceInputStream stream) {
        this.operatorStyle = stream.read(this.operatorStyle, 0, true);
        // tipsId is read as required and written without a null check. Unlike the optional strings
        // in the other structs, a null ID is not skipped.
        this.tipsId = stream.readString(1, true);
        this.exposureCount = stream.read(this.exposureCount, 2, true);
    }
    
    public void writeTo(JceOutputStream stream) {
        stream.write(this.operatorStyle, 0);
        stream.write(this.tipsId, 1);
        stream.write(this.exposureCount, 2);
    }
}
