/*
 * Wraps a required list of data keys at tag 0 as a JCE request; writeTo writes the list with no
 * null check, and readFrom fails if the tag is absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ChannelGetNewLineRequest extends JceStruct {
    /**
     * A single empty-string element is enough to tell the list reader to decode string elements.
     */
    static ArrayList<String> cache_dataKeyList = new ArrayList<>();
    public ArrayList<String> dataKeyList = null;

    static {
        cache_dataKeyList.add("");
    }

    public ChannelGetNewLineRequest() {
    }

    public ChannelGetNewLineRequest(ArrayList<String> dataKeyList) {
        this.dataKeyList = dataKeyList;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.dataKeyList, 0);
    }

    public void readFrom(JceInputStream _is) {
        // The decoded list is a new list of strings and not the shared cache list.
        this.dataKeyList = (ArrayList) _is.read(cache_dataKeyList, 0, true);
    }
}
