/*
 * Plays short prompt tones bundled as assets. playTone copies the named asset once into the app's
 * files directory, then plays that file through AudioPlayer with audio focus and the config-chosen
 * backend. Any failure is printed and swallowed.
 */
package com.lanvenex.tvagent.media.audio;

import android.content.Context;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.utils.AppContext;

import java.io.File;
import java.io.InputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

public class AudioUtils {

    private static final String TAG = "AudioUtils";

    public static void playOpenTone() {
        String fileName = "tone_open.mp3";
        playTone(fileName);
    }

    public static void playSuccessTone() {
        String fileName = "tone_success.mp3";
        playTone(fileName);
    }


    /**
     * 把assets下的tone文件copy到私有目录（已存在则不再copy）后播放
     * @param fileName assets下文件名
     */
    private static void playTone(String fileName) {
        Context context = AppContext.get();
        if (context == null) {
            return;
        }
        InputStream is = null;
        try {
            ALog.d(TAG, "playTone: " + fileName);
            is = context.getAssets().open(fileName);
            File fTarget = new File(context.getFilesDir() + "/" + fileName);
            // The copy happens only on first use. Later calls play the existing file even though
            // the asset stream is still opened, and the finally block closes it either way.
            if (!fTarget.exists()) {
                long startCopyMillis = System.currentTimeMillis();
                FileUtils.copyInputStreamToFile(is, fTarget);
                ALog.d(TAG, "copyInputStreamToFile: " + fTarget + ", take millis: "
                        + (System.currentTimeMillis() - startCopyMillis));
            }
            // The path constructor leaves playerImpl to AudioPlayerConfig, so tones may play
            // through MediaPlayer or the codec backend.
            AudioInfo audioInfo = new AudioInfo(fTarget.getPath());
            AudioPlayer audioPlayer = new AudioPlayer(audioInfo);
            audioPlayer.play();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(is);
        }
    }
}
