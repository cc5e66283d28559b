/*
 * Holds a promotion banner: a tap Action plus optional titles, an image URL and an int type,
 * mapped to JCE tags 0 to 5. The constructor takes its arguments in tag order, not in field
 * declaration order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PromotionBannerInfo extends JceStruct {
    static Action cache_tapAction = new Action();
    public String imageUrl = "";
    public String subTitle = "";
    public Action tapAction = null;
    public String tapTitle = "";
    public String title = "";
    public int type = 0;

    public PromotionBannerInfo() {
    }

    public PromotionBannerInfo(Action tapAction, String tapTitle, String title, String subTitle, String imageUrl, int type) {
        this.tapAction = tapAction;
        this.tapTitle = tapTitle;
        this.title = title;
        this.subTitle = subTitle;
        this.imageUrl = imageUrl;
        this.type = type;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // tapAction is written without a null check because readFrom requires tag 0. The string
        // fields after it are skipped when null.
        _os.write(this.tapAction, 0);
        if (this.tapTitle != null) {
            _os.write(this.tapTitle, 1);
        }
        if (this.title != null) {
            _os.write(this.title, 2);
        }
        if (this.subTitle != null) {
            _os.write(this.subTitle, 3);
        }
        if (this.imageUrl != null) {
            _os.write(this.imageUrl, 4);
        }
        _os.write(this.type, 5);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Decoding fails if tag 0 is absent. The static cache_tapAction only supplies the Action
        // type for the read.
        this.tapAction = (Action) _is.read(cache_tapAction, 0, true);
        this.tapTitle = _is.readString(1, false);
        this.title = _is.readString(2, false);
        this.subTitle = _is.readString(3, false);
        this.imageUrl = _is.readString(4, false);
        // type is optional. If tag 5 is absent, the current value is kept, which is 0 on a new
        // instance.
        this.type = _is.read(this.type, 5, false);
    }
}
