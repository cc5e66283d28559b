/*
 * Runs background music in a started Android service, leaving playback to the MusicController
 * singleton. Callers use the static start and stop helpers, which build intents against the
 * application context. onCreate initialises the controller and listens for pause and resume
 * broadcasts; each start intent is handed to the controller, and onDestroy unregisters and
 * releases it.
 */
package com.tencent.qqlivekid.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.AppLogger;
import com.tencent.qqlivekid.videodetail.player.VideoPlayerManager;

public class BackgroundMusicService extends Service {

    /**
     * Does nothing while a video is playing. A non-empty String becomes the "music_path" extra and
     * a Uri becomes the "music_uri" extra. Null or any other type still starts the service, just
     * with neither extra; any exception is printed rather than thrown.
     */
    public static void startBackgroundMusic(Object music) {
        AppLogger.debug("BackgroundMusicService", "ffffffffffffffff  startBackgroundMusic");
        try {
            if (VideoPlayerManager.getInstance().isVideoPlaying()) {
                return;
            }
            Intent serviceIntent = new Intent(QQLiveKidApplication.getAppContext(),
                    BackgroundMusicService.class);
            if (music instanceof String && !TextUtils.isEmpty((String)music)) {
                serviceIntent.putExtra("music_path", (String)music);
            } else if (music instanceof Uri) {
                serviceIntent.putExtra("music_uri", ((Uri)music).toString());
            }

            // Each call delivers a new intent to onStart, even when the service is already
            // running.
            QQLiveKidApplication.getAppContext().startService(serviceIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void stopBackgroundMusic() {
        AppLogger.debug("BackgroundMusicService", "ffffffffffffffff  stopBackgroundMusic");
        try {
            Intent serviceIntent = new Intent(QQLiveKidApplication.getAppContext(),
                    BackgroundMusicService.class);
            QQLiveKidApplication.getAppContext().stopService(serviceIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started and stopped.
        return null;
    }

    @Override
    public void onCreate() {
        // The controller is initialised before the receiver is registered, so no pause or resume
        // action reaches it uninitialised.
        MusicController.getInstance().init();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("music_pause");
        intentFilter.addAction("music_resume");
        registerReceiver(receiver, intentFilter);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered before release, so no broadcast can drive a released
        // controller.
        unregisterReceiver(receiver);
        MusicController.getInstance().release();
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        MusicController.getInstance().handleIntent(intent);
    }

    /**
     * Passes the raw action string, "music_pause" or "music_resume", straight to the controller.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            AppLogger.debug("BackgroundMusicService", "ffffffffffffffff onReceive  action =" + action);
            MusicController.getInstance().handleAction(action);
        }
    };
}
