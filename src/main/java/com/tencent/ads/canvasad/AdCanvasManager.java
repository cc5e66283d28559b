/*
 * Process-wide singleton holding one optional CanvasAdListener. AdCanvasActivity asks it first
 * when a canvas page wants a normal landing page, and a null listener means the built-in fallback
 * is used.
 */
package com.tencent.ads.canvasad;

import android.content.Context;

/**
 * 画布广告管理类。
 */
public class AdCanvasManager {

    private static final String TAG = "AdCanvasManager";

    /**
     * Null until setCanvasAdListener is called; a later call replaces it.
     */
    private CanvasAdListener canvasAdListener;

    public static AdCanvasManager getInstance() {
        return AdCanvasManagerHolder.INSTANCE;
    }

    public CanvasAdListener getCanvasAdListener() {
        return canvasAdListener;
    }

    /**
     * 设置画布广告监听器。
     *
     * @param canvasAdListener CanvasAdListener。
     */
    public void setCanvasAdListener(CanvasAdListener canvasAdListener) {
        this.canvasAdListener = canvasAdListener;
    }

    /**
     * 画布广告监听接口。
     */
    public interface CanvasAdListener {

        /**
         * 跳转通用落地页。
         *
         * @param context 当前上下文。
         * @param url     要加载的url。
         * @return 是否已处理跳转。
         */
        boolean doJumpNormalLandingPage(Context context, String url);
    }

    /**
     * Holder idiom with a private constructor: the instance is created on the first getInstance
     * call.
     */
    private static class AdCanvasManagerHolder {

        private static AdCanvasManager INSTANCE = new AdCanvasManager();
    }

    private AdCanvasManager() {
    }
}
