/*
 * Holds an optional IVBTransportTab and forwards config lookups to it; with none set,
 * getConfigBool returns true whatever default is passed.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

class VBTransportTab {
    private static IVBTransportTab sTabImpl = null;
    static boolean getConfigBool(String s, boolean z) {
        IVBTransportTab tabImpl = sTabImpl;
        return tabImpl == null ? true : tabImpl.getConfigBool(s, z);
    }

    static void setTabImpl(IVBTransportTab tabImpl) {
        sTabImpl = tabImpl;
    }
}
