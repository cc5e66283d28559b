/*
 * Drives a floating voice-assistant window by turning voice events (entering, partial and final
 * speech, feedback, custom content) into logo states, dialog slots 0 and 1, and hide timers on a
 * view wrapped by ViewDelayAction. After entering, the tip shown depends on the key: a short press
 * gets the short-press dialog. A held key gets the operational dialog if it is within its date and
 * count limits, else the page-based non-operational dialog, else a "please speak" prompt. Two
 * runnables scheduled through SimpleThrottle add delayed follow-ups: a next-round hint after
 * feedback, and a repeated prompt while the key stays held. Each speech, feedback, recommend and
 * custom-content call cancels both runnables first. Window show and hide callbacks are forwarded
 * to an optional outside listener and to BadCaseCollector.
 */
package com.lanvenex.tvagent.voice.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.lanvenex.aiagent.base.data.ValueCast;
import com.lanvenex.aiagent.base.log.ALog;
import com.lanvenex.aiagent.base.ui.window.IFloatingWindow;
import com.lanvenex.aiagent.base.utils.SimpleThrottle;
import com.lanvenex.aiagent.core.IVoiceWindow;
import com.lanvenex.tvagent.R;
import com.lanvenex.tvagent.ability.voiceprint.VoicePrintAbility;
import com.lanvenex.tvagent.voice.feedback.FeedbackConfig;
import com.lanvenex.tvagent.voice.keyevent.VoiceKeyState;
import com.lanvenex.tvagent.voice.language.LanguageConfig;
import com.lanvenex.tvagent.voice.log.BadCaseCollector;
import com.lanvenex.tvagent.voice.nonwakeup.DialogueWakeUpHelper;
import com.lanvenex.tvagent.voice.view.model.DialogInfo;
import com.lanvenex.tvagent.voice.view.model.FeedbackInfo;
import com.lanvenex.tvagent.voice.view.model.NextHint;
import com.lanvenex.tvagent.voice.view.model.NextHintProvider;
import com.lanvenex.tvagent.voice.view.model.TipItem;
import com.lanvenex.tvagent.voice.view.model.VoiceTipDialogModel;
import com.lanvenex.tvagent.voice.view.utils.ViewDelayAction;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class VoiceWindowPresenter implements VoiceWindowContract.IPresenter, IVoiceWindow {
    private static final String TAG = "VoiceWindowPresenter";
    /**
     * This value is used twice: as the delay before mPleaseSpeakAgainRunnable runs, and as the
     * minimum key-press duration that runnable requires before it shows anything.
     */
    private static final long TIME_PLEASE_SPEAK_AGAIN = 2500L;// 再次提示请您说话前按住按键的时间

    private Context mContext;
    /**
     * All view calls go through this wrapper, including the delay(ms) chains used by
     * mNextPromptRunnable.
     */
    private ViewDelayAction mView;
    private VoiceTipDialogModel mModel;

    private IFloatingWindow.IWindowListener mListener;
    /**
     * Written only by showMicrophonePressed and read only by showDialogAfterEntering to choose the
     * short-press branch or the held-key branch.
     */
    private boolean mIsPressed; // 上次触发语音窗口显示的事件是否为按键压下
    /**
     * Set from outside through setPage and used only to pick page-specific tips for the
     * non-operational dialog; it stays null until setPage is called.
     */
    private String mPage;   // 入口界面的数据

    /**
     * The listener is installed and the presenter attached before the model is read; the model is
     * fetched once here, and its show counts are later raised through addShowTimes.
     */
    public VoiceWindowPresenter(Context context, VoiceWindowContract.IView view) {
        this.mContext = context;
        this.mView = ViewDelayAction.view(view);
        this.mView.setListener(new WindowListener());
        this.mView.attach(this);
        this.mModel = VoiceTipDialogModel.getData();
    }

    /**
     * Builds the type-1 dialog; when the model gives no title, it falls back to a gray span of the
     * dialect-aware resource title with a microphone icon. It returns null when isValid rejects
     * the result, and callers then show nothing.
     */
    private DialogInfo convertDialogInfo(VoiceTipDialogModel.Dialog source) {
        DialogInfo target = new DialogInfo();
        String titleDialect = getTitleWithDialect(R.string.voice_long_press_try_speak_1, R.string.voice_long_press_try_speak_1_dialect);
        CharSequence title = !TextUtils.isEmpty(source.title) ? source.title :
                StringHelper.getSpanString(mContext, titleDialect, R.color.color_gray_5, R.drawable.icon_microphone_gray);
        target.type = 1;
        target.title = title;
        target.tipItems = convertTipItems(source.tips);
        target.debugInfo = source.getDebugInfo();
        return target.isValid() ? target : null;
    }

    /**
     * Copies icon and text one to one, keeping order; the for-each loop throws if sourceList is
     * null.
     */
    private List<TipItem> convertTipItems(List<VoiceTipDialogModel.Tip> sourceList) {
        List<TipItem> ret = new ArrayList<>();
        for (VoiceTipDialogModel.Tip source : sourceList) {
            TipItem target = new TipItem(source.icon, source.text);
            ret.add(target);
        }
        return ret;
    }

    /**
     * Builds the type-2 operational dialog with a dialect-aware title and returns null when
     * isValid rejects it.
     */
    private DialogInfo convertDialogInfo(VoiceTipDialogModel.OpDialog source) {
        DialogInfo target = new DialogInfo();
        target.type = 2;
        target.title = getTitleWithDialect(source);
        target.tipItems = convertTipItems(source.tips);
        target.debugInfo = source.getDebugInfo();
        return target.isValid() ? target : null;
    }

    /**
     * Builds the type-3 dialog: it resolves the page through pageAliases, looks up that page's
     * tips, and falls back to the "HOMEPAGE" tips. For example, page "A" aliased to "B" reads the
     * tips for "B", and if "B" has none, the HOMEPAGE tips are used.
     */
    private DialogInfo convertDialogInfo(String page, VoiceTipDialogModel.NoOpDialog source) {
        DialogInfo target = new DialogInfo();
        target.type = 3;
        target.title = getTitleWithDialect(source);

        String pageAlias = source.pageAliases.get(page);
        if (!TextUtils.isEmpty(pageAlias)) {
            ALog.i(TAG, "convertDialogInfo page=" + page + " alias=" + pageAlias);
            page = pageAlias;
        }

        List<VoiceTipDialogModel.Tip> tips = null;
        if (!TextUtils.isEmpty(page)) {
            tips = source.pageTips.get(page);
        }
        // This fallback also covers an empty or null page, because the page lookup above is
        // skipped in that case.
        if (tips == null) {
            tips = source.pageTips.get("HOMEPAGE");
        }
        // If neither lookup finds tips, tipItems is left unset and isValid alone decides whether
        // null is returned.
        if (tips != null) {
            List<TipItem> tipItems = convertTipItems(tips);
            target.tipItems = randomSelect(tipItems, 1);  // 禁止误操作时只提示随机的1条即可
        }
        target.debugInfo = source.getDebugInfo();
        return target.isValid() ? target : null;
    }

    private List<TipItem> convertHintItems2TipItems(List<NextHint.HintItem> sourceList) {
        List<TipItem> ret = new ArrayList<>();
        for (NextHint.HintItem source : sourceList) {
            TipItem target = new TipItem(source.iconUrl, source.text);
            ret.add(target);
        }
        return ret;
    }

    /**
     * Picks count distinct items without replacement by removing each pick from a LinkedList copy.
     * With 4 items and count 1, nextInt(4) chooses one index and the loop stops. When count is at
     * least the size, the same list instance is returned unchanged.
     */
    private List<TipItem> randomSelect(List<TipItem> sourceList, int count) {
        List<TipItem> ret = new ArrayList<>();

        int size = sourceList.size();
        if (count >= size) {
            return sourceList;
        }

        LinkedList<TipItem> list = new LinkedList<>(sourceList);
        Random random = new Random();
        while (ret.size() < count) {
            int index = random.nextInt(list.size());
            TipItem item = list.get(index);
            ret.add(item);
            list.remove(index);
        }
        return ret;
    }

    /**
     * In dialect mode the dialect resource is formatted with the language name; if formatting
     * throws, the error is logged and the plain resource is returned instead.
     */
    private String getTitleWithDialect(int titleID, int titleIDDialect) {
        boolean dialect = LanguageConfig.isCurrentDialect();
        if (dialect) {
            try {
                return String.format(mContext.getString(titleIDDialect), LanguageConfig.getCurrentLanguageName());
            } catch (Exception e) {
                ALog.e(TAG, "format titleDialect error", e);
                e.printStackTrace();
            }
        }
        return mContext.getString(titleID);
    }

    /**
     * Same dialect fallback as the title helper, but the strings are read through
     * FeedbackConfig.getString rather than from Context resources.
     */
    private String getFeedbackWithDialect(int titleID, int titleIDDialect) {
        boolean dialect = LanguageConfig.isCurrentDialect();
        if (dialect) {
            try {
                return String.format(FeedbackConfig.getString(mContext, titleIDDialect), LanguageConfig.getCurrentLanguageName());
            } catch (Exception e) {
                ALog.e(TAG, "format titleDialect error", e);
                e.printStackTrace();
            }
        }
        return FeedbackConfig.getString(mContext, titleID);
    }

    /**
     * Uses the model's titleDialect only in dialect mode and only when it is non-empty and formats
     * without error; otherwise dialog.title is returned as is.
     */
    private String getTitleWithDialect(VoiceTipDialogModel.NoOpDialog dialog) {
        boolean dialect = LanguageConfig.isCurrentDialect();
        if (dialect) {
            String titleDialect = dialog.titleDialect;
            if (!TextUtils.isEmpty(titleDialect)) {
                try {
                    return String.format(titleDialect, LanguageConfig.getCurrentLanguageName());
                } catch (Exception e) {
                    ALog.e(TAG, "format titleDialect error", e);
                    e.printStackTrace();
                }
            }
        }
        return dialog.title;
    }

    /**
     * Same rule as the NoOpDialog overload, applied to the operational dialog's own title fields.
     */
    private String getTitleWithDialect(VoiceTipDialogModel.OpDialog dialog) {
        boolean dialect = LanguageConfig.isCurrentDialect();
        if (dialect) {
            String titleDialect = dialog.titleDialect;
            if (!TextUtils.isEmpty(titleDialect)) {
                try {
                    return String.format(titleDialect, LanguageConfig.getCurrentLanguageName());
                } catch (Exception e) {
                    ALog.e(TAG, "format titleDialect error", e);
                    e.printStackTrace();
                }
            }
        }
        return dialog.title;
    }


    @Override
    public FrameLayout getContentContainer() {
        return mView.getContentContainer();
    }

    @Override
    public void hide() {
        mView.hide();
    }

    @Override
    public boolean isShowing() {
        return mView.isShowing();
    }

    @Override
    public void release() {
        mView.release();
    }

    @Override
    public void setPage(String page) {
        mPage = page;
    }

    @Override
    public void setVisibility(int visibility) {
        mView.setVisibility(visibility);
    }

    @Override
    public void setWindowFocusable(boolean focusable) {
        mView.setFocusable(focusable);
    }

    @Override
    public void setWindowListener(IFloatingWindow.IWindowListener listener) {
        this.mListener = listener;
    }

    /**
     * Both pending runnables are cancelled so a late hint or repeated prompt cannot overwrite the
     * custom content; the logo is set to 4 and then to 6, so it ends on 6.
     */
    @Override
    public void showCustomContent(long duration) {
        SimpleThrottle.cancelEvent(mPleaseSpeakAgainRunnable);
        SimpleThrottle.cancelEvent(mNextPromptRunnable);
        mView.changeLogo(4);
        mView.changeLogo(6);

        // -----------------------badcase 收集提示-----------------------
        boolean needShowCollectTip = BadCaseCollector.getInstance().needShowCollectTip();
        if (needShowCollectTip) {
            mView.setBottomTip(View.VISIBLE, Html.fromHtml(mContext.getString(R.string.voice_badcase_collect_tip)));
        }

        // A pending hint is shown once in slot 0 and consumed, which leaves nothing for
        // mNextPromptRunnable to show later; without hints, slot 0 is hidden so an older dialog
        // does not remain.
        List<NextHint.HintItem> hintItems = NextHintProvider.getHintItems();
        if (hintItems != null && hintItems.size() > 0) {
            DialogInfo dialog = new DialogInfo();
            dialog.title = ValueCast.alterIfEmpty(NextHintProvider.getHintTitle(), FeedbackConfig.getString(mContext, R.string.voice_feedback_speak_more_title));
            dialog.tipItems = convertHintItems2TipItems(hintItems);
            mView.showDialog(0, dialog);
            NextHintProvider.consume();
        } else {
            mView.hideDialog(0);
        }

        // -----------------------TV BadCase采集-----------------------
        BadCaseCollector.getInstance().onShowCustomContent(mView.getContentContainer());

        // The window is shown first and then hidden after duration, using the delay set on the
        // following line.
        mView.show();
        mView.setHideDelay(duration);
        mView.postHide();
    }

    /**
     * Acts only while the logo is still 1, the state set by showRecommend; if speech has already
     * changed the logo, no entry tip is shown.
     */
    @Override
    public void showDialogAfterEntering() {
        if (mView.getLogo() != 1) {
            return;
        }

        if (!mIsPressed) {
            mView.changeLogo(0);

            DialogInfo shortPressDialog = convertDialogInfo(mModel.shortPressDialog);
            if (shortPressDialog != null) {
                ALog.i(TAG, "show shortPressDialog");
                mView.showDialog(0, shortPressDialog);
                // The short-press dialog hides the window after 5000 ms; the held-key branches
                // below schedule no hide here.
                mView.setHideDelay(5000);
                mView.postHide();
            }

            // This notification is sent on every short press, even when the short-press dialog was
            // null and nothing was shown.
            VoicePrintAbility.notifyOnShortPress();
        } else {
            VoiceTipDialogModel.OpDialog opDialog = mModel.opDialog;
            // The operational dialog needs both its validity date and its show limit; its count
            // rises only when the dialog is actually shown.
            if (opDialog != null && opDialog.isValidityDate() && opDialog.isInTimesLimit()) {
                DialogInfo opDialogInfo = convertDialogInfo(mModel.opDialog);
                if (opDialogInfo != null) {
                    ALog.i(TAG, "show opDialog");
                    mView.showDialog(0, opDialogInfo);
                    mModel.opDialog.addShowTimes();
                }
            } else {
                VoiceTipDialogModel.NoOpDialog noOpDialog = mModel.noOpDialog;
                if (noOpDialog != null && noOpDialog.isInTimesLimit()) {
                    DialogInfo noopDialogInfo = convertDialogInfo(mPage, mModel.noOpDialog);
                    if (noopDialogInfo != null) {
                        ALog.i(TAG, "show noOpDialog");
                        mView.showDialog(0, noopDialogInfo);
                        mModel.noOpDialog.addShowTimes();
                    }
                } else {
                    // During an ongoing dialogue, the speak-more title replaces the dialect-aware
                    // "please speak" text; in both cases a held-key re-check is scheduled 2500 ms
                    // later.
                    if (DialogueWakeUpHelper.getInstance().isInDialogue()) {
                        showPleaseSpeak(FeedbackConfig.getString(mContext, R.string.voice_feedback_speak_more_title));
                    } else {
                        showPleaseSpeak(getFeedbackWithDialect(R.string.voice_feedback_please_speak, R.string.voice_feedback_please_speak_dialect));
                    }
                    SimpleThrottle.onEvent(mPleaseSpeakAgainRunnable, TIME_PLEASE_SPEAK_AGAIN);
                }
            }
        }
    }

    /**
     * Sets logo 6 on success and 7 on failure, shows the feedback text in slot 0, and hides the
     * window after duration.
     */
    @Override
    public void showFeedback(String feedback, boolean isSuccess, long duration) {
        SimpleThrottle.cancelEvent(mPleaseSpeakAgainRunnable);
        SimpleThrottle.cancelEvent(mNextPromptRunnable);

        if (isSuccess) {
            mView.changeLogo(6);
        } else {
            mView.changeLogo(7);
        }

        // -----------------------badcase 收集提示-----------------------
        boolean needShowBadCaseTip = BadCaseCollector.getInstance().needShowCollectTip();
        if (needShowBadCaseTip) {
            mView.setBottomTip(View.VISIBLE, Html.fromHtml(mContext.getString(R.string.voice_badcase_collect_tip)));
        }

        DialogInfo dialog = new DialogInfo();
        dialog.title = StringHelper.formatSpeechText(mContext, feedback, true);
        mView.showDialog(0, dialog);

        // The hint's condition decides whether the next prompt runs 1500 ms later: 0 always, 1
        // only on success, 2 only on failure, and any other value never. For example, condition 2
        // with isSuccess true schedules nothing. The hint is not consumed here; the runnable
        // consumes it.
        NextHint nextHint = NextHintProvider.getNextHint();
        if (nextHint != null) {
            int condition = nextHint.condition;
            if (condition == 0) {
                SimpleThrottle.onEvent(mNextPromptRunnable, 1500L);
                mView.setShowUntil(duration);
            } else {
                if (isSuccess) {
                    if (condition == 1) {
                        SimpleThrottle.onEvent(mNextPromptRunnable, 1500L);
                        mView.setShowUntil(duration);
                    }
                } else {
                    if (condition == 2) {
                        SimpleThrottle.onEvent(mNextPromptRunnable, 1500L);
                        mView.setShowUntil(duration);
                    }
                }
            }
        }
        mView.show();
        mView.setHideDelay(duration);
        mView.postHide();
    }

    /**
     * Stores the key state for showDialogAfterEntering and passes it to the view.
     */
    @Override
    public void showMicrophonePressed(boolean pressed) {
        mIsPressed = pressed;
        mView.setPressed(pressed);
    }

    @Override
    public void showVoicePower(int voicePower) {
    }

    /**
     * Resets the window for a new round: it empties and hides the content container, clears the
     * bottom tip and both dialog slots, and sets logo 1, the state showDialogAfterEntering
     * requires.
     */
    @Override
    public void showRecommend(CharSequence tip, String[] recommendationArr) {

        SimpleThrottle.cancelEvent(mPleaseSpeakAgainRunnable);
        SimpleThrottle.cancelEvent(mNextPromptRunnable);

        mView.getContentContainer().removeAllViews();
        mView.getContentContainer().setVisibility(View.GONE);
        mView.setBottomTip(View.GONE, null);
        mView.hideDialog(0);
        mView.hideDialog(1);
        mView.changeLogo(1);

        // -----------------------TV BadCase采集-----------------------
        BadCaseCollector.getInstance().onShowVoiceWindow();

        mView.show();
    }

    /**
     * Logo 3 marks partial speech and logo 4 final speech; slot 1 is hidden so an older next-round
     * hint does not sit beside the new speech. No hide is scheduled here.
     */
    @Override
    public void showSpeech(String speech, boolean isFinal) {
        SimpleThrottle.cancelEvent(mPleaseSpeakAgainRunnable);
        SimpleThrottle.cancelEvent(mNextPromptRunnable);

        if (isFinal) {
            mView.changeLogo(4);
        } else {
            mView.changeLogo(3);
        }
        DialogInfo dialog = new DialogInfo();
        dialog.title = StringHelper.formatSpeechText(mContext, speech, isFinal);
        mView.showDialog(0, dialog);
        mView.hideDialog(1);

        mView.show();
    }

    /**
     * Only posts a hide; it uses whatever hide delay was last set on the view.
     */
    @Override
    public void stop() {
        mView.postHide();
    }

    @Override
    public void showFeedback(FeedbackInfo info) {
        // A null info is ignored, so no feedback is shown and no hint is stored.
        if (info != null) {
            // This info's hint is stored first, so showFeedback reads it for this reply's next
            // prompt.
            NextHint nextHint = info.nextHint;
            if (nextHint != null) {
                NextHintProvider.setNextHint(nextHint);
            }
            showFeedback(info.feedback, info.isSuccess(), info.duration);
        }
    }

    /**
     * Replaces only slot 0 with a gray span without an icon; it does not show the window or
     * schedule a hide.
     */
    private void showPleaseSpeak(String text) {
        CharSequence title = StringHelper.getSpanString(text, mContext.getResources().getColor(R.color.color_gray_4), null);
        DialogInfo dialog = new DialogInfo();
        dialog.title = title;
        ALog.i(TAG, "showPleaseSpeak");
        mView.showDialog(0, dialog);
    }

    // 显示下一轮需要说的话
    private Runnable mNextPromptRunnable = new Runnable() {
        @Override
        public void run() {

            // Hints are read when the runnable runs, so if showCustomContent consumed them
            // earlier, nothing happens. Otherwise the hint fills slot 1, slot 0 hides after 3000
            // ms, the window hides after 5000 ms, and the hint is consumed so it appears only
            // once.
            List<NextHint.HintItem> hintItems = NextHintProvider.getHintItems();
            if (hintItems != null && hintItems.size() > 0) {
                DialogInfo dialog = new DialogInfo();
                dialog.title = ValueCast.alterIfEmpty(NextHintProvider.getHintTitle(), FeedbackConfig.getString(mContext, R.string.voice_feedback_speak_more_title));
                dialog.tipItems = convertHintItems2TipItems(hintItems);
                mView.showDialog(1, dialog);

                // 显示3秒后隐藏长按引导
                mView.delay(3000L).hideDialog(0);

                // 显示5秒后，整个Dialog都隐藏
                mView.delay(5000L).hide();

                NextHintProvider.consume();
            }
        }
    };

    /**
     * Runs once, 2500 ms after the held-key prompt, and does not reschedule itself. For example,
     * if the key has been held for 2600 ms, the listening prompt replaces slot 0; if the key was
     * released or was held for less than 2500 ms, nothing changes.
     */
    private Runnable mPleaseSpeakAgainRunnable = new Runnable() {
        @Override
        public void run() {
            ALog.i(TAG, "mPleaseSpeakAgainRunnable");

            SimpleThrottle.cancelEvent(mPleaseSpeakAgainRunnable);

            if (!VoiceKeyState.isKeyPressed()) { // 按键没有被按住时，不能说：显示请您说话
                return;
            }
            long duration = VoiceKeyState.getPressDuration();
            if (duration < TIME_PLEASE_SPEAK_AGAIN) {
                return;
            }

            showPleaseSpeak(getFeedbackWithDialect(R.string.voice_feedback_listening_speak, R.string.voice_feedback_listening_speak_dialect));
        }
    };

    /**
     * Forwards both callbacks to the outside listener when one is set; on hide, BadCaseCollector
     * is told after the listener. The collector's show hook is called from showRecommend, not from
     * here.
     */
    private class WindowListener implements IFloatingWindow.IWindowListener {

        @Override
        public void onWindowHide() {
            if (mListener != null) {
                mListener.onWindowHide();
            }
            // 语音窗口隐藏后触发badcase采集
            BadCaseCollector.getInstance().onHideVoiceWindow();
        }

        @Override
        public void onWindowShow() {
            if (mListener != null) {
                mListener.onWindowShow();
            }
        }
    }


}
