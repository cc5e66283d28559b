/*
 * Holds the values passed to ISplitPagePlayer.loadVideo; the fragment fills vid, title, poster and
 * played time.
 */
package com.tencent.qqlive.qadcommon.split_page.player;

public class VideoParams {
    public String vid;
    public String url;
    public long playedTimeMs;//播放进度
    public float volume = 1;//音量
    public boolean mute;//是否静音
    public String title;//视频标题
    public String posterUrl;//视频封面图片
}
