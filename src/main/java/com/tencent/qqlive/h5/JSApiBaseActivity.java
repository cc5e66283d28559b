/*
 * Base activity for web pages: creates an UploadHandler in onCreate, passes it results for request
 * code 60001, and reports touches and configuration changes to EventCollector.
 */
package com.tencent.qqlive.h5;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlivekid.activity.BaseActivity;

public class JSApiBaseActivity extends BaseActivity {
    protected UploadHandler mUploadHandler;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with this code go to the upload handler before the base class sees them. Other
        // codes reach only super.
        if (requestCode == 60001) {
            if (mUploadHandler != null) {
                mUploadHandler.onResult(resultCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUploadHandler = new UploadHandler(this);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch is reported twice: before dispatch with handled false, then after dispatch
        // with the real handled result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean handled = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, handled, false);
        return handled;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }
}
