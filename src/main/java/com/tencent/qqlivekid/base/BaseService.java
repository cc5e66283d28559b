/*
 * Abstract Service base whose onCreate only calls the superclass.
 */
package com.tencent.qqlivekid.base;

import android.app.Service;

public abstract class BaseService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
