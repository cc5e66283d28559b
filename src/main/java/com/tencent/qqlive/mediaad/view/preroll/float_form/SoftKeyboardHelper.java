/*
 * Detects the soft keyboard opening and closing from changes in a root view's visible display
 * frame, checked on every global layout pass. onGlobalLayout compares each height with a stored
 * baseline, notifies the listener on a large drop or rise, then moves the baseline;
 * removeSoftKeyboardStateListener unregisters and zeroes it.
 */
package com.tencent.qqlive.mediaad.view.preroll.float_form;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import app.util.LogStringUtil;

import com.tencent.qqlive.qadutils.QAdLog;

public class SoftKeyboardHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    private static final String TAG = "DialogException";

    private View mRootView; // Dialog窗口的根布局
    /**
     * Baseline visible height in pixels; 0 means the next layout pass only records it.
     */
    private int rootViewVisibleHeight; //纪录根视图的显示高度
    private SoftKeyboardStateListener mKeyboardStateListener;

    public interface SoftKeyboardStateListener {

        void onSoftKeyboardOpened(int keyBoardHeight); //当键盘打开时这个方法会被触发
        void onSoftKeyboardClosed(); //当键盘关闭时这个方法会被触发
    }

    SoftKeyboardHelper(View root){
        mRootView = root;
        if(mRootView != null){
            mRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    private void notifyOnSoftKeyboardClosed(){
        if(mKeyboardStateListener != null){
            mKeyboardStateListener.onSoftKeyboardClosed();
        }
    }

    /**
     * Receives the computed keyboard height, not the visible height.
     */
    private void notifyOnSoftKeyboardOpened(int visibleHeight){
        if(mKeyboardStateListener != null){
            mKeyboardStateListener.onSoftKeyboardOpened(visibleHeight);
        }
    }

    /**
     * 添加键盘状态监听
     *
     * @param listener 监听接口
     */
    public void addSoftKeyboardStateListener(View rootView, SoftKeyboardStateListener listener) {
        // Replaces the root view given to the constructor and registers on its observer.
        mRootView = rootView;
        if(mRootView != null){
            mRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
        mKeyboardStateListener = listener;
    }

    @Override
    public void onGlobalLayout() {
        if (mRootView == null) {
            return;
        }
        Rect r = new Rect();

        mRootView.getWindowVisibleDisplayFrame(r);
        int visibleHeight = r.height();  //获取root在整个屏幕内的可见高度
        if (rootViewVisibleHeight == 0) {
            rootViewVisibleHeight = visibleHeight;
            return;
        }

        // 根视图显示高度没有变化,可以不用处理
        if (rootViewVisibleHeight == visibleHeight) {
            return;
        }

        QAdLog.d(TAG, LogStringUtil.newBuilderWithString("onGlobalLayout rootViewVisibleHeight=") .append(rootViewVisibleHeight).append(", visibleHeight=").append(visibleHeight).toString());

        //根视图显示高度变小超过200，可以看作软键盘显示了
        int dialogRootViewHeight = rootViewVisibleHeight;
        // Positive when the visible area shrank: baseline 2000 and visible 1200 give 800, above
        // 200 and below 1600, so opening is reported with 800 and the baseline becomes 1200.
        int keyBoardHeight = dialogRootViewHeight - visibleHeight;
        if (keyBoardHeight > 200&&keyBoardHeight<dialogRootViewHeight*0.8) {
            notifyOnSoftKeyboardOpened(keyBoardHeight);
            LogStringUtil.logQAdAppendedIntDebug("notifyOnSoftKeyboardOpened keyBoardHeight=",keyBoardHeight,TAG);
            rootViewVisibleHeight = visibleHeight;
            return;
        }

        //根视图显示高度变大超过200，可以看作软键盘隐藏了
        if (keyBoardHeight < -200) {
            QAdLog.d(TAG, LogStringUtil.newBuilderWithString("notifyOnSoftKeyboardClosed, rootViewVisibleHeight=") .append(rootViewVisibleHeight).append(";visibleHeight=").append(visibleHeight).toString());
            notifyOnSoftKeyboardClosed();
            rootViewVisibleHeight = visibleHeight;
        }

    }

    /**
     * 移除键盘状态监听
     */
    public void removeSoftKeyboardStateListener() {
        mKeyboardStateListener = null;
        // Forces the next layout pass to re-measure instead of comparing with a stale height.
        rootViewVisibleHeight = 0;
        if(mRootView != null){
            mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
