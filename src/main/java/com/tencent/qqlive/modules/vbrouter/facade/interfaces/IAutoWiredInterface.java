package com.tencent.qqlive.modules.vbrouter.facade.interfaces;

import android.os.Bundle;

/**
 * Fills an object's fields from a route's arguments.
 */
public interface IAutoWiredInterface {
    void autoWired(Object target, Bundle bundle);
}
