/*
 * Response for the emotion tab page: an error code plus an optional list of tab modules, a title,
 * a post data key and an id. writeTo and readFrom use tags 0 to 4 in the same order, and only the
 * error code is always written and required on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DokiEmotionTabPageResponse extends JceStruct {
    static ArrayList<LiveTabModuleInfo> cache_tabs = new ArrayList<>();

    public String dokiId;
    public int errCode;
    public String postDataKey;
    public String title;
    public ArrayList<LiveTabModuleInfo> tabs;

    static {
        cache_tabs.add(new LiveTabModuleInfo());
    }

    public DokiEmotionTabPageResponse() {
        this.errCode = 0;
        this.tabs = null;
        this.title = "";
        this.postDataKey = "";
        this.dokiId = "";
    }

    public DokiEmotionTabPageResponse(int errCode, ArrayList<LiveTabModuleInfo> tabs, String title, String postDataKey, String dokiId) {
        this.errCode = errCode;
        this.tabs = tabs;
        this.title = title;
        this.postDataKey = postDataKey;
        this.dokiId = dokiId;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        if (this.tabs != null) {
            _os.write(this.tabs, 1);
        }
        if (this.title != null) {
            _os.write(this.title, 2);
        }
        if (this.postDataKey != null) {
            _os.write(this.postDataKey, 3);
        }
        if (this.dokiId != null) {
            _os.write(this.dokiId, 4);
        }
    }

    public void readFrom(JceInputStream _is) {
        // Required, so the stream treats a payload without tag 0 as a decode error instead of
        // defaulting to 0.
        this.errCode = _is.read(this.errCode, 0, true);
        this.tabs = (ArrayList) _is.read(cache_tabs, 1, false);
        this.title = _is.readString(2, false);
        this.postDataKey = _is.readString(3, false);
        this.dokiId = _is.readString(4, false);
    }
}
