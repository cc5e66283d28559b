/*
 * Wraps a gallery ad poster with a background image, colors and two layout ratios, encoded as a
 * JCE struct under tags 0 to 5. The nested poster and the background image URL are required on
 * read. The ratios and colors are optional on read, and the colors are skipped on write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAThemeAdPoster extends JceStruct {
    /**
     * Type template the decoder uses to build the struct at tag 0.
     */
    static ONAGalleryAdPoster cache_gallerAdPoster;
    public String bgColor;
    public String bgImageUrl;
    public ONAGalleryAdPoster gallerAdPoster;
    public int heightToWidthRatio;
    public String textColor;
    public int topMarginRatio;

    static {
        cache_gallerAdPoster = new ONAGalleryAdPoster();
    }

    public ONAThemeAdPoster() {
        this.gallerAdPoster = null;
        this.bgImageUrl = "";
        this.topMarginRatio = 0;
        // heightToWidthRatio defaults to 100 rather than 0. Because readFrom passes the current
        // value as the default, a message without tag 3 keeps 100.
        this.heightToWidthRatio = 100;
        this.textColor = "";
        this.bgColor = "";
    }

    public ONAThemeAdPoster(ONAGalleryAdPoster gallerAdPoster, String bgImageUrl, int topMarginRatio, int heightToWidthRatio, String textColor, String bgColor) {
        this.gallerAdPoster = null;
        this.bgImageUrl = "";
        this.topMarginRatio = 0;
        this.heightToWidthRatio = 100;
        this.textColor = "";
        this.bgColor = "";
        this.gallerAdPoster = gallerAdPoster;
        this.bgImageUrl = bgImageUrl;
        this.topMarginRatio = topMarginRatio;
        this.heightToWidthRatio = heightToWidthRatio;
        this.textColor = textColor;
        this.bgColor = bgColor;
    }

    @Override
    public final void writeTo(JceOutputStream _os) {
        _os.write(this.gallerAdPoster, 0);
        // bgImageUrl is written without a null check, matching its required read at tag 1.
        _os.write(this.bgImageUrl, 1);
        _os.write(this.topMarginRatio, 2);
        _os.write(this.heightToWidthRatio, 3);
        if (this.textColor != null) {
            _os.write(this.textColor, 4);
        }
        if (this.bgColor != null) {
            _os.write(this.bgColor, 5);
        }
    }

    @Override
    public final void readFrom(JceInputStream _is) {
        // A stream missing tag 0 or tag 1 fails to decode, since both are read as required.
        this.gallerAdPoster = (ONAGalleryAdPoster) _is.read(cache_gallerAdPoster, 0, true);
        this.bgImageUrl = _is.readString(1, true);
        this.topMarginRatio = _is.read(this.topMarginRatio, 2, false);
        this.heightToWidthRatio = _is.read(this.heightToWidthRatio, 3, false);
        this.textColor = _is.readString(4, false);
        this.bgColor = _is.readString(5, false);
    }
}
