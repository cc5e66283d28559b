/*
 * Request struct with a task id, a string extension, an int extension and a task type, encoded as
 * JCE tags 0 to 3. Only the task id is required on read; the other three are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SyncTaskRequest extends JceStruct {

    /**
     * 来自TaskInfo
     */
    public int iTaskId;

    /**
     * 用户型任务用户标识
     */
    public String strExt;

    /**
     * 新增扩展字段
     */
    public int iExt;

    /**
     * 任务类型, 用于域名分发
     */
    public int taskType;

    public SyncTaskRequest() {
        this.iTaskId = 0;
        this.strExt = "";
        this.iExt = 0;
        this.taskType = 0;
    }

    public SyncTaskRequest(int iTaskId, String strExt, int iExt, int taskType) {
        this.iTaskId = iTaskId;
        this.strExt = strExt;
        this.iExt = iExt;
        this.taskType = taskType;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(this.iTaskId, 0);
        if (null != this.strExt) {
            os.write(this.strExt, 1);
        }
        os.write(this.iExt, 2);
        os.write(this.taskType, 3);
    }

    @Override
    public void readFrom(JceInputStream is) {
        this.iTaskId = is.read(this.iTaskId, 0, true);
        this.strExt = is.readString(1, false);
        // For the optional ints the current values are passed in, so a missing iExt or taskType
        // keeps its value, 0 after the no-argument constructor.
        this.iExt = is.read(this.iExt, 2, false);
        this.taskType = is.read(this.taskType, 3, false);
    }
}
