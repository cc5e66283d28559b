/*
 * Request struct holding a required vid string at tag 0, a required list of Integer selectors at
 * tag 1, and optional cid, lid and pid strings at tags 2 to 4. writeTo emits the first two
 * unconditionally and each optional string only when it is non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FullScreenVideoDetailRequest extends JceStruct
{
    /**
     * Prototype list holding the single Integer 0, built in the static block; readFrom passes it
     * so the stream decodes tag 1 as a list of Integer.
     */
    static ArrayList<Integer> cache_dataSelector;
    public String cid;
    public ArrayList<Integer> dataSelector;
    public String lid;
    public String pid;
    public String vid;

    public FullScreenVideoDetailRequest()
    {
        this.vid = "";
        this.dataSelector = null;
        this.cid = "";
        this.lid = "";
        this.pid = "";
    }

    public FullScreenVideoDetailRequest(final String vid, final ArrayList<Integer> dataSelector, final String cid, final String lid, final String pid) {
        this.vid = "";
        this.dataSelector = null;
        this.cid = "";
        this.lid = "";
        this.pid = "";
        this.vid = vid;
        // Stores the caller's list reference directly, so later changes to that list show up in
        // this request.
        this.dataSelector = dataSelector;
        this.cid = cid;
        this.lid = lid;
        this.pid = pid;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.vid = jceInputStream.readString(0, true);
        this.dataSelector = (ArrayList<Integer>)jceInputStream.read(FullScreenVideoDetailRequest.cache_dataSelector, 1, true);
        this.cid = jceInputStream.readString(2, false);
        this.lid = jceInputStream.readString(3, false);
        this.pid = jceInputStream.readString(4, false);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.vid, 0);
        jceOutputStream.write(this.dataSelector, 1);
        if (this.cid != null) {
            jceOutputStream.write(this.cid, 2);
        }
        if (this.lid != null) {
            jceOutputStream.write(this.lid, 3);
        }
        if (this.pid != null) {
            jceOutputStream.write(this.pid, 4);
        }
    }

    static {
        FullScreenVideoDetailRequest.cache_dataSelector = new ArrayList<Integer>();
        FullScreenVideoDetailRequest.cache_dataSelector.add(0);
    }
}
