// Stand-in for the ThumbPlayer SDK API (com.tencent.thumbplayer.api, an outside native player SDK; the tree holds none of it).
package com.tencent.thumbplayer.api;

import com.tencent.thumbplayer.api.proxy.TPDownloadParamData;

import java.util.ArrayList;
import java.util.List;

/** What the player hands its download proxy about the media: the file id and one download param per clip. */
public class TPVideoInfo {
    private final String mFileId;
    private final List<TPDownloadParamData> mDownloadParamList;

    private TPVideoInfo(Builder builder) {
        mFileId = builder.mFileId;
        mDownloadParamList = builder.mDownloadParamList;
    }

    public String getFileId() {
        return mFileId;
    }

    public List<TPDownloadParamData> getDownloadParamList() {
        return mDownloadParamList;
    }

    public static class Builder {
        private String mFileId = "";
        private List<TPDownloadParamData> mDownloadParamList = new ArrayList<>();

        public Builder fileId(String fileId) {
            mFileId = fileId;
            return this;
        }

        public Builder downloadParamList(List<TPDownloadParamData> list) {
            mDownloadParamList = list;
            return this;
        }

        public TPVideoInfo build() {
            return new TPVideoInfo(this);
        }
    }
}
