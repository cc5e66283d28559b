package com.tencent.qqlive.mediaad.view.anchor.manager;

import android.content.Context;

import com.tencent.qqlive.mediaad.view.anchor.MediaPlayer.QAdBasePlayerView;
import com.tencent.qqlive.mediaad.view.anchor.MediaPlayer.QAdImagePlayerView;
import com.tencent.qqlive.mediaad.view.anchor.MediaPlayer.QAdOpenGLPlayerView;
import com.tencent.qqlive.mediaad.view.anchor.data.QAdCornerPlayerInfo;

/**
 * Makes the player view of a corner ad: a video (with alpha) when the ad has its video file, an
 * image when it has its bitmap.
 */
public class QAdPlayerManager {
    public interface QAPlayManagerListener {
        void onCreateViewError();

        void onCreateViewSuccess(QAdBasePlayerView playerView);
    }

    private final Context mContext;
    private QAPlayManagerListener mListener;

    public QAdPlayerManager(Context context) {
        mContext = context;
    }

    public void setQAPlayManagerListener(QAPlayManagerListener listener) {
        mListener = listener;
    }

    /**
     * Null (and the listener told of the error) when the ad has neither video nor image.
     */
    public QAdBasePlayerView createPlayerView(QAdCornerPlayerInfo playerInfo) {
        QAdBasePlayerView playerView = null;
        if (playerInfo != null && mContext != null) {
            if (playerInfo.getVideo() != null && playerInfo.getVideo().exists()) {
                playerView = new QAdOpenGLPlayerView(mContext);
            } else if (playerInfo.getBitmap() != null) {
                playerView = new QAdImagePlayerView(mContext);
            }
        }
        if (mListener != null) {
            if (playerView != null) {
                mListener.onCreateViewSuccess(playerView);
            } else {
                mListener.onCreateViewError();
            }
        }
        return playerView;
    }
}
