package com.tencent.ads.data;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * The app an ad offers to download (type 1: download link, 2: app package), and the state of its
 * download (state 2: downloaded to savaPath).
 */
public class DownloadItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public int type;
    public String oid;
    public String pname;
    public int versionCode;
    public String channelId;
    public boolean autoDownload;
    public boolean autoInstall;
    public String appName;
    public String appDownloadUrl;
    public String appLogoUrl;
    public transient Bitmap logoBitmap;
    public String savaPath;
    public int state;
}
