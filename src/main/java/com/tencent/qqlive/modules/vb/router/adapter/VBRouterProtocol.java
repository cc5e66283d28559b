/*
 * Keeps the routing protocol implementation and derives from it the URL prefixes that
 * VBRouterUrlHelper.getPath searches for. Setting an implementation immediately builds one prefix
 * per scheme and host pair.
 */
package com.tencent.qqlive.modules.vb.router.adapter;

import com.tencent.qqlive.modules.vb.router.export.IVBRouteProtocol;

import java.util.ArrayList;
import java.util.List;

/**
 * 协议封装。
 */
class VBRouterProtocol {

    public final static String SERVICE_NAME = "RouterProtocol_";

    private static IVBRouteProtocol sRouterProtocol;

    private static ArrayList<String> actionPrefixList = new ArrayList<>();

    static List<String> getActionPrefix() {
        return actionPrefixList;
    }

    static List<String> getHost() {
        if (sRouterProtocol == null) {
            return null;
        }

        return sRouterProtocol.getHostList();
    }

    static List<String> getScheme() {
        if (sRouterProtocol == null) {
            return null;
        }

        return sRouterProtocol.getSchemeList();
    }

    private static void init() {
        List<String> scheme = getScheme();
        List<String> host = getHost();
        if (VBRouterUrlHelper.isEmpty(scheme) || VBRouterUrlHelper.isEmpty(host)) {
            return;
        }
        for (String schemeItem : scheme) {
            for (String hostItem : host) {
                String path = schemeItem + "://" + hostItem + "/";
                actionPrefixList.add(path);
            }
        }
    }

    static void setProtocolImpl(IVBRouteProtocol routerProtocol) {
        sRouterProtocol = routerProtocol;
        init();
    }

}
