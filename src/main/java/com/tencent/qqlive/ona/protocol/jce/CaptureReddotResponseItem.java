/*
 * Describes one business's update state as a JCE struct: a name and a flag, both required, plus an
 * image string at tag 2 that may be left out.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CaptureReddotResponseItem extends JceStruct {
    public String businessName = "";
    /**
     * Defaults to true, but tag 1 is required on reading, so this default only shows in objects
     * built with the no-argument constructor.
     */
    public boolean isUpdate = true;
    public String updateImage = "";

    public CaptureReddotResponseItem() {
    }

    public CaptureReddotResponseItem(String businessName, boolean isUpdate, String updateImage) {
        this.businessName = businessName;
        this.isUpdate = isUpdate;
        this.updateImage = updateImage;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.businessName, 0);
        _os.write(this.isUpdate, 1);
        // A null image skips tag 2 entirely, which readFrom accepts because it reads that tag as
        // optional.
        if (this.updateImage != null) {
            _os.write(this.updateImage, 2);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.businessName = _is.readString(0, true);
        this.isUpdate = _is.read(this.isUpdate, 1, true);
        this.updateImage = _is.readString(2, false);
    }
}
