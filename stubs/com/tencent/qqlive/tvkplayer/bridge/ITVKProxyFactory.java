// Stand-in for the TVK player SDK's factory interface (com.tencent.qqlive.tvkplayer.bridge, an outside SDK).
package com.tencent.qqlive.tvkplayer.bridge;

import android.content.Context;

import com.tencent.qqlive.tvkplayer.api.ITVKCacheMgr;
import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.tvkplayer.api.ITVKOfflineUrlMgr;
import com.tencent.qqlive.tvkplayer.api.ITVKUrlMgr;
import com.tencent.qqlive.tvkplayer.api.ITVKVideoViewBase;
import com.tencent.qqlive.tvkplayer.api.moduleupdate.ITVKModuleUpdater;

/** Makes the SDK's players, video views and helpers. */
public interface ITVKProxyFactory {

    ITVKMediaPlayer createMediaPlayer(Context context, ITVKVideoViewBase videoView);

    ITVKVideoViewBase createVideoView(Context context);

    ITVKVideoViewBase createVideoView(Context context, boolean useTextureView, boolean isScrollable);

    ITVKVideoViewBase createVideoView_Scroll(Context context);

    ITVKUrlMgr createUrlGetter();

    ITVKOfflineUrlMgr createOfflineGetter(Context context);

    ITVKCacheMgr createCacheMgr();

    ITVKModuleUpdater getModuleUpdater(Context context);
}
