/*
 * Shows the overlay drawn over the player while video is cast to a TV over DLNA. It changes its
 * views according to a numeric status passed to handleDlnaStatusChange. Most statuses run a show
 * method that records uiState and sets which status text, retry, quit and change-device parts are
 * visible. The connecting state starts a frame animation and a looping fade on the flash icon. The
 * playing state blinks a success text through delayed handler posts until a counter passes 2.
 * Clicks become IPlayerDlnaListener callbacks plus ReportManager events, and the portrait or
 * landscape variant of each button follows the orientation set through setOrientationChange.
 */
package com.tencent.qqlivekid.player.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlive.dlna.DlnaDevices;
import com.tencent.qqlive.dlna.DlnaCastParams;
import com.tencent.qqlivekid.R;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.base.log.ReportManager;
import com.tencent.qqlivekid.player.VideoInfo;
import com.tencent.qqlivekid.player.DefinitionInfo;

public class PlayerDlnaView extends RelativeLayout implements View.OnClickListener  {
    private IPlayerDlnaListener mPlayerDlnaListener;

    /**
     * Static, so it is shared by every instance of this view; reset() sets it back to false.
     */
    private static boolean tvQQliveDownloadViewShowed = false;

    /**
     * Starts as portrait and decides which variant of the change-device label and the centre
     * buttons is shown, and which event name quit and retry report.
     */
    private boolean mIsPortrait = true;
    /**
     * Holds one of the UI_STATE_* values and stays UI_STATE_INIT until the first show method runs.
     * setOrientationChange redraws the success state only when this is UI_STATE_PLAYING.
     */
    private int uiState = UI_STATE_INIT;
    /**
     * Counts calls to showConnectSucState since the last connecting view, which resets it to 0;
     * once it exceeds 2 the success text stops blinking.
     */
    private int times = 0;
    private static final int UI_STATE_CONNECTING = 0;
    private static final int UI_STATE_PLAYING = 1;
    private static final int UI_STATE_STOPPED = 2;
    private static final int UI_STATE_ERROR = 3;
    private static final int UI_STATE_FAIL = 4;
    private static final int UI_STATE_DISCONNECT = 5;
    private static final int UI_STATE_INIT = -1;

    /**
     * Set by cancelFlashTvAnimation and cleared by startFlashIvAnimation; the self-restarting
     * flash animation checks it before each new cycle.
     */
    private boolean hasCancelFlashTvAnimation = false;

    /** 变量 */
    /** 手指投点图标 */
    private ImageView dlnaPointIv;
    /** 闪电图标*/
    private ImageView dlnaFlashIv;

    private TextView changeDeviceTvPortrait;
    private TextView changeDeviceTvLand;

    private ImageView shutdownBgIv;
    /** 竖屏时中间切换的容器*/
    private LinearLayout layoutOperationBarMid;
    /** 右下角退出或重播整个容器*/
    private LinearLayout layoutQuitCastInBottom;
    /** 播放器中间位置退出或重播整个容器*/
    private LinearLayout layoutQuitCastInCenter;


    /** 投屏状态文字*/
    TextView dlnaCastStateTv;

    /** 连接失败或设备未找到时的容器*/
    private RelativeLayout layoutCastRetry;
    private ImageView castingAnimaIv;
    private TextView dlnaCastDeviceTv;
    /** 重新投放视频文字*/
    private TextView reyplayTv;

    private FrameLayout layoutDefinitionChoice;
    private FrameLayout layoutTvAppDownload;

    private TextView definitionTv;

    /**
     * Created in initView, so it is bound to the looper of the thread that builds the view. It
     * carries the blink steps of showConnectSucState, and the error-type views and the connecting
     * view clear it.
     */
    Handler mUiHandler;
    private String mActionUrl;

    public PlayerDlnaView(Context context) {
        super(context);
        initView(context);
    }

    public PlayerDlnaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PlayerDlnaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor runs this, so the child views below are found before any other method uses
     * them. Every clickable part is wired to this view's onClick.
     */
    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.ona_layout_player_dlna_view, this);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black));
        dlnaPointIv = (ImageView) view.findViewById(R.id.dlna_point_iv);

        changeDeviceTvPortrait = (TextView) view.findViewById(R.id.change_device_portrait_tv);
        changeDeviceTvPortrait.setOnClickListener(this);

        changeDeviceTvLand = (TextView) view.findViewById(R.id.change_device_land_tv);
        changeDeviceTvLand.setOnClickListener(this);

        dlnaFlashIv = (ImageView) view.findViewById(R.id.dlna_flash_iv);
        dlnaCastDeviceTv = (TextView) view.findViewById(R.id.dlna_cast_device);
        dlnaCastStateTv = (TextView) view.findViewById(R.id.dlna_cast_state);

        layoutCastRetry = (RelativeLayout) view.findViewById(R.id.layout_cast_retry);
        reyplayTv = (TextView) view.findViewById(R.id.cast_reyplay_tv);

        castingAnimaIv = (ImageView) view.findViewById(R.id.cast_animation_iv);
        // Stays hidden until the connecting view shows and starts it.
        castingAnimaIv.setVisibility(GONE);

        shutdownBgIv = (ImageView) view.findViewById(R.id.shutdown_bg_iv);
        layoutOperationBarMid = (LinearLayout) view.findViewById(R.id.layout_operation_bar);

        layoutDefinitionChoice = (FrameLayout) view.findViewById(R.id.layout_cast_definition);
        definitionTv = (TextView) view.findViewById(R.id.definition_tv);

        layoutTvAppDownload = (FrameLayout) view.findViewById(R.id.layout_tv_app_download);

        FrameLayout layoutQuitCastInMid = (FrameLayout) view.findViewById(R.id.layout_quit_cast_mid);
        layoutQuitCastInMid.setOnClickListener(this);

        FrameLayout layoutChangeDeviceInMid = (FrameLayout) view.findViewById(R.id.layout_change_device_mid);
        layoutChangeDeviceInMid.setOnClickListener(this);

        layoutDefinitionChoice.setOnClickListener(this);


        shutdownBgIv.setOnClickListener(this);

        layoutQuitCastInBottom = (LinearLayout) view.findViewById(R.id.layout_quit_cast_bottom);
        layoutQuitCastInBottom.setOnClickListener(this);

        layoutQuitCastInCenter = (LinearLayout) view.findViewById(R.id.layout_quit_cast_in_center);
        layoutQuitCastInCenter.setOnClickListener(this);

        layoutCastRetry.setOnClickListener(this);
        // The no-argument Handler uses the Looper of the current thread, here the one constructing
        // the view.
        mUiHandler = new Handler();
    }

    /**
     * 设置视频详细信息
     */
    private VideoInfo mVideoInfo;

    public void setVideoInfo(VideoInfo info) {
        mVideoInfo = info;
    }

    /**
     * After storing the flag, re-applies the orientation-dependent visibility. When playing it
     * also calls showConnectSucState, which increments times and restarts a blink if times is
     * still at most 2.
     */
    public void setOrientationChange(boolean isPortrait) {
        mIsPortrait = isPortrait;
        if(uiState == UI_STATE_PLAYING){
            showConnectSucState();
            showQuitLayout();
        }

        showChangeDeviceTv();
        updateTVQQLiveBannerView();
    }

    public void setActionUrl(String url){
        mActionUrl = url;
    }

    public void setPlayerDlnaListener(IPlayerDlnaListener listener) {
        this.mPlayerDlnaListener = listener;
    }

    private DefinitionInfo curDefinition;

    /**
     * Maps status codes to views: 0 only shows the overlay, 1 connecting, 2 playing, 9 fail, 3
     * disconnect, 4 stopped, 5, 6 and 8 error, and 7 hides it. Any other code is ignored.
     */
    public void handleDlnaStatusChange(int status) {
        switch (status) {
            case 0:
                setVisibility(VISIBLE);
                break;
            // 连接中
            case 1:
                showConnecttingView();
                break;
            // 播放中
            case 2:
                showPlayingView();
                break;
            // 投放失败
            case 9:
                showConnectFailView();
                break;
            // tv断网异常
            case 3:
                showDisconnectExceptionView();
                break;
            // 视频播放完
            case 4:
                showTvStoppedExceptionView();
                break;
            // tv端出错
            case 5:
            case 6:
                showTvErrorView();
                break;
            case 8:
                showTvErrorView();
                break;
            case 7:
                setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Resets times to 0 so the next playing state blinks its success text again, and re-arms the
     * flash animation.
     */
    private void showConnecttingView() {
        times = 0;
        uiState = UI_STATE_CONNECTING;
        setVisibility(VISIBLE);
        // Drops pending blink callbacks from an earlier playing state, which would otherwise
        // overwrite the connecting text.
        mUiHandler.removeCallbacksAndMessages(null);
        dlnaPointIv.setBackgroundResource(R.drawable.dlna_flash_tv_ponit_blue);
        castingAnimaIv.setVisibility(VISIBLE);
        castingAnimaIv.setImageResource(R.drawable.dlna_play_cast_bottom_anima);
        // Assumes the drawable set just above is an AnimationDrawable; the cast throws otherwise.
        AnimationDrawable animationDrawable = (AnimationDrawable) castingAnimaIv.getDrawable();
        animationDrawable.start();
        shutdownBgIv.setVisibility(VISIBLE);
        layoutQuitCastInBottom.setVisibility(VISIBLE);
        layoutQuitCastInCenter.setVisibility(GONE);
        startFlashIvAnimation();
        //显示设备名字
        String displayName = DlnaDevices.getInstance().getCurrentDevice() == null || TextUtils.isEmpty(DlnaDevices.getInstance()
                .getCurrentDevice().getName()) ? getContext().getString(R.string.dlna_tv) : DlnaDevices.getInstance().getCurrentDevice().getName();
        // Falls back to the dlna_tv label when there is no current device or its name is empty.
        dlnaCastDeviceTv.setText(displayName);
        dlnaCastDeviceTv.setVisibility(VISIBLE);

        dlnaCastStateTv.setText("连接中");
        dlnaCastStateTv.setVisibility(VISIBLE);
        dlnaCastStateTv.setTextColor(QQLiveKidApplication.getAppContext().getResources()
                .getColor(R.color.c1));
        layoutCastRetry.setVisibility(GONE);
        layoutOperationBarMid.setVisibility(GONE);

        showChangeDeviceTv();
        if(mPlayerDlnaListener != null) {
            // Hides the player controller while connecting; showPlayingView asks for it back.
            mPlayerDlnaListener.onHidePlayerController();
        }

        showTVQQLiveBannerView(false);
    }

    /**
     * Keeps exactly one of the two change-device labels visible, chosen by mIsPortrait.
     */
    public void showChangeDeviceTv() {
        if(mIsPortrait) {
            changeDeviceTvPortrait.setVisibility(VISIBLE);
            changeDeviceTvLand.setVisibility(GONE);
        } else {
            changeDeviceTvPortrait.setVisibility(GONE);
            changeDeviceTvLand.setVisibility(VISIBLE);
        }
    }

    /**
     * Acts only in landscape and leaves the portrait label untouched.
     */
    public void hideLandChangeDeviceTv() {
        if(!mIsPortrait) {
            changeDeviceTvLand.setVisibility(GONE);
        }
    }

    /**
     * Does not reset times or clear the handler, so a repeated playing status blinks only while
     * fewer than three success calls have run since the last connecting view.
     */
    private void showPlayingView() {
        uiState = UI_STATE_PLAYING;
        setVisibility(VISIBLE);
        dlnaPointIv.setBackgroundResource(R.drawable.dlna_flash_tv_ponit_blue);
        castingAnimaIv.setVisibility(GONE);
        castingAnimaIv.clearAnimation();
        dlnaCastDeviceTv.setVisibility(VISIBLE);
        layoutCastRetry.setVisibility(GONE);
        showConnectSucState();

        shutdownBgIv.setVisibility(GONE);
        layoutQuitCastInBottom.setVisibility(GONE);

        showQuitLayout();
        showChangeDeviceTv();

        if(mPlayerDlnaListener != null) {
            mPlayerDlnaListener.onShowPlayerController();
        }

        // The cast type is sent as its string form.
        ReportManager.reportUserEvent("cast_connect_suc", "cast_type", DlnaDevices.getInstance().getCastType() +"");
    }

    /**
     * 显示中间位置取消，重播
     */
    private void showQuitLayout() {
        // Portrait uses the middle operation bar and landscape the centre quit container; the two
        // are never shown together by this method.
        if(mIsPortrait) {
            layoutOperationBarMid.setVisibility(VISIBLE);
            layoutQuitCastInCenter.setVisibility(GONE);
        }else {
            layoutOperationBarMid.setVisibility(GONE);
            layoutQuitCastInCenter.setVisibility(VISIBLE);
        }
    }

    /**
     * Trace from times 0: the else branch shows the success text, posts a hide after 300 ms and
     * another call 300 ms later, and times becomes 1. The calls at times 1 and 2 blink again the
     * same way. The call at times 3 takes the first branch and leaves the playing text, device
     * name and definition on screen, about 1.8 s after the first call.
     */
    final void showConnectSucState() {
        if (times > 2) {
            String displayName = DlnaDevices.getInstance().getCurrentDevice() == null || TextUtils.isEmpty(DlnaDevices
                    .getInstance().getCurrentDevice().getName()) ? getContext().getString(R.string.dlna_tv) : DlnaDevices.getInstance()
                    .getCurrentDevice().getName();
            dlnaCastStateTv.setTextColor(QQLiveKidApplication.getAppContext().getResources()
                    .getColor(R.color.c1));
            dlnaCastStateTv.setVisibility(VISIBLE);
            // Uses the current definition's name when it has one, otherwise the dlna_definition
            // label.
            if(curDefinition != null && !TextUtils.isEmpty(curDefinition.getName())) {
                definitionTv.setText(curDefinition.getName());
            }else {
                definitionTv.setText(R.string.dlna_definition);
            }
            dlnaCastStateTv.setText("cast_tv_playing");
            dlnaCastDeviceTv.setText(displayName);
            dlnaCastDeviceTv.setVisibility(VISIBLE);
        } else {
            dlnaCastStateTv.setVisibility(VISIBLE);
            dlnaCastStateTv.setTextColor(QQLiveKidApplication.getAppContext().getResources()
                    .getColor(R.color.c1));
            dlnaCastStateTv.setText(".cast_connect_suc");
            // 状态文字闪烁：先隐藏，再重新显示
            mUiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dlnaCastStateTv.setVisibility(INVISIBLE);
                    // This second post nests inside the first, so one blink cycle lasts 600 ms
                    // before the recursive call.
                    mUiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showConnectSucState();
                        }
                    }, 300);

                }
            }, 300);
        }
        // Incremented in both branches, so once past 2 every later call keeps the steady text.
        times++;
    }

    /**
     * Leaves the label unchanged when the name is missing or empty; showConnectSucState's steady
     * branch covers that case with the default label.
     */
    public void setCurrentDinition(DefinitionInfo current) {
        curDefinition = current;
        if(curDefinition != null && !TextUtils.isEmpty(curDefinition.getName())) {
            definitionTv.setText(curDefinition.getName());
        }
    }

    /**
     * Clears pending blink callbacks and stops the casting and flash animations. It then shows the
     * retry container and the centre quit container and reports the failure.
     */
    private void showConnectFailView() {
        uiState = UI_STATE_FAIL;
        mUiHandler.removeCallbacksAndMessages(null);
        castingAnimaIv.setVisibility(GONE);
        castingAnimaIv.clearAnimation();

        dlnaCastStateTv.setTextColor(QQLiveKidApplication.getAppContext().getResources()
                .getColor(R.color.c1));
        dlnaCastStateTv.setVisibility(VISIBLE);
        dlnaCastStateTv.setText("R.string.cast_connect_fail");
        dlnaCastDeviceTv.setVisibility(GONE);

        layoutCastRetry.setVisibility(VISIBLE);
        shutdownBgIv.setVisibility(VISIBLE);
        layoutQuitCastInBottom.setVisibility(GONE);

        shutdownBgIv.setVisibility(GONE);
        layoutQuitCastInCenter.setVisibility(VISIBLE);
        layoutOperationBarMid.setVisibility(GONE);

        reyplayTv.setText("R.string.cast_retry");

        cancelFlashTvAnimation();
        showTVQQLiveBannerView(true);

        ReportManager.reportUserEvent("cast_connect_fail", "cast_type", DlnaDevices.getInstance().getCastType() +"");
    }

    /**
     * Laid out like the fail view, for the TV losing its network, and it sends no report.
     */
    private void showDisconnectExceptionView() {
        uiState = UI_STATE_DISCONNECT;
        mUiHandler.removeCallbacksAndMessages(null);
        castingAnimaIv.setVisibility(GONE);
        castingAnimaIv.clearAnimation();

        dlnaCastStateTv.setTextColor(QQLiveKidApplication.getAppContext().getResources()
                .getColor(R.color.c1));
        dlnaCastStateTv.setVisibility(VISIBLE);
        dlnaCastStateTv.setText("R.string.cast_disconnect");
        dlnaCastDeviceTv.setVisibility(GONE);

        layoutCastRetry.setVisibility(VISIBLE);
        shutdownBgIv.setVisibility(VISIBLE);
        layoutQuitCastInBottom.setVisibility(GONE);

        shutdownBgIv.setVisibility(GONE);
        layoutQuitCastInCenter.setVisibility(VISIBLE);
        layoutOperationBarMid.setVisibility(GONE);
        reyplayTv.setText("R.string.cast_retry");
        cancelFlashTvAnimation();
        showTVQQLiveBannerView(true);
    }

    /**
     * Laid out like the fail view, but the retry text offers replay and it makes no banner call.
     */
    private void showTvStoppedExceptionView() {
        uiState = UI_STATE_STOPPED;
        mUiHandler.removeCallbacksAndMessages(null);
        castingAnimaIv.setVisibility(GONE);
        castingAnimaIv.clearAnimation();

        dlnaCastStateTv.setTextColor(QQLiveKidApplication.getAppContext().getResources()
                .getColor(R.color.c1));
        dlnaCastStateTv.setVisibility(VISIBLE);
        dlnaCastStateTv.setText("R.string.cast_play_stop");
        dlnaCastDeviceTv.setVisibility(GONE);

        layoutCastRetry.setVisibility(VISIBLE);
        shutdownBgIv.setVisibility(VISIBLE);
        layoutQuitCastInBottom.setVisibility(GONE);

        shutdownBgIv.setVisibility(GONE);
        layoutQuitCastInCenter.setVisibility(VISIBLE);
        layoutOperationBarMid.setVisibility(GONE);

        reyplayTv.setText("R.string.cast_replay");
        cancelFlashTvAnimation();
    }

    /**
     * Shared by statuses 5, 6 and 8 and laid out like the fail view.
     */
    private void showTvErrorView() {
        uiState = UI_STATE_ERROR;
        mUiHandler.removeCallbacksAndMessages(null);
        castingAnimaIv.setVisibility(GONE);
        castingAnimaIv.clearAnimation();

        dlnaCastStateTv.setTextColor(QQLiveKidApplication.getAppContext().getResources()
                .getColor(R.color.c1));
        dlnaCastStateTv.setVisibility(VISIBLE);
        dlnaCastStateTv.setText("R.string.cast_play_error");
        dlnaCastDeviceTv.setVisibility(GONE);

        layoutCastRetry.setVisibility(VISIBLE);
        shutdownBgIv.setVisibility(VISIBLE);
        layoutQuitCastInBottom.setVisibility(GONE);
        shutdownBgIv.setVisibility(GONE);
        layoutQuitCastInCenter.setVisibility(VISIBLE);

        layoutOperationBarMid.setVisibility(GONE);
        reyplayTv.setText("R.string.cast_retry");
        cancelFlashTvAnimation();

        showTVQQLiveBannerView(true);
    }

    /**
     * The flag must be cleared first, since a prior error view leaves it set and
     * showFlashIvAnimation would otherwise return at once.
     */
    private void startFlashIvAnimation() {
        hasCancelFlashTvAnimation = false;
        showFlashIvAnimation();
    }

    private void cancelFlashTvAnimation() {
        hasCancelFlashTvAnimation = true;
        dlnaFlashIv.clearAnimation();
    }

    /**
     * Each cycle fades in from 0 to 1 over 2000 ms, then fades out from 2000 ms to 4000 ms.
     * Fill-after holds the final alpha 0, and onAnimationEnd starts the next cycle until the
     * cancel flag is set.
     */
    final void showFlashIvAnimation() {
        if(hasCancelFlashTvAnimation) {
            return;
        }

        AnimationSet flashAnimationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimationAppare = new AlphaAnimation(0f, 1f);
        alphaAnimationAppare.setDuration(2000L);
        AlphaAnimation alphaAnimationDisappear = new AlphaAnimation(1f, 0f);
        alphaAnimationDisappear.setDuration(2000L);
        alphaAnimationDisappear.setStartOffset(2000L);

        flashAnimationSet.addAnimation(alphaAnimationAppare);
        flashAnimationSet.addAnimation(alphaAnimationDisappear);
        flashAnimationSet.setFillAfter(true);
        flashAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                showFlashIvAnimation();
            }
        });
        dlnaFlashIv.startAnimation(flashAnimationSet);
    }

    @Override
    public void onClick(View v) {
        // All four quit targets share quitCast, and the three change-device targets share
        // changeDevice.
        switch (v.getId()) {
            case R.id.shutdown_bg_iv:
            case R.id.layout_quit_cast_bottom:
            case R.id.layout_quit_cast_in_center:
            case R.id.layout_quit_cast_mid:
                quitCast();
                break;
            case R.id.layout_cast_retry:
                retry();
                break;
            case R.id.change_device_portrait_tv:
            case R.id.change_device_land_tv:
            case R.id.layout_change_device_mid:
                changeDevice();
                break;
            case R.id.layout_cast_definition:
                showDefinitionPortraitView();
                break;
            default:
                break;
        }
    }

    /**
     * Reports a small- or large-screen event by orientation, notifies the listener and stops the
     * casting animation. Hiding the overlay is left to the listener or a later status.
     */
    private void quitCast() {
        if (mIsPortrait) {
            ReportManager.reportUserEvent("dlna_small_exit_tv");
        } else {
            ReportManager.reportUserEvent("dlna_large_exit_tv");
        }

        if(mPlayerDlnaListener != null) {
            mPlayerDlnaListener.onDlnaQuit();
        }

        if (castingAnimaIv != null) {
            castingAnimaIv.clearAnimation();
        }

        ReportManager.reportUserEvent("cast_click_quit", "cast_type", DlnaDevices.getInstance().getCastType() + "");
    }

    /**
     * Sets fresh DlnaCastParams on DlnaDevices before the listener is asked to cast again.
     */
    private void retry() {
        if (mIsPortrait) {
            ReportManager.reportUserEvent("dlna_small_retry");
        } else {
            ReportManager.reportUserEvent("dlna_large_retry");
        }

        DlnaDevices.getInstance().setCastParams(DlnaCastParams.create());

        if(mPlayerDlnaListener != null) {
            mPlayerDlnaListener.onDlnaReCast();
        }
    }

    private void changeDevice() {
        if(mPlayerDlnaListener != null) {
            mPlayerDlnaListener.onChangeDevice();
        }

        ReportManager.reportUserEvent("cast_click_change_device", "cast_type", DlnaDevices.getInstance().getCastType() + "");
    }

    /**
     * Only notifies the listener and reports; showing the definition panel is the listener's job.
     */
    private void showDefinitionPortraitView() {
        if(mPlayerDlnaListener != null) {
            mPlayerDlnaListener.onDlnaShowDefPanel();
        }

        ReportManager.reportUserEvent("cast_click_definition", "cast_type", DlnaDevices.getInstance().getCastType() + "");
    }

    /**
     * Clears only the static flag; it does not change uiState or any views.
     */
    public void reset() {
       tvQQliveDownloadViewShowed = false;
    }

    private void updateTVQQLiveBannerView() {
    }

    private void showTVQQLiveBannerView(boolean show) {
    }

    /**
     * Implemented by the host player. Quit, recast, change-device and definition-panel calls come
     * from clicks, and show or hide of the controller comes from the playing and connecting views.
     */
    public interface IPlayerDlnaListener {
        public void onDlnaQuit();
        public void onDlnaReCast();
        public void onChangeDevice();
        public void onDlnaShowDefPanel();
        public void onDlnaCast();
        public void onShowPlayerController();
        public void onHidePlayerController();
    }
}
