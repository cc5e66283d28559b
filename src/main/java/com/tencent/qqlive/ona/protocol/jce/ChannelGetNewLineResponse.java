/*
 * Returns an error code and a list of TempletLine rows as a JCE struct under tags 0 and 1, both
 * required when reading and both written without null checks.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ChannelGetNewLineResponse extends JceStruct {
    /**
     * Holds one placeholder TempletLine so the list reader knows which element type to build; it
     * is shared by all responses.
     */
    static ArrayList<TempletLine> cache_data = new ArrayList<>();
    public ArrayList<TempletLine> data = null;
    public int errCode = 0;

    static {
        cache_data.add(new TempletLine());
    }

    public ChannelGetNewLineResponse() {
    }

    public ChannelGetNewLineResponse(int errCode, ArrayList<TempletLine> data) {
        this.errCode = errCode;
        this.data = data;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        _os.write(this.data, 1);
    }

    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(this.errCode, 0, true);
        // Tag 1 is required, so a response carrying only an error code makes this read fail rather
        // than leaving data null.
        this.data = (ArrayList) _is.read(cache_data, 1, true);
    }
}
