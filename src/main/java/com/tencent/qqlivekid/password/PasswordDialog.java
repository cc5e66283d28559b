/*
 * Shows a themed dialog that picks one of four question images and asks for its paired answer,
 * which the user types on theme buttons. Each edit posts message 301, which redraws and schedules
 * message 201 500 ms later to check the input silently, while "ok" posts 101 to check it and show
 * an error if wrong. A right answer finishes the activity and then calls the caller's
 * onFinish(true). Because the activity is started by Intent, show passes the callback through a
 * static field that onCreate takes and clears.
 */
package com.tencent.qqlivekid.password;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.qqlivekid.theme.IActionHandler;
import com.tencent.qqlivekid.theme.ThemeController;
import com.tencent.qqlivekid.theme.activity.ThemeDialogActivity;
import com.tencent.qqlivekid.theme.property.action.ActionItem;
import com.tencent.qqlivekid.theme.view.ThemeView;
import com.tencent.qqlivekid.theme.viewdata.ViewData;

import java.lang.ref.WeakReference;
import java.util.Random;

public class PasswordDialog extends ThemeDialogActivity implements IActionHandler {
    private PasswordCallback listener;
    /**
     * Only one callback can wait here: a second show before the first onCreate replaces the first
     * callback.
     */
    private static PasswordCallback pendingListener = null;

    protected DialogMessageHandler handler;

    private String[] questionImages = {
            "ls-issues-question-11.png",
            "ls-issues-question-12.png",
            "ls-issues-question-13.png",
            "ls-issues-question-14.png"
    };
    /**
     * Parallel to questionImages by index; both arrays must keep the same length and order.
     */
    private String[] answers = {"36", "54", "72", "42"};

    private Random random;
    private ViewData viewData;

    /**
     * Opens the dialog; callback hears onFinish(true) once the question is answered right.
     */
    public static void show(Context context, PasswordCallback callback) {
        pendingListener = callback;
        Intent intent = new Intent(context, PasswordDialog.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listener = pendingListener;
        pendingListener = null;

        // Built in onCreate, so it uses the main thread's looper.
        handler = new DialogMessageHandler(this);
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // Dropping queued messages stops a delayed 201 check or 301 redraw from running after
            // the activity is gone.
            handler.removeCallbacksAndMessages(null);
        }
        listener = null;
        random = null;
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onLoadError(int errorCode) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        finish();
        // 加载主题数据失败
    }

    @Override
    public void onLoadSubView(boolean isLand) {
        // The question is made only once the theme views exist, so fillData has a root view to
        // fill.
        generateQuestion();//加载主题数据成功后生成问题和答案
    }

    @Override
    public void onLoadRootView(ThemeView rootView) {
        super.onLoadRootView(rootView);
    }

    @Override
    public void onThemeClick(ThemeView themeView, ActionItem actionItem) {
        // 分发处理点击事件
        String actionType = actionItem.getType();
        if (TextUtils.isEmpty(actionType)) {
            return;
        }

        if (actionType.equals("close")) {
            finish();
        } else if (actionType.equals("ok")) {
            // Cancels any pending redraw or delayed check so the explicit submit is handled alone.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessage(101);
        } else if (actionType.equals("del")) {
            String oldInput = viewData.getValueByKey("input");
            String newInput = "";
            if (!TextUtils.isEmpty(oldInput)) {
                // Removes the last character: "36" becomes "3", and a one-character or empty input
                // becomes "".
                int len = oldInput.length();
                if (len > 1) {
                    newInput = oldInput.substring(0, len - 1);
                }
            }
            viewData.updateValue("input", newInput);
            viewData.updateValue("error", "0");
            handler.sendEmptyMessage(301);
        } else if (actionType.equals("enter")) {
            handler.removeCallbacksAndMessages(null);
            String oldInput = viewData.getValueByKey("input");
            // Input is capped at three characters; with "123" further digit presses are ignored,
            // though pending messages were already cleared above.
            if (!TextUtils.isEmpty(oldInput) && oldInput.length() == 3) {
                return;
            }
            String newInput = oldInput + actionItem.getTarget(themeView);
            viewData.updateValue("input", newInput);
            viewData.updateValue("error", "0");
            handler.sendEmptyMessage(301);
        }
    }

    @Override
    protected void loadTheme() {
        mThemeController = new ThemeController(isLandscape());
        mThemeController.setLoaderCallback(this);
        mThemeController.setActionHandler(this);
        //加载页面数据
        mPageID = getPageID();
        mThemeController.loadData(getPageID());
    }

    @Override
    protected String getPageID() {
        // 页面JSON文件名
        return "password.json";
    }

    private void generateQuestion() {
        //生成问题和答案
        viewData = new ViewData();
        if (random == null) {
            random = new Random();
        }
        // One index selects the image and its answer, for example index 2 gives the third image
        // and "72".
        int index = random.nextInt(questionImages.length);
        viewData.updateValue("question", questionImages[index]);
        viewData.updateValue("result", answers[index]);
        //刷新页面
        if (mThemeController != null) {
            mThemeController.fillData(mThemeRootView, viewData);
        }

    }

    private void refreshViewDelayed() {
        //更新页面并延迟检查答案
        if (mThemeController != null) {
            mThemeController.fillData(mThemeRootView, viewData);
        }
        // The delayed check lets a right answer close the dialog on its own after 500 ms; a wrong
        // one shows no error until "ok".
        handler.sendEmptyMessageDelayed(201, 500);
    }

    private boolean isAnswerCorrect() {
        if (viewData != null) {
            // Plain text equality, so "036" does not match "36".
            return TextUtils.equals(viewData.getValueByKey("input"), viewData.getValueByKey("result"));
        }
        return false;
    }

    private void onSubmitAnswer() {
        //检测答案是否正确，正确响应回调，错误刷新数据
        if (isAnswerCorrect()) {
            closeWithSuccess();
        } else {
            // Sets the error flag, and the 301 redraw that follows also schedules a 201 check,
            // which finds the same wrong input and does nothing.
            viewData.updateValue("error", "1");
            handler.sendEmptyMessage(301);
        }
    }

    private void finishIfCorrect() {
        // 延迟结束界面
        if (isAnswerCorrect()) {
            closeWithSuccess();
        }
    }

    private void closeWithSuccess() {
        //回答正确，结束activity并通知回调
        finish();
        if (listener != null) {
            listener.onFinish(true);
        }
    }

    private class DialogMessageHandler extends Handler {
        /**
         * Messages reach the dialog through a weak reference, and a message is dropped when the
         * reference is empty.
         */
        private WeakReference<PasswordDialog> dialogRef;

        public DialogMessageHandler(PasswordDialog mPasswordDialog) {
            this.dialogRef = new WeakReference<PasswordDialog>(mPasswordDialog);
        }

        @Override
        public void handleMessage(Message msg) {
            PasswordDialog mPasswordDialog = dialogRef.get();
            if (mPasswordDialog == null) {
                return;
            }
            if (msg.what == 301) {
                mPasswordDialog.refreshViewDelayed();
            } else if (msg.what == 201) {
                mPasswordDialog.finishIfCorrect();
            } else if (msg.what == 101) {
                mPasswordDialog.onSubmitAnswer();
            }
        }
    }
}
