/*
 * Describes a playback request by URL and carries the ThumbPlayer video info and optional HTTP
 * headers that go with it. The file ID is set at construction, either given or parsed from the
 * URL, and written into a new TPVideoInfo. The setters change fields independently afterwards, so
 * setFileID leaves the stored TPVideoInfo unchanged and setTPVideoInfo may bring a different ID.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.source;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.tvkplayer.qqliveasset.player.ITVKTPVideoInfoDescriptor;
import com.tencent.qqlive.tvkplayer.tools.utils.ParseUtils;
import com.tencent.thumbplayer.api.TPVideoInfo;

import java.util.Map;

/**
 * URL 媒体资源
 * 请求媒体资源的任务描述
 */
public class TVKUrlMediaSource implements ITVKTPVideoInfoDescriptor, ITVKMediaSource {

    /*
     * URL
     */
    private final String mUrl;

    private String mFileID;

    protected TPVideoInfo mTPVideoInfo;

    protected Map<String, String> mHttpHeaders;

    /**
     * 构造方法
     *
     * @param url 媒体资源URL
     */
    TVKUrlMediaSource(@NonNull String url) {
        mUrl = url;
        mFileID = ParseUtils.parseFileId(url);
        TPVideoInfo.Builder builder = new TPVideoInfo.Builder();
        builder.fileId(mFileID);
        mTPVideoInfo = builder.build();
    }

    /**
     * A null or empty fileId falls back to parsing the URL, as in the one-argument constructor.
     */
    TVKUrlMediaSource(@NonNull String url, @Nullable final String fileId) {
        this.mUrl = url;
        if (TextUtils.isEmpty(fileId)) {
            mFileID = ParseUtils.parseFileId(url);
        } else {
            mFileID = fileId;
        }
        TPVideoInfo.Builder builder = new TPVideoInfo.Builder();
        builder.fileId(mFileID);
        mTPVideoInfo = builder.build();
    }

    public String getFileID() {
        return mFileID;
    }

    /**
     * Null until setHttpHeaders is called, since no constructor sets headers.
     */
    public Map<String, String> getHttpHeaders() {
        return mHttpHeaders;
    }

    /**
     * 获取TPVideoInfo
     *
     * @return TPVideoInfo
     */
    @Override
    public TPVideoInfo getTPVideoInfo() {
        return mTPVideoInfo;
    }

    /**
     * URL地址信息
     *
     * @return URL路径
     */
    public String getUrl() {
        return mUrl;
    }

    /**
     * 是否拥有有效的URL
     *
     * @return TRUE URL非空 FALSE URL为空
     */
    @Override
    public boolean isValid() {
        // Validity depends only on the URL; the file ID, headers and video info are not checked.
        return !TextUtils.isEmpty(mUrl);
    }

    public void setFileID(String fileID) {
        this.mFileID = fileID;
    }

    public void setHttpHeaders(Map<String, String> httpHeaders) {
        this.mHttpHeaders = httpHeaders;
    }

    /**
     * 设置TPVideoInfo
     *
     * @param tpVideoInfo TPVideoInfo
     */
    @Override
    public void setTPVideoInfo(final TPVideoInfo tpVideoInfo) {
        this.mTPVideoInfo = tpVideoInfo;
    }

}
