/*
 * Holds one pick task as a JCE struct with a data key, a description and an integer task type.
 * writeTo serializes them under tags 0 to 2, and readFrom decodes them under the same tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PickTaskItem extends JceStruct {
    public String dataKey;
    public String description;
    public int taskType;

    public PickTaskItem() {
        this.dataKey = "";
        this.description = "";
        this.taskType = 0;
    }

    /**
     * Fields first take the no-arg defaults and then the arguments. A null description argument
     * stays null, and writeTo then omits tag 1.
     */
    public PickTaskItem(String dataKey, String description, int taskType) {
        this.dataKey = "";
        this.description = "";
        this.taskType = 0;
        this.dataKey = dataKey;
        this.description = description;
        this.taskType = taskType;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dataKey, 0);
        if (this.description != null) {
            jceOutputStream.write(this.description, 1);
        }
        jceOutputStream.write(this.taskType, 2);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, true);
        this.description = jceInputStream.readString(1, false);
        this.taskType = jceInputStream.read(this.taskType, 2, false);
    }
}
