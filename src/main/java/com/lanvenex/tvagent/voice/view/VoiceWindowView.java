/*
 * Runs the floating voice window: a logo animated with Lottie clips by a numeric state, two dialog
 * boxes holding tip lists, a bottom hint line and a free content container. The attached presenter
 * drives it through changeLogo, showDialog, hideDialog, setBottomTip and setPressed. All logo
 * changes share mLogoState, which each play method sets and changeLogo compares. A requested
 * ending is held back while the executing clip runs, through mIsPostEnding, until that clip next
 * repeats. initViews fills every view field, so it must run before the other methods use them.
 */
package com.lanvenex.tvagent.voice.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.util.LogStringUtil;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.log.UiResponseLogger;
import com.lanvenex.aiagent.base.ui.animation.AnimationChain;
import com.lanvenex.aiagent.base.ui.animation.LottieChain;
import com.lanvenex.aiagent.base.ui.animation.LottieView;
import com.lanvenex.aiagent.base.ui.animation.chain.AnimChainListener;
import com.lanvenex.aiagent.base.ui.window.FloatingWindowUtils;
import com.lanvenex.aiagent.base.utils.AppContext;
import com.lanvenex.aiagent.base.utils.ToastUtil;
import com.lanvenex.tvagent.R;
import com.lanvenex.tvagent.ability.voiceprint.VoicePrintAbility;
import com.lanvenex.tvagent.config.VoiceFloatingWindowTypeConfig;
import com.lanvenex.tvagent.voice.log.VoiceSessionLogger;
import com.lanvenex.tvagent.voice.nonwakeup.DialogueWakeUpHelper;
import com.lanvenex.tvagent.voice.view.model.DialogInfo;
import com.lanvenex.tvagent.voice.view.model.TipItem;

import java.util.List;

/**
 * 主视图
 */
public class VoiceWindowView extends BaseVoiceWindow implements VoiceWindowContract.IView {

    private static final String TAG = "VoiceWindowView";

    /**
     * 是否预加载 lottie 文件
     */
    private static final boolean ENABLE_PRELOAD = true;

    private View mVoiceWindowLayout;
    private View mBackgroundFrameLayout;
    private FrameLayout mMainLogoLayout;
    private ImageView mMainLogoBackground;
    private LottieView mMainLogoView;
    /**
     * Current logo state, read by changeLogo and getLogo. It is reset to 0 when the window is
     * removed, and changeLogo(0) records 0 without playing any clip.
     */
    private int mLogoState = 0;

    /**
     * 结果 BOX
     */
    private FrameLayout mDialogBoxContainer;
    private VoiceDialogBox mFirstDialogBox;
    private VoiceDialogBox mSecondDialogBox;

    /**
     * 信息卡片
     */
    private VerticalTipsView mFirstVerticalTipsView;
    private VerticalTipsView mSecondVerticalTipsView;

    private FrameLayout mContentContainer;

    /**
     * logo 下方的小字提示
     */
    private TextView mBottomTipView;

    /**
     * Set only through setPressed and read when the entering clip ends, so a press held through
     * the entrance goes straight to recording.
     */
    private boolean mIsPressed;

    /**
     * 是否正在播执行动画，且需要在其重复时播放结束动画
     */
    private boolean mIsPostEnding;

    /**
     * The resources of lottie need to be pre-loaded
     */
    private static String[] PRELOAD_LOTTIE_LIST = {
            "lottie/voice_logo_entering.json",
            "lottie/voice_logo_to_record.json",
            "lottie/voice_logo_recording.json",
            "lottie/voice_logo_recognizing.json",
            "lottie/voice_logo_executing.json",
            "lottie/voice_logo_error.json"
    };

    /**
     * Stays null until attach runs, which is why the entering listener checks it.
     */
    private VoiceWindowContract.IPresenter mPresenter;

    /**
     * Passed to playEntering by changeLogo(1) and called when the logo's entering clip finishes.
     */
    private AnimChainListener mEnteringEndListener = new AnimChainListener() {
        @Override
        public void onAnimationEnd() {
            // 播入场动画完成后，显示信息卡片
            if (mPresenter != null) {
                mPresenter.showDialogAfterEntering();
            }

            // 仍处于按下状态时，切换到录音状态
            if (mIsPressed) {
                // playRecording is called directly here rather than through changeLogo, so state 2
                // has to be announced here as well.
                VoicePrintAbility.notifyOnLogoChanged(2);
                playRecording();
            }

        }

    };

    public VoiceWindowView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void attach(VoiceWindowContract.IPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void changeLogo(int nextLogoState) {
        ALog.i(TAG,
                LogStringUtil.newBuilderWithString("changeLogo oldState=")
                        .append(mLogoState)
                        .append(" newState=")
                        .append(nextLogoState).toString());

        // A repeated state returns before notifying anything. For example, calling 3 and then 3
        // again leaves the running recognizing clip untouched instead of restarting it.
        if (mLogoState == nextLogoState) {
            return;
        }

        // The notification goes out before the switch, so a value with no case, such as 5, is
        // announced but leaves mLogoState and the logo as they were.
        VoicePrintAbility.notifyOnLogoChanged(nextLogoState);

        switch (nextLogoState) {
            case 0:
                mLogoState = 0;
                break;
            case 1:
                playEntering(mEnteringEndListener); //做入场动画
                break;
            case 2:
                playRecording();
                break;
            case 3:
                playRecognizing();
                break;
            case 4:
                playExecuting();
                break;
            case 6:
                // Passing true lets playEnding postpone the ending while the executing clip is
                // still running.
                playEnding(true);
                break;
            case 7: //做出错的动画
                playError();
                break;
        }
    }

    @Override
    public FrameLayout getContentContainer() {
        return mContentContainer;
    }

    @Override
    public int getLogo() {
        return mLogoState;
    }

    /**
     * With postEnding true in state 4, this only raises mIsPostEnding and leaves the state at 4.
     * The executing clip's repeat listener later calls this again with false, and only then does
     * state 6 start.
     */
    private void playEnding(boolean postEnding) {
        if (postEnding && mLogoState == 4) {
            // 执行动画播放完之前，不需要尾周动画，但这里标志需要播
            mIsPostEnding = true;
            return;
        }

        mLogoState = 6;
        LottieChain.animate(mMainLogoView, "lottie/voice_logo_entering.json").start();

    }

    private void playEntering(AnimChainListener listener) {
        mLogoState = 1;

        // 对话中不显示遮罩背景
        if (!DialogueWakeUpHelper.getInstance().isInDialogue()) {
            mBackgroundFrameLayout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.voice_mask_layer));
        } else {
            mBackgroundFrameLayout.setBackgroundDrawable(null);
        }

        // In the normal branch the logo becomes visible only after the background zoom ends, so it
        // does not show before its entrance.
        mMainLogoView.setVisibility(View.INVISIBLE); // 显示动画前不可见

        // In unlock mode the background zoom is skipped and the entering clip starts at once.
        if (!VoicePrintAbility.isInUnLockMode()) {
            AnimationChain.animate(mMainLogoBackground, R.anim.voice_main_logo_background_in_zoom, new AnimChainListener() {
                @Override
                public void onAnimationEnd() {
                    // 背景动画结束后，播放 main logo 入场动画
                    mMainLogoView.setVisibility(View.VISIBLE);
                    LottieChain.animate(mMainLogoView, "lottie/voice_logo_entering.json", listener).start();
                }
            }).start();
        } else {
            // unlock voice mode should skip background main logo view
            LottieChain.animate(mMainLogoView, "lottie/voice_logo_entering.json", listener).start();
        }

    }

    private void playRecording() {
        mLogoState = 2;
        // The transition clip plays first and the recording clip is chained after it.
        LottieChain.animate(mMainLogoView, "lottie/voice_logo_to_record.json").animate("lottie/voice_logo_recording.json", true).start();
    }

    private void playRecognizing() {
        mLogoState = 3;
        LottieChain.animate(mMainLogoView, "lottie/voice_logo_recognizing.json", true).start();
    }

    private void playExecuting() {
        // The flag is cleared so that an ending requested during an earlier executing run cannot
        // end this new one on its first repeat.
        mIsPostEnding = false;
        mLogoState = 4;
        LottieChain.animate(mMainLogoView, "lottie/voice_logo_executing.json", true, new AnimChainListener() {
            @Override
            public void onAnimationRepeat() { //重复一次时
                // The flag is checked at each repeat, so the ending starts at a loop boundary
                // rather than in the middle of a cycle.
                if (mIsPostEnding) {
                    mIsPostEnding = false;
                    playEnding(false);
                }
            }
        }).start();
    }

    private void playError() {
        mLogoState = 7;
        LottieChain.animate(mMainLogoView, "lottie/voice_logo_error.json").start();
    }

    @Override
    public void setBottomTip(int visibility, CharSequence text) {
        mBottomTipView.setVisibility(visibility);
        // The text is replaced only when the tip is shown. A hiding call keeps the old text, which
        // reappears if the view is later made visible with another VISIBLE call.
        if (visibility == View.VISIBLE) {
            mBottomTipView.setText(text);
        }
    }

    @Override
    public void setPressed(boolean isPressed) {
        mIsPressed = isPressed;
    }

    @Override
    public void showDialog(int position, DialogInfo dialogInfo) {
        // The toast is only a warning; the dialog is still set up and shown after it.
        if (FloatingWindowUtils.needRequestOverlayPermission(AppContext.get())) {
            ToastUtil.showToast(AppContext.get(), R.string.system_window_unauthorized, Toast.LENGTH_LONG);
        }

        // Positions other than 0 and 1 change no box, and a null dialogInfo leaves the chosen box
        // as it was.
        if (position == 0) {
            VoiceDialogBox dialogBox = mFirstDialogBox;
            if (dialogInfo != null) {
                setupDialogBox(dialogBox, dialogInfo);
                dialogBox.animateShow(null);
            }
        } else if (position == 1) {
            final VoiceDialogBox dialogBox = mSecondDialogBox;
            if (dialogInfo != null) {
                setupDialogBox(dialogBox, dialogInfo);
                // The second box is shown with the first box passed in, so its animation is tied
                // to it.
                dialogBox.animateShow(mFirstDialogBox);
            }
        }

        // The container is only ever shown here; hiding it is left to hideDialog.
        if (mFirstDialogBox.getVisibility() == View.VISIBLE || mSecondDialogBox.getVisibility() == View.VISIBLE) {
            mDialogBoxContainer.setVisibility(View.VISIBLE);
        }

    }

    private void setupDialogBox(VoiceDialogBox dialogBox, DialogInfo dialogInfo) {
        // setPadding takes left, top, right, bottom. For type 1 the top dimension goes on the left
        // and right and the left dimension on the top and bottom; other types use them the other
        // way round.
        if (dialogInfo.type == 1) {
            int paddingTop = getResources().getDimensionPixelSize(R.dimen.voice_dialog_box_padding_top);
            int paddingHorizontal = getResources().getDimensionPixelSize(R.dimen.voice_dialog_box_padding_left);
            dialogBox.setPadding(paddingTop, paddingHorizontal, paddingTop, paddingHorizontal);
        } else {
            int paddingTop = getResources().getDimensionPixelSize(R.dimen.voice_dialog_box_padding_top);
            int paddingHorizontal = getResources().getDimensionPixelSize(R.dimen.voice_dialog_box_padding_left);
            dialogBox.setPadding(paddingHorizontal, paddingTop, paddingHorizontal, paddingTop);
        }
        dialogBox.setTitle(dialogInfo.title);
        showTipsAtDialogBox(dialogBox, dialogInfo.tipItems);
        dialogBox.showDebugInfo(dialogInfo.debugInfo);
        dialogBox.animateShow(mFirstDialogBox);
    }

    @Override
    public void hideDialog(int position) {
        if (position == 0) {
            mFirstDialogBox.setVisibility(View.GONE);
        } else if (position == 1) {
            mSecondDialogBox.setVisibility(View.GONE);
        }
        // The shared container is hidden only once both boxes are GONE, so hiding one box leaves
        // the other visible.
        if (mFirstDialogBox.getVisibility() == View.GONE && mSecondDialogBox.getVisibility() == View.GONE) {
            mDialogBoxContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViews() {
        // The layout is inflated without a parent and then added to this view.
        mVoiceWindowLayout = mLayoutInflater.inflate(R.layout.voice_window_layout, null);
        mBackgroundFrameLayout = mVoiceWindowLayout.findViewById(R.id.voice_mask_layer);
        mMainLogoLayout = (FrameLayout) mVoiceWindowLayout.findViewById(R.id.voice_main_logo_layout);
        mMainLogoBackground = (ImageView) mVoiceWindowLayout.findViewById(R.id.voice_main_logo_background_view);
        mMainLogoView = (LottieView) mVoiceWindowLayout.findViewById(R.id.voice_main_logo_view);

        mFirstDialogBox = (VoiceDialogBox) mVoiceWindowLayout.findViewById(R.id.voice_dialog_box_first);
        mSecondDialogBox = (VoiceDialogBox) mVoiceWindowLayout.findViewById(R.id.voice_dialog_box_second);
        mDialogBoxContainer = (FrameLayout) mVoiceWindowLayout.findViewById(R.id.voice_dialog_box_container);
        mContentContainer = (FrameLayout) mVoiceWindowLayout.findViewById(R.id.other_content_container);
        mBottomTipView = (TextView) mVoiceWindowLayout.findViewById(R.id.voice_bottom_tip_view);


        addView(mVoiceWindowLayout);

        clearFocus();

        if (ENABLE_PRELOAD) {
            // The listed clips are preloaded each time initViews runs, so the first state changes
            // can use them.
            LottieChain.preload(mContext, PRELOAD_LOTTIE_LIST);
        }
    }

    /**
     * Each box gets one lazily created tips view that is reused later. The box's content container
     * is emptied before the view is added, so the tips view is its only child. A box that is
     * neither field gets nothing.
     */
    private void showTipsAtDialogBox(VoiceDialogBox dialogBox, List<TipItem> tipItems) {
        VerticalTipsView tipsView = null;
        if (dialogBox == mFirstDialogBox) {
            tipsView = mFirstVerticalTipsView == null ? (mFirstVerticalTipsView = new VerticalTipsView(mContext)) : mFirstVerticalTipsView;
        }
        if (dialogBox == mSecondDialogBox) {
            tipsView = mSecondVerticalTipsView == null ? (mSecondVerticalTipsView = new VerticalTipsView(mContext)) : mSecondVerticalTipsView;
        }

        if (tipsView != null) {
            tipsView.setTipInfoList(tipItems);
            dialogBox.getContentContainer().removeAllViews();
            dialogBox.getContentContainer().setVisibility(VISIBLE);
            dialogBox.getContentContainer().addView(tipsView);
        }
    }

    @Override
    protected void initWindowParams() {
        super.initWindowParams();
        ALog.i(TAG, "initWindowParams");

        // A configured value of 0 means unset, so the type chosen by the base class is kept.
        int floatingWindowType = VoiceFloatingWindowTypeConfig.getFloatingWindowType();
        // if not set the value, use the default value
        if (floatingWindowType != 0) {
            mLayoutParams.type = floatingWindowType;
        }
        LogStringUtil.logAppendedIntInfo("windowType from config: floatingType = ", floatingWindowType, TAG);
    }

    @Override
    protected void onWindowAdded() {
        // Both show events are logged before the base class handles the addition.
        VoiceSessionLogger.logVoiceUiShowed();
        UiResponseLogger.log("VoiceUiShowed");
        super.onWindowAdded();
    }

    @Override
    protected void onWindowRemoved() {
        // Resetting to 0 means the next non-zero state after the window reopens, for example 1 to
        // enter, is not dropped as a repeat.
        mLogoState = 0;
        // 隐藏语音 UI 之前，清空响应区域显示的内容
        mContentContainer.removeAllViews();
        mContentContainer.setVisibility(View.GONE);
        super.onWindowRemoved();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only the change to VISIBLE is logged; hiding passes through to the base class silently.
        if (visibility == View.VISIBLE) {
            UiResponseLogger.log("onVoiceWindowVisibility");
            ALog.i(TAG, "onVoiceWindowVisibility");
        }
    }

}
