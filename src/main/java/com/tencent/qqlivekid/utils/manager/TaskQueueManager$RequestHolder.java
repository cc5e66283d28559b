package com.tencent.qqlivekid.utils.manager;

import com.qq.taf.jce.JceDecodeException;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wraps a JCE body with its type. The body's class name is written at tag 0 so that readFrom can
 * recreate the body by reflection.
 */
final class TaskQueueManager$RequestHolder extends JceStruct {
    public JceStruct body;
    public int type;

    public TaskQueueManager$RequestHolder() {
    }

    public TaskQueueManager$RequestHolder(JceStruct body, int type) {
        this.body = body;
        this.type = type;
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        // body must be non-null here.
        oos.write(body.getClass().getName(), 0);
        oos.write(body, 1);
        oos.write(type, 2);
    }

    @Override
    public void readFrom(JceInputStream ois) {
        try {
            String cls = ois.readString(0, true);
            // The body class needs a public no-argument constructor. Any failure is rethrown as
            // JceDecodeException, with the original stack trace kept.
            body = (JceStruct) ois.read((JceStruct) Class.forName(cls).newInstance(), 1, true);
            type = ois.read(type, 2, true);
        } catch (Exception ex) {
            JceDecodeException e1 = new JceDecodeException("embedded exception");
            e1.setStackTrace(ex.getStackTrace());
            throw e1;
        }
    }
}
