/*
 * Request body pairing a score and a poll key with a request type, serialized as JCE tags 0 to 2;
 * the score and the key are required, and the type is optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LiveStoreRedDotRequest extends JceStruct {
    public long score;
    public String pollDataKey;
    public int requestType;

    public LiveStoreRedDotRequest() {
        this.score = 0;
        this.pollDataKey = "";
        this.requestType = 0;
    }

    public LiveStoreRedDotRequest(long score, String pollDataKey, int requestType) {
        this.score = score;
        this.pollDataKey = pollDataKey;
        this.requestType = requestType;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.score, 0);
        // Written without a null check, so pollDataKey must be non-null; both constructors set it,
        // to empty or to the caller's value.
        _os.write(this.pollDataKey, 1);
        _os.write(this.requestType, 2);
    }

    public void readFrom(JceInputStream _is) {
        this.score = _is.read(this.score, 0, true);
        this.pollDataKey = _is.readString(1, true);
        // An absent tag 2 leaves requestType at its current value, which is 0 for a new request.
        this.requestType = _is.read(this.requestType, 2, false);
    }
}
