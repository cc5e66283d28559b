package com.tencent.qqlive.modules.vb.router.service;

import com.tencent.qqlive.modules.vb.router.adapter.VBRouterManager;
import com.tencent.qqlive.modules.vb.router.export.IVBNavigationProcessCallBack;
import com.tencent.qqlive.modules.vb.router.export.IVBNavigationResultCallback;
import com.tencent.qqlive.modules.vb.router.export.IVBRouteProtocol;
import com.tencent.qqlive.modules.vb.router.export.IVBRouteReport;
import com.tencent.qqlive.modules.vb.router.export.VBPostcard;
import com.tencent.raft.raftannotation.RServiceImpl;

/**
 * 路由服务封装，对内使用
 */
@RServiceImpl(bindInterface = IVBRouterService.class)
public class VBRouterService implements IVBRouterService {

    /**
     * 初始化Router(无用户系统定制)
     * @param isDebug 是否是调试环境
     * @param routeReport 路由打点接口
     */
    @Override
    public void init(boolean  isDebug, IVBRouteReport routeReport) {
        // This overload sends no route protocol; VBRouterServiceInitTask passes null for it.
        VBRouterServiceInitTask.init(isDebug, routeReport);
    }

    /**
     * 初始化Router(有用户系统定制)
     * @param isDebug 是否是调试环境
     * @param routeReport 路由打点接口
     * @param routeProtocol 路由协议
     */
    @Override
    public void init(boolean  isDebug, IVBRouteReport routeReport, IVBRouteProtocol routeProtocol) {
        VBRouterServiceInitTask.init(isDebug, routeReport, routeProtocol);
    }

    /**
     * 路由
     *
     * @param postcard
     *            路由配置数据结构，{@link VBPostcard}
     */
    @Override
    public void route(VBPostcard postcard) {
        // This service keeps no state of its own. All three route overloads hand off to the shared
        // VBRouterManager instance, so routing behaviour is defined there.
        VBRouterManager.getInstance().route(postcard);
    }

    /**
     * 路由
     *
     * @param postcard
     *            路由配置数据结构，{@link VBPostcard}
     * @param callback
     *            路由结果回调，{@link IVBNavigationResultCallback}
     */
    @Override
    public void route(VBPostcard postcard, IVBNavigationResultCallback callback) {
        VBRouterManager.getInstance().route(postcard, callback);
    }

    /**
     * 路由
     *
     * @param postcard
     *            路由配置数据结构，{@link VBPostcard}
     * @param callback
     *            路由结果回调，{@link IVBNavigationResultCallback}
     * @param processCallBack
     *             路由过程回调，{@link IVBNavigationProcessCallBack}
     */
    @Override
    public void route(VBPostcard postcard, IVBNavigationResultCallback callback, IVBNavigationProcessCallBack processCallBack) {
        VBRouterManager.getInstance().route(postcard, callback, processCallBack);
    }
}
