/*
 * Wraps a voice window view so that selected calls can be postponed on the main thread, for
 * example view(v).delay(300).show(). Calling delay returns a fresh wrapper around the same view
 * and handler that carries the wait time. The next show, showDialog, hideDialog, setVisibility or
 * changeLogo call consumes that time and resets it to zero. Each kind of call posts under its own
 * token, so a newer call of the same kind cancels one still pending. Other methods pass straight
 * through to the wrapped view.
 */
package com.lanvenex.tvagent.voice.view.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.FrameLayout;

import com.lanvenex.aiagent.base.ui.window.IFloatingWindow;
import com.lanvenex.tvagent.voice.view.VoiceWindowContract;
import com.lanvenex.tvagent.voice.view.model.DialogInfo;

public class ViewDelayAction implements VoiceWindowContract.IView, IDelayAction<VoiceWindowContract.IView> {

    private VoiceWindowContract.IView mView;

    private Handler mHandler;

    /**
     * Wait in milliseconds for the next delayable call only; every such call resets it to zero, so
     * a second call on the same wrapper runs at once.
     */
    private long mDelay;

    /**
     * Tokens group handler posts by kind, so clearing one kind leaves pending posts of other kinds
     * untouched.
     */
    private final static Object sTokenShow = "show";

    private final static Object sTokenDialog1 = "dialog1";

    private final static Object sTokenDialog2 = "dialog2";

    private final static Object sTokenVisibility = "visibility";

    private final static Object sTokenLogo = "logo";

    public static ViewDelayAction view(VoiceWindowContract.IView view) {
        // Posting on the main looper keeps delayed view updates on the UI thread; the zero delay
        // means this wrapper forwards calls immediately until delay is used.
        return new ViewDelayAction(view, new Handler(Looper.getMainLooper()), 0);
    }

    private ViewDelayAction(VoiceWindowContract.IView view, Handler handler, long delay) {
        this.mView = view;
        this.mHandler = handler;
        this.mDelay = delay;
    }

    @Override
    public void attach(VoiceWindowContract.IPresenter presenter) {
        mView.attach(presenter);
    }

    @Override
    public void changeLogo(int state) {
        // The delay is read and cleared before scheduling, so it applies to this single call.
        long delay = mDelay;
        mDelay = 0;
        delay(() -> mView.changeLogo(state), sTokenLogo, delay);
    }

    @Override
    public FrameLayout getContentContainer() {
        return mView.getContentContainer();
    }

    @Override
    public int getLogo() {
        return mView.getLogo();
    }

    @Override
    public void hide() {
        long delay = mDelay;
        mDelay = 0;
        // Hiding uses the view's own delayed hide instead of the handler, so no token is involved
        // and a later hide on the handler path does not cancel it.
        if (delay > 0) {
            mView.setHideDelay(delay);
            mView.postHide();
        } else {
            mView.hide();
        }
    }

    @Override
    public void hideDialog(int pos) {
        long delay = mDelay;
        mDelay = 0;
        // Only dialog slots 0 and 1 have tokens, so each slot's show and hide share one token and
        // a later call replaces a pending one for that slot.
        Object token = null;
        if (pos == 0) {
            token = sTokenDialog1;
        } else if (pos == 1) {
            token = sTokenDialog2;
        }
        delay(() -> mView.hideDialog(pos), token, delay);
    }

    @Override
    public boolean isShowing() {
        return mView.isShowing();
    }

    @Override
    public void postHide() {
        mView.postHide();
    }

    @Override
    public void release() {
        mView.release();
    }

    @Override
    public void setBottomTip(int type, CharSequence tip) {
        mView.setBottomTip(type, tip);
    }

    @Override
    public void setFocusable(boolean focus) {
        mView.setFocusable(focus);
    }

    @Override
    public void setHideDelay(long delayMillis) {
        mView.setHideDelay(delayMillis);
    }

    @Override
    public void setListener(IFloatingWindow.IWindowListener listener) {
        mView.setListener(listener);
    }

    @Override
    public void setPressed(boolean pressed) {
        mView.setPressed(pressed);
    }

    @Override
    public void setShowUntil(long waitTime) {
        mView.setShowUntil(waitTime);
    }

    @Override
    public void setVisibility(int visibility) {
        long delay = mDelay;
        mDelay = 0;
        delay(() -> mView.setVisibility(visibility), sTokenVisibility, delay);
    }

    @Override
    public void show() {
        long delay = mDelay;
        mDelay = 0;
        delay(() -> mView.show(), sTokenShow, delay);
    }

    @Override
    public void showDialog(int pos, DialogInfo info) {
        long delay = mDelay;
        mDelay = 0;
        Object token = null;
        if (pos == 0) {
            token = sTokenDialog1;
        } else if (pos == 1) {
            token = sTokenDialog2;
        }
        delay(() -> mView.showDialog(pos, info), token, delay);
    }

    @Override
    public VoiceWindowContract.IView delay(long delay) {
        // The new wrapper shares the view and handler, so tokens posted through it can still be
        // cancelled through this wrapper.
        return new ViewDelayAction(mView, mHandler, delay);
    }

    /**
     * Pending posts with the same token are always removed first, so an immediate call also
     * cancels a delayed one of its kind; e.g. show delayed by 500 ms then show with no delay runs
     * now and the 500 ms post never fires. Delayed runs are scheduled at uptime now plus delay.
     */
    private void delay(Runnable runnable, Object token, long delay) {
        if (delay <= 0) {
            mHandler.removeCallbacksAndMessages(token);
            runnable.run();
        } else {
            mHandler.removeCallbacksAndMessages(token);
            mHandler.postAtTime(runnable, token, SystemClock.uptimeMillis() + delay);
        }
    }
}
