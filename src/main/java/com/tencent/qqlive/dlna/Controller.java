/*
 * The contract a casting backend implements so that ControlModel can drive it. It covers starting
 * a cast from a CGI URL or from a stream id, and transport and query commands that return int
 * codes. It also has getters for the active device, current video item, definitions and playback
 * state. setListener is how ControlModel attaches itself to receive callbacks.
 */
package com.tencent.qqlive.dlna;

import android.app.Activity;

import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.tencent.qqlivekid.player.Definition;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.protocol.jce.VideoItemData;

import java.util.List;

public interface Controller {
    //新增进入页面的分类：0 默认 1 tvhepler跳转
    int cast(Activity activity, String cgiUrl, Definition definition, String title, String cid, String vid, String datakey, String sessionId, VideoItemData videoItemData, boolean autoPlay, long skipTime,int entranceType);
    int cast(Activity activity,String streamId, Definition currentDefinition, String title, String pic, String cid, String vid, boolean autoPlay);
    boolean updateCastData(String cgiUrl, String vid, String copyrightId, String title, String pic, String dataKey, VideoItemData videoItemData);
    void startAutoQuery();
    int play();
    int stop();
    int pause();
    void uploadWatchRecord();
    int queryStatus();
    int queryPosition();
    int queryVolume();
    /**
     * ControlModel passes null here when it replaces this controller, so implementations receive
     * null as well as a listener.
     */
    void setListener(ControlListener listener);
    void setVideoInfo(VideoInfo video);
    int setPosition(int pos);
    int setVolume(int percent);
    boolean retryCast();
    //当前播放器的视频列表
    List<Definition> getCurrentVideoFormatList();
    Definition getCurrentDefinition();
    Definition getActiveVideoFormat();
    void setPreferedDevice(final DeviceWrapper device);
    void updateActionUrl(String url);
    long getDuration();
    long getPosition();
    int getVolume();
    String getActionUrl();
    int getFetchUrlError();
    int getStatusError();
    DeviceWrapper getActiveDevice();
    VideoItemData getCurrentVideoItemData();
    /**
     * The duration ControlModel.getDuration reports; getDuration is not called by ControlModel.
     */
    long getDisplayDuration();
    int getStatus();
    String getVid();
    String getStreamId();
    boolean isCurrentActiveDevice(DeviceWrapper currentDevice);
}
