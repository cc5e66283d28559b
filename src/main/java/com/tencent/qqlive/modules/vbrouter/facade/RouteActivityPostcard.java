/*
 * Builds and launches an Activity navigation. Callers chain setters that fill a Bundle of extras,
 * flags, transition animations, launch options and a request code, then call navigateToActivity.
 * Navigation stamps the start time, resolves a RoutePageMeta (stopping if none is found), and runs
 * interceptors. arrive then hands this postcard to an IActivityApi on the main thread. The
 * IActivityApi itself is fetched once in the constructor by routing through VBRouter with a
 * synchronous, green-channel API request.
 */
package com.tencent.qqlive.modules.vbrouter.facade;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityOptionsCompat;

import com.tencent.qqlive.modules.vbrouter.exception.HandlerException;
import com.tencent.qqlive.modules.vbrouter.facade.api.IActivityApi;
import com.tencent.qqlive.modules.vbrouter.facade.callback.NavigationCallback;
import com.tencent.qqlive.modules.vbrouter.facade.callback.SimpleNaviCallback;
import com.tencent.qqlive.modules.vbrouter.facade.template.IInterceptor;
import com.tencent.qqlive.modules.vbrouter.launcher.VBRouter;
import com.tencent.qqlive.modules.vbrouter.model.RoutePageMeta;

import java.io.Serializable;
import java.util.ArrayList;

public class RouteActivityPostcard  extends AbsRoutePostcard<IActivityApi, RoutePageMeta> {
    private String action;
    /**
     * Starts as an empty Bundle and is replaced only by a non-null setBundle argument, so the put
     * methods always have a bundle to write into.
     */
    private Bundle bundle = new Bundle();
    /**
     * This is the Bundle form of mOptionsCompat; both are set together in setOptionsCompat and
     * cleared together in clearOptionsCompat.
     */
    private Bundle optionsCompat;

    /**
     * -1 means "not set" for the animations, request code and flags, and the getters return -1 in
     * that case.
     */
    private int enterAnim = -1;
    private int exitAnim = -1;
    private int requestCode = -1;
    private int flags = -1;

    private Context requestContext;

    /**
     * Bound to the main looper so that arrive can move the launch onto the UI thread from any
     * calling thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ActivityOptionsCompat mOptionsCompat;


    public RouteActivityPostcard(AbsMetaHandler metaHandler) {
        super(metaHandler, RoutePageMeta.class);
        // The API is stored only if this lookup calls onArrival. If it does not, getAPI stays null
        // and every later arrive interrupts with a HandlerException instead of launching.
        VBRouter.with(IActivityApi.class, "vbrouter", "ActivityApi").toApi().syncExec()
                .greenChannel()
                .navigateToApi(new SimpleNaviCallback() {
                    @Override
                    public void onArrival(AbsRoutePostcard routePostcard) {
                        // The lookup's result is cast to IActivityApi, so any other type throws
                        // ClassCastException here.
                        setAPI((IActivityApi) routePostcard.getResult());
                    }
                });
    }

    /**
     * 添加Intent启动标志位
     */
    public RouteActivityPostcard addFlags(int flags) {
        // flags starts at -1 (not set), so the first added value is assigned rather than OR-ed.
        if (this.flags == -1) {
            this.flags = flags;
        } else {
            // For example, addFlags(0x1) then addFlags(0x4) leaves 0x5, whereas setFlags would
            // overwrite the value instead.
            this.flags |= flags;
        }
        return this;
    }

    @Override
    protected void arrive(final NavigationCallback callback) {

        final IActivityApi api = getAPI();
        // This is checked before any thread switch, so a missing API is reported on the caller's
        // thread.
        if (api == null) {
            callOnInterrupt(new HandlerException("Error! RouteActivityPostcard: provider->IActivityApi is null"), callback);
            return;
        }

        // Off the main thread the launch is posted and arrive returns at once; the arrival or
        // interrupt callback then runs later on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    startActivity(api, callback);
                }
            });
        } else {
            startActivity(api, callback);
        }
    }

    /**
     * 异步执行
     *
     * @return
     */
    public RouteActivityPostcard asyncExec() {
        // -1 marks asynchronous mode. syncExec() stores 0 and syncExec(long) stores a positive
        // value, and whichever of these is called last wins.
        setTimeOut(-1L);
        return this;
    }

    public void clearOptionsCompat() {
        this.optionsCompat = null;
        // Clears both forms so getOptionsCompat and getActivityOptionsCompat stay in agreement.
        this.mOptionsCompat = null;
    }

    public String getAction() {
        return this.action;
    }

    public ActivityOptionsCompat getActivityOptionsCompat() {
        return this.mOptionsCompat;
    }

    public Bundle getBundle() {
        return this.bundle;
    }

    public int getEnterAnim() {
        return this.enterAnim;
    }

    public int getExitAnim() {
        return this.exitAnim;
    }

    public int getFlags() {
        return this.flags;
    }

    public Bundle getOptionsCompat() {
        return this.optionsCompat;
    }

    public int getRequestCode() {
        return this.requestCode;
    }

    public Context getRequestContext() {
        return this.requestContext;
    }

    /**
     * 设置绿色通道
     * @return
     */
    public RouteActivityPostcard greenChannel() {
        // Makes handleInterceptor continue straight to arrive without asking LogisticsCenter for
        // an interceptor provider.
        setGreenChannel(true);

        return this;
    }

    public RouteActivityPostcard putBoolean(@Nullable String key, boolean value) {
        // Every put writes into the current bundle. A later setBundle with a non-null bundle
        // discards extras put before it.
        this.bundle.putBoolean(key, value);
        return this;
    }

    public RouteActivityPostcard putBundle(@Nullable String key, @Nullable Bundle value) {
        this.bundle.putBundle(key, value);
        return this;

    }

    public RouteActivityPostcard putByte(@Nullable String key, byte value) {
        this.bundle.putByte(key, value);
        return this;
    }

    public RouteActivityPostcard putByteArray(@Nullable String key, @Nullable byte[] value) {
        this.bundle.putByteArray(key, value);
        return this;
    }

    public RouteActivityPostcard putChar(@Nullable String key, char value) {
        this.bundle.putChar(key, value);
        return this;
    }

    public RouteActivityPostcard putCharArray(@Nullable String key, @Nullable char[] value) {
        this.bundle.putCharArray(key, value);
        return this;
    }

    public RouteActivityPostcard putCharSequence(@Nullable String key, @Nullable CharSequence value) {
        this.bundle.putCharSequence(key, value);
        return this;
    }

    public RouteActivityPostcard putCharSequenceArray(@Nullable String key, @Nullable CharSequence[] value) {
        this.bundle.putCharSequenceArray(key, value);
        return this;
    }

    public RouteActivityPostcard putCharSequenceArrayList(@Nullable String key, @Nullable ArrayList<CharSequence> value) {
        this.bundle.putCharSequenceArrayList(key, value);
        return this;
    }

    public RouteActivityPostcard putDouble(@Nullable String key, double value) {
        this.bundle.putDouble(key, value);
        return this;
    }

    public RouteActivityPostcard putFloat(@Nullable String key, float value) {
        this.bundle.putFloat(key, value);
        return this;
    }

    public RouteActivityPostcard putFloatArray(@Nullable String key, @Nullable float[] value) {
        this.bundle.putFloatArray(key, value);
        return this;
    }

    public RouteActivityPostcard putInt(@Nullable String key, int value) {
        this.bundle.putInt(key, value);
        return this;
    }

    public RouteActivityPostcard putIntegerArrayList(@Nullable String key, @Nullable ArrayList<Integer> value) {
        this.bundle.putIntegerArrayList(key, value);
        return this;
    }

    public RouteActivityPostcard putLong(@Nullable String key, long value) {
        this.bundle.putLong(key, value);
        return this;
    }

    public RouteActivityPostcard putParcelable(@Nullable String key, @Nullable Parcelable value) {
        this.bundle.putParcelable(key, value);
        return this;
    }

    public RouteActivityPostcard putParcelableArray(@Nullable String key, @Nullable Parcelable[] value) {
        this.bundle.putParcelableArray(key, value);
        return this;
    }

    public RouteActivityPostcard putParcelableArrayList(@Nullable String key, @Nullable ArrayList<? extends Parcelable> value) {
        this.bundle.putParcelableArrayList(key, value);
        return this;
    }

    public RouteActivityPostcard putSerializable(@Nullable String key, @Nullable Serializable value) {
        this.bundle.putSerializable(key, value);
        return this;
    }

    public RouteActivityPostcard putShort(@Nullable String key, short value) {
        this.bundle.putShort(key, value);
        return this;
    }

    public RouteActivityPostcard putShortArray(@Nullable String key, @Nullable short[] value) {
        this.bundle.putShortArray(key, value);
        return this;
    }

    public RouteActivityPostcard putSparseParcelableArray(@Nullable String key, @Nullable SparseArray<? extends Parcelable> value) {
        this.bundle.putSparseParcelableArray(key, value);
        return this;
    }

    public RouteActivityPostcard putString(@Nullable final String key, @Nullable String value) {
        this.bundle.putString(key, value);
        return this;
    }

    public RouteActivityPostcard putStringArrayList(@Nullable String key, @Nullable ArrayList<String> value) {
        this.bundle.putStringArrayList(key, value);

        return this;
    }

    /**
     * 注册拦截器
     * @param iInterceptor
     * @return
     */
    public RouteActivityPostcard registerInterceptor(IInterceptor iInterceptor) {
        // These interceptors go into the base-class list; whether they run depends on the
        // interceptor provider, which the green channel bypasses entirely.
        innerRegisterInterceptor(iInterceptor);
        return this;
    }

    public RouteActivityPostcard setAction(String action) {
        this.action = action;
        return this;
    }

    public RouteActivityPostcard setBundle(Bundle bundle) {
        // A null bundle is ignored and the existing extras are kept. A non-null bundle replaces
        // them entirely, including values already put.
        if (bundle != null) {
            this.bundle = bundle;
        }
        return this;
    }

    public RouteActivityPostcard setContext(Context requestContext) {
        this.requestContext = requestContext;
        return this;
    }

    public RouteActivityPostcard setFlags(int flags) {
        // Overwrites any flags gathered by addFlags. setFlags(-1) returns the value to "unset", so
        // the next addFlags assigns rather than ORs.
        this.flags = flags;
        return this;
    }

    @RequiresApi(16)
    public RouteActivityPostcard setOptionsCompat(ActivityOptionsCompat optionsCompat) {
        // A null argument leaves any existing options in place; clearOptionsCompat is the way to
        // remove them.
        if (optionsCompat != null) {
            this.optionsCompat = optionsCompat.toBundle();
            this.mOptionsCompat = optionsCompat;
        }

        return this;
    }

    public RouteActivityPostcard setTransition(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim =exitAnim;

        return this;
    }

    /**
     * 同步执行
     *
     * @return
     */
    public RouteActivityPostcard syncExec() {
        // Replaces any earlier asyncExec or syncExec(long) setting.
        setTimeOut(0L);

        return this;
    }

    /**
     * 跳转到Activity 页面
     */
    public void navigateToActivity() {
        // Both context and callback are null here, so no callback fires and reportData is never
        // updated with an outcome.
        navigateToActivity(null, null);
    }

    /**
     * 跳转到Activity 页面
     * @param callback
     */
    public void navigateToActivity(NavigationCallback callback) {
        navigateToActivity(null, callback);
    }

    /**
     * 跳转到Activity 页面
     *
     * @param context
     */
    public void navigateToActivity(Context context) {
        navigateToActivity(context, null);
    }

    public void navigateToActivity(Context context, NavigationCallback callback){
        // The start time is stamped before the meta lookup, so reported totals include lookup and
        // interceptor time.
        reportData.setStartTime(getCurrentTime());
        // The context is stored even when null, overwriting one set earlier through setContext.
        setContext(context);

        RoutePageMeta routePageMeta = obtainRouteMeta(callback);
        // A null meta has already been reported through onLost or onInterrupt by obtainRouteMeta,
        // so this only needs to stop.
        if (routePageMeta == null) {
            return;
        }

        // Interceptors decide whether arrive runs; on interrupt, the error object becomes the
        // result.
        handleInterceptor(callback);
    }

    /**
     * 支持传入requestCode的跳转接口
     *
     * @param activity
     * @param requestCode
     * @param callback
     */
    public void navigateToActivity(Activity activity, int requestCode, NavigationCallback callback) {
        // The request code stays on the postcard, so later navigations of this same postcard reuse
        // it. The activity is passed on as the request context.
        this.requestCode = requestCode;
        navigateToActivity(activity, callback);
    }


    /**
     * 同步执行
     *
     * @return
     */
    public RouteActivityPostcard syncExec(long timeOut) {
        // Non-positive values fall back to DEFAULT_TIMEOUT: syncExec(0) and syncExec(-5) both
        // store 1000, so this overload can never select asynchronous mode.
        if (timeOut <= 0) {
            setTimeOut(DEFAULT_TIMEOUT);
        } else {
            setTimeOut(timeOut);
        }

        return this;
    }

    private void startActivity(IActivityApi activityApi, NavigationCallback callback) {

        try {
            // Any exception from the API becomes an interrupt carrying that exception as the
            // result, rather than propagating to the caller or the main looper.
            activityApi.startActivity(this);

            // This call is inside the try block, so an exception thrown from the callback's
            // onArrival is also caught, and onInterrupt then follows onArrival.
            callOnArrival(callback);
        } catch (Exception exception) {
            callOnInterrupt(exception, callback);
        }
    }
}
