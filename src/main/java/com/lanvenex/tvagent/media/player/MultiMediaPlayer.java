/*
 * Plays a list of PlayInfo items through IMediaPlayer back ends chosen by each item's player type,
 * requesting audio focus on play and abandoning it on pause and stop. Callers run init or
 * initStream to set up the back ends and load the list, then prepare, then play; next, prev and
 * replay stop the current back end and prepare the item at the new index. Back-end events pass
 * through a proxy that posts them to a main-looper Handler, so the caller's listener runs on the
 * main thread.
 */
package com.lanvenex.tvagent.media.player;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.util.LogStringUtil;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.tvagent.media.audio.AudioFocus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class MultiMediaPlayer implements AudioManager.OnAudioFocusChangeListener {
    // Player类型定义
    public static final int MEDIA_STREAM_TYPE = 0;
    public static final int MEDIA_AUDIO_TYPE = 1;
    private static final String TAG = "MultiMediaPlayer";
    private AudioFocus mAudioFocus;
    /**
     * Holds the loaded items; each access holds this list's monitor.
     */
    private ArrayList<PlayInfo> mPlayList = new ArrayList<>();
    /**
     * Back ends keyed by PlayInfo.playerType; only the system player is registered, under the same
     * key that both PlayInfo.parse overloads assign.
     */
    private HashMap<String, IMediaPlayer> mPlayerMap = new HashMap<String, IMediaPlayer>();
    /**
     * Makes back-end initialisation happen once per cycle; release clears it so that the next init
     * repeats the initialisation.
     */
    private boolean mIsInit = false;
    private IMediaPlayer mCurrentPlayer;
    /**
     * Index of the item that prepare uses; load resets it to 0, and next and prev wrap it at both
     * ends.
     */
    private int mCurrentIndex;
    //播放器类型，直播流或者音频播放
    public int mMediaType;
    private IPlayStatusListener mPlayStatusListener;
    /**
     * 播放状态Handler
     */
    private static final int PLAYBACK_PREPARING = 0;
    private static final int PLAYBACK_PREPARED = 1;
    private static final int PLAYBACK_START = 2;
    private static final int PLAYBACK_PAUSE = 3;
    private static final int PLAYBACK_STOP = 4;
    private static final int PLAYBACK_COMPLETION = 5;
    private static final int PLAYBACK_ERROR = 6;
    private Handler mUiHandler;
    /**
     * Installed on every back end; each callback only posts a message carrying its arguments
     * (PlayInfo in obj, what and extra in arg1 and arg2), so it can be called from any thread.
     */
    private IPlayStatusListener mPlayStatusListenerProxy = new IPlayStatusListener() {
        @Override
        public void onMediaCompletion() {
            Message.obtain(mUiHandler, PLAYBACK_COMPLETION).sendToTarget();
        }

        @Override
        public void onMediaError(int what, int extra) {
            Message.obtain(mUiHandler, PLAYBACK_ERROR, what, extra).sendToTarget();
        }

        @Override
        public void onMediaPause() {
            Message.obtain(mUiHandler, PLAYBACK_PAUSE).sendToTarget();
        }

        @Override
        public void onMediaPrepared() {
            Message.obtain(mUiHandler, PLAYBACK_PREPARED).sendToTarget();
        }

        @Override
        public void onMediaPreparing(PlayInfo playInfo) {
            Message.obtain(mUiHandler, PLAYBACK_PREPARING, playInfo).sendToTarget();
        }

        @Override
        public void onMediaStart() {
            Message.obtain(mUiHandler, PLAYBACK_START).sendToTarget();
        }

        @Override
        public void onMediaStop() {
            Message.obtain(mUiHandler, PLAYBACK_STOP).sendToTarget();
        }
    };

    private void addMediaPlayer(String type, IMediaPlayer player) {
        mPlayerMap.put(type, player);
    }

    public MultiMediaPlayer(int streamType, int durationHint) {
        // 初始化构造Audio音频焦点管理器
        mAudioFocus = new AudioFocus.Builder()
                .streamType(streamType).durationHint(durationHint).onAudioFocusChangeListener(this).build();
        // 初始化支持的MediaPlayer
        addMediaPlayer(PlayInfo.PLAYER_SYSTEM, new SystemMediaPlayer());

        // 播放器Handler消息回调
        mUiHandler = new Handler(Looper.getMainLooper(), new PlaybackHandlerCallback());
    }

    private class PlaybackHandlerCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            // Events that arrive while no listener is set are dropped, not queued.
            if (mPlayStatusListener == null) {
                return false;
            }
            switch (msg.what) {
                case PLAYBACK_PREPARING:
                    PlayInfo playInfo = (PlayInfo) msg.obj;
                    mPlayStatusListener.onMediaPreparing(playInfo);
                    break;
                case PLAYBACK_PREPARED:
                    mPlayStatusListener.onMediaPrepared();
                    break;
                case PLAYBACK_START:
                    mPlayStatusListener.onMediaStart();
                    break;
                case PLAYBACK_PAUSE:
                    mPlayStatusListener.onMediaPause();
                    break;
                case PLAYBACK_STOP:
                    mPlayStatusListener.onMediaStop();
                    break;
                case PLAYBACK_COMPLETION:
                    mPlayStatusListener.onMediaCompletion();
                    break;
                case PLAYBACK_ERROR:
                    final int what = msg.arg1;
                    final int extra = msg.arg2;
                    mPlayStatusListener.onMediaError(what, extra);
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler fall through to its default handleMessage, which
            // does nothing.
            return false;
        }
    }

    private void removeMediaPlayer(String type) {
        mPlayerMap.remove(type);
    }

    public int getCurrentPosition() {
        return mCurrentPlayer != null ? mCurrentPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return mCurrentPlayer != null ? mCurrentPlayer.getDuration() : 0;
    }

    /**
     * Back ends are initialised and wired only when they are not yet initialised; the list is
     * reloaded on every call, and load's 0 or -1 is returned without preparing anything.
     */
    public int init(String json, int mediaType) {
        if (!mIsInit) {
            // 遍历初始化所有支持的播放器
            for (Map.Entry<String, IMediaPlayer> entry : mPlayerMap.entrySet()) {
                this.mMediaType = mediaType;
                IMediaPlayer mediaPlayer = entry.getValue();
                if (mediaPlayer != null) {
                    mediaPlayer.init();
                    mediaPlayer.setListener(mPlayStatusListenerProxy);
                }
            }
        }
        // Set even if load fails, so a retry only reloads the list.
        mIsInit = true;
        // 初始化播放列表
        return load(json, mediaType);
    }

    /**
     * The url is loaded as one item whose stream URL is the whole string; MEDIA_STREAM_TYPE is
     * recorded only if this call did the initialisation.
     */
    public int initStream(String url) {
        boolean first = !mIsInit;
        int ret = init(url, MEDIA_AUDIO_TYPE);
        if (first) {
            mMediaType = MEDIA_STREAM_TYPE;
        }
        return ret;
    }

    public boolean isPlaying() {
        return mCurrentPlayer != null ? mCurrentPlayer.isPlaying() : false;
    }

    /**
     * Clears the list before parsing. MEDIA_AUDIO_TYPE hands the whole string to
     * PlayInfo.parse(String) as one stream URL, and other types expect a JSON array of item
     * objects. On an exception the list keeps the items added before it; for example, an array
     * whose third element is not an object leaves two items.
     */
    private int load(String json, int mediaType) {
        mCurrentIndex = 0;

        // 清除旧的播放列表
        synchronized (mPlayList) {
            mPlayList.clear();
        }

        try {
            if (mediaType == MEDIA_AUDIO_TYPE) {
                PlayInfo playInfo = PlayInfo.parse(json);
                synchronized (mPlayList) {
                    mPlayList.add(playInfo);
                }
            } else {
                // 解析播放列表
                JSONArray jsonArray = new JSONArray(json);
                PlayInfo playInfo;
                for (int i = 0; i < jsonArray.length(); i++) {
                    playInfo = PlayInfo.parse(jsonArray.getJSONObject(i));
                    synchronized (mPlayList) {
                        mPlayList.add(playInfo);
                    }
                }
            }
        } catch (Exception e) {
            ALog.e(TAG, LogStringUtil.newBuilderWithString("load error: ").append(e.getMessage()).toString());
            int err = PlaybackError.ERROR_LOAD;
            int extra = -1;
            ALog.e(TAG, "load error: what=" + err + ", extra=" + extra);
            // Sent through the proxy so that load errors reach the listener on the main thread,
            // like back-end errors.
            mPlayStatusListenerProxy.onMediaError(err, extra);
            return -1;
        }

        return 0;
    }

    /**
     * Wraps forward, e.g. index 2 of 3 items becomes 0. The index moves even when stop returns -1
     * because nothing was prepared, and in that case prepare is skipped.
     */
    public int next() {
        mCurrentIndex++;
        synchronized (mPlayList) {
            if (mCurrentIndex >= mPlayList.size()) {
                mCurrentIndex = 0;
            }
        }

        int ret = stop();
        return ret < 0 ? ret : prepare();
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            // 重新获取了焦点，可以恢复播放声音，或者增大播放器音量
            if (mCurrentPlayer != null) {
                // Resumes through the back end directly, bypassing play() and its focus request.
                mCurrentPlayer.play();
            }
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            // 永久失去焦点，可以释放播放器，避免占用其它应用资源
            if (mCurrentPlayer != null) {
                mCurrentPlayer.stop();
            }
            // Focus is given up, so playback resumes only through a later play(), which requests
            // focus again.
            mAudioFocus.abandonAudioFocus();
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            // 暂时(瞬间)失去焦点，释放播放器独占的资源，以便其它程序使用资源
            if (mCurrentPlayer != null) {
                // A transient loss, ducked or not, pauses playback; a later AUDIOFOCUS_GAIN
                // resumes it.
                mCurrentPlayer.pause();
            }
        }
    }

    public int pause() {
        // Returns -1 only when no item has been prepared yet; otherwise it returns the back end's
        // result.
        if (mCurrentPlayer != null) {
            mAudioFocus.abandonAudioFocus();
            return mCurrentPlayer.pause();
        }
        return -1;
    }

    public int play() {
        // Focus is requested before starting; for the system back end, -1 also means the player is
        // not prepared or paused.
        if (mCurrentPlayer != null) {
            mAudioFocus.requestAudioFocus();
            return mCurrentPlayer.play();
        }
        return -1;
    }

    /**
     * 准备当前索引的播放数据
     */
    public int prepare() {
        int size;
        int ret = -1;
        synchronized (mPlayList) {
            size = mPlayList.size();
        }
        // Returns -1 for an empty list or an out-of-range index, e.g. after a failed load or after
        // release.
        if (size <= 0 || mCurrentIndex < 0 || mCurrentIndex >= size) {
            return ret;
        }
        PlayInfo playInfo;
        synchronized (mPlayList) {
            playInfo = mPlayList.get(mCurrentIndex);
        }
        if (playInfo != null) {
            // The back end is chosen per item, so an unregistered playerType leaves mCurrentPlayer
            // null and returns -1. A result of 0 only means preparation started; readiness comes
            // through onMediaPrepared.
            mCurrentPlayer = mPlayerMap.get(playInfo.playerType);
            if (mCurrentPlayer != null) {
                ret = mCurrentPlayer.prepare(playInfo);
            }
        }
        return ret;
    }

    /**
     * Wraps backward, e.g. index 0 of 3 items becomes 2; on an empty list it becomes -1 and
     * prepare then returns -1.
     */
    public int prev() {
        mCurrentIndex--;
        synchronized (mPlayList) {
            if (mCurrentIndex < 0) {
                mCurrentIndex = mPlayList.size() - 1;
            }
        }

        int ret = stop();
        return ret < 0 ? ret : prepare();
    }

    /**
     * Stops before releasing the back ends, which also drops their listeners; the next init
     * re-initialises them and attaches the proxy again.
     */
    public void release() {
        synchronized (mPlayList) {
            mPlayList.clear();
        }
        stop();
        if (mIsInit) {
            for (Map.Entry<String, IMediaPlayer> entry : mPlayerMap.entrySet()) {
                IMediaPlayer mediaPlayer = entry.getValue();
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
            }
        }
        mIsInit = false;
    }

    /**
     * Stops and prepares the same index again, starting the item over.
     */
    public int replay() {
        int ret = stop();
        return ret < 0 ? ret : prepare();
    }

    public void setListener(IPlayStatusListener listener) {
        mPlayStatusListener = listener;
    }

    public int stop() {
        // Returns -1 only when nothing has been prepared yet, which also makes next, prev and
        // replay return -1 without preparing.
        if (mCurrentPlayer != null) {
            mAudioFocus.abandonAudioFocus();
            return mCurrentPlayer.stop();
        }
        return -1;
    }
}
