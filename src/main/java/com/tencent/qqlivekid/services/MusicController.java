/*
 * Keeps one MediaPlayer behind a singleton. init, handleIntent, handleAction and release are
 * synchronized on the controller, and so is the prepared callback. play() releases the old player
 * and prepares the new one asynchronously, and the callback starts it only if it is still the
 * current player and no pause is set. handleAction sets the mPaused flag that handleIntent and the
 * callback check before starting, and release() stops the player and resets all state.
 */
package com.tencent.qqlivekid.services;

import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.manager.ActionConst;

/**
 * Plays the looping background music of BackgroundMusicService. A start intent with a music path
 * or uri switches to that music; one without keeps the current music playing. The "music_pause"
 * and "music_resume" actions pause and resume it.
 */
public class MusicController {
    private static final String TAG = "MusicController";
    private static final MusicController INSTANCE = new MusicController();

    private MediaPlayer mPlayer;
    private String mSource;
    /**
     * Set by the pause action and checked before every start, so the music stays paused even when
     * an intent or the prepare callback arrives.
     */
    private boolean mPaused;

    private MusicController() {
    }

    public static MusicController getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        mPaused = false;
    }

    public synchronized void handleIntent(Intent intent) {
        String source = null;
        if (intent != null) {
            // The path extra wins; the uri extra is read only when the path is missing or empty.
            source = intent.getStringExtra(ActionConst.K_ACTION_FIELD_MUSIC_PATH);
            if (TextUtils.isEmpty(source)) {
                source = intent.getStringExtra(ActionConst.K_ACTION_FIELD_MUSIC_URI);
            }
        }
        // A new non-empty source rebuilds the player. The same source as mSource, or no source,
        // only restarts a loaded player that isn't playing, and only when it isn't paused.
        if (!TextUtils.isEmpty(source) && !source.equals(mSource)) {
            play(source);
        } else if (mPlayer != null && !mPlayer.isPlaying() && !mPaused) {
            mPlayer.start();
        }
    }

    public synchronized void handleAction(String action) {
        // With no player, actions are ignored, so a pause sent before any music plays isn't
        // remembered.
        if (mPlayer == null) {
            return;
        }
        if (ActionConst.K_ACTION_FIELD_MUSIC_PAUSE.equals(action)) {
            mPaused = true;
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
            }
        } else if (ActionConst.K_ACTION_FIELD_MUSIC_RESUME.equals(action)) {
            mPaused = false;
            if (!mPlayer.isPlaying()) {
                mPlayer.start();
            }
        }
    }

    public synchronized void release() {
        if (mPlayer != null) {
            try {
                // stop can throw IllegalStateException in some player states; the exception is
                // logged so that release still frees the player.
                mPlayer.stop();
            } catch (IllegalStateException e) {
                LogService.e(TAG, e);
            }
            mPlayer.release();
            mPlayer = null;
        }
        mSource = null;
        mPaused = false;
    }

    private void play(String source) {
        // release() also clears mPaused, so switching to new music drops an earlier pause.
        release();
        MediaPlayer player = new MediaPlayer();
        try {
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build());
            // A leading slash means a file path; anything else is parsed as a uri and opened with
            // the application context.
            if (source.startsWith("/")) {
                player.setDataSource(source);
            } else {
                player.setDataSource(QQLiveKidApplication.getAppContext(), Uri.parse(source));
            }
            player.setLooping(true);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Comparing with mPlayer skips a player that was replaced or released before
                    // it finished preparing.
                    synchronized (MusicController.this) {
                        if (mp == mPlayer && !mPaused) {
                            mp.start();
                        }
                    }
                }
            });
            player.prepareAsync();
            mPlayer = player;
            mSource = source;
        } catch (Exception e) {
            // After a failure the new player is freed, and mPlayer and mSource stay null from
            // release(), so the next intent with the same source tries again.
            LogService.e(TAG, e);
            player.release();
        }
    }
}
