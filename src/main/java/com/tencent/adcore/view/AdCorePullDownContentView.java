/*
 * Hosts a web view under a pull-down header, lets the user drag the page down with growing
 * resistance, and animates it back up on release. The web view's over-scroll handler marks a pull
 * when the page sits at its top. onInterceptTouchEvent then claims the move events, and
 * onTouchEvent turns finger travel into the damped offset pullDownY. onLayout places the header
 * above that offset and the web view below it. resume() shrinks the offset to zero in an
 * animation, and drag handling is ignored until it finishes.
 */
package com.tencent.adcore.view;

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

import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.webview.AdWebViewWrapper;

public class AdCorePullDownContentView extends RelativeLayout {
    private static final String TAG = "AdPullDownContentView";
    private AdWebViewWrapper mWebViewWrapper;
    private RelativeLayout mPullDownView;
    private TextView mPullDownText;

    /**
     * Visible offset in pixels, used as both the header's height and the web view's top; kept
     * within 0..AdCoreUtils.sHeight while dragging.
     */
    private float pullDownY = 0;
    /**
     * Raw finger travel summed over move events, never below 0; pullDownY is derived from it.
     */
    private float realPullDownY = 0;

    /**
     * Damping per 300-pixel band of pullDownY for the return animation, indexed the same way as
     * downRatios and capped at the last entry.
     */
    private static float[] upRatios = {0.3f, 0.5f, 0.7f, 0.9f};
    /**
     * Drag resistance per 300-pixel band of travel: each later band moves the page by a smaller
     * fraction, and the last entry applies to all travel beyond the third band.
     */
    private static float[] downRatios = {0.8f, 0.5f, 0.3f, 0.2f};
    private static final int PULL_DOWN_OFFSET = 300;
    private static final int PULL_UP_DURATION = 1800;

    public static final int NORMAL = 0;
    public static final int START_PULL = 1;
    public static final int START_BACK = 2;
    private int state = NORMAL;
    private float lastY;
    /**
     * True while resume() animates; onTouchEvent skips drag handling so moves cannot change the
     * offset under the animation.
     */
    private boolean isResumeStart;

    public AdCorePullDownContentView(Context context) {
        super(context);
        initPullDownView(context);
    }

    public AdCorePullDownContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPullDownView(context);
    }

    public AdCorePullDownContentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPullDownView(context);
    }

    private void initPullDownView(Context context) {
        mPullDownView = new RelativeLayout(context);
        mPullDownText = new TextView(context);
        mPullDownText.setTextColor(Color.BLACK);

        LayoutParams textLayoutParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textLayoutParam.topMargin = (int) (AdCoreUtils.sDensity * 10);
        textLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        textLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mPullDownView.addView(mPullDownText, textLayoutParam);

        LayoutParams downViewLayoutParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mPullDownView, downViewLayoutParam);
    }

    private void resume() {
        isResumeStart = true;
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (pullDownY > 0) {
                    // Each frame removes a share of the current offset, so the decrease compounds
                    // from frame to frame. With pullDownY 420 the band index is 1 and the ratio
                    // 0.5, so at interpolatedTime 0.5 the offset drops by 105 to 315.
                    int ratio = (int) (pullDownY / PULL_DOWN_OFFSET);
                    if (upRatios != null) {
                        if (ratio >= upRatios.length) {
                            ratio = upRatios.length - 1;
                        }
                        pullDownY -= pullDownY * interpolatedTime * upRatios[ratio];
                    }
                }
                // The last frame forces both offsets to exactly zero and re-enables drag handling,
                // whatever value the compounding had reached.
                if (interpolatedTime == 1) {
                    pullDownY = 0;
                    realPullDownY = 0;
                    isResumeStart = false;
                }
                requestLayout();
            }
        };
        // Duration scales with the share of screen height being undone, with a floor of 400 ms: an
        // offset of 480 on a 1920-pixel screen gives 450 ms.
        int duration = (int) (pullDownY / AdCoreUtils.sHeight * PULL_UP_DURATION);
        if(duration < 400){
            duration = 400;
        }
        animation.setDuration(duration);
        startAnimation(animation);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                state = NORMAL;
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves are taken from the web view only after its over-scroll handler has
                // reported a downward pull at the top of the page; otherwise the web view keeps
                // scrolling.
                if (START_PULL == state) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                state = START_BACK;
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The header fills the strip from the top down to pullDownY, and the web view keeps its
        // measured size shifted down by the same amount; at offset 0 the header has zero height.
        if (mPullDownView != null) {
            mPullDownView.layout(0, 0, mPullDownView.getMeasuredWidth(), (int) (pullDownY));
        }
        if (mWebViewWrapper != null) {
            View webView = mWebViewWrapper.getWebview();
            if (webView != null) {
                webView.layout(0, (int) (pullDownY), webView.getMeasuredWidth(), (int) (pullDownY) + webView.getMeasuredHeight());
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isResumeStart) {
            int action = event.getActionMasked();
            switch (action) {
                case MotionEvent.ACTION_UP:
                    resume();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float offset = event.getY() - lastY;
                    realPullDownY += offset;
                    if (realPullDownY < 0) {
                        pullDownY = 0;
                        realPullDownY = 0;
                    }

                    // Maps raw travel to the damped offset band by band. For realPullDownY 700 the
                    // index is 2, giving 300×0.8 + 300×0.5 + 100×0.3 = 420. Beyond 900 pixels the
                    // index stays at 3, so extra travel moves at 0.2.
                    int ratio = (int) (realPullDownY / PULL_DOWN_OFFSET);
                    if (downRatios != null) {
                        if (ratio >= downRatios.length) {
                            ratio = downRatios.length - 1;
                        }
                        pullDownY = 0;
                        for (int i = 0; i < ratio; i++) {
                            pullDownY += PULL_DOWN_OFFSET
                                    * downRatios[i];
                        }
                        pullDownY += (realPullDownY - PULL_DOWN_OFFSET
                                * ratio)
                                * downRatios[ratio];
                    }
                    if (pullDownY > AdCoreUtils.sHeight) {
                        pullDownY = AdCoreUtils.sHeight;
                    }
                    lastY = event.getY();

                    if (pullDownY > 0) {
                        // While the page is pulled, the event handed to super.onTouchEvent below
                        // is rewritten as a cancel instead of a move.
                        event.setAction(MotionEvent.ACTION_CANCEL);

                        requestLayout();
                    }
                    break;
                default:
                    break;

            }
        }
        return super.onTouchEvent(event);
    }

    public void setPullDownText(String text) {
        if (mPullDownText != null) {
            mPullDownText.setText(text);
        }
    }

    public void setWebview(AdWebViewWrapper webviewWrapper, ViewGroup.LayoutParams layoutParam) {
        if (webviewWrapper != null) {
            mWebViewWrapper = webviewWrapper;
            if (mWebViewWrapper != null) {
                if (mWebViewWrapper.getWebview() != null) {
                    addView(mWebViewWrapper.getWebview(), layoutParam);
                }
            }
            mWebViewWrapper.setOverScrollHandler(new AdWebViewWrapper.AdOverScrollHandler() {
                @Override
                public void overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
                    // Reports a pull only when the web view is already at scroll position 0 and a
                    // delta below -5 arrives, that is, the content is being dragged down past its
                    // top.
                    if (scrollY == 0 && deltaY < -5) {
                        state = START_PULL;
                    }
                }
            });
        }
    }
}
