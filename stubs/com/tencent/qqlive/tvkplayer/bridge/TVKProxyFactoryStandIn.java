// Stand-in for the TVK player SDK's factory (outside SDK; its native engine and video info service can't be had).
// Makes stand-in players and plain video views; the url getter (play info and a TV's URL) and the
// offline getter answer with the video's info from the server (TVKVinfoRequest), the cache manager reports that
// nothing can be fetched, and the module updater is the SDK's own.
package com.tencent.qqlive.tvkplayer.bridge;

import android.content.Context;

import com.tencent.qqlive.tvkplayer.api.ITVKCacheMgr;
import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.tvkplayer.api.ITVKOfflineUrlMgr;
import com.tencent.qqlive.tvkplayer.api.ITVKUrlMgr;
import com.tencent.qqlive.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.tvkplayer.api.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.api.moduleupdate.ITVKModuleUpdateHelper;
import com.tencent.qqlive.tvkplayer.api.moduleupdate.ITVKModuleUpdater;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.tvkplayer.moduleupdate.TVKModuleUpdaterImpl;

import java.util.concurrent.atomic.AtomicInteger;

public class TVKProxyFactoryStandIn implements ITVKProxyFactory {

    private static final TVKProxyFactoryStandIn INSTANCE = new TVKProxyFactoryStandIn();
    private static final AtomicInteger sRequestId = new AtomicInteger();
    private static ITVKModuleUpdater sModuleUpdater;

    public static TVKProxyFactoryStandIn getInstance() {
        return INSTANCE;
    }

    /** The info of a stand-in media: the vid, one definition (the asked one) and the stand-in length. */
    static TVKNetVideoInfo buildNetVideoInfo(String vid, String definition) {
        TVKNetVideoInfo info = new TVKNetVideoInfo();
        info.setVid(vid == null ? "" : vid);
        info.setDuration((int) (TVKMediaPlayerStandIn.MEDIA_DURATION_MS / 1000));
        if (definition != null && !definition.isEmpty()) {
            TVKNetVideoInfo.DefnInfo defnInfo = new TVKNetVideoInfo.DefnInfo();
            defnInfo.setDefn(definition);
            defnInfo.setDefnName(definition);
            info.setCurDefinition(defnInfo);
            info.getDefinitionList().add(defnInfo);
        }
        return info;
    }

    @Override
    public ITVKMediaPlayer createMediaPlayer(Context context, ITVKVideoViewBase videoView) {
        return new TVKMediaPlayerStandIn(context, videoView);
    }

    @Override
    public ITVKVideoViewBase createVideoView(Context context) {
        return new TVKVideoViewStandIn(context);
    }

    @Override
    public ITVKVideoViewBase createVideoView(Context context, boolean useTextureView, boolean isScrollable) {
        return new TVKVideoViewStandIn(context);
    }

    @Override
    public ITVKVideoViewBase createVideoView_Scroll(Context context) {
        return new TVKVideoViewStandIn(context);
    }

    @Override
    public ITVKUrlMgr createUrlGetter() {
        return new ITVKUrlMgr() {
            private OnGetUrlListener mListener;

            @Override
            public void setOnGetUrlListener(OnGetUrlListener listener) {
                mListener = listener;
            }

            /** The video's play info: the same answer as a TV's (getDlnaUrl). */
            @Override
            public int getPlayInfo(Context context, TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo,
                    String definition, int format) {
                return getDlnaUrl(context, userInfo, videoInfo, definition, format);
            }

            /** The URL a TV plays: the first one of the video's info from the server (TVKVinfoRequest), or a failure when there is none. */
            @Override
            public int getDlnaUrl(Context context, TVKUserInfo userInfo, final TVKPlayerVideoInfo videoInfo,
                    final String definition, int format) {
                final int id = sRequestId.incrementAndGet();
                final ITVKUrlMgr self = this;
                TVKVinfoRequest.request(videoInfo.getVid(), videoInfo.getCid(), definition, new TVKVinfoRequest.Callback() {
                    @Override
                    public void onVideoInfo(TVKNetVideoInfo info, String url, int errorCode) {
                        if (mListener == null) {
                            return;
                        }
                        if (info == null || url.isEmpty()) {
                            mListener.onGetUrlFailed(self, id, TVKMediaPlayerStandIn.ERROR_MODULE_VINFO, errorCode, null);
                            return;
                        }
                        ExtraVideoInfo extra = new ExtraVideoInfo();
                        extra.vid = info.getVid();
                        extra.definition = definition == null ? "" : definition;
                        mListener.onGetUrl(self, id, url, extra, info);
                    }
                });
                return id;
            }
        };
    }

    @Override
    public ITVKOfflineUrlMgr createOfflineGetter(Context context) {
        return new ITVKOfflineUrlMgr() {
            @Override
            public void setParameter(String platform, String sdtfrom, String upc) {
            }

            @Override
            public void getPlayInfo(TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String definition,
                    final int downloadType, final ITVKOfflineUrlListener listener) {
                TVKVinfoRequest.request(videoInfo.getVid(), videoInfo.getCid(), definition, new TVKVinfoRequest.Callback() {
                    @Override
                    public void onVideoInfo(TVKNetVideoInfo info, String url, int errorCode) {
                        if (info == null || url.isEmpty()) {
                            listener.onFailure(downloadType, String.valueOf(errorCode), 0, errorCode, "no video info");
                        } else {
                            listener.onSuccess(((TVKVodVideoInfo) info).getDownloadType(), info);
                        }
                    }
                });
            }
        };
    }

    @Override
    public ITVKCacheMgr createCacheMgr() {
        return new ITVKCacheMgr() {
            @Override
            public int preLoadVideoById(Context context, TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo,
                    String definition, CacheParam cacheParam, ICacheListener cacheListener) {
                return preload(cacheListener);
            }

            @Override
            public int preLoadVideoByUrl(Context context, String url, int dlType, String md5Id,
                    CacheParam cacheParam, ICacheListener cacheListener) {
                return preload(cacheListener);
            }

            private int preload(ICacheListener cacheListener) {
                if (cacheListener != null) {
                    cacheListener.onPrepareError();
                }
                return sRequestId.incrementAndGet();
            }

            @Override
            public void stopPreloadById(int requestId) {
            }
        };
    }

    @Override
    public synchronized ITVKModuleUpdater getModuleUpdater(Context context) {
        if (sModuleUpdater == null) {
            sModuleUpdater = new TVKModuleUpdaterImpl(context, (ITVKModuleUpdateHelper) null);
        }
        return sModuleUpdater;
    }
}
