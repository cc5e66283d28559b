/*
 * Bridges VBRouter's navigation events back to the caller's callbacks and the report channel. Both
 * caller callbacks are held through WeakReference, so a collected or absent callback is simply
 * skipped. onFound goes only to the process callback. onArrival, onInterrupt and onLost go to the
 * result callback with SUCCESS, INTERRUPT or LOST and send the route's ReportData to
 * VBRouterReport; for onLost the report is sent only when the result callback returns true or is
 * absent. Each callback receives a VBPostcard rebuilt from the router's postcard.
 */
package com.tencent.qqlive.modules.vb.router.adapter;

import com.tencent.qqlive.modules.vb.router.export.IVBNavigationProcessCallBack;
import com.tencent.qqlive.modules.vb.router.export.IVBNavigationResultCallback;
import com.tencent.qqlive.modules.vb.router.export.VBNavigationResultCode;
import com.tencent.qqlive.modules.vb.router.export.VBPostcard;
import com.tencent.qqlive.modules.vbrouter.entity.ReportData;
import com.tencent.qqlive.modules.vbrouter.facade.AbsRoutePostcard;
import com.tencent.qqlive.modules.vbrouter.facade.RouteActivityPostcard;
import com.tencent.qqlive.modules.vbrouter.facade.callback.NavigationCallback;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * NavigationCallback内部的回调，用来接收路由异步回调。
 * 1.负责NavigationResultCallback和NavigationProcessCallBack的回调触发。
 * 2.数据上报。
 */
class VBRouterNavigationCallback implements NavigationCallback {
    // 路由结果回调。
    private WeakReference<IVBNavigationResultCallback> mResultCallbackReference;
    // 路由过程回调。
    private WeakReference<IVBNavigationProcessCallBack> mProcessCallbackReference;

    /**
     * Leaves both references null, which makes every caller callback a no-op while reports still
     * go out.
     */
    VBRouterNavigationCallback(){
    }

    VBRouterNavigationCallback(WeakReference<IVBNavigationResultCallback> reference, WeakReference<IVBNavigationProcessCallBack> processCallBack){
        mResultCallbackReference = reference;
        mProcessCallbackReference = processCallBack;
    }
    // 为了上报数据而加工的函数。
    private void getReportDataMap(ReportData reportData, HashMap<String, Object> hashMap) {
        hashMap.put("totalTime", reportData.getTotalTime());
        hashMap.put("source", reportData.getSource());
        hashMap.put("dest", reportData.getDest());
        hashMap.put("statusCode", reportData.getStatus());
        hashMap.put("interceptMap", reportData.getInterceptMap());
    }

    /**
     * Returns null for a null postcard or any type other than RouteActivityPostcard, so callbacks
     * must accept a null VBPostcard; isIntercepted is rebuilt as the inverse of the green channel
     * flag set in VBRouterManager.
     */
    private VBPostcard getVbPostcard(AbsRoutePostcard routePostcard) {
        if (routePostcard == null) {
            return null;
        }
        if (!(routePostcard instanceof RouteActivityPostcard)) {
            return null;
        }
        VBPostcard.Builder builder = new VBPostcard.Builder();
        RouteActivityPostcard activityPostcard = (RouteActivityPostcard) routePostcard;
        builder.setBundle(activityPostcard.getBundle())
                .setFlags(activityPostcard.getFlags())
                .setRequestContext(activityPostcard.getRequestContext())
                .setRequestCode(activityPostcard.getRequestCode())
                .addInterceptor(activityPostcard.getInterceptors())
                .setIntercepted(!activityPostcard.isGreenChannel())
                .setOptionsCompat(activityPostcard.getActivityOptionsCompat())
                .setAction(activityPostcard.getAction());
        return builder.build();
    }

    private void processCallback(AbsRoutePostcard routePostcard){
        if(mProcessCallbackReference==null){
            return;
        }
        if(mProcessCallbackReference.get()==null){
            return;
        }
        mProcessCallbackReference.get().onFound(getVbPostcard(routePostcard));
    }

    private void reportVBRouterData(AbsRoutePostcard absRoutePostcard) {
        HashMap<String, Object> hashMap = new HashMap<>();
        ReportData reportData = absRoutePostcard.reportData;
        getReportDataMap(reportData, hashMap);
        VBRouterReport.reportData(hashMap);
    }

    /**
     * Returns true when there is no live result callback, otherwise the callback's own answer;
     * only onLost uses the value, to decide whether to report.
     */
    private boolean resultCallBack(AbsRoutePostcard absRoutePostcard, VBNavigationResultCode vbNavigationResultCode){
        if (mResultCallbackReference == null) {
            return true;
        }
        if (mResultCallbackReference.get() == null) {
            return true;
        }
        return mResultCallbackReference.get().routeFinish(getVbPostcard(absRoutePostcard), vbNavigationResultCode);
    }

    @Override
    public void onArrival(AbsRoutePostcard absRoutePostcard) {
        resultCallBack(absRoutePostcard, VBNavigationResultCode.SUCCESS);
        reportVBRouterData(absRoutePostcard);
    }

    @Override
    public void onFound(AbsRoutePostcard absRoutePostcard) {
        processCallback(absRoutePostcard);
    }

    @Override
    public void onInterrupt(AbsRoutePostcard absRoutePostcard) {
        resultCallBack(absRoutePostcard, VBNavigationResultCode.INTERRUPT);
        reportVBRouterData(absRoutePostcard);
    }

    @Override
    public void onLost(AbsRoutePostcard absRoutePostcard) {
        // A result callback returning false here suppresses the report for this lost route.
        if (resultCallBack(absRoutePostcard, VBNavigationResultCode.LOST)) {
            reportVBRouterData(absRoutePostcard);
        }
    }
}
