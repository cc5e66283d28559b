/*
 * Shows the game centre menu: five animated buttons, each of which plays a tap sound, opens a game
 * or theatre screen and sends a click report. Looping background music starts only when
 * MediaPlayerProxy is not already listening, and is set up at most once per instance because
 * onCreate and onResume share the mBgMusicInit flag. When the music stream is loud at setup time,
 * the music fades in over ten seconds. onPause and onResume pause and resume the music and the
 * animations and report "pgout" and "pgin"; onDestroy releases the player. Touches, clicks and
 * configuration changes are forwarded to EventCollector.
 */
package com.tencent.qqlivekid.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qmethod.pandoraex.monitor.MethodMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.lottie.adapter.VBLottieAnimationView;
import com.tencent.qqlive.modules.vb.router.export.VBPostcard;
import com.tencent.qqlive.modules.vbrouter.annotation.RoutePage;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.babycenter.BabyCenterRefreshEvent;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.game.activity.GameTagActivity;
import com.tencent.qqlivekid.game.activity.InteractiveTheaterActivity;
import com.tencent.qqlivekid.home.xqe.LottieAnimationUtil;
import com.tencent.qqlivekid.raft.router.RouterService;
import com.tencent.qqlivekid.utils.KidEventBus;
import com.tencent.qqlivekid.videodetail.listen.MediaPlayerProxy;
import com.tencent.qqlivekid.view.CustomTextView;
import com.tencent.trpcprotocol.qq_live_kid.trpc_game_channel.trpc_game_channel.AppName;

import java.util.HashMap;

/**
 * 游戏中心
 */
@RoutePage(path = "/game/GameCenterActivity")
public class GameCenterActivity extends BaseListenActivity implements View.OnClickListener {

    private MediaPlayer mPlayer;
    /**
     * Set at the start of initBgMusic, so onResume will not try again even if setup failed.
     */
    private boolean mBgMusicInit = false;//是否初始化过 默认未初始化

    private VBLottieAnimationView[] mLottieAnimationViews;

    /**
     * Null until the first volume check; true only between a loud check and the start of the fade.
     */
    private Boolean mNeedAdjustVolume;

    private CountDownTimer mCountDownTimer;

    /**
     * Opens this screen through the router using its route path rather than an explicit Intent.
     */
    public static void show(Context context) {
        VBPostcard postcard = new VBPostcard.Builder()
                .setRequestContext(context)
                .setUrl("/game/GameCenterActivity")
                .build();
        RouterService.getRouterService().route(postcard);
    }

    @Override
    public void finish() {
        super.finish();
        KidEventBus.post(new BabyCenterRefreshEvent(3));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_center);
        // Skipped while MediaPlayerProxy is listening, so the two sources do not play together;
        // onResume tries again later.
        try {
            if (!MediaPlayerProxy.getInstance().isListening()) {
                initBgMusic();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        initLottieAnimationView();
        findViewById(R.id.head_bar_bg).setVisibility(View.GONE);
        findViewById(R.id.header_back_view).setOnClickListener(this::onBackClick);
        CustomTextView title = findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        title.setText(R.string.home_channel_game);
    }

    /**
     * Creates the looping player without starting it; onResume starts it. If MediaPlayer.create
     * returns null, setLooping throws and the outer catch leaves mPlayer null, so no music plays.
     */
    private void initBgMusic() {
        mBgMusicInit = true; // 初始化
        try {
            if (mNeedAdjustVolume == null) {
                mNeedAdjustVolume = false;
                AudioManager audioManager = (AudioManager) QQLiveKidApplication.getAppContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                if (null != audioManager) {
                    try {
                        int streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        float streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        // Volume as a share of the maximum: for example 12 of 15 gives 0.8, which
                        // is above 0.6, so a fade is used.
                        float level = streamVolume / streamMaxVolume;
                        if (level > 0.6f) {
                            mNeedAdjustVolume = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            mPlayer = MediaPlayer.create(this, R.raw.game_center_bg_music);
            mPlayer.setLooping(true);
            if (mNeedAdjustVolume) {
                // Cleared before fading so the fade can only be started once.
                mNeedAdjustVolume = false;
                adjustVolume();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Cancels any earlier timer, then raises the player volume from near 0 to 1 over ten seconds
     * in one-second steps.
     */
    private void adjustVolume() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

        mCountDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The timer can outlive the activity, so ticks after destruction or release are
                // ignored.
                if (!isDestroyed() && null != mPlayer) {
                    // Volume rises as the remaining time falls: 7000 ms left gives 1 − 0.7 = 0.3.
                    float volume = 1.0f - millisUntilFinished * 1.0f / 10000;
                    mPlayer.setVolume(volume, volume);
                }
            }

            @Override
            public void onFinish() {
                if (!isDestroyed() && null != mPlayer) {
                    // Ticks stop short of zero, so full volume is set here explicitly.
                    mPlayer.setVolume(1.0f, 1.0f);
                }
            }
        };
        mCountDownTimer.start();
    }

    /**
     * The array order matches the ids handled in onClick. Without Lottie support each button gets
     * a static drawable; with it, each gets its own image folder and animation.
     */
    private void initLottieAnimationView() {
        mLottieAnimationViews = new VBLottieAnimationView[5];
        mLottieAnimationViews[0] = findViewById(R.id.zstz);
        mLottieAnimationViews[1] = findViewById(R.id.hdjc);
        mLottieAnimationViews[2] = findViewById(R.id.hbg);
        mLottieAnimationViews[3] = findViewById(R.id.tywg);
        mLottieAnimationViews[4] = findViewById(R.id.pywg);
        if (!LottieAnimationUtil.useLottiteAnima()) {
            mLottieAnimationViews[0].setBackgroundResource(R.drawable.gc_icon_zstz);
            mLottieAnimationViews[1].setBackgroundResource(R.drawable.gc_icon_hdjc);
            mLottieAnimationViews[2].setBackgroundResource(R.drawable.gc_icon_hbg);
            mLottieAnimationViews[3].setBackgroundResource(R.drawable.gc_icon_tywg);
            mLottieAnimationViews[4].setBackgroundResource(R.drawable.gc_icon_pywg);
        } else {
            mLottieAnimationViews[0].setImageAssetsFolder("lottie/gc_zstz/images");
            mLottieAnimationViews[0].setAnimation(R.raw.gc_icon_zstz);
            mLottieAnimationViews[1].setImageAssetsFolder("lottie/gc_hdjc/images");
            mLottieAnimationViews[1].setAnimation(R.raw.gc_icon_hdjc);
            mLottieAnimationViews[2].setImageAssetsFolder("lottie/gc_hbg/images");
            mLottieAnimationViews[2].setAnimation(R.raw.gc_icon_hbg);
            mLottieAnimationViews[3].setImageAssetsFolder("lottie/gc_tywg/images");
            mLottieAnimationViews[3].setAnimation(R.raw.gc_icon_tywg);
            mLottieAnimationViews[4].setImageAssetsFolder("lottie/gc_pywg/images");
            mLottieAnimationViews[4].setAnimation(R.raw.gc_icon_pywg);
        }
        // Each of the five buttons routes to onClick.
        for (VBLottieAnimationView lottieAnimationView: mLottieAnimationViews){
            lottieAnimationView.setOnClickListener(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean result = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false);
        return result;
    }

    @Override
    protected void onDestroy() {
        // Stops and releases the player and clears the field so later pause or resume calls skip
        // it.
        super.onDestroy();
        if (null != mPlayer){
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    protected void onPause() {
        // The music is paused before the superclass runs; the animations are paused afterwards.
        if (null != mPlayer){
            mPlayer.pause();
        }
        super.onPause();
        // Safe to loop because onCreate always fills the array before the first pause.
        for (VBLottieAnimationView lottieAnimationView: mLottieAnimationViews){
            lottieAnimationView.pauseAnimation();
        }
        reportPageEvent("pgout");
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (VBLottieAnimationView lottieAnimationView: mLottieAnimationViews){
            lottieAnimationView.playAnimation();
        }
        reportPageEvent("pgin");

        // Retries music setup when onCreate skipped it because listening was active then, but only
        // if it never ran before.
        if (!mBgMusicInit && !MediaPlayerProxy.getInstance().isListening()) { // 初始化过 或者正在播放，则不再初始化
            initBgMusic();
        }

        // Also restarts music paused by onPause or by a button tap after returning from the opened
        // screen.
        if (null != mPlayer){
            mPlayer.start();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }
    @Override
    protected boolean isShowListenStateView() {
        return true;
    }

    /**
     * Handler for the header back button, attached in onCreate with a method reference.
     */
    public void onBackClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        finish();
        EventCollector.getInstance().onViewClicked(v);
    }


    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        // The five buttons share one shape: tap sound, open the matching screen, then report
        // "interact_button_1" to "interact_button_5" in array order.
        switch (v.getId()) {
            case R.id.zstz:
                playClickSound();
                GameTagActivity.show(this, AppName.AppNameQuiz.getValue());
                reportClick("interact_button_1");
                break;
            case R.id.hdjc://互动剧场
                playClickSound();
                InteractiveTheaterActivity.show(this);
                reportClick("interact_button_2");
                break;
            case R.id.hbg://绘本馆
                playClickSound();
                GameTagActivity.show(this, AppName.AppNamePictureBook.getValue());
                reportClick("interact_button_3");
                break;
            case R.id.tywg://涂鸦玩馆
                playClickSound();
                GameTagActivity.show(this, AppName.AppNameDoodle.getValue());
                reportClick("interact_button_4");
                break;
            case R.id.pywg://配音玩馆
                playClickSound();
                GameTagActivity.show(this, AppName.AppNameDubbing.getValue());
                reportClick("interact_button_5");
                break;
            default:

                break;
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    /**
     * 点击事件.
     */
    private void reportClick(String reportKey) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page_id", getPageId());
        params.put("reportKey", reportKey);
        params.put("data_type", "button");
        params.put("mod_id", "interact_navigation_bar");
        params.put("channel_id", "");
        MTAReportNew.reportUserEvent("clck", params);
    }

    @Override
    public String getPageId() {
        return "page_interact";
    }

    @Override
    public String getChannelId() {
        return "";
    }

    /**
     * Pauses the background music and plays a tap sound. A new SoundPool is made on each tap, and
     * because loading is asynchronous, the sound plays only in the load-complete callback with the
     * sample id returned by load.
     */
    private void playClickSound() {
        if (null != mPlayer) {
            mPlayer.pause();
        }
        SoundPool sSoundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        int sEffectMusic = sSoundPool.load(QQLiveKidApplication.getAppContext(), R.raw.home_animation_selected, 1);
        sSoundPool.setOnLoadCompleteListener((soundPool, sampleId, status) -> sSoundPool.play(sEffectMusic, 0.99f, 0.99f, 0, 0, 1));
    }

    /**
     * MethodMonitor is called before the superclass for results and new intents.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        MethodMonitor.beforeActivityOnResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onNewIntent(Intent intent) {
        MethodMonitor.beforeActivityOnNewIntent(this,intent);
        super.onNewIntent(intent);
    }
}
