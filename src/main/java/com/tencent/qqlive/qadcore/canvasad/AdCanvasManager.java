/*
 * Holds one process-wide CanvasAdListener through a lazily created singleton. The host app
 * registers a handler whose doJumpNormalLandingPage result, per the interface contract, decides
 * whether the default landing-page jump still happens.
 */
package com.tencent.qqlive.qadcore.canvasad;

import android.content.Context;

/**
 * 画布广告管理类，对外的接口都放这里
 */
public class AdCanvasManager {
    private final static String TAG = "AdCanvasManager";

    /**
     * Null until setCanvasAdListener is called. It is read and written with no locking.
     */
    private CanvasAdListener canvasAdListener;

    public CanvasAdListener getCanvasAdListener() {
        return canvasAdListener;
    }

    public void setCanvasAdListener(CanvasAdListener canvasAdListener) {
        this.canvasAdListener = canvasAdListener;
    }

    private AdCanvasManager() {
    }

    /**
     * 画布广告对外接口类
     */
    public interface CanvasAdListener {
        /**
         * 跳转到普通落地页
         *
         * @param context 上下文，部分跳转需要用到
         * @param url     需要跳转到的地址
         * @return true: 成功拦截并处理跳转的逻辑，false：不处理，默认会进行正常默认的跳转
         */
        boolean doJumpNormalLandingPage(Context context, String url);
    }

    private static class AdCanvasManagerHolder {
        /**
         * Created when getInstance first loads the holder class.
         */
        private static AdCanvasManager INSTANCE = new AdCanvasManager();
    }

    public static AdCanvasManager getInstance() {
        return AdCanvasManagerHolder.INSTANCE;
    }
}
