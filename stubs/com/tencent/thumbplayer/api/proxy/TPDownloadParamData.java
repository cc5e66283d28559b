// Stand-in for the ThumbPlayer SDK API (com.tencent.thumbplayer.api.proxy, an outside native player SDK; the tree holds none of it).
package com.tencent.thumbplayer.api.proxy;

/** How the download proxy fetches one clip: its key ("vid.definition"), its kind and where it is saved. */
public class TPDownloadParamData {
    private final String mFileKey;
    private final int mDlType;
    private String mSavePath;

    public TPDownloadParamData(String fileKey, int dlType) {
        mFileKey = fileKey;
        mDlType = dlType;
    }

    public void setSavePath(String savePath) {
        mSavePath = savePath;
    }

    public String getFileKey() {
        return mFileKey;
    }

    public int getDlType() {
        return mDlType;
    }

    public String getSavePath() {
        return mSavePath;
    }
}
