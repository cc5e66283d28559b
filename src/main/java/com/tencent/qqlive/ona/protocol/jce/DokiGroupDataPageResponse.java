/*
 * Paged response carrying an error code, a list of TempletLine rows, the next page context, a
 * more-pages flag and a title under tags 0 to 4. Reference fields are skipped when null; the int
 * and boolean are always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DokiGroupDataPageResponse extends JceStruct {
    static ArrayList<TempletLine> cache_uiData = new ArrayList<>();
    public int errorCode;
    public boolean hasNextPage;
    public String pageContext;
    public String title;
    public ArrayList<TempletLine> uiData;

    static {
        // One sample row lets the stream know the element type of tag 1.
        cache_uiData.add(new TempletLine());
    }

    public DokiGroupDataPageResponse() {
        this.errorCode = 0;
        this.uiData = null;
        this.pageContext = "";
        // hasNextPage starts true, and readFrom passes it as fallback, so a response lacking tag 3
        // decodes as having another page.
        this.hasNextPage = true;
        this.title = "";
    }

    public DokiGroupDataPageResponse(int errorCode, ArrayList<TempletLine> uiData, String pageContext, boolean hasNextPage, String title) {
        this.errorCode = errorCode;
        this.uiData = uiData;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
        this.title = title;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.errorCode, 0);
        if (this.uiData != null) {
            _os.write(this.uiData, 1);
        }
        if (this.pageContext != null) {
            _os.write(this.pageContext, 2);
        }
        _os.write(this.hasNextPage, 3);
        if (this.title != null) {
            _os.write(this.title, 4);
        }
    }

    public void readFrom(JceInputStream _is) {
        // Only errorCode is required; every later tag may be absent.
        this.errorCode = _is.read(this.errorCode, 0, true);
        this.uiData = (ArrayList) _is.read(cache_uiData, 1, false);
        this.pageContext = _is.readString(2, false);
        this.hasNextPage = _is.read(this.hasNextPage, 3, false);
        this.title = _is.readString(4, false);
    }
}
