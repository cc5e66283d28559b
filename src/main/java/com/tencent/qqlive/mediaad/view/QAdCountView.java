/*
 * Shows a small rounded countdown badge in the top-right corner of an anchor view group, with an
 * icon and text made of two-digit seconds plus a fixed suffix. Every UI change goes through
 * mHandler on the main looper: the constructor queues creation of the child views, attachTo queues
 * adding this view to the anchor, setCountDown queues text updates, and close queues removal.
 * Because all these messages go to one handler in order, the layout is built before any show or
 * countdown update is handled. mViewState is set by the public calls when they queue work, while
 * the handler does the work later.
 */
package com.tencent.qqlive.mediaad.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.Locale;

public class QAdCountView extends FrameLayout {
    private static final String TAG = "AdCountView";
    /**
     * Appended after the two-digit seconds; creatUI starts with two spaces where the digits will
     * go.
     */
    private static final String COUNTSUFFIXTEXT = "s 后进入广告";

    private static final int MESSAGE_INIT_COUNTVIEW = 1000;
    private static final int MESSAGE_SHOW = 1001;
    private static final int MESSAGE_CLOSE = 1004;
    private static final int MESSAGE_COUNTDOWN = 1005;
    private TextView mCountTextView = null;
    /**
     * Last seconds value written to the text; it starts at 0, so a first countdown of 0 leaves the
     * placeholder text unchanged.
     */
    private int lastCountDown = 0;
    private ViewState mViewState;
    private ViewGroup mAnchor = null;
    private Context mContext;
    /**
     * Bound to the main looper so view work runs on the UI thread whichever thread calls the
     * public methods.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case MESSAGE_INIT_COUNTVIEW: {
                    creatUI();
                    setVisibility(INVISIBLE);
                    break;
                }
                case MESSAGE_SHOW: {
                    showView();
                    setVisibility(VISIBLE);
                    break;
                }
                case MESSAGE_CLOSE: {
                    destroy();
                    break;
                }
                case MESSAGE_COUNTDOWN:
                    int countDown = msg.arg1;
                    // Skips repeats, since several millisecond values passed to setCountDown map
                    // to the same second, e.g. 5999 and 5001 both give 5.
                    if (lastCountDown != countDown) {
                        QAdLog.v(TAG,"setCount: " + countDown);
                        if (mCountTextView != null) {
                            // US locale keeps the digits ASCII; 5 becomes "05", 12 stays "12", and
                            // values above 99 are not cut.
                            String countDownStr = String.format(Locale.US, "%02d", countDown);
                            String tempText = countDownStr + COUNTSUFFIXTEXT;
                            mCountTextView.setText(tempText);
                        }
                        lastCountDown = countDown;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private enum ViewState {
        DEFAULT, RESIZED, HIDDEN, OPENED, REMOVED, CLOSED, DESTROYED
    }

    public QAdCountView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    private void creatUI() {
        float density = AdCoreUtils.sDensity;
        // Pixel sizes from dp: with density 2.0, newWidth is 8 (the top and bottom margin of icon
        // and text) and horiPadding is 16, giving a left padding of 8 and a right padding of 16.
        int newWidth = (int) (4 * density);
        int horiPadding = (int) (8 * density);
        int verPadding = (int) (0 * density);
        LinearLayout adCountLayout = new LinearLayout(mContext);
        adCountLayout.setPadding(horiPadding / 2, verPadding, horiPadding, verPadding);
        adCountLayout.setGravity(Gravity.RIGHT);
        adCountLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Corner radii are raw pixels, not scaled by density; the fill is semi-transparent black.
        float[] outerRadi = new float[]{5, 5, 5, 5, 5, 5, 5, 5};
        RoundRectShape adCountShape = new RoundRectShape(outerRadi, null, null);
        ShapeDrawable adCountDrawable = new ShapeDrawable(adCountShape);
        adCountDrawable.getPaint().setColor(0x88000000);
        adCountDrawable.getPaint().setStyle(Paint.Style.FILL);
        adCountLayout.setBackgroundDrawable(adCountDrawable);

        LinearLayout.LayoutParams adIconLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        adIconLp.topMargin = newWidth;
        adIconLp.bottomMargin = newWidth;
        adCountLayout.addView(createImageView("images/ad_midroll_tip.png"), adIconLp);

        LinearLayout.LayoutParams adTextLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        adTextLp.topMargin = newWidth;
        adTextLp.bottomMargin = newWidth;
        adTextLp.leftMargin = horiPadding / 2;
        mCountTextView = new TextView(mContext);
        mCountTextView.setTextColor(Color.WHITE);
        mCountTextView.setText("  s 后进入广告");
        adCountLayout.addView(mCountTextView, adTextLp);

        FrameLayout.LayoutParams adCountLp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // Pins the badge to the top-right of this frame, inset 4 dp from the top and right edges.
        adCountLp.gravity = Gravity.RIGHT | Gravity.TOP;
        int adMarginVer = 4;
        adCountLp.topMargin = Math.round(adMarginVer * AdCoreUtils.sDensity);
        adCountLp.rightMargin = Math.round(4 * AdCoreUtils.sDensity);
        addView(adCountLayout, adCountLp);
    }

    private ImageView createImageView(String path) {
        ImageView imageView = new ImageView(mContext);
        // The asset image is scaled with half the screen density.
        imageView.setBackgroundDrawable(AdCoreUtils.drawableFromAssets(path, AdCoreUtils.sDensity / 2));
        return imageView;
    }

    private void destroy() {
        QAdLog.v(TAG,"destroy");
        // Repeated destroy messages do nothing once the state is DESTROYED.
        if (mViewState == ViewState.DESTROYED) {
            return;
        }
        // Children are cleared and the view detached only if it is in a hierarchy; the state still
        // becomes DESTROYED either way.
        if (getParent() != null) {
            removeAllViews();
            ((ViewGroup) getParent()).removeView(this);
        }
        mAnchor = null;
        mViewState = ViewState.DESTROYED;
    }

    private void initView() {
        // Creation is queued rather than done here, so the child views exist only after the main
        // looper handles this message; the view stays INVISIBLE until shown.
        mHandler.sendEmptyMessage(MESSAGE_INIT_COUNTVIEW);
        mViewState = ViewState.HIDDEN;
    }

    private void showView() {
        QAdLog.v(TAG,"showView");
        // Removing from the current parent first lets a repeat show, on the same or another
        // anchor, re-add without failing. It also moves this view to the end of the child list,
        // so it draws above its siblings.
        if (mAnchor != null) {
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
            mAnchor.addView(this);
        }
    }

    public void attachTo(ViewGroup mViewGroup) {
        QAdLog.v(TAG,"attachTo");
        if (mViewGroup == null) {
            return;
        }
        mAnchor = mViewGroup;
        // Queued after the init message, so creatUI has already run when showView adds the view to
        // the anchor.
        mHandler.sendEmptyMessage(MESSAGE_SHOW);
        mViewState = ViewState.OPENED;
    }

    public void close() {
        QAdLog.v(TAG,"close");
        // The state becomes CLOSED at once, so later close calls queue nothing more until attachTo
        // sets OPENED again.
        if (mViewState != ViewState.CLOSED) {
            mHandler.sendEmptyMessage(MESSAGE_CLOSE);
            mViewState = ViewState.CLOSED;
        }
    }

    public void setCountDown(int countdown) {
        // Negative input is ignored; the value is in milliseconds and is cut to whole seconds,
        // e.g. 2500 sends 2.
        if (countdown < 0) {
            return;
        }
        countdown = countdown / 1000;
        Message message = mHandler.obtainMessage(MESSAGE_COUNTDOWN);
        message.arg1 = countdown;
        mHandler.sendMessage(message);
    }

}
