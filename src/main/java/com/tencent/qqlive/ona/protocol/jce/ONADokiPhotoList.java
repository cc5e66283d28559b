/*
 * Holds a photo list plus a data key and reporting strings, encoded as JCE tags 0 to 3. Tags 0 and
 * 1 are written without null checks and read as required. Tags 2 and 3 are optional and skipped on
 * write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADokiPhotoList extends JceStruct {
    static ArrayList<DokiPhotoItem> cache_photoList;
    public String dataKey;
    public ArrayList<DokiPhotoItem> photoList;
    public String reportKey;
    public String reportParams;

    public ONADokiPhotoList() {
        this.photoList = null;
        this.dataKey = "";
        this.reportParams = "";
        this.reportKey = "";
    }

    /**
     * Defaults come first and the arguments then overwrite them, so a null photoList or dataKey
     * argument is stored as given.
     */
    public ONADokiPhotoList(ArrayList<DokiPhotoItem> photoList, String dataKey, String reportParams, String reportKey) {
        this.photoList = null;
        this.dataKey = "";
        this.reportParams = "";
        this.reportKey = "";
        this.photoList = photoList;
        this.dataKey = dataKey;
        this.reportParams = reportParams;
        this.reportKey = reportKey;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // No null guard on tags 0 and 1, matching readFrom, which requires both.
        jceOutputStream.write(this.photoList, 0);
        jceOutputStream.write(this.dataKey, 1);
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 2);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 3);
        }
    }

    static {
        // The single DokiPhotoItem is the element prototype that the stream uses when decoding
        // each list entry.
        cache_photoList = new ArrayList<>();
        cache_photoList.add(new DokiPhotoItem());
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.photoList = (ArrayList) jceInputStream.read(cache_photoList, 0, true);
        // Required: decoding fails if tag 1 is absent, whereas tags 2 and 3 simply come back null.
        this.dataKey = jceInputStream.readString(1, true);
        this.reportParams = jceInputStream.readString(2, false);
        this.reportKey = jceInputStream.readString(3, false);
    }
}
