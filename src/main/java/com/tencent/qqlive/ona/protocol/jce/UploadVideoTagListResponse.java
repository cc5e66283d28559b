/*
 * Returns an error code and a list of UploadVideoTagInfo as a JCE struct; tag 0 is required and
 * the list at tag 1 is optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class UploadVideoTagListResponse extends JceStruct {
    /**
     * Holds one default UploadVideoTagInfo so that the list read at tag 1 knows its element type.
     */
    static ArrayList<UploadVideoTagInfo> cache_tagList = new ArrayList<>();
    public int errCode;
    public ArrayList<UploadVideoTagInfo> tagList;

    static {
        cache_tagList.add(new UploadVideoTagInfo());
    }

    public UploadVideoTagListResponse() {
        this.errCode = 0;
        this.tagList = null;
    }

    public UploadVideoTagListResponse(int errCode, ArrayList<UploadVideoTagInfo> tagList) {
        this.errCode = 0;
        this.tagList = null;
        this.errCode = errCode;
        this.tagList = tagList;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        if (this.tagList != null) {
            _os.write(this.tagList, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(this.errCode, 0, true);
        // The decoded list comes back untyped and is cast; each element is an UploadVideoTagInfo,
        // following the template.
        this.tagList = (ArrayList) _is.read(cache_tagList, 1, false);
    }
}
