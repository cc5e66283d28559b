/*
 * Runs a postcard through its interceptors one after another and tells the caller whether routing
 * may continue. handleInterceptions starts the chain on an executor from LogisticsCenter and waits
 * on a CancelableCountDownLatch sized to the number of interceptors. Each interceptor that
 * continues counts the latch down and starts the next one. An interrupt stores a reason on the
 * postcard and cancels the latch. handleInterrupt then turns the latch count and the postcard
 * result into one onContinue or onInterrupt call, and each interceptor's time is recorded in the
 * report data.
 */
package com.tencent.qqlive.modules.vbrouter.core.api;

import com.tencent.qqlive.modules.vbrouter.annotation.RouteApi;
import com.tencent.qqlive.modules.vbrouter.core.LogisticsCenter;
import com.tencent.qqlive.modules.vbrouter.exception.HandlerException;
import com.tencent.qqlive.modules.vbrouter.facade.AbsRoutePostcard;
import com.tencent.qqlive.modules.vbrouter.facade.api.IInterceptorApi;
import com.tencent.qqlive.modules.vbrouter.facade.callback.InterceptorCallback;
import com.tencent.qqlive.modules.vbrouter.facade.template.IInterceptor;
import com.tencent.qqlive.modules.vbrouter.thread.CancelableCountDownLatch;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

@RouteApi(group = "vbrouter", name = "InterceptorApi", interfaces = IInterceptorApi.class, isSingleton = true)
public class InterceptorApi implements IInterceptorApi {

    private long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Stores elapsed milliseconds under the interceptor's canonical class name, so two
     * interceptors of one class write to the same entry.
     */
    private void updateReportData(long startTime, AbsRoutePostcard postcard, IInterceptor interceptor) {
        long endTime = getCurrentTime();
        long cost = endTime - startTime;
        postcard.reportData.interceptMap.put(interceptor.getClass().getCanonicalName(), cost);
    }

    private void handleInterrupt(long timeout, CancelableCountDownLatch interceptorCounter, AbsRoutePostcard postcard, InterceptorCallback callback) {
        try {
            // Zero waits with no limit; any other value waits postcard.getTimeOut() milliseconds,
            // which is the value the non-zero caller passes.
            if (timeout == 0) {
                interceptorCounter.await();
            } else {
                interceptorCounter.await(postcard.getTimeOut(), TimeUnit.MILLISECONDS);
            }
            // Checked first: a count above zero after the wait means some interceptor never
            // continued. Example: with three interceptors, if two continue and the third never
            // calls back, the count is 1 when the wait ends and a TimeoutException is reported.
            if (interceptorCounter.getCount() > 0) {
                callback.onInterrupt(new TimeoutException());
            } else if (postcard.getResult() != null) {
                callback.onInterrupt(postcard.getResult());
            } else {
                callback.onContinue(postcard);
            }
        } catch (InterruptedException e) {
            // An interrupted wait becomes both the postcard's result and the reason for the
            // interrupt.
            postcard.setResult(e);
            callback.onInterrupt(e);
        }
    }

    private void execute(int flag, final CancelableCountDownLatch interceptorCounter, final AbsRoutePostcard postcard, final ArrayList<IInterceptor> interceptorMetas) {
        // Past the last index nothing more runs; each earlier step has already counted down once.
        if (flag < interceptorMetas.size()) {
            final int i = flag;
            final IInterceptor iInterceptor = interceptorMetas.get(i);

            final long startTime = getCurrentTime();
            iInterceptor.process(postcard, new InterceptorCallback() {
                /**
                 * Continue process
                 *
                 * @param postcard route meta
                 */
                @Override
                public void onContinue(AbsRoutePostcard postcard) {
                    updateReportData(startTime, postcard, iInterceptor);

                    // Counting down before the next step keeps the count equal to the number of
                    // interceptors still to pass. The next step runs on whichever thread this
                    // interceptor continued on.
                    interceptorCounter.countDown();
                    execute(i + 1, interceptorCounter, postcard, interceptorMetas);
                }

                /**
                 * Interrupt process, pipeline will be destroy when this method called.
                 *
                 * @param exception Reson of interrupt.
                 */
                @Override
                public void onInterrupt(Object exception) {
                    Object result = exception;
                    // A null reason is replaced because the waiter reads a null postcard result as
                    // success.
                    if (exception == null) {
                        result = new HandlerException(iInterceptor.getClass().getSimpleName() + " onInterrupt reson is null");
                    }
                    updateReportData(startTime, postcard, iInterceptor);
                    postcard.setResult(result);
                    interceptorCounter.cancel();
                }
            });
        }
    }

    @Override
    public void handleInterceptions(final AbsRoutePostcard postcard, final InterceptorCallback callback) {
        // Pick up interceptors
        final ArrayList<IInterceptor> interceptors = LogisticsCenter.getInterceptorsFromPostcard(postcard);
        // With no interceptors, routing continues at once on the calling thread, with no latch or
        // executor.
        if (interceptors.size() == 0) {
            callback.onContinue(postcard);
        } else {
            final long timeOut = postcard.getTimeOut();

            final CancelableCountDownLatch interceptorCounter =
                    new CancelableCountDownLatch(interceptors.size());

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        execute(0, interceptorCounter, postcard, interceptors);
                    } catch (Exception e) {
                        postcard.setResult(e);
                        interceptorCounter.cancel();
                    }
                    // timeOut小于0时在子线程中等待拦截结果
                    if (timeOut < 0) {
                        // Negative timeout: the worker waits without limit after starting the
                        // chain, so the caller returns at once and the callback runs on the
                        // worker.
                        handleInterrupt(0, interceptorCounter, postcard, callback);
                    }
                }
            };
            LogisticsCenter.execute(runnable);
            // timeOut不小于0时在当前线程等待拦截结果
            if (timeOut >= 0) {
                // Zero or positive timeout: the caller blocks. A value of 0 waits without limit,
                // and 300 waits up to 300 ms.
                handleInterrupt(timeOut, interceptorCounter, postcard, callback);
            }
        }
    }
}
