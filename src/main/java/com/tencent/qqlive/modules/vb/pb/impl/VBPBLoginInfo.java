package com.tencent.qqlive.modules.vb.pb.impl;

import com.tencent.qqlive.protocol.vb.pb.LoginToken;

import java.util.List;

/**
 * Reads the login tokens through the implementation set at init; before that the stored default
 * tokens are used and no others.
 */
class VBPBLoginInfo {
    static final VBPBLoginInfo INSTANCE = new VBPBLoginInfo();

    private volatile IVBPBLoginInfo mImpl;

    static void setLoginInfoImpl(IVBPBLoginInfo impl) {
        INSTANCE.mImpl = impl;
    }

    boolean enableDefaultLoginToken() {
        IVBPBLoginInfo impl = mImpl;
        return impl == null || impl.enableDefaultLoginToken();
    }

    List<LoginToken> getLoginToken() {
        IVBPBLoginInfo impl = mImpl;
        return impl == null ? null : impl.getLoginToken();
    }
}
