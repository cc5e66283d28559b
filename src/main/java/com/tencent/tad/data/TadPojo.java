/*
 * Holds the identity, placement and load state shared by ad data objects; most fields are
 * transient and so are left out of serialization.
 */
package com.tencent.tad.data;

import com.tencent.tad.manager.TadConfig;

import java.io.Serializable;

public abstract class TadPojo implements Serializable {
    public String oid;
    public String cid;
    public int position;
    public transient boolean isExposured;  //数据是否曝过光
    public transient String loc;
    /**
     * Transient, so seq and index come back as 0, not 1, after deserialization.
     */
    public transient int seq = 1;
    public transient int index = 1;

    public transient boolean isInserted;  //是否插入成功
    public transient boolean isPv;
    public transient String channel;
    public transient int loid;
    public transient String loadId;
    public transient String requestId;
    public transient String serverData;  //服务端透传数据

    /**
     * Read from the TadConfig singleton each time an object is built, and kept when the object is
     * serialized.
     */
    public int pvType = TadConfig.getInstance().getPvType();
}
