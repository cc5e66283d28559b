/*
 * Static facade for the qqlive flavor. It forwards WeChat capability checks, coupon requests and
 * mini-program or mini-game launches to the WechatManager, WechatCouponManager and
 * WechatMiniProgramManager singletons and returns their results unchanged. It also holds one
 * process-wide IJceConvertHandler, registered through setIJceConvertHandler, which turns an
 * AdTempletItem into pause-ad items. The two pause-item getters return null until a handler is
 * set.
 */
package com.tencent.qqlive.qadcore.productflavors.qqlive;

import android.app.Dialog;
import android.content.Context;

import com.tencent.qqlive.ona.protocol.jce.AdInsideCoolAdxPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCoolSpaPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.WechatCouponManager;
import com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.WechatManager;
import com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.WechatMiniProgramManager;
import com.tencent.qqlive.qadcore.wechatcommon.OpenMiniGameDialogListener;
import com.tencent.qqlive.qadcore.wechatcommon.OpenMiniProgramDialogListener;
import com.tencent.qqlive.qadcore.wechatcommon.WechatCouponCallback;

import org.json.JSONArray;

public class ProductFlavorHandler {
    /**
     * Shared by every caller and null until the first setIJceConvertHandler call. Each later call
     * replaces the handler rather than adding another.
     */
    private static IJceConvertHandler mIJceConvertHandler;

    /**
     * Conversion contract for pause items; its implementation is supplied at run time through
     * setIJceConvertHandler.
     */
    public interface IJceConvertHandler {
        AdInsideCoolAdxPauseItem toAdInsideCoolAdxPauseItem(AdTempletItem adTempletItem);

        AdInsideCoolSpaPauseItem toAdInsideCoolSpaPauseItem(AdTempletItem adTempletItem);
    }

    public static boolean isWXAppSupportAPI() {
        return WechatManager.getInstance().isWXAppSupportAPI();
    }

    public static int getWXOpenSDKVersionCode() {
        return WechatManager.getInstance().getWXOpenSDKVersionCode();
    }

    /**
     * Returns whatever WechatCouponManager reports; the JSON array and the callback are passed
     * straight through.
     */
    public static boolean sendCouponReq(JSONArray jSONArray, WechatCouponCallback wechatCouponCallback) {
        return WechatCouponManager.getInstance().sendCouponReq(jSONArray, wechatCouponCallback);
    }

    public static boolean openMiniProgram(String userName, String path, String extData, String extraInfo, int miniProgramType, WechatMiniProgramManager.LaunchMiniProgramCallback launchMiniProgramCallback) {
        return WechatMiniProgramManager.getInstance().openMiniProgram(userName, path, extData, extraInfo, miniProgramType, launchMiniProgramCallback);
    }

    /**
     * Unlike openMiniProgram, this needs a Context to show a dialog. It returns the manager's
     * Dialog for the caller to hold or dismiss.
     */
    public static Dialog openMiniProgramWithDialog(Context context, String userName, String path, String extData, String extraInfo, int miniProgramType, OpenMiniProgramDialogListener openMiniProgramDialogListener) {
        return WechatMiniProgramManager.getInstance().openMiniProgramWithDialog(context, userName, path, extData, extraInfo, miniProgramType, openMiniProgramDialogListener);
    }

    public static boolean openMiniGame(String userName, String path, String extData, String extraInfo, int miniProgramType, WechatMiniProgramManager.LaunchMiniProgramCallback launchMiniProgramCallback) {
        return WechatMiniProgramManager.getInstance().openMiniGame(userName, path, extData, extraInfo, miniProgramType, launchMiniProgramCallback);
    }

    /**
     * Mini-game counterpart of openMiniProgramWithDialog, with the same arguments and the same
     * delegation.
     */
    public static Dialog openMiniGameWithDialog(Context context, String userName, String path, String extData, String extraInfo, int miniProgramType, OpenMiniGameDialogListener openMiniGameDialogListener) {
        return WechatMiniProgramManager.getInstance().openMiniGameWithDialog(context, userName, path, extData, extraInfo, miniProgramType, openMiniGameDialogListener);
    }

    public static boolean isWeixinInstalled() {
        return WechatManager.getInstance().isWeixinInstalled();
    }

    public static boolean isWXAppSupportMiniGame() {
        return WechatManager.getInstance().isWXAppSupportMiniGame();
    }

    /**
     * Passing null unregisters the handler, after which both getters return null.
     */
    public static void setIJceConvertHandler(IJceConvertHandler iJceConvertHandler) {
        mIJceConvertHandler = iJceConvertHandler;
    }

    public static AdInsideCoolAdxPauseItem getInsideCoolAdxPauseItem(AdTempletItem adTempletItem) {
        // Reading the field once into a local means a concurrent setIJceConvertHandler(null)
        // cannot clear it between the null check and the call.
        IJceConvertHandler handler = mIJceConvertHandler;
        if (handler != null) {
            return handler.toAdInsideCoolAdxPauseItem(adTempletItem);
        }
        return null;
    }

    public static AdInsideCoolSpaPauseItem getInsideCoolSpaPauseItem(AdTempletItem adTempletItem) {
        // Same single read as above. Returns null when no handler is registered, so callers must
        // handle a missing conversion.
        IJceConvertHandler handler = mIJceConvertHandler;
        if (handler != null) {
            return handler.toAdInsideCoolSpaPauseItem(adTempletItem);
        }
        return null;
    }
}
