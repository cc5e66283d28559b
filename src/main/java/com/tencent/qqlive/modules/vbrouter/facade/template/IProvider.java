package com.tencent.qqlive.modules.vbrouter.facade.template;

import android.content.Context;

/**
 * A class the router hands out; set up once with the application when it is made.
 */
public interface IProvider {
    void init(Context context);
}
