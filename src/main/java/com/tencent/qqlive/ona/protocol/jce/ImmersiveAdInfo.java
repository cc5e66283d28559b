package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct ImmersiveAdInfo; its fields are those its callers use, tagged in declaration order.
 */
public final class ImmersiveAdInfo extends JceStruct {

    public ImmersiveAdInfo() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
    }
}
