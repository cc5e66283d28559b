/*
 * Bundles a request id with nested user, app and video info structs as a JCE struct under tags 0
 * to 3. An instance can be built empty or with all four fields at once. writeTo omits any null
 * member. readFrom rebuilds the three nested structs using static prototypes created at class
 * load.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct TVK_GetInfoRequest; its fields are those its callers use, tagged in declaration order.
 */
public final class TVK_GetInfoRequest extends JceStruct {
    static TVK_UserInfo cache_userInfo;
    static TVK_AppInfo cache_appInfo;
    static TVK_VideoInfo cache_videoInfo;
    public String requestId = "";
    public TVK_UserInfo userInfo = null;
    public TVK_AppInfo appInfo = null;
    public TVK_VideoInfo videoInfo = null;

    public TVK_GetInfoRequest() {
    }

    /**
     * Stores the given references as they are, nulls included. writeTo then leaves any null ones
     * off the wire.
     */
    public TVK_GetInfoRequest(String requestId, TVK_UserInfo userInfo, TVK_AppInfo appInfo, TVK_VideoInfo videoInfo) {
        this.requestId = requestId;
        this.userInfo = userInfo;
        this.appInfo = appInfo;
        this.videoInfo = videoInfo;
    }

    static {
        // Creates one prototype per nested struct type at class load, so readFrom always has a
        // non-null type template for tags 1 to 3.
        cache_userInfo = new TVK_UserInfo();
        cache_appInfo = new TVK_AppInfo();
        cache_videoInfo = new TVK_VideoInfo();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.requestId != null) {
            _os.write(this.requestId, 0);
        }
        if (this.userInfo != null) {
            _os.write(this.userInfo, 1);
        }
        if (this.appInfo != null) {
            _os.write(this.appInfo, 2);
        }
        if (this.videoInfo != null) {
            _os.write(this.videoInfo, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.requestId = _is.readString(0, false);
        // Each nested read passes its matching prototype and casts the result back. Pairing a
        // prototype with the wrong tag would fail only at run time.
        this.userInfo = (TVK_UserInfo) _is.read((JceStruct) cache_userInfo, 1, false);
        this.appInfo = (TVK_AppInfo) _is.read((JceStruct) cache_appInfo, 2, false);
        this.videoInfo = (TVK_VideoInfo) _is.read((JceStruct) cache_videoInfo, 3, false);
    }
}
