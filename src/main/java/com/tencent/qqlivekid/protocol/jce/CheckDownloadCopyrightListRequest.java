package com.tencent.qqlivekid.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CheckDownloadCopyrightListRequest extends JceStruct {
    public ArrayList<VideoBaseParams> downloadCopyrightItems = null;

    public CheckDownloadCopyrightListRequest() {
    }

    public CheckDownloadCopyrightListRequest(ArrayList<VideoBaseParams> downloadCopyrightItems) {
        this.downloadCopyrightItems = downloadCopyrightItems;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.downloadCopyrightItems = (ArrayList) jceInputStream.read(cache_downloadCopyrightItems, 0, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // A null list writes nothing, and readFrom accepts that because tag 0 is optional.
        if (this.downloadCopyrightItems != null) {
            jceOutputStream.write(this.downloadCopyrightItems, 0);
        }
    }

    /**
     * One default VideoBaseParams gives the reader the element type of the list.
     */
    static ArrayList<VideoBaseParams> cache_downloadCopyrightItems = new ArrayList();

    static {
        VideoBaseParams videoBaseParams = new VideoBaseParams();
        cache_downloadCopyrightItems.add(videoBaseParams);
    }
}
