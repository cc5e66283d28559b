package com.tencent.qqlive.modules.vb.pb.impl;

import com.tencent.qqlive.protocol.vb.pb.LoginToken;

import java.util.List;

/**
 * The login tokens that go into the request head.
 */
public interface IVBPBLoginInfo {
    boolean enableDefaultLoginToken();

    List<LoginToken> getLoginToken();
}
