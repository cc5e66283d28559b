/*
 * Response carrying an error code, a list of task items and two report strings under JCE tags 0 to
 * 3. writeTo skips each null field, and readFrom requires only the error code, so any of the last
 * three tags may be absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 获取任务信息响应
 */
public final class GetPickTaskInfoResponse extends JceStruct {

    public int errCode = 0;
    /**
     * One-element prototype list. Its PickTaskItem, added in the static block, gives the decoder
     * the element type for tag 1.
     */
    static ArrayList<PickTaskItem> cache_taskList = new ArrayList<>();

    public ArrayList<PickTaskItem> taskList = null;

    public String reportKey = "";

    public String reportParams = "";

    static {
        cache_taskList.add(new PickTaskItem());
    }

    public GetPickTaskInfoResponse() {
    }

    public GetPickTaskInfoResponse(int errCode, ArrayList<PickTaskItem> taskList, String reportKey, String reportParams) {
        this.errCode = errCode;
        this.taskList = taskList;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // Each of tags 1 to 3 is omitted when its field is null. readFrom reads all three as
        // optional, so a message with only errCode still decodes.
        if (this.taskList != null) {
            jceOutputStream.write(this.taskList, 1);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 2);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.taskList = (ArrayList<PickTaskItem>) jceInputStream.read(cache_taskList, 1, false);
        this.reportKey = jceInputStream.readString(2, false);
        this.reportParams = jceInputStream.readString(3, false);
    }
}
