/*
 * Shows a small rounded badge in the top-right corner of an anchor container with a seconds
 * countdown and a suffix text, for a segmented ad. Every view change goes through a Handler on the
 * main looper, so public calls from any thread are applied there in the order they were posted.
 * The constructor posts the build step, attachTo posts the attach step, setCountDown posts each
 * new seconds value and close posts the teardown. mViewState is written right away on the calling
 * thread, so it reflects the state that was requested, while the matching view change happens
 * later on the main thread.
 */
package com.tencent.ads.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.ads.utility.Utils;

/**
 * 描述：分段广告倒计时提示
 */
public class AdCountView extends FrameLayout {
    private static final String TAG = "AdCountView";

    /**
     * Appended after the two-digit seconds value. The placeholder text set in creatUI starts with
     * two spaces where those digits go.
     */
    private static final String COUNTSUFFIXTEXT = "s 后进入广告";
    private TextView mCountTextView;

    private ViewGroup mAnchor;
    private Context mContext;

    /**
     * Holds the seconds value last written to the text, so repeated messages carrying the same
     * value skip setText. It starts at 0, so if the first value posted is 0, the placeholder text
     * stays.
     */
    private int lastCountDown = 0;

    /**
     * initView, attachTo and close write this on the caller's thread, and destroy writes it on the
     * main thread. close and destroy read it to skip repeated work.
     */
    private ViewState mViewState;

    private static final int MESSAGE_INIT_COUNTVIEW = 1000;
    private static final int MESSAGE_SHOW = 1001;
    private static final int MESSAGE_CLOSE = 1004;
    private static final int MESSAGE_COUNTDOWN = 1005;

    /**
     * Bound to the main looper, so creatUI, showView, destroy and setText all run on the UI
     * thread, whichever thread the public methods are called from.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(android.os.Message msg) {
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case MESSAGE_INIT_COUNTVIEW:
                    creatUI();
                    AdCountView.this.setVisibility(View.INVISIBLE);
                    break;
                case MESSAGE_SHOW:
                    showView();
                    AdCountView.this.setVisibility(View.VISIBLE);
                    break;
                case MESSAGE_CLOSE:
                    destroy();
                    break;
                case MESSAGE_COUNTDOWN:
                    int countDown = msg.arg1;
                    // For example, setCountDown(7400) and then setCountDown(7900) both post 7, so
                    // the second message leaves the text untouched.
                    if(lastCountDown != countDown){
                        SLog.v(TAG, "setCount: " + countDown);
                        // The UI is built by a message posted earlier, so mCountTextView may still
                        // be null here if a countdown message is handled first. destroy also
                        // leaves the field set after removing the views.
                        if (mCountTextView != null) {
                            // For example, 7 becomes "07" and 12 stays "12", each followed by the
                            // suffix. Values of three or more digits are not cut, so 125 gives
                            // "125".
                            mCountTextView.setText(String.format("%02d", countDown) + COUNTSUFFIXTEXT);
                        }
                        lastCountDown = countDown;
                    }
                    break;
            }
        }
    };

    public AdCountView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    /**
     * 渲染UI
     */
    private void creatUI() {

        // Converts dp values to pixels by multiplying by AdCoreUtils.sDensity. At density 2.0 this
        // gives a 8 px margin, 16 px right padding, 8 px left padding and 0 px vertical padding.
        int middleMargin = (int) (4 * AdCoreUtils.sDensity);
        int rightPadding = (int) (8 * AdCoreUtils.sDensity); // 右边内边距
        int verticalPadding = (int) (0 * AdCoreUtils.sDensity); // 垂直内边距

        LinearLayout container = new LinearLayout(mContext);
        container.setPadding(rightPadding / 2, verticalPadding, rightPadding, verticalPadding);
        container.setGravity(Gravity.RIGHT);
        container.setOrientation(LinearLayout.HORIZONTAL);

        // The corner radii are used as raw pixels and are not scaled by density. The 0x88 alpha
        // makes the black fill half transparent.
        float[] outR = new float[] { 5, 5, 5, 5, 5, 5, 5, 5 };
        RoundRectShape roundRectShape = new RoundRectShape(outR, null, null);
        ShapeDrawable bgDrawble = new ShapeDrawable(roundRectShape);
        bgDrawble.getPaint().setColor(0x88000000);
        bgDrawble.getPaint().setStyle(Paint.Style.FILL);
        container.setBackgroundDrawable(bgDrawble);

        // 左侧bar图标
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        barParams.topMargin = barParams.bottomMargin = middleMargin;
        // The asset icon is decoded at half the screen density scale, and its top and bottom
        // margins match the text view's.
        container.addView(createImageView("images/ad_midroll_tip.png"), barParams);
        LinearLayout.LayoutParams countTextViewParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        countTextViewParams.topMargin = countTextViewParams.bottomMargin = middleMargin;
        countTextViewParams.leftMargin = rightPadding / 2;
        mCountTextView = new TextView(mContext);
        mCountTextView.setTextColor(Color.WHITE);
        mCountTextView.setText("  s 后进入广告");
        container.addView(mCountTextView, countTextViewParams);

        FrameLayout.LayoutParams countViewParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Pins the whole badge to the top-right of this frame, inset by 4 dp from each edge.
        countViewParams.gravity = Gravity.TOP | Gravity.RIGHT;
        countViewParams.topMargin = Math.round(4 * AdCoreUtils.sDensity);
        countViewParams.rightMargin = Math.round(4 * AdCoreUtils.sDensity);
        addView(container, countViewParams);
    }

    /**
     * 创建 ImageView
     * @param imageUrl 图片地址
     * @return ImageView 对象
     */
    private ImageView createImageView(String imageUrl) {
        final ImageView imageView = new ImageView(mContext);
        imageView.setBackgroundDrawable(Utils.drawableFromAssets(imageUrl, AdCoreUtils.sDensity / 2));
        return imageView;
    }

    private void destroy() {
        SLog.v(TAG, "destroy");

        // Makes a second teardown a no-op once the view has been destroyed.
        if (mViewState == ViewState.DESTROYED) {
            return;
        }

        // 移除所有子view
        if (getParent() != null) {
            removeAllViews();
            ((ViewGroup) getParent()).removeView(this);
        }

        // Clearing the anchor means that a later MESSAGE_SHOW adds nothing, because showView
        // checks for a null anchor.
        mAnchor = null;
        mViewState = ViewState.DESTROYED;
    }

    private void initView(){
        // The layout is built asynchronously. Until this message runs, the view has no children
        // and is not yet set invisible.
        mHandler.sendEmptyMessage(MESSAGE_INIT_COUNTVIEW);
        mViewState = ViewState.HIDDEN;
    }

    private void showView(){
        SLog.v(TAG, "showView");
        // If attachTo was never called, or destroy has run, the show message only makes the view
        // visible without adding it anywhere.
        if (mAnchor != null) {
            // Removing from the current parent first lets a repeat attachTo, with the same or
            // another anchor, re-add the view as the last child, drawn on top, instead of failing
            // because it already has a parent.
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
            mAnchor.addView(this);
        }
    }

    public void attachTo(ViewGroup anchor) {
        SLog.v(TAG, "attachTo");
        if (anchor == null) {
            return;
        }

        mAnchor = anchor;
        // The state becomes OPENED at once, before the main thread has actually added the view to
        // the anchor.
        mHandler.sendEmptyMessage(MESSAGE_SHOW);

        mViewState = ViewState.OPENED;
    }

    public void close() {
        SLog.v(TAG, "close");
        // Only a repeated close is filtered out here. Any other state lets close post the teardown
        // message.
        if (mViewState != ViewState.CLOSED) {
            mHandler.sendEmptyMessage(MESSAGE_CLOSE);
            mViewState = ViewState.CLOSED;
        }
    }

    /**
     * 设置倒计时
     * @param countDown 倒计时时间
     */
    public void setCountDown(int countDown){
        if(countDown < 0){
            return;
        }
        // Converts milliseconds to whole seconds, rounding down. For example, 5999 gives 5 and 999
        // gives 0. Negative input is dropped before this step.
        int showCountDown = countDown / 1000;
        Message message = mHandler.obtainMessage(MESSAGE_COUNTDOWN);
        message.arg1 = showCountDown;
        mHandler.sendMessage(message);
    }

    private enum ViewState {
        DEFAULT,

        RESIZED,

        HIDDEN,

        OPENED,

        REMOVED,

        CLOSED,

        DESTROYED,
    }
}
