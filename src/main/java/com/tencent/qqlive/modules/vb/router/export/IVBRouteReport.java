package com.tencent.qqlive.modules.vb.router.export;

import java.util.HashMap;

/**
 * Takes the report of each navigation.
 */
public interface IVBRouteReport {
    void reportData(HashMap<String, Object> data);
}
