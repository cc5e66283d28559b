/*
 * Holds a request bundling play, app and user info structs on JCE tags 0 to 2. All three are
 * written unconditionally and read as required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetVInfoRequest extends JceStruct {
    /**
     * These static templates are shared by every instance. They let the reader know which struct
     * type to build for each tag.
     */
    static VideoPlayInfo cache_playInfo = new VideoPlayInfo();
    static VideoAppInfo cache_appInfo = new VideoAppInfo();
    static VideoUserInfo cache_userInfo = new VideoUserInfo();
    public VideoPlayInfo playInfo = null;
    public VideoAppInfo appInfo = null;
    public VideoUserInfo userInfo = null;

    public GetVInfoRequest(VideoPlayInfo playInfo, VideoAppInfo appInfo, VideoUserInfo userInfo) {
        this.playInfo = playInfo;
        this.appInfo = appInfo;
        this.userInfo = userInfo;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // No field here is null-checked, so each one is expected to be set before writeTo is
        // called.
        jceOutputStream.write(this.playInfo, 0);
        jceOutputStream.write(this.appInfo, 1);
        jceOutputStream.write(this.userInfo, 2);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // The required flag on each read means a stream that lacks any of the three tags is
        // rejected.
        this.playInfo = (VideoPlayInfo) jceInputStream.read(cache_playInfo, 0, true);
        this.appInfo = (VideoAppInfo) jceInputStream.read(cache_appInfo, 1, true);
        this.userInfo = (VideoUserInfo) jceInputStream.read(cache_userInfo, 2, true);
    }

    public GetVInfoRequest() {
    }
}
