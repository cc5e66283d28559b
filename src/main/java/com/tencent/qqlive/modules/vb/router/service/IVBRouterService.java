package com.tencent.qqlive.modules.vb.router.service;

import com.tencent.qqlive.modules.vb.router.export.IVBNavigationProcessCallBack;
import com.tencent.qqlive.modules.vb.router.export.IVBNavigationResultCallback;
import com.tencent.qqlive.modules.vb.router.export.IVBRouteProtocol;
import com.tencent.qqlive.modules.vb.router.export.IVBRouteReport;
import com.tencent.qqlive.modules.vb.router.export.VBPostcard;
import com.tencent.raft.raftannotation.RService;

/**
 * 路由服务封装，对内使用
 */
@RService(process = "ALL", scope = "Singleton")
public interface IVBRouterService {

    /**
     * 初始化Router(无用户系统定制)
     * @param isDebug 是否是调试环境
     * @param routeReport 路由打点接口
     */
    void init(boolean  isDebug, IVBRouteReport routeReport);

    /**
     * 初始化Router(有用户系统定制)
     * @param isDebug 是否是调试环境
     * @param routeReport 路由打点接口
     * @param routeProtocol 路由协议
     */
    void init(boolean  isDebug, IVBRouteReport routeReport, IVBRouteProtocol routeProtocol);

    /**
     * 路由
     *
     * @param postcard
     *             路由配置数据结构，{@link VBPostcard}
     */
    void route(VBPostcard postcard);

    /**
     * 路由
     *
     * @param postcard
     *            路由配置数据结构，{@link VBPostcard}
     * @param callback
     *            路由结果回调，{@link IVBNavigationResultCallback}
     */
    void route(VBPostcard postcard, IVBNavigationResultCallback callback);

    /**
     * 路由
     *
     * @param postcard
     *            路由配置数据结构，{@link VBPostcard}
     * @param callback
     *           路由结果回调，{@link IVBNavigationResultCallback}
     * @param processCallBack
     *            路由过程回调，{@link IVBNavigationProcessCallBack}
     */
    void route(VBPostcard postcard, IVBNavigationResultCallback callback, IVBNavigationProcessCallBack processCallBack);
}
