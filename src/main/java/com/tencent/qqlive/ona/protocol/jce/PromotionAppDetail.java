/*
 * Describes a promoted app entry: title, image URL, an Action, an AppInfo and two report strings,
 * serialized under JCE tags 0 to 5. Every field is optional in both directions. Null fields are
 * skipped on write, and missing tags do not fail the read. The two static instances act as
 * templates that tell readFrom which struct type to decode at tags 2 and 3.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PromotionAppDetail extends JceStruct {
    /**
     * Created once at class load and shared by all instances. readFrom hands it to the stream to
     * name the type to decode, while the decoded value goes into the instance field.
     */
    static Action cache_action = new Action();
    static AppInfo cache_appInfo = new AppInfo();
    public Action action = null;
    public AppInfo appInfo = null;
    public String imageUrl = "";
    public String reportKey = "";
    public String reportParams = "";
    public String title = "";

    public PromotionAppDetail() {
    }

    public PromotionAppDetail(String title, String imageUrl, Action action, AppInfo appInfo, String reportKey, String reportParams) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.action = action;
        this.appInfo = appInfo;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.title != null) {
            _os.write(this.title, 0);
        }
        if (this.imageUrl != null) {
            _os.write(this.imageUrl, 1);
        }
        if (this.action != null) {
            _os.write(this.action, 2);
        }
        if (this.appInfo != null) {
            _os.write(this.appInfo, 3);
        }
        if (this.reportKey != null) {
            _os.write(this.reportKey, 4);
        }
        if (this.reportParams != null) {
            _os.write(this.reportParams, 5);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.title = _is.readString(0, false);
        this.imageUrl = _is.readString(1, false);
        this.action = (Action) _is.read(cache_action, 2, false);
        this.appInfo = (AppInfo) _is.read(cache_appInfo, 3, false);
        this.reportKey = _is.readString(4, false);
        this.reportParams = _is.readString(5, false);
    }
}
