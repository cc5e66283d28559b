/*
 * Drives an on-screen volume slider for the music stream. initView builds the ThemeSoundSeekView
 * on the root view and registers this controller as its listener. It then reads the stream's
 * maximum and current volume from AudioManager and shows them. When the user drags,
 * onProgressChanged treats progress as a percentage of the stream's range and sets the system
 * volume. Theme events either make the slider visible or re-read the live volume so that outside
 * changes show up.
 */
package com.tencent.qqlivekid.player.theme;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.player.PlayerInfo;
import com.tencent.qqlivekid.player.event.Event;
import com.tencent.qqlivekid.player.event.IEventProxy;
import com.tencent.qqlivekid.player.theme.view.ThemeSoundSeekView;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.view.ThemeFrameLayout;

public class ThemePlaySoundSeekController extends ThemeUIController implements ThemeSoundSeekView.OnSeekBarChangeListener {

    public static final String TAG = "ThemePlaySoundSeekController";

    private ThemeSoundSeekView mThemeSoundSeekViewNew;
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    private AudioManager mAudioManager;
    /**
     * Both values stay at 1 when AudioManager is unavailable or its query throws, so the slider
     * still gets a non-zero maximum.
     */
    private int mMaxVolume = 1;
    private int mCurrentVolume = 1;

    public ThemePlaySoundSeekController(Context context, PlayerInfo playerInfo, IEventProxy listener, ThemeFrameLayout viewStub, boolean need, ThemeController themeController) {
        super(context, playerInfo, listener, viewStub, need, themeController);
    }

    @Override
    public void initView() {
        // Without a root view nothing is created, and the slider field stays null.
        if (mRootView == null) {
            return;
        }
        mThemeSoundSeekViewNew = new ThemeSoundSeekView(mRootView, this.mThemeController);
        mThemeSoundSeekViewNew.initTouchListener();
        mThemeSoundSeekViewNew.setOnSeekBarChangeListener(this);
        mAudioManager = (AudioManager) QQLiveKidApplication.getAppContext().getApplicationContext()
                .getSystemService(Context.AUDIO_SERVICE);
        if (mAudioManager != null) {
            try {
                mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            } catch (Exception e) {
                LogService.e(TAG, e);
            }
        }
        setProgress();
    }

    @Override
    public void onStartTrackingTouch(ThemeSoundSeekView seekBar) {

    }

    @Override
    public void onProgressChanged(ThemeSoundSeekView seekBar, int progress, boolean fromUser) {
        // Progress changes not flagged as coming from the user leave the system volume untouched.
        if (fromUser) {
            try {
                // Integer arithmetic truncates: with a maximum of 15, progress 50 gives 15*50/100
                // = 7 and progress 100 gives 15. Flags 0 sets the volume without asking
                // AudioManager to show its volume panel.
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                        mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * progress / 100,
                        0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStopTrackingTouch(ThemeSoundSeekView seekBar) {

    }

    private void setProgress() {
        mThemeSoundSeekViewNew.setProgress(mCurrentVolume, mMaxVolume);
    }

    private void refreshVoice() {
        if (mAudioManager != null) {
            // Reads live values rather than the fields cached in initView, which are never updated
            // after that.
            final int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            final int current = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            mThemeSoundSeekViewNew.setProgress(current, max);
        }
    }

    @Override
    public void onUIEvent(Event event) {
        switch (event.getId()) {
            case 10051:
                if (mThemeSoundSeekViewNew != null) {
                    mThemeSoundSeekViewNew.setVisibility(View.VISIBLE);
                }
                break;
            case 10052:
            case 20005:
            case 30603:
                refreshVoice();
                break;
            default:
                break;
        }
    }
}
