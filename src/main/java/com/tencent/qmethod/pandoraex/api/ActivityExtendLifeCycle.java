package com.tencent.qmethod.pandoraex.api;

import android.app.Activity;
import android.content.Intent;

/**
 * Activity callbacks the platform's lifecycle callbacks lack; fed by the hooks in MethodMonitor.
 */
public interface ActivityExtendLifeCycle {
    void beforeOnNewIntent(Activity activity, Intent intent);

    void beforeOnResult(Activity activity, int requestCode, int resultCode, Intent data);
}
