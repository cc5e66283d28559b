/*
 * Describes one video played from a URL, with its title, length, progress, status and clarity, and
 * can replace its URL with an encrypted form.
 */
package com.lanvenex.projection.common.entity.urlmessage;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.icsdk.common.ICLog;
import com.lanvenex.icsdk.common.utils.CryptoUtil;

@Keep
public class SingleUrlVideo {
    public String title;// 视频标题
    public long invalid;// 当前视频是否需要过滤
    public long duration;// 视频时长
    public String url;// 视频播放地址


    public String status;// 播放状态
    public long offset;// 播放进度
    public String result;// 投屏端可在此处携带信息
    public String clarity;// 当前清晰度
    @SerializedName("start_pos")
    public long startPos;
    @SerializedName("end_pos")
    public long endPos;

    public SingleUrlVideo(String url, String title) {
        this.url = url;
        this.title = title;
    }

    /**
     * Overwrites url in place with the CryptoUtil result for the given key, so calling it twice
     * encrypts the already encrypted text again.
     */
    void encrypt(String key) {
        ICLog.d("SingleUrlVideo", "before:" + url);
        url = CryptoUtil.encrypt(key, url);
        ICLog.d("SingleUrlVideo", "after:" + url);
    }
}
