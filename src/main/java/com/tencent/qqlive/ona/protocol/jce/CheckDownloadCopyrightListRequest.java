/*
 * Batches VideoBaseParams items into one JCE struct at tag 0. The tag is omitted when the list is
 * null and is read back as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CheckDownloadCopyrightListRequest extends JceStruct {
    static ArrayList<VideoBaseParams> cache_downloadCopyrightItems = new ArrayList();
    public ArrayList<VideoBaseParams> downloadCopyrightItems = null;

    static {
        // One placeholder entry gives the reader the element type for decoding the tag 0 list.
        cache_downloadCopyrightItems.add(new VideoBaseParams());
    }

    public CheckDownloadCopyrightListRequest() {
    }

    public CheckDownloadCopyrightListRequest(ArrayList<VideoBaseParams> downloadCopyrightItems) {
        this.downloadCopyrightItems = downloadCopyrightItems;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.downloadCopyrightItems != null) {
            jceOutputStream.write(this.downloadCopyrightItems, 0);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Optional here to match writeTo, which may skip tag 0.
        this.downloadCopyrightItems = (ArrayList) jceInputStream.read(cache_downloadCopyrightItems, 0, false);
    }
}
