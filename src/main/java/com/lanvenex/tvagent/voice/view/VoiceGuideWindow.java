/*
 * Defines a floating guide window that plays a scripted animation: a phone image slides up, the
 * voice button shrinks as if pressed, a tip dialog and a click mask fade in, and then two ripple
 * rings repeat without end. initViews builds every animator once. show() resets the view
 * properties, fills the dialog from VoiceTipDialogModel and starts the single sequenced
 * animatorSet. hide() and the first key press cancel that set. The dialog title and tip list are
 * converted from the model into a DialogInfo and rendered through one reused VerticalTipsView.
 */
package com.lanvenex.tvagent.voice.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.LogStringUtil;

import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.ui.window.AbsFloatingWindow;
import com.lanvenex.aiagent.base.utils.ReflectUtils;
import com.lanvenex.tvagent.R;
import com.lanvenex.tvagent.app.VoiceAgentMode;
import com.lanvenex.tvagent.config.VoiceFloatingWindowTypeConfig;
import com.lanvenex.tvagent.voice.language.LanguageConfig;
import com.lanvenex.tvagent.voice.view.model.DialogInfo;
import com.lanvenex.tvagent.voice.view.model.TipItem;
import com.lanvenex.tvagent.voice.view.model.VoiceTipDialogModel;

import java.util.ArrayList;
import java.util.List;

public class VoiceGuideWindow extends AbsFloatingWindow {
    private static final String TAG = "VoiceGuideWindow";

    private ImageView guideImg;
    private ImageView guideVoiceButton;
    private ImageView guideClickMask;
    private ImageView guideVoiceWave1;
    private ImageView guideVoiceWave2;
    /**
     * Infinitely repeating big-ring set, built in bigCircleAnim. bigCircleAnim must run before
     * otherAnim, because otherAnim appends this set as the last step of animatorSet and it would
     * still be null otherwise.
     */
    private AnimatorSet waveAnimator;
    /**
     * The whole guide sequence. It is started in show() and cancelled in hide() and
     * dispatchKeyEvent; because its last step repeats forever, it never ends on its own.
     */
    private AnimatorSet animatorSet;

    private ConstraintLayout phonePart;
    private VoiceDialogBox dialogBox;
    private VerticalTipsView verticalTipsView;

    /**
     * setDurationScale is static, so the scale set in the constructor applies to every
     * ValueAnimator in the process, not only to this window's animators.
     */
    public VoiceGuideWindow(@NonNull Context context) {
        super(context);

        // 通过反射将动画时长缩放强制设为1
        ReflectUtils.invokeStaticMethod(ValueAnimator.class, "setDurationScale", new Class[] {float.class}, new Object[] {1f});
    }

    @Override
    protected void onWindowAdded() {
        super.onWindowAdded();
    }

    @Override
    protected void initViews() {
        // Inflated with no parent. The root is attached later by addView at the end of otherAnim.
        View voiceWindowView = mLayoutInflater.inflate(R.layout.voice_guide_layout, null);

        phonePart = voiceWindowView.findViewById(R.id.phone_part);
        guideImg = voiceWindowView.findViewById(R.id.guide_phone);
        dialogBox = voiceWindowView.findViewById(R.id.voice_dialog_box);
        guideVoiceButton = voiceWindowView.findViewById(R.id.guide_voice_button);
        guideClickMask = voiceWindowView.findViewById(R.id.guide_voice_click);
        guideVoiceWave1 = voiceWindowView.findViewById(R.id.guide_wave_1);
        guideVoiceWave2 = voiceWindowView.findViewById(R.id.guide_wave_2);
        
        // Outside run mode 1, the phone art is replaced by the controller drawables. The button
        // and its click mask are resized to the same ag_dimen_100 square, and the button gets an
        // ag_dimen_280 bottom margin.
        if(VoiceAgentMode.getRunMode() != 1) {
            guideImg.setImageDrawable(getResources().getDrawable(R.drawable.guide_controller));

            guideVoiceButton.setImageDrawable(getResources().getDrawable(R.drawable.guide_controller_voice_button));
            ConstraintLayout.LayoutParams btnLP = (ConstraintLayout.LayoutParams) guideVoiceButton.getLayoutParams();
            btnLP.setMargins(0, 0, 0, (int)getResources().getDimension(R.dimen.ag_dimen_280));
            btnLP.width = (int) getResources().getDimension(R.dimen.ag_dimen_100);
            btnLP.height = (int) getResources().getDimension(R.dimen.ag_dimen_100);
            guideVoiceButton.setLayoutParams(btnLP);

            ConstraintLayout.LayoutParams clickLP = (ConstraintLayout.LayoutParams) guideClickMask.getLayoutParams();
            clickLP.width = (int) getResources().getDimension(R.dimen.ag_dimen_100);
            clickLP.height = (int) getResources().getDimension(R.dimen.ag_dimen_100);
            guideClickMask.setLayoutParams(clickLP);
        }

        // Small ring: over 1000 ms it fades from 1 to 0 while growing from 0 to 2x. It does not
        // repeat on its own; the big ring's listener restarts it on every cycle.
        ObjectAnimator waveAnimator1 = ObjectAnimator.ofFloat(guideVoiceWave1, "alpha", 1f, 0f);
        waveAnimator1.setDuration(1000);
        ObjectAnimator waveAnimator2 = ObjectAnimator.ofFloat(guideVoiceWave1, "scaleX", 0, 2f);
        waveAnimator2.setDuration(1000);
        ObjectAnimator waveAnimator3 = ObjectAnimator.ofFloat(guideVoiceWave1, "scaleY", 0, 2f);
        waveAnimator3.setDuration(1000);
        AnimatorSet smallWave = new AnimatorSet();
        smallWave.playTogether(waveAnimator1, waveAnimator2, waveAnimator3);

        // 小圆波纹在大圆波纹每次开始后延迟200ms播放, 大圆波纹时长为小圆波纹时长加上该延迟
        int delay = 200;
        // Worked timing: with delay 200 the big ring lasts 1200 ms. The small ring starts at 200
        // ms and runs 1000 ms, so it finishes at 1200 ms, exactly when the big ring repeats.
        int duration = 1000 + delay;
        bigCircleAnim(delay, duration, smallWave);

        otherAnim(voiceWindowView);
    }

    /**
     * Big ring: grows from 0 to 3x and fades out over each cycle, repeating forever. The three
     * animators share one duration and repeat count, so the listener only needs to be on the alpha
     * animator to stay in step with the whole ring.
     */
    private void bigCircleAnim(int delay, int duration, AnimatorSet smallWave) {
        ObjectAnimator waveAnimator1 = ObjectAnimator.ofFloat(guideVoiceWave2, "scaleX", 0f, 3f);
        waveAnimator1.setDuration(duration);
        waveAnimator1.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator waveAnimator2 = ObjectAnimator.ofFloat(guideVoiceWave2, "scaleY", 0f, 3f);
        waveAnimator2.setDuration(duration);
        waveAnimator2.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator waveAnimator3 = ObjectAnimator.ofFloat(guideVoiceWave2, "alpha", 1f, 0f);
        waveAnimator3.setDuration(duration);
        waveAnimator3.setRepeatCount(ValueAnimator.INFINITE);

        waveAnimator = new AnimatorSet();
        waveAnimator.playTogether(waveAnimator1, waveAnimator2, waveAnimator3);
        waveAnimator3.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The start delay is set again each time, so the small ring always trails the big
                // ring by the same 200 ms.
                smallWave.setStartDelay(delay);
                smallWave.start();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Stops the small ring along with the big one, so it does not finish a pending run
                // after the sequence is cancelled.
                smallWave.cancel();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // Cancelled before restarting so that every cycle begins from the delayed start
                // rather than continuing the previous run.
                smallWave.cancel();
                smallWave.setStartDelay(delay);
                smallWave.start();
            }
        });
    }

    /**
     * Sequence timing: slide 1000 ms, then press 500 ms, then the dialog and mask fade together
     * for 1000 ms (the mask takes 500 ms of that). The rings therefore begin 2500 ms after start.
     */
    private void otherAnim(View voiceWindowView) {
        // 手机部分动画
        int h = (int) getResources().getDimension(R.dimen.ag_dimen_668);
        // Slides the phone part from h pixels below its resting place up to 0.
        ObjectAnimator phoneAnim = ObjectAnimator.ofFloat(phonePart, "translationY", h, 0);
        phoneAnim.setDuration(1000);

        // 对话框
        ObjectAnimator dialogBoxAnim = ObjectAnimator.ofFloat(dialogBox, "alpha", 0, 1f);
        dialogBoxAnim.setDuration(1000);

        // 点击部分动画
        ObjectAnimator mClickXAnim = ObjectAnimator.ofFloat(guideVoiceButton, "scaleX", 1f, 0.8f);
        mClickXAnim.setDuration(500);
        ObjectAnimator mClickYAnim = ObjectAnimator.ofFloat(guideVoiceButton, "scaleY", 1f, 0.8f);
        mClickYAnim.setDuration(500);
        // The mask stops at alpha 0.8 rather than fully opaque.
        ObjectAnimator mAlphaAnim = ObjectAnimator.ofFloat(guideClickMask, "alpha", 0f, 0.8f);
        mAlphaAnim.setDuration(500);

        AnimatorSet scaleAnim = new AnimatorSet();
        scaleAnim.playTogether(mClickXAnim, mClickYAnim);
        AnimatorSet mAlphaScaleAnim = new AnimatorSet();
        // Pairs the dialog fade with the mask fade so both begin only after the press shrink ends.
        mAlphaScaleAnim.playTogether(dialogBoxAnim, mAlphaAnim);

        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(phoneAnim, scaleAnim, mAlphaScaleAnim, waveAnimator);

        addView(voiceWindowView);
        // Lets the window take focus, which the key handling in dispatchKeyEvent relies on.
        setFocusable(true);
    }

    @Override
    public void hide() {
        super.hide();
        // Cancelling leaves views at their mid-animation values; initViewStatus restores them on
        // the next show().
        animatorSet.cancel();
    }

    @Override
    public void show() {
        super.show();
        // The reset has to happen before start(). showDialog then sets the dialog alpha to 0 again
        // after filling it.
        initViewStatus();
        showDialog();
        animatorSet.start();
    }

    /**
     * Needed because, in a sequential set, later animators do not apply their start values until
     * their turn. Without this reset, the rings, mask and dialog would show the last run's values
     * for the first 1000–1500 ms. The button is reset to scale 1 because the press animation
     * leaves it at 0.8.
     */
    private void initViewStatus() {
        guideVoiceWave1.setScaleX(0f);
        guideVoiceWave1.setScaleY(0f);
        guideVoiceWave2.setScaleX(0f);
        guideVoiceWave2.setScaleY(0f);
        guideVoiceWave1.setAlpha(0f);
        guideVoiceWave2.setAlpha(0f);
        guideVoiceWave1.setVisibility(View.VISIBLE);
        guideVoiceWave2.setVisibility(View.VISIBLE);
        guideClickMask.setAlpha(0f);
        dialogBox.setAlpha(0f);

        guideVoiceButton.setScaleX(1f);
        guideVoiceButton.setScaleY(1f);
        guideVoiceButton.setAlpha(1f);
    }

    @Override
    protected void initWindowParams() {
        super.initWindowParams();
        ALog.i(TAG, "initWindowParams");
        // 修改窗口参数
        int floatingType = VoiceFloatingWindowTypeConfig.getFloatingWindowType();
        // A config value of 0 keeps the window type chosen by super.initWindowParams().
        if (floatingType != 0) {
            mLayoutParams.type = floatingType;
        }

        LogStringUtil.logAppendedIntInfo("windowType from config: floatingType = ", floatingType, TAG);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The first down press of any key, ignoring auto-repeats, dismisses the guide and consumes
        // the event. Key-up and repeat events go to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            // The ring set is cancelled explicitly before the parent sequence, so no ring cycle
            // restarts the small wave after dismissal.
            waveAnimator.cancel();
            animatorSet.cancel();
            hide();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void showDialog() {
        // 未配置短按对话框时隐藏对话框
        if (VoiceTipDialogModel.getData().shortPressDialog == null) {
            dialogBox.setVisibility(View.INVISIBLE);
            return;
        }

        DialogInfo dialogInfo = convertDialogInfo(VoiceTipDialogModel.getData().shortPressDialog);
        // When conversion returns null, setup is skipped and the box is still made visible with
        // whatever title and tips it already held.
        if (dialogInfo != null) {
            setupDialogBox(dialogBox, dialogInfo);
        }
        // Transparent start so the sequence's fade-in brings the box from 0 to 1.
        dialogBox.setAlpha(0);
        dialogBox.setVisibility(View.VISIBLE);
    }

    /** {@link VoiceTipDialogModel.Dialog} -> {@link DialogInfo} */
    private DialogInfo convertDialogInfo(VoiceTipDialogModel.Dialog dialog) {
        final String title = getTitleWithDialect(
                R.string.voice_long_press_try_speak_1, R.string.voice_long_press_try_speak_1_dialect);

        // Example: when the model's title is null or empty, a span string is built from the
        // dialect-aware default text, colored color_gray_5 with the gray microphone icon.
        CharSequence dialogTitle = !TextUtils.isEmpty(dialog.title)
                // 优先用自定义内容
                ? dialog.title
                // 默认内容
                : StringHelper.getSpanString(mContext, title, R.color.color_gray_5, R.drawable.icon_microphone_gray);

        DialogInfo defaultDialog = new DialogInfo();
        defaultDialog.type = 1;
        defaultDialog.title = dialogTitle;
        defaultDialog.tipItems = convertTipItems(dialog.tips);
        defaultDialog.debugInfo = dialog.getDebugInfo();
        // Returns null when isValid() rejects the result; showDialog then leaves the box content
        // unchanged.
        return defaultDialog.isValid() ? defaultDialog : null;
    }

    private List<TipItem> convertTipItems(List<VoiceTipDialogModel.Tip> list) {
        List<TipItem> items = new ArrayList<>();
        // Produces one TipItem per model Tip, in the same order, from its icon and text.
        for (VoiceTipDialogModel.Tip tip : list) {
            items.add(new TipItem(tip.icon, tip.text));
        }
        return items;
    }

    private String getTitleWithDialect(int resId, int resIdDialect) {
        // 方言模式下，显示插入方言名称的文案
        if (LanguageConfig.isCurrentDialect()) {
            try {
                return String.format(mContext.getString(resIdDialect), LanguageConfig.getCurrentLanguageName());
            } catch (Exception e) {
                ALog.e(TAG, "format titleDialect error", e);
                e.printStackTrace();
            }
        }

        return mContext.getString(resId);
    }

    private void setupDialogBox(VoiceDialogBox dialogBox, DialogInfo info) {
        dialogBox.setTitle(info.title);
        showTipsAtDialogBox(dialogBox, info.tipItems);
    }

    private void showTipsAtDialogBox(VoiceDialogBox dialogBox, List<TipItem> tipItems) {
        // Created lazily once and reused on every show.
        if (verticalTipsView == null) {
            verticalTipsView = new VerticalTipsView(mContext);
        }

        verticalTipsView.setTipInfoList(tipItems);
        // Clearing the container first is required because a view can have only one parent. On a
        // second show, adding the already attached verticalTipsView would throw
        // IllegalStateException.
        dialogBox.getContentContainer().removeAllViews();
        dialogBox.getContentContainer().setVisibility(View.VISIBLE);
        dialogBox.getContentContainer().addView(verticalTipsView);
    }
}
