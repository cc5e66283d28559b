/*
 * Carries an error code and a list of per-business update items as a JCE struct under tags 0 and
 * 1. writeTo and readFrom use the same tag numbers, and both tags are required when reading.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CaptureReddotResponse extends JceStruct {
    /**
     * Holds a single placeholder item so the list reader knows which element type to decode; the
     * one instance is shared by every response.
     */
    static ArrayList<CaptureReddotResponseItem> cache_responseItems = new ArrayList<>();
    public int errCode = 0;
    public ArrayList<CaptureReddotResponseItem> responseItems = null;

    static {
        cache_responseItems.add(new CaptureReddotResponseItem());
    }

    public CaptureReddotResponse() {
    }

    public CaptureReddotResponse(int errCode, ArrayList<CaptureReddotResponseItem> responseItems) {
        this.errCode = errCode;
        this.responseItems = responseItems;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        _os.write(this.responseItems, 1);
    }

    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(this.errCode, 0, true);
        // Tag 1 is required, so a message without the item list makes this read fail instead of
        // leaving the field null.
        this.responseItems = (ArrayList) _is.read(cache_responseItems, 1, true);
    }
}
