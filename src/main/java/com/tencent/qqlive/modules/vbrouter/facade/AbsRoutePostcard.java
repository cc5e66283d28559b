/*
 * Base for a routed request. It resolves a route meta through an AbsMetaHandler, runs interceptors
 * unless the green channel is set, and then lets the subclass's arrive do the work. Outcomes reach
 * a NavigationCallback through callOnFound, callOnArrival, callOnLost and callOnInterrupt. Every
 * one except callOnFound stamps reportData with a status and timing first. A meta, once found, is
 * cached, and result holds either the delivered value or the object that caused an interruption.
 */
package com.tencent.qqlive.modules.vbrouter.facade;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vbrouter.core.LogisticsCenter;
import com.tencent.qqlive.modules.vbrouter.entity.ReportData;
import com.tencent.qqlive.modules.vbrouter.exception.ArriveException;
import com.tencent.qqlive.modules.vbrouter.exception.HandlerException;
import com.tencent.qqlive.modules.vbrouter.facade.api.IInterceptorApi;
import com.tencent.qqlive.modules.vbrouter.facade.callback.InterceptorCallback;
import com.tencent.qqlive.modules.vbrouter.facade.callback.NavigationCallback;
import com.tencent.qqlive.modules.vbrouter.facade.template.IInterceptor;
import com.tencent.qqlive.modules.vbrouter.model.RouteBaseMeta;

import java.util.ArrayList;

public  abstract  class AbsRoutePostcard<API, META extends RouteBaseMeta>  {

    /**
     * Subclasses fall back to this when a synchronous call is requested with a non-positive
     * time-out; for example, RouteActivityPostcard.syncExec(0) stores 1000.
     */
    public static final int DEFAULT_TIMEOUT = 1000;
    private API mAPI;
    private boolean greenChannel;
    /**
     * Starts at 0. RouteActivityPostcard stores 0 through syncExec(), -1 through asyncExec(), or a
     * positive value through syncExec(long).
     */
    private long timeOut = 0L;

    private final Class<META> metaClass;
    private final ArrayList<IInterceptor> interceptors = new ArrayList<>();
    private Object result;
    private META meta = null;

    private final AbsMetaHandler metaHandler;

    public ReportData reportData = new ReportData();

    public AbsRoutePostcard(AbsMetaHandler metaHandler, Class<META> metaClass) {
        this.metaHandler = metaHandler;
        this.metaClass = metaClass;
    }

    protected abstract void arrive(NavigationCallback callback);

    /**
     * 执行成功的回调
     *
     * @param callback
     */
    protected void callOnArrival(NavigationCallback callback) {
        // With a null callback nothing happens at all, including the report update, so reportData
        // gets no end time or status for callback-less navigation.
        if (callback != null) {
            //执行结果上报
            updateReportData(0);

            callback.onArrival(this);
        }
    }

    /**
     * 找到Meta的回调
     * @param callback
     */
    protected void callOnFound(NavigationCallback callback) {
        if (callback != null) {
            callback.onFound(this);
        }
    }

    /**
     * 中断的回调
     *
     * @param callback
     */
    protected void callOnInterrupt(NavigationCallback callback) {
        if (callback != null) {
            updateReportData(2);
            callback.onInterrupt(this);
        }
    }

    /**
     * 遗失的回调
     *
     * @param callback
     */
    protected void callOnLost(NavigationCallback callback) {
        if (callback != null) {
            updateReportData(1);
            callback.onLost(this);
        }
    }

    /**
     * 中断的回调(特殊情况)
     *
     * @param obj
     * @param callback
     */
    protected void callOnInterrupt(Object obj, NavigationCallback callback) {
        /**
         * 保存中断对象
         */
        this.result = obj;

        callOnInterrupt(callback);
    }

    public API getAPI() {
        return mAPI;
    }

    protected long getCurrentTime() {
        return (System.currentTimeMillis());
    }


    public ArrayList<IInterceptor> getInterceptors() {
        // Returns a new list on every call, so callers can modify it without changing the
        // registered interceptors.
        return new ArrayList<>(this.interceptors);
    }

    public META getMeta() {
        return meta;
    }

    public Object getResult() {
        return result;
    }

    public long getTimeOut() {
        return timeOut;
    }

    protected void handleInterceptor(final NavigationCallback callback) {

        // Adapts a NavigationCallback into an InterceptorCallback. Continuing runs the subclass's
        // arrive; interrupting stores the error object as result and reports an interrupt.
        handleInterceptor(new InterceptorCallback() {
            public void onContinue(AbsRoutePostcard nc) {
                arrive(callback);
            }

            public void onInterrupt(Object error) {
                AbsRoutePostcard.this.result = error;
                callOnInterrupt(callback);
            }
        });
    }

    protected void handleInterceptor(@NonNull InterceptorCallback callback) {
        // The interceptor provider is consulted only when the green channel is off and
        // LogisticsCenter returns a provider. Otherwise the request continues immediately on the
        // calling thread.
        if (isGreenChannel()) {
            callback.onContinue(this);
        } else {
            IInterceptorApi interceptorApi = LogisticsCenter.getInterceptorProvider();
            if (interceptorApi == null) {
                callback.onContinue(this);
            } else {
                interceptorApi.handleInterceptions(this, callback);
            }
        }
    }

    protected void innerRegisterInterceptor(IInterceptor iInterceptor) {
        if (iInterceptor == null) {
            return;
        }

        // Duplicates are not filtered, so registering the same interceptor twice adds it twice.
        this.interceptors.add(iInterceptor);
    }

    public boolean isGreenChannel() {
        return this.greenChannel;
    }

    protected META obtainRouteMeta(final NavigationCallback callback) {
        // A cached meta returns without firing any callback, so onFound is reported only for the
        // first successful lookup.
        if (meta != null) {
            return meta;
        }

        if (metaHandler == null) {
            callOnInterrupt(new HandlerException("MetaHandler is null!"), callback);
            return null;
        }

        RouteBaseMeta result = metaHandler.getRouteMeta();
        // isInstance is false for null, so the else branch tells a missing meta, reported as lost,
        // from a meta of the wrong subclass, reported as an interrupt with an ArriveException
        // carrying that meta.
        if (metaClass.isInstance(result)) {
            // onFound runs before the meta is cached, so a callback calling getMeta() from onFound
            // still sees null on the first lookup.
            callOnFound(callback);
            meta = (META) result;
            return (META) result;
        } else {
            if (result == null) {
                callOnLost(callback);
            } else {
                callOnInterrupt(new ArriveException("Type error, route meta is " + String.valueOf(result) + ". It should be " + metaClass.getSimpleName(), result), callback);
            }
            return null;
        }
    }

    protected void setAPI(API api) {
        this.mAPI = api;
    }

    protected void setGreenChannel(boolean greenChannel) {
        this.greenChannel = greenChannel;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    protected void setTimeOut(long timeout) {
        this.timeOut = timeout;
    }

    /**
     * 执行耗时统计
     * status: 0 到达, 1 遗失, 2 中断
     */
    protected void updateReportData(int status){
        reportData.status = status;
        reportData.setEndTime(getCurrentTime());
        // The clock is read twice, once for the end time and once for the total. totalTime depends
        // on setStartTime having been called earlier, which
        // RouteActivityPostcard.navigateToActivity does first.
        reportData.totalTime = (getCurrentTime() - reportData.getStartTime());
    }
}
