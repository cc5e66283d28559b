/*
 * Reports focus exposure, where an ad counts only when a chosen ancestor view is on screen and a
 * caller condition still allows valid exposure. onCheckValidExposure stores the condition weakly
 * and starts a check only from state 0. onCheckReport then consults that condition and the
 * exposure flag. When either fails, it clears the accumulated valid time and schedules another
 * round. Otherwise it reports origin exposure and tries the valid report, moving to state 2 on
 * success. onCreateRunnable supplies a FocusExposureRunnable that measures against the ancestor
 * view.
 */
package com.tencent.qqlive.qadexposure;

import android.view.View;
import android.view.ViewParent;

import com.tencent.qqlive.protocol.pb.AdExposureType;
import com.tencent.qqlive.qadutils.QAdLog;

import java.lang.ref.WeakReference;

/**
 * 焦点曝光，控制上报
 *
 */
public class FocusExposureChecker extends ExposureChecker
{
    /**
     * Held weakly so the checker does not keep the caller's object alive; once it is collected,
     * checkValidCondition treats the condition as passing.
     */
    private WeakReference<IQAdExposureCondition> mConditionRef;

    // 父view class
    private Class mParentCls;

    public FocusExposureChecker(ExposureOrder order, boolean needOrigin, AdExposureType exposureType, int adStype, QAdExposure.QAdExposureListener listener)
    {
        super(order, needOrigin, exposureType, adStype, listener);
    }

    /**
     * Returns true when no condition was given or it has been collected; otherwise the condition's
     * onValidCondition decides.
     */
    private boolean checkValidCondition()
    {
        boolean ret = true;

        final IQAdExposureCondition condition = mConditionRef != null ?
                mConditionRef.get() : null;
        if (condition != null)
        {
            ret = condition.onValidCondition();
        }

        return ret;
    }

    /**
     * Walks up the parent chain and returns the nearest ancestor that is both an instance of
     * parentCls and a View; returns null when parentCls or view is null or nothing matches.
     */
    private static View getParentView(View view, Class parentCls)
    {
        View parentView = null;
        if (parentCls != null && view != null)
        {
            ViewParent parent = view.getParent();
            while (parent != null)
            {
                if (parentCls.isInstance(parent) && parent instanceof View)
                {
                    parentView = (View) parent;
                    break;
                }
                parent = parent.getParent();
            }
        }
        return parentView;
    }

    @Override
    protected void onCheckOriginExposure(View view, boolean showed)
    {
        // Origin exposure is sent at most once, so later calls return early.
        if (isOriginExposureReported())
        {
            return;
        }
        QAdLog.d("ExposureChecker", "onCheckOriginExposure");
        View parentView = getParentView(view, mParentCls);
        // With no matching ancestor there is nothing to gate on, so origin exposure is reported
        // straight away.
        if (parentView == null)
        {
            checkOriginReport();
            return;
        }

        if (ExposureRunnable.isViewInScreen(parentView, null, false))
        {
            checkOriginReport();
        }
    }


    @Override
    protected void onCheckValidExposure(View view, IQAdExposureCondition condition)
    {
        // Replaced on every call, so the latest condition is the one onCheckReport consults.
        mConditionRef = new WeakReference<IQAdExposureCondition>(condition);

        // Only state 0 starts a new check; in any other state the call just logs, so a running
        // check is not restarted.
        if (getState() == 0)
        {
            boolean checkResult = doCheck(0);
            if (checkResult)
            {
                setState(1);
            }
        } else
        {
            QAdLog.d("ExposureChecker", "check, is running, state:" + getState());
        }
    }

    @Override
    protected void onCheckReport(boolean checkOrigin, boolean isExposure, boolean isFocus, long sumTime)
    {
        QAdLog.d("ExposureChecker", "checkOriginOrValidReport , focus checker");
        if (!checkValidCondition())
        {
            // 不上报有效曝光时,停止计时
            setValidTimeSum(0);
            checkNextRound();
            return;
        }
        // A non-exposed round drops the state back to 1 and zeroes the valid time, so valid time
        // has to build up again from the start.
        if (!isExposure)
        {
            setState(1);
            setValidTimeSum(0);
            checkNextRound();
            return;
        }
        // 完成原生曝光上报
        checkOriginReport();

        QAdLog.d("ExposureChecker", "onCheckResult, check report, exposure:" + isExposure + " state:" + getState() + " validtime:" + getValidTimeSum());
        // State 2 ends checking for this order; a failed valid report keeps polling via
        // checkNextRound.
        if (checkValidReport(sumTime))
        {
            setState(2);
            QAdLog.d("ExposureChecker", "onCheckResult, order:" + getOrderIDOrKey() + " report finish.");
        } else
        {
            checkNextRound();
        }
    }

    @Override
    protected ExposureRunnable onCreateRunnable(final float exposureRatio, final boolean needOroginExposure, final boolean needValidExposure, final ExposureRunnable.ExposureRunnableListener listener)
    {
        return new FocusExposureRunnable(exposureRatio, needOroginExposure, needValidExposure, listener);
    }

    public void setParentClass(Class parentCls)
    {
        mParentCls = parentCls;
    }
}
