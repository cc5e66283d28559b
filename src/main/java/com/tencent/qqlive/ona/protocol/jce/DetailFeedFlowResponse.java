/*
 * Carries a paged feed response in the JCE tagged binary encoding. writeTo emits each field under
 * a fixed numeric tag, and readFrom decodes those same tags back into the public fields, so the
 * tag numbers in the two methods must stay in step. Tags 0 to 2 are read as required and tags 3 to
 * 7 as optional. writeTo leaves out an optional string or list when it is null. The static cache
 * fields only tell the decoder what type to build for the list tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DetailFeedFlowResponse extends JceStruct {
    /**
     * Prototype lists passed to the decoder at tags 3 and 6 as type templates. Each holds a single
     * placeholder element so the list reader knows which element type to build.
     */
    static ArrayList<TempletLine> cache_data;
    static ArrayList<String> cache_adContext;
    public ArrayList<String> adContext = null;
    public String adChannelId = "";
    public int errCode = 0;
    public boolean hasNextPage = true;
    public ArrayList<TempletLine> data = null;
    public String pageContext = "";
    public String refreshContext = "";
    public String reportContext = "";

    static {
        cache_data = new ArrayList<>();
        cache_data.add(new TempletLine());
        cache_adContext = new ArrayList<>();
        cache_adContext.add("");
    }

    public DetailFeedFlowResponse() {
    }

    /**
     * Arguments come in tag order (0 errCode through 7 adChannelId), which differs from the order
     * the fields are declared in.
     */
    public DetailFeedFlowResponse(int errCode, boolean hasNextPage, String pageContext, ArrayList<TempletLine> data, String refreshContext, String reportContext, ArrayList<String> adContext, String adChannelId) {
        this.errCode = errCode;
        this.hasNextPage = hasNextPage;
        this.pageContext = pageContext;
        this.data = data;
        this.refreshContext = refreshContext;
        this.reportContext = reportContext;
        this.adContext = adContext;
        this.adChannelId = adChannelId;
    }

    public final void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        _os.write(this.hasNextPage, 1);
        // pageContext has no null guard because readFrom treats tag 2 as required, so it must be
        // non-null whenever writeTo runs.
        _os.write(this.pageContext, 2);
        if (this.data != null) {
            _os.write(this.data, 3);
        }
        if (this.refreshContext != null) {
            _os.write(this.refreshContext, 4);
        }
        if (this.reportContext != null) {
            _os.write(this.reportContext, 5);
        }
        if (this.adContext != null) {
            _os.write(this.adContext, 6);
        }
        if (this.adChannelId != null) {
            _os.write(this.adChannelId, 7);
        }
    }

    public final void readFrom(JceInputStream _is) {
        // The current field value is passed as the default. For a required tag, an absent value
        // raises a decode error instead of falling back to that default.
        this.errCode = _is.read(this.errCode, 0, true);
        this.hasNextPage = _is.read(this.hasNextPage, 1, true);
        this.pageContext = _is.readString(2, true);
        this.data = (ArrayList) _is.read(cache_data, 3, false);
        this.refreshContext = _is.readString(4, false);
        this.reportContext = _is.readString(5, false);
        this.adContext = (ArrayList) _is.read(cache_adContext, 6, false);
        this.adChannelId = _is.readString(7, false);
    }
}
