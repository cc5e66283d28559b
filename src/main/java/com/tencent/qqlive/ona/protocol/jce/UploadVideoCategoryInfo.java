/*
 * Describes one video category as a JCE struct: an id, a display name, two category strings and a
 * visibility flag at tags 0 to 4. Only id is required when decoding. The other three strings are
 * written only when non-null and are read as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UploadVideoCategoryInfo extends JceStruct {
    public String id;
    public String showName;
    public boolean showOutSide;
    public String uploadCat;
    public String uploadSubCat;

    public UploadVideoCategoryInfo() {
        this.id = "";
        this.showName = "";
        this.uploadCat = "";
        this.uploadSubCat = "";
        // showOutSide defaults to true, so a message decoded into a fresh instance without tag 4
        // keeps true.
        this.showOutSide = true;
    }

    public UploadVideoCategoryInfo(String id, String showName, String uploadCat, String uploadSubCat, boolean showOutSide) {
        this.id = "";
        this.showName = "";
        this.uploadCat = "";
        this.uploadSubCat = "";
        this.showOutSide = true;
        this.id = id;
        this.showName = showName;
        this.uploadCat = uploadCat;
        this.uploadSubCat = uploadSubCat;
        this.showOutSide = showOutSide;
    }

    public void writeTo(JceOutputStream _os) {
        // id has no null check and is required by readFrom, so it must be non-null when encoding.
        _os.write(this.id, 0);
        if (this.showName != null) {
            _os.write(this.showName, 1);
        }
        if (this.uploadCat != null) {
            _os.write(this.uploadCat, 2);
        }
        if (this.uploadSubCat != null) {
            _os.write(this.uploadSubCat, 3);
        }
        _os.write(this.showOutSide, 4);
    }

    public void readFrom(JceInputStream _is) {
        this.id = _is.readString(0, true);
        this.showName = _is.readString(1, false);
        this.uploadCat = _is.readString(2, false);
        this.uploadSubCat = _is.readString(3, false);
        this.showOutSide = _is.read(this.showOutSide, 4, false);
    }
}
