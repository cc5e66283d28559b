package com.tencent.qqlive.modules.vb.router.adapter;

public interface IVBRouterLog {
}
