/*
 * Returns an error code and a list of UploadVideoCategoryInfo as a JCE struct. The code at tag 0
 * is required, while the list at tag 1 is optional both when written and when read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class UploadVideoCategoryListResponse extends JceStruct {
    /**
     * One-element template that tells the decoder the item type for tag 1; it must not be emptied.
     */
    static ArrayList<UploadVideoCategoryInfo> cache_categoryList = new ArrayList<>();
    public ArrayList<UploadVideoCategoryInfo> categoryList;
    public int errCode;

    static {
        cache_categoryList.add(new UploadVideoCategoryInfo());
    }

    public UploadVideoCategoryListResponse() {
        this.errCode = 0;
        this.categoryList = null;
    }

    public UploadVideoCategoryListResponse(int errCode, ArrayList<UploadVideoCategoryInfo> categoryList) {
        this.errCode = 0;
        this.categoryList = null;
        this.errCode = errCode;
        this.categoryList = categoryList;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.errCode, 0);
        // A null list is left out of the stream rather than sent as an empty list.
        if (this.categoryList != null) {
            _os.write(this.categoryList, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.errCode = _is.read(this.errCode, 0, true);
        this.categoryList = (ArrayList) _is.read(cache_categoryList, 1, false);
    }
}
