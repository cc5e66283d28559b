/*
 * Drives the highlight of an ad action button: once the view is more than half visible, a delayed
 * runnable recolours the button's text and background through the listener. checkActBtnHighLight
 * posts the visibility check to the handler. When the check passes, it sets mHasExposedHighLight
 * and schedules mExposureHighLightRunnable after mHighLightDelayTime seconds. That runnable
 * re-checks the flag and the stored state, then highlights with animation. onDetachFromWindow
 * cancels the pending runnable and reverts the colours directly, while resetExposureParam restores
 * the normal text colour. initHighLightBtnListener must set the listener before any colour reaches
 * the button.
 */
package com.tencent.qqlive.qadcommon.action_button;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;

import com.tencent.qqlive.qadcommon.util.QAdStringUtil;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.Utils;

public class QAdHighLightBtnController implements IHighLightInterface {
    public static final String TAG = "[QAd]QAdHighLightBtnController";
    /**
     * Threshold for the visible fraction of the view's measured area; e.g. 80% of the width by 70%
     * of the height gives 0.56, which passes.
     */
    private static final float VALID_SIZE_PERCENTAGE = 0.5f;
    /**
     * Length in milliseconds of both the text and background fades.
     */
    private static final int DURATION = 500;

    protected IQAdHighLightBtnListener mIQAdHighLightBtnListener;
    /**
     * Set once the delayed highlight is scheduled and checked again when it fires, so clearing it
     * stops a highlight already queued.
     */
    private volatile boolean mHasExposedHighLight = false;
    /**
     * Flags keyed by mObject.hashCode(); a true entry blocks exposure scheduling and the detach
     * reset for that object.
     */
    private SparseBooleanArray mStateArray = new SparseBooleanArray();

    // 行为按钮状态
    protected boolean mActBtnHasHighLight = false;

    /**
     * Default text and background colours come from skin resources as "#"-prefixed hex strings.
     */
    protected String mColorNormal = "#"+ Integer.toHexString(Utils.getResources().getColor(R.color.skin_c3));
    protected String mColorHighLight = "#"+Integer.toHexString(Utils.getResources().getColor(R.color.skin_cb));
    protected String mBgColorNormal = "#"+Integer.toHexString(Utils.getResources().getColor(R.color.skin_c8));
    /**
     * Has no default and stays null unless the constructor receives a key, in which case no
     * background colour is applied.
     */
    protected String mBgColorHighLight;

    protected View mView;
    /**高亮延迟时间，如果为-1，则不高亮**/
    private long mHighLightDelayTime;
    private Object mObject;

    /**
     * highLightDelayTime is in seconds and is multiplied by 1000 when posted; empty colour
     * arguments keep the defaults.
     */
    public QAdHighLightBtnController(Object object, View view, int highLightDelayTime, String highLightColor, String highLightBgColor){
        mObject = object;
        mView = view;
        mHighLightDelayTime = highLightDelayTime;
        if (!TextUtils.isEmpty(highLightColor)) {
            mColorHighLight = highLightColor;
        }
        if (!TextUtils.isEmpty(highLightBgColor)) {
            mBgColorHighLight = highLightBgColor;
        }
    }

    /**
     * Returns true only when the view is shown and the product of its visible width and height
     * fractions exceeds VALID_SIZE_PERCENTAGE.
     */
    public static boolean checkValidSize(View view) {
        if (view == null || !view.isShown()) {
            return false;
        }

        Rect visibleRect = new Rect();
        view.getGlobalVisibleRect(visibleRect);
        if((visibleRect.right - visibleRect.left) * 1.0f / view.getMeasuredWidth() *
                (visibleRect.bottom - visibleRect.top) * 1.0f / view.getMeasuredHeight() > VALID_SIZE_PERCENTAGE) {
            return true;
        }
        return false;
    }

    // 根据颜色key获取颜色值
    private Integer getMappingBgColorHighLight(String key){
        // Resolves the background colour key through the configured service handler; null when no
        // handler exists, which makes callers skip the background.
        QADServiceHandler handler = QADUtilsConfig.getServiceHandler();
        if (handler != null) {
            return handler.getMappingColorValueInt(key);
        }
        return null;
    }

    /**
     * When the highlight key cannot be resolved, the normal colour is skipped too, so
     * un-highlighting leaves the background unchanged.
     */
    private void initBackgroundColor(boolean isHighLight) {
        Integer highLightIntColor = getMappingBgColorHighLight(mBgColorHighLight);
        if (mIQAdHighLightBtnListener != null && highLightIntColor != null) {
            mIQAdHighLightBtnListener.updateActBtnBgColor(isHighLight ? highLightIntColor : ColorUtils.parseColor(mBgColorNormal));
        }
    }

    /**
     * 设置行为按钮高亮
     */
    private void setActionButtonHighLightInner(final boolean isHighLight, final boolean isUesAnimator) {
        QAdLog.d(TAG, "是否高亮行动按钮：" + isHighLight + " 即将高亮颜色：" + mColorHighLight);
        // A negative delay blocks every change, including un-highlighting.
        if(mHighLightDelayTime < 0){
            return;
        }
        // The colour change and the mActBtnHasHighLight update run later on the handler, so
        // isButtonHighLight reflects a request only after this posted run.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if (isUesAnimator) {
                    useAnimatorHighLight(isHighLight);
                } else {
                    useDirectHighLight(isHighLight);
                }
                mActBtnHasHighLight = isHighLight;
            }
        });
    }

    /**
     * Fades the background from the normal colour to the mapped highlight colour; with no key or
     * mapping only the text animates.
     */
    private void setBackgroundAnimator() {
        if (TextUtils.isEmpty(mBgColorHighLight)) {
            return;
        }
        Integer targetColor = getMappingBgColorHighLight(mBgColorHighLight);
        if (targetColor == null) {
            return;
        }

        ValueAnimator valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), ColorUtils.parseColor(mBgColorNormal), targetColor);
        valueAnimator.setDuration(DURATION);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (mIQAdHighLightBtnListener != null) {
                    mIQAdHighLightBtnListener.updateActBtnBgColor((Integer)animation.getAnimatedValue());
                }
            }
        });
        valueAnimator.start();
    }

    private void setTextAnimator() {
        // The text colour is interpolated as an ARGB integer and turned back into a hex string for
        // the listener on each frame.
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), ColorUtils.parseColor(mColorNormal), ColorUtils.parseColor(mColorHighLight));
        QAdLog.d(TAG, "目前未高亮，采用动画高亮");
        valueAnimator.setDuration(DURATION);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (mIQAdHighLightBtnListener != null) {
                    String color = QAdStringUtil.getHexColorString((Integer) animation.getAnimatedValue());
                    mIQAdHighLightBtnListener.updateActBtnColor(color);
                }
            }
        });
        valueAnimator.start();
    }

    // 当前高亮是否采用动画效果
    private void useAnimatorHighLight(boolean isHighlight) {
        // 高亮要使用渐变的时候考虑是否已经高亮，已经高亮就不需要重复高亮
        if (isHighlight) {
            if (!mActBtnHasHighLight) {
                setTextAnimator();
                setBackgroundAnimator();
            }
        }
        // 取消高亮则直接变色
        else if (mIQAdHighLightBtnListener != null) {
            // Only the text is reset here; the background keeps whatever colour the fade left.
            mIQAdHighLightBtnListener.updateActBtnColor(mColorNormal);
        }
    }

    // 当前高亮不需要动画效果，直接使用目标配置颜色
    private void useDirectHighLight(boolean isHighLight) {
        if (mIQAdHighLightBtnListener == null) {
            return;
        }

        QAdLog.d(TAG, "是否高亮行动按钮：" + isHighLight + " 高亮颜色：" + mColorHighLight);
        // If either update throws IllegalArgumentException, the text falls back to the skin
        // resource colours and the background is left as it is.
        try {
            mIQAdHighLightBtnListener.updateActBtnColor(isHighLight ? mColorHighLight : mColorNormal);
            initBackgroundColor(isHighLight);
        } catch (IllegalArgumentException e) {
            QAdLog.e(TAG,e+" 颜色："+mColorHighLight);
            // 处理下非法颜色的情况
            mIQAdHighLightBtnListener.updateActBtnColor(isHighLight ? new StringBuilder().append("#").append(Integer.toHexString(Utils.getResources().getColor(R.color.skin_cb))).toString() : new StringBuilder().append("#").append(Integer.toHexString(Utils.getResources().getColor(R.color.skin_c3))).toString());
        }
    }

    @Override
    public void checkActBtnHighLight() {
        // 检测按钮是否满足曝光高亮条件，满足则延迟后高亮
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                // Scheduling happens at most once per exposure: the flag blocks repeat checks
                // until onDetachFromWindow or resetExposureParam clears it.
                if (!mHasExposedHighLight && !getHighlightState()) {
                    if (mHighLightDelayTime < 0) {
                        return;
                    }
                    if (checkValidSize(mView)) {
                        mHasExposedHighLight = true;
                        QAdLog.d(TAG, "曝光高亮开始等待延迟");
                        // The delay is in seconds, so a value of 3 posts the runnable after 3000
                        // ms.
                        HandlerUtils.postDelayed(mExposureHighLightRunnable, mHighLightDelayTime * 1000);
                    }
                }
            }
        });
    }

    public boolean getHighlightState() {
        // Keyed by hashCode, so distinct objects with equal hash codes share one flag.
        return mObject != null && mStateArray != null && mStateArray.get(mObject.hashCode());
    }

    @Override
    public void initHighLightBtnListener(IQAdHighLightBtnListener listener) {
        mIQAdHighLightBtnListener = listener;
    }

    public boolean isButtonHighLight() {
        return mActBtnHasHighLight;
    }

    @Override
    public void onDetachFromWindow() {
        // 将item置为初始状态
        HandlerUtils.removeCallbacks(mExposureHighLightRunnable);
        // Reverts only when an exposure highlight was scheduled and no state is stored; the direct
        // path switches colours at once, without a fade.
        if (mHasExposedHighLight && !getHighlightState()) {
            mHasExposedHighLight = false;
            QAdLog.i(TAG, "setActionButtonHighLight onDetachFromWindow");
            setActionButtonHighLightInner(false,false);
            QAdLog.d(TAG, "取消设置行动按钮高亮颜色成功");
        }
    }

    @Override
    synchronized public void putHighLightState() {
        if (mStateArray != null && mObject != null) {
            // Storing the state stops later exposure scheduling and the detach reset for this
            // object.
            mStateArray.put(mObject.hashCode(), true);
        }
    }

    @Override
    synchronized public void removeHighLightState() {
        if (mStateArray != null && mObject != null) {
            mStateArray.delete(mObject.hashCode());
        }
    }

    @Override
    public void resetExposureParam() {
        // Resets only the text colour, clears the exposure flag so the next check can schedule
        // again, and takes the highlighted flag from the stored state.
        if (mIQAdHighLightBtnListener != null) {
            mIQAdHighLightBtnListener.updateActBtnColor(mColorNormal);
        }
        mHasExposedHighLight = false;
        mActBtnHasHighLight = getHighlightState();
    }

    @Override
    public void setActionButtonHighLight(final boolean isHighLight, final boolean isUesAnimator) {
        setActionButtonHighLightInner(isHighLight, isUesAnimator);
    }

    // 高亮的Runnable
    private Runnable mExposureHighLightRunnable = new Runnable() {
        @Override
        public void run() {
            // Checked again at fire time because resetExposureParam may clear the flag, or a state
            // may be stored, after scheduling.
            if (!mHasExposedHighLight || getHighlightState()) {
                QAdLog.d(TAG, new StringBuilder().append("高亮延迟时间到 因为mHasExposedHighLight：").append(mHasExposedHighLight).toString());
                return;
            }

            QAdLog.i(TAG, "setActionButtonHighLight mExposureHighLightRunnable");
            // The exposure highlight always uses the animated path.
            setActionButtonHighLightInner(true, true);
            QAdLog.d(TAG, "设置行动按钮高亮颜色成功");
        }
    };
}
