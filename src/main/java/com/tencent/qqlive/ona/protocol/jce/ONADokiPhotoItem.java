/*
 * Wraps one photo struct at tag 0 for JCE encoding. writeTo always emits it and readFrom requires
 * it, so input without tag 0 fails to decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONADokiPhotoItem extends JceStruct {
    static DokiPhotoItem cache_photoInfo = new DokiPhotoItem();
    public DokiPhotoItem photoInfo;

    public ONADokiPhotoItem() {
        this.photoInfo = null;
    }

    /**
     * The argument replaces the null default, including when it is null itself.
     */
    public ONADokiPhotoItem(DokiPhotoItem photoInfo) {
        this.photoInfo = null;
        this.photoInfo = photoInfo;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.photoInfo, 0);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.photoInfo = (DokiPhotoItem) jceInputStream.read(cache_photoInfo, 0, true);
    }
}
