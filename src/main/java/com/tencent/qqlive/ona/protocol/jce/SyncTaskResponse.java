/*
 * Response struct with a return code, a message and an extension string, encoded as JCE tags 0 to
 * 2, where only the return code is required on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SyncTaskResponse extends JceStruct {

    /**
     * 错误码
     */
    public int iRetCode;

    /**
     * 错误信息
     */
    public String strMsg;

    /**
     * 新增扩展字段
     */
    public String strExt;

    public SyncTaskResponse() {
        this.iRetCode = 0;
        this.strMsg = "";
        this.strExt = "";
    }

    public SyncTaskResponse(int iRetCode, String strMsg, String strExt) {
        this.iRetCode = iRetCode;
        this.strMsg = strMsg;
        this.strExt = strExt;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(this.iRetCode, 0);
        // Both strings are skipped when null, so their tags may be absent and readFrom reads them
        // as optional.
        if (null != this.strMsg) {
            os.write(this.strMsg, 1);
        }
        if (null != this.strExt) {
            os.write(this.strExt, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        this.iRetCode = is.read(this.iRetCode, 0, true);
        this.strMsg = is.readString(1, false);
        this.strExt = is.readString(2, false);
    }
}
