/*
 * Wraps a list of UploadImageInfo entries at tag 0 of a JCE struct; the list is optional both when
 * written and when read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class UploadImageListRequest extends JceStruct {
    /**
     * Shared one-element template: the decoder uses its first element to learn the type of each
     * list item, so it must stay non-empty.
     */
    static ArrayList<UploadImageInfo> cache_imageList = new ArrayList<>();
    public ArrayList<UploadImageInfo> imageList;

    static {
        cache_imageList.add(new UploadImageInfo());
    }

    public UploadImageListRequest() {
        this.imageList = null;
    }

    public UploadImageListRequest(ArrayList<UploadImageInfo> imageList) {
        this.imageList = null;
        this.imageList = imageList;
    }

    public void writeTo(JceOutputStream _os) {
        // A null list is omitted rather than written as an empty list.
        if (this.imageList != null) {
            _os.write(this.imageList, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        // The decoded list comes back untyped and is cast; its items are UploadImageInfo, as the
        // template dictates.
        this.imageList = (ArrayList) _is.read(cache_imageList, 0, false);
    }
}
