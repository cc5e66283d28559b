package com.tencent.qqlive.modules.vbrouter.facade.template;

import android.util.Pair;

import java.util.ArrayList;

/**
 * A table of interceptors with their priorities.
 */
public interface IInterceptorGroup {
    void loadInto(ArrayList<Pair<Integer, Class<? extends IInterceptor>>> interceptors);
}
