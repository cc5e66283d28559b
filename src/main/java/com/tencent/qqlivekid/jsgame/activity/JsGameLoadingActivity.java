/*
 * Static entry points that open a Cocos JS game through AppActivity.show. Each one first halts
 * local video playback and any DLNA session, so a game never starts while other media plays. The
 * activity itself adds nothing to BaseActivity's onCreate.
 */
package com.tencent.qqlivekid.jsgame.activity;

import android.os.Bundle;

import com.tencent.qqlive.dlna.DlnaController;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.offline.client.cachechoice.FingerCacheItemWrapper;
import com.tencent.qqlivekid.videodetail.config.VideoDetailConfig;

import org.cocos2dx.javascript.AppActivity;

public class JsGameLoadingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only the wrapped item's xitemid reaches AppActivity.show. The from argument is not passed
     * on.
     */
    public static void openJsGameById(FingerCacheItemWrapper itemWrapper, String from) {
        stopMediaPlayback();
        AppActivity.show(itemWrapper.getItemXVidInfo().getXitemid());
    }

    /**
     * Of all these arguments, only version, from and type are forwarded to AppActivity.show.
     */
    public static void openJsGameByUrl(String gameName, long packageSize, String version,
                                       String downloadUrl, String vid, String from, int type,
                                       String cid) {
        stopMediaPlayback();
        AppActivity.show(version, from, type);
    }

    private static void stopMediaPlayback() {
        if (VideoDetailConfig.getInstance().isPlaying()) {
            // The stop is posted instead of called inline, so it runs later through the
            // application's post queue. Only the playing check happens on the caller's thread.
            QQLiveKidApplication.post(new Runnable() {
                @Override
                public void run() {
                    VideoDetailConfig.getInstance().stopPlaying();
                }
            });
        }
        // The DLNA controller is told to stop every time, even when nothing is playing locally.
        DlnaController.getInstance().stop();
    }
}
