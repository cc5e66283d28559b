/*
 * Holds an error code and a list of VideoImage stage photos as JCE tags 0 and 1; both are always
 * written and both are required on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class StagePhotoResponse extends JceStruct {
    /**
     * The one placeholder VideoImage, added in the static block, tells the decoder the element
     * type of the list at tag 1.
     */
    static ArrayList<VideoImage> cache_stagePhotos = new ArrayList();
    public int errCode;
    public ArrayList<VideoImage> stagePhotos;

    static {
        cache_stagePhotos.add(new VideoImage());
    }

    /**
     * stagePhotos starts null, while writeTo writes tag 1 unconditionally.
     */
    public StagePhotoResponse() {
        this.errCode = 0;
        this.stagePhotos = null;
    }

    public StagePhotoResponse(int errCode, ArrayList<VideoImage> stagePhotos) {
        this.errCode = 0;
        this.stagePhotos = null;
        this.errCode = errCode;
        this.stagePhotos = stagePhotos;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.stagePhotos, 1);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.stagePhotos = (ArrayList) jceInputStream.read(cache_stagePhotos, 1, true);
    }
}
