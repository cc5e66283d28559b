/*
 * Page of subscribable live items returned with an error code, a paging token and a flag for more
 * pages, mapped to JCE tags 0 to 3. Only the error code is required on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class LiveSubscribeResponse extends JceStruct {
    /**
     * Template list for decoding tag 1; the static block puts one LiveSubscribeInfo in it to give
     * the element type.
     */
    static ArrayList<LiveSubscribeInfo> cache_subscribes = new ArrayList<>();
    public int errCode;
    public ArrayList<LiveSubscribeInfo> subscribes;
    public String pageContext;
    public boolean hasNextPage;

    public LiveSubscribeResponse() {
        this.errCode = 0;
        this.subscribes = null;
        this.pageContext = "";
        // Defaults to true, and tag 3 is optional on read, so a fresh response decoded from a
        // stream that lacks tag 3 keeps true.
        this.hasNextPage = true;
    }

    public LiveSubscribeResponse(int errCode, ArrayList<LiveSubscribeInfo> subscribes, String pageContext, boolean hasNextPage) {
        this.errCode = errCode;
        this.subscribes = subscribes;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        if (this.subscribes != null) {
            _os.write(this.subscribes, 1);
        }
        if (this.pageContext != null) {
            _os.write(this.pageContext, 2);
        }
        // Always written, so a sender's false reaches the reader and overrides that default.
        _os.write(this.hasNextPage, 3);
    }

    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(this.errCode, 0, true);
        this.subscribes = (ArrayList) _is.read(cache_subscribes, 1, false);
        this.pageContext = _is.readString(2, false);
        this.hasNextPage = _is.read(this.hasNextPage, 3, false);
    }

    static {
        LiveSubscribeInfo info = new LiveSubscribeInfo();
        cache_subscribes.add(info);
    }
}
