/*
 * Activity base that behaves like a dialog: every finish, including one made through dismiss,
 * posts a DismissEvent on KidEventBus so listeners learn that the screen closed. It turns off app
 * activity animations and reports touches and configuration changes to EventCollector.
 * DismissEvent and CancelEvent each carry an optional message object.
 */
package com.tencent.qqlivekid.activity;

import android.content.res.Configuration;
import android.view.MotionEvent;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.utils.KidEventBus;

/**
 * 像Dialog一样使用的Activity, 关闭时发送DismissEvent
 */
public class BaseDialogActivity extends BaseActivity{

    public void setCanceledOnTouchOutside(boolean outside){


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        // The event is posted after super.finish, once per call, so calling finish twice posts two
        // events.
        onDialogDismiss();
    }

    /**
     * Posts an event with no message, so getMessage returns null; subclasses can override this to
     * post something else.
     */
    protected void onDialogDismiss()
    {
        DismissEvent event = new DismissEvent();
        KidEventBus.post(event);
    }

    public void dismiss()
    {
        finish();
    }


    public static class DismissEvent
    {
        public DismissEvent(Object message)
        {
            this.message = message;
        }

        public DismissEvent()
        {
        }

        Object message;

        public Object getMessage()
        {
            return message;
        }
    }

    public static class CancelEvent
    {
        public CancelEvent(Object message)
        {
            this.message = message;
        }

        public CancelEvent()
        {
        }

        Object message;

        public Object getMessage()
        {
            return message;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean result = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false);
        return result;
    }

    @Override
    protected boolean isNeedAppActivityAnim() {
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }
}
