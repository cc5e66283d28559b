/*
 * Hands out the player-side objects callers work with: one shared factory instance, player logic
 * bound to a view, render views in a few layouts, and the SDK, cache, download, DLNA and
 * frame-capture helpers. Most methods just construct or return an instance. The DLNA manager alone
 * is looked up by reflection at call time, so when it cannot be found the caller gets null instead
 * of a linking error.
 */
package com.tencent.qqlive.mediaplayer.wrapper;

import android.content.Context;

import com.tencent.qqlive.mediaplayer.api.IMediaPlayer;
import com.tencent.qqlive.mediaplayer.api.IMediaPlayerFactory;
import com.tencent.qqlive.mediaplayer.api.ICacheManager;
import com.tencent.qqlive.mediaplayer.api.IDlnaManager;
import com.tencent.qqlive.mediaplayer.api.IDownloadManager;
import com.tencent.qqlive.mediaplayer.api.ISdkManager;
import com.tencent.qqlive.mediaplayer.api.IVideoFrameCapture;
import com.tencent.qqlive.mediaplayer.capture.VideoFrameCapture;
import com.tencent.qqlive.mediaplayer.logic.LogicMediaPlayer;
import com.tencent.qqlive.mediaplayer.renderview.RenderVideoView;
import com.tencent.qqlive.mediaplayer.utils.Logger;
import com.tencent.qqlive.mediaplayer.view.PlayerView;

import java.lang.reflect.Method;

public class MediaPlayerFactory implements IMediaPlayerFactory {
    private static final String TAG = "MediaPlayerFactory";
    private static MediaPlayerFactory mInstance = null;
    /**
     * Lazily creates the single instance. The method is synchronized so two threads calling at
     * once cannot each build their own factory.
     */
    public synchronized static IMediaPlayerFactory getProxyFactoryInstance(){
        if(null == mInstance){
            mInstance = new MediaPlayerFactory();
        }
        return mInstance;
    }
    private MediaPlayerFactory(){
    }
    @Override
    public IMediaPlayer createMediaPlayer(Context context,PlayerView playerView) {
        // Each call builds a new player. Nothing here caches or reuses players.
        return new LogicMediaPlayer(context, playerView);
    }
    /**
     * get the DLNA manager
     */
    public IDlnaManager getDlnaInstance() {
        // Stays null unless the reflective lookup below succeeds, so callers must cope with a null
        // manager.
        IDlnaManager ret = null;
        try {
            // The class is loaded by name at runtime. A missing class, a missing public
            // getInstance, or a failure inside it all land in the catch below.
            @SuppressWarnings("rawtypes")
            Class cDlnaManager = Class.
                    forName("com.tencent.qqlive.mediaplayer.dlna.DlnaManager");
            @SuppressWarnings("unchecked")
            Method mGetInstance = cDlnaManager.getMethod("getInstance");
            // The receiver is null because getInstance is invoked as a static method.
            ret = (IDlnaManager) mGetInstance.invoke(null);
        } catch (Throwable e) {
            Logger.error(TAG, e);
            Logger.log("", 0,
                    20,
                    TAG,
                    "TVK_DlnaFactory: "
                            + e.toString());
        }
        return ret;
    }

    public PlayerView createVideoView(Context context)
    {
        // The leading flag is false here and true in createVideoView_Scroll. That flag is what
        // separates the scrolling view from the plain ones.
        return new RenderVideoView(context, false);
    }
    
    @Override
    public PlayerView createVideoView(Context context, boolean landscape, boolean need_gesture)
    {
        return new RenderVideoView(context, false, landscape, need_gesture , false);
    }

    @Override
    public PlayerView createVideoView_Scroll(Context context)
    {
        return new RenderVideoView(context, true, false, false,  false);
    }
    @Override
    public ISdkManager getSdkMgrInstance()
    {
        return SdkManager.getInstance();
    }

    public ICacheManager getCacheMgr(Context context)
    {
        // A new cache manager is built on every call, unlike the SDK and download managers, which
        // come from getInstance().
        return new CacheManager(context);
    }
    
    public IDownloadManager getDownloadMgr(Context context)
    {
        return DownloadManager.getInstance();
    }

    public IVideoFrameCapture createVideoFrameCapture(Context context) {
        return new VideoFrameCapture();
    }

}
