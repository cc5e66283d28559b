/*
 * Poster entry for a feed: image link, numeric type, title, author, click action, report key and
 * parameters, and a face-area struct. writeTo writes tags 0 to 7 in field order, skipping null
 * references, and readFrom reads the same tags, all as optional. Nested structs are decoded using
 * the static cache_ instances as type samples.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiFeedPoster extends JceStruct {
    /**
     * Shared by every instance; only passed to the stream so it knows which struct class to decode
     * for tags 3, 4 and 7.
     */
    static ActorInfo cache_author = new ActorInfo();
    static Action cache_action = new Action();
    static ImgFaceArea cache_imgFaceArea = new ImgFaceArea();
    public Action action;
    public ActorInfo author;
    public ImgFaceArea imgFaceArea;
    public String posterUrl;
    public String reportKey;
    public String reportParams;
    public String title;
    public int type;

    public DokiFeedPoster() {
        this.posterUrl = "";
        this.type = 0;
        this.title = "";
        this.author = null;
        this.action = null;
        this.reportKey = "";
        this.reportParams = "";
        this.imgFaceArea = null;
    }

    public DokiFeedPoster(String posterUrl, int type, String title, ActorInfo author, Action action, String reportKey, String reportParams, ImgFaceArea imgFaceArea) {
        this.posterUrl = posterUrl;
        this.type = type;
        this.title = title;
        this.author = author;
        this.action = action;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.imgFaceArea = imgFaceArea;
    }

    public void writeTo(JceOutputStream _os) {
        if (this.posterUrl != null) {
            _os.write(this.posterUrl, 0);
        }
        // type is an int, so it is always written, even when 0.
        _os.write(this.type, 1);
        if (this.title != null) {
            _os.write(this.title, 2);
        }
        if (this.author != null) {
            _os.write(this.author, 3);
        }
        if (this.action != null) {
            _os.write(this.action, 4);
        }
        if (this.reportKey != null) {
            _os.write(this.reportKey, 5);
        }
        if (this.reportParams != null) {
            _os.write(this.reportParams, 6);
        }
        if (this.imgFaceArea != null) {
            _os.write(this.imgFaceArea, 7);
        }
    }

    public void readFrom(JceInputStream _is) {
        // No tag here is required, so an empty payload still decodes; type keeps its current value
        // when tag 1 is missing.
        this.posterUrl = _is.readString(0, false);
        this.type = _is.read(this.type, 1, false);
        this.title = _is.readString(2, false);
        this.author = (ActorInfo) _is.read(cache_author, 3, false);
        this.action = (Action) _is.read(cache_action, 4, false);
        this.reportKey = _is.readString(5, false);
        this.reportParams = _is.readString(6, false);
        this.imgFaceArea = (ImgFaceArea) _is.read(cache_imgFaceArea, 7, false);
    }
}
