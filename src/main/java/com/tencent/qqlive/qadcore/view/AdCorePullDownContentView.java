/*
 * A RelativeLayout that puts a header panel with a text label above a web view and, when the page
 * is already at its top and the user drags down, shifts the web view down by a damped distance so
 * that the header shows. The over-scroll handler set in setWebview switches state to START_PULL,
 * which makes onInterceptTouchEvent take the move events. onTouchEvent then turns the finger
 * distance realPullDownY into the shown offset pullDownY, and onLayout places both children from
 * pullDownY. On release, resume() animates the offset back to zero, and isResumeStart blocks new
 * drags until that animation ends.
 */
package com.tencent.qqlive.qadcore.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.webview.AdWebViewWrapper;

/**
 * 调用者可以直接用这个View,也可以继承后获得定制能力
 */
public class AdCorePullDownContentView extends RelativeLayout {

    private static final String TAG = "AdPullDownContentView";
    public static final int NORMAL = 0;
    public static final int START_PULL = 1;
    public static final int START_BACK = 2;
    private static final int PULL_DOWN_OFFSET = 300;
    private static final int PULL_UP_DURATION = 1800;//回弹动画时间
    private float lastY;
    private AdWebViewWrapper mWebViewWrapper;
    private RelativeLayout mPullDownView;
    private TextView mPullDownText;
    private int state = NORMAL;
    private float pullDownY = 0.0f;
    private float realPullDownY = 0.0f;
    /**
     * Each entry scales finger movement inside one band of PULL_DOWN_OFFSET pixels, and every band
     * past the last one reuses the final ratio, so the header moves more slowly the further it is
     * pulled.
     */
    private static float[] downRatios = new float[]{0.8f, 0.5f, 0.3f, 0.2f};//下拉不同面滑动位移比例[0, PULL_DOWN_OFFSET],(PULL_DOWN_OFFSET, PULL_DOWN_OFFSET * 2],..
    /**
     * Chosen by the current pullDownY band during the return animation; higher bands remove a
     * larger fraction per frame, so long pulls snap back faster at first.
     */
    private static float[] upRatios = new float[]{0.3f, 0.5f, 0.7f, 0.9f};//上拉不同面滑动位移比例[0, PULL_DOWN_OFFSET],(PULL_DOWN_OFFSET, PULL_DOWN_OFFSET * 2],..
    /**
     * True while the return animation runs; onTouchEvent skips all pull handling while it is set.
     */
    private boolean isResumeStart;

    public AdCorePullDownContentView(Context context) {
        super(context);
        this.initPullDownView(context);
    }

    public AdCorePullDownContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initPullDownView(context);
    }

    public AdCorePullDownContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initPullDownView(context);
    }

    private void initPullDownView(Context context) {
        mPullDownView = new RelativeLayout(context);
        mPullDownText = new TextView(context);
        mPullDownText.setTextColor(Color.BLACK);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The label sits ten density-independent pixels below the top of the header panel.
        params.topMargin = (int) (10.0f * AdCoreUtils.sDensity);
        params.addRule(ALIGN_PARENT_TOP);
        params.addRule(CENTER_HORIZONTAL);
        mPullDownView.addView(mPullDownText, params);

        LayoutParams pullViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.addView(mPullDownView, pullViewParams);
    }

    private void resume() {
        isResumeStart = true;

        Animation ani = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (pullDownY > 0) {
                    // Worked example: with pullDownY 315, index is 1 and the ratio is 0.5, so at
                    // interpolatedTime 0.2 the offset becomes 315 - 315*0.2*0.5 = 283.5. Each
                    // frame reduces the already reduced value, so the decrease compounds.
                    int index = (int) (pullDownY / PULL_DOWN_OFFSET);
                    if (upRatios != null) {
                        if (index >= upRatios.length) {
                            index = upRatios.length - 1;
                        }
                        pullDownY = pullDownY - pullDownY * interpolatedTime * upRatios[index];
                    }
                }

                // The final frame forces both offsets to zero and clears the flag, whatever the
                // compounded value had reached, so drags are accepted again.
                if (interpolatedTime == 1) {
                    pullDownY = 0.0f;
                    realPullDownY = 0.0f;
                    isResumeStart = false;
                }
                requestLayout();
            }
        };
        // The duration is proportional to the fraction of screen height pulled: with sHeight 1920
        // and pullDownY 960 it gives 900 ms. Short pulls are raised to 400 ms.
        int duration = (int) ((pullDownY / AdCoreUtils.sHeight) * PULL_UP_DURATION);
        if (duration < 400) {
            duration = 400;//最短动画时间 400 ms
        }
        ani.setDuration(duration);
        startAnimation(ani);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch resets the state and records the start point, so the first move
                // delta is measured from where the finger went down.
                state = NORMAL;
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // This layout takes the gesture away from the web view only after the over-scroll
                // handler has armed START_PULL. Later moves then reach onTouchEvent here.
                if (START_PULL == state) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                state = START_BACK;
                break;
            default:
        }
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mPullDownView != null) {
            // The header's height equals pullDownY, so it has no height when not pulled. The web
            // view's top edge is placed at the same offset, directly under it. Both use their
            // measured sizes, and RelativeLayout's own rules are not applied.
            mPullDownView.layout(0, 0, mPullDownView.getMeasuredWidth(), (int) pullDownY);
        }

        if (mWebViewWrapper != null) {
            View webview = mWebViewWrapper.getWebview();
            if (webview != null) {
                webview.layout(0, (int) pullDownY, webview.getMeasuredWidth(), (int) pullDownY + webview.getMeasuredHeight());
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isResumeStart) {
            int action = event.getActionMasked();
            switch (action) {
            case MotionEvent.ACTION_MOVE:
                float currentY = event.getY();
                float offsetY = currentY - lastY;

                // The raw finger distance builds up across moves, and upward moves make it
                // smaller.
                realPullDownY = realPullDownY + offsetY;

                if (realPullDownY < 0) {//保证realPullDownY永远大于等于0
                    realPullDownY = pullDownY = 0.0f;
                }
                int index = (int) (realPullDownY / PULL_DOWN_OFFSET);
                if (downRatios != null) {
                    if (index >= downRatios.length) {
                        index = downRatios.length - 1;
                    }

                    // The offset is the sum of the full bands below index plus the partial band.
                    // Example: realPullDownY 450 gives index 1, so pullDownY = 300*0.8 + 150*0.5 =
                    // 315.
                    pullDownY = 0.0f;
                    for (int i = 0; i < index; ++i) {
                        pullDownY += (float) PULL_DOWN_OFFSET * downRatios[i];
                    }

                    pullDownY += (realPullDownY - (index * PULL_DOWN_OFFSET)) * downRatios[index];
                }
                if (pullDownY > AdCoreUtils.sHeight) {//最大下拉距离为屏幕高度
                    pullDownY = AdCoreUtils.sHeight;
                }

                // Updating lastY after every move keeps offsetY a delta from the previous event,
                // not from the first touch.
                lastY = event.getY();
                if (pullDownY > 0) {//已下拉时将事件改为ACTION_CANCEL并重新布局
                    // Once the view is pulled, the event is relabelled ACTION_CANCEL before it
                    // goes to super.onTouchEvent. The layout request makes onLayout apply the new
                    // offset.
                    event.setAction(MotionEvent.ACTION_CANCEL);
                    requestLayout();
                }

                break;
            case MotionEvent.ACTION_UP:
                resume();
                break;
            default:
            }
        }

        // The event always reaches the base View handling, even while the return animation blocks
        // pull handling.
        return super.onTouchEvent(event);
    }

    public void setPullDownText(String text) {
        if (mPullDownText != null) {
            mPullDownText.setText(text);
        }
    }

    /**
     * 设置网页view及其布局参数
     */
    public void setWebview(AdWebViewWrapper webview, ViewGroup.LayoutParams params) {
        // A null wrapper is ignored and keeps any earlier web view and handler.
        if (webview == null) {
            return;
        }

        this.mWebViewWrapper = webview;

        if (this.mWebViewWrapper != null) {
            if (this.mWebViewWrapper.getWebview() != null) {
                // The view is added only when the wrapper exposes one, but the over-scroll handler
                // is installed either way.
                addView(this.mWebViewWrapper.getWebview(), params);
            }

            this.mWebViewWrapper.setOverScrollHandler(new AdWebViewWrapper.AdOverScrollHandler() {
                @Override
                public void overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                        int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
                    // The pull is armed only when the page is at its top and the over-scroll tries
                    // to go above it by more than five pixels.
                    if (scrollY == 0) {//可以拉动了，scrollY==0
                        if (deltaY < -5) {
                            state = START_PULL;
                        }
                    }
                }
            });
        }
    }
}
