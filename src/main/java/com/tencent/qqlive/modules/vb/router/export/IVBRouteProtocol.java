package com.tencent.qqlive.modules.vb.router.export;

import java.util.List;

/**
 * The URL schemes and hosts that the app's routes may come with.
 */
public interface IVBRouteProtocol {
    List<String> getSchemeList();

    List<String> getHostList();
}
