/*
 * Declares the contract between the voice floating window's view and its presenter. IView extends
 * IFloatingWindow with logo states, the indices of two dialog slots, and methods for dialogs,
 * tips, the content container and the pressed state. IPresenter exposes the page, visibility,
 * voice power, custom content and feedback operations that callers drive.
 */
package com.lanvenex.tvagent.voice.view;

import android.widget.FrameLayout;

import com.lanvenex.aiagent.base.ui.window.IFloatingWindow;
import com.lanvenex.tvagent.voice.view.model.DialogInfo;
import com.lanvenex.tvagent.voice.view.model.FeedbackInfo;

/**
 * 语音视图契约类
 */
public interface VoiceWindowContract {

    /**
     * Methods taking a dialog index expect DIALOG_FIRST or DIALOG_SECOND. changeLogo and getLogo
     * use the LOGO_ constants.
     */
    interface IView extends IFloatingWindow {

        /** 语音logo状态：默认 */
        int LOGO_DEFAULT = 0;
        /** 语音logo状态：开始收音 */
        int LOGO_ENTERING = 1;
        /** 语音logo状态：检测语音 */
        int LOGO_DETECTING = 2;
        /** 语音logo状态：正在识别 */
        int LOGO_RECOGNIZING = 3;
        /** 语音logo状态：正在执行 */
        int LOGO_EXECUTING = 4;
        /** 语音logo状态：正在退出 */
        int LOGO_ENDING = 6;
        /** 语音logo状态：错误 */
        int LOGO_ERROR = 7;

        /** 第一个对话框 */
        int DIALOG_FIRST = 0;
        /** 第二个对话框 */
        int DIALOG_SECOND = 1;

        /**
         * Links the view to the presenter that drives it.
         */
        void attach(IPresenter presenter);


        /**
         * 设置底部tip
         */
        void setBottomTip(int dialogIndex, CharSequence tip);

        /**
         * Logo状态
         *
         * @param state 状态
         */
        void changeLogo(int state);

        int getLogo();

        FrameLayout getContentContainer();

        void showDialog(int index, DialogInfo dialogInfo);

        void hideDialog(int index);

        void setPressed(boolean pressed);

        void setVisibility(int visibility);
    }

    interface IPresenter {

        void setPage(String page);

        void setVisibility(int visibility);

        void showDialogAfterEntering();

        void showVoicePower(int power);

        FrameLayout getContentContainer();

        void setWindowListener(IFloatingWindow.IWindowListener listener);

        /**
         * Takes a duration in milliseconds after which the custom content is dismissed.
         */
        void showCustomContent(long autoDismissMills);

        void showFeedback(FeedbackInfo feedbackInfo);
    }
}
