/*
 * Request holding a single dataKey string, which writeTo writes as JCE tag 0 and readFrom reads
 * back as a required tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 获取任务信息请求
 */
public final class GetPickTaskInfoRequest extends JceStruct {

    public String dataKey = "";

    public GetPickTaskInfoRequest() {
    }

    public GetPickTaskInfoRequest(String dataKey) {
        this.dataKey = dataKey;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Written without a null check, which matches the required read.
        jceOutputStream.write(this.dataKey, 0);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, true);
    }
}
