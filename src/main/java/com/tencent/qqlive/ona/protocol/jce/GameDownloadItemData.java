/*
 * One downloadable game entry as a JCE struct, nesting Poster, AppInfo and Action structs under
 * tags 0 to 2, plus sourceId at tag 3. Poster and apkInfo are written unconditionally and read as
 * required, while action may be left out and sourceId is optional on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GameDownloadItemData extends JceStruct {
    /**
     * These static template instances tell readFrom which struct type to decode for each nested
     * tag, and they are shared by all instances.
     */
    static Poster cache_poster = new Poster();
    static AppInfo cache_apkInfo = new AppInfo();
    static Action cache_action = new Action();
    public Poster poster = null;
    public AppInfo apkInfo = null;
    public Action action = null;
    public int sourceId = 0;

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.poster, 0);
        jceOutputStream.write(this.apkInfo, 1);
        if (this.action != null) {
            jceOutputStream.write(this.action, 2);
        }
        jceOutputStream.write(this.sourceId, 3);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.poster = (Poster) jceInputStream.read(cache_poster, 0, true);
        this.apkInfo = (AppInfo) jceInputStream.read(cache_apkInfo, 1, true);
        this.action = (Action) jceInputStream.read(cache_action, 2, false);
        this.sourceId = jceInputStream.read(this.sourceId, 3, false);
    }

    public GameDownloadItemData() {
    }

    public GameDownloadItemData(Poster poster, AppInfo appInfo, Action action, int sourceId) {
        this.poster = poster;
        this.apkInfo = appInfo;
        this.action = action;
        this.sourceId = sourceId;
    }
}
