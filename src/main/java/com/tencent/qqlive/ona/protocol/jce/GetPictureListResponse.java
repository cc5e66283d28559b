/*
 * Picture-list response holding an error code, a primary key string, a backup key string and a
 * list of picture entries under JCE tags 0 to 3. The error code is always written and is required
 * on read. The other three fields are written only when non-null and read as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetPictureListResponse extends JceStruct {

    public int errorCode = 0;

    public String keyStr = "";

    public String keyStrBackup = "";
    /**
     * Prototype list whose one PictureInfo, added in the static block, tells the decoder the
     * element type for tag 3.
     */
    static ArrayList<PictureInfo> cache_pictureList = new ArrayList<>();

    public ArrayList<PictureInfo> pictureList = null;

    static {
        cache_pictureList.add(new PictureInfo());
    }

    public GetPictureListResponse() {
    }

    public GetPictureListResponse(int errorCode, String keyStr, String keyStrBackup, ArrayList<PictureInfo> pictureList) {
        this.errorCode = errorCode;
        this.keyStr = keyStr;
        this.keyStrBackup = keyStrBackup;
        this.pictureList = pictureList;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errorCode, 0);
        // Each field after the error code is written only when non-null, so an encoded response
        // may carry any subset of tags 1 to 3.
        if (this.keyStr != null) {
            jceOutputStream.write(this.keyStr, 1);
        }
        if (this.keyStrBackup != null) {
            jceOutputStream.write(this.keyStrBackup, 2);
        }
        if (this.pictureList != null) {
            jceOutputStream.write(this.pictureList, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Passing the current errorCode value supplies the typed default for the required tag 0
        // read.
        this.errorCode = jceInputStream.read(this.errorCode, 0, true);
        this.keyStr = jceInputStream.readString(1, false);
        this.keyStrBackup = jceInputStream.readString(2, false);
        this.pictureList = (ArrayList<PictureInfo>) jceInputStream.read(cache_pictureList, 3, false);
    }
}
