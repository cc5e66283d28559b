/*
 * Response listing GameDownloadItemData entries as a JCE struct, with errCode at tag 0 and the
 * data list at tag 1. Unlike the paged responses, both tags are written unconditionally and both
 * are required on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GameSubscibeResponse extends JceStruct {
    /**
     * The single element of this prototype list sets the element type that the reader decodes for
     * tag 1.
     */
    static ArrayList<GameDownloadItemData> cache_data = new ArrayList<>();
    public int errCode = 0;
    public ArrayList<GameDownloadItemData> data = null;

    static {
        cache_data.add(new GameDownloadItemData());
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.data, 1);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.data = (ArrayList) jceInputStream.read(cache_data, 1, true);
    }

    public GameSubscibeResponse() {
    }

    public GameSubscibeResponse(int errCode, ArrayList<GameDownloadItemData> data) {
        this.errCode = 0;
        this.data = null;
        this.errCode = errCode;
        this.data = data;
    }
}
