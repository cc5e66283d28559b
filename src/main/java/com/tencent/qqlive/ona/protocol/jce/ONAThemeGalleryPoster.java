/*
 * Pairs a gallery ad poster with background and foreground image URLs and a text color, serialized
 * as a JCE struct under tags 0 to 3. Only the poster at tag 0 is required on read. The three
 * strings are optional and are omitted on write when null, so writeTo and readFrom must keep the
 * same tag per field.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAThemeGalleryPoster extends JceStruct {
    public String backgroundImgUrl;
    /**
     * Type template shared by all instances; readFrom passes it to tell the decoder which struct
     * to build for tag 0.
     */
    static ONAGalleryAdPoster cache_galleryPoster = new ONAGalleryAdPoster();
    public ONAGalleryAdPoster galleryPoster;
    public String foregroundImgUrl;
    public String textColor;

    public ONAThemeGalleryPoster() {
        this.galleryPoster = null;
        this.backgroundImgUrl = "";
        this.foregroundImgUrl = "";
        this.textColor = "";
    }

    public ONAThemeGalleryPoster(ONAGalleryAdPoster galleryPoster, String backgroundImgUrl, String foregroundImgUrl, String textColor) {
        this.galleryPoster = null;
        this.backgroundImgUrl = "";
        this.foregroundImgUrl = "";
        this.textColor = "";
        this.galleryPoster = galleryPoster;
        this.backgroundImgUrl = backgroundImgUrl;
        this.foregroundImgUrl = foregroundImgUrl;
        this.textColor = textColor;
    }

    @Override
    public final void writeTo(JceOutputStream _os) {
        // Written without a null check, unlike the three strings; tag 0 is the one readFrom
        // requires.
        _os.write(this.galleryPoster, 0);
        if (this.backgroundImgUrl != null) {
            _os.write(this.backgroundImgUrl, 1);
        }
        if (this.foregroundImgUrl != null) {
            _os.write(this.foregroundImgUrl, 2);
        }
        if (this.textColor != null) {
            _os.write(this.textColor, 3);
        }
    }

    @Override
    public final void readFrom(JceInputStream _is) {
        // Required: a stream without tag 0 fails to decode.
        this.galleryPoster = (ONAGalleryAdPoster) _is.read(cache_galleryPoster, 0, true);
        this.backgroundImgUrl = _is.readString(1, false);
        this.foregroundImgUrl = _is.readString(2, false);
        this.textColor = _is.readString(3, false);
    }
}
