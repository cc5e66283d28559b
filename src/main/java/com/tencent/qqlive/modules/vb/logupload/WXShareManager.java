/*
 * Shares a local file into a chat through the WeChat SDK and checks whether the installed app
 * supports a minimum API level. The API object is created and registered once, on first use, from
 * the values stored in WXShareConfig.
 */
package com.tencent.qqlive.modules.vb.logupload;

import android.util.Log;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 功能：文件分享到微信功能
 */
class WXShareManager {
    private static final String TAG = "WXShareManager";

    protected static final String TRANSACTION_NAME = "Demo_App";
    private static final String TRANSACTION_TYPE_FILE = "file";
    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

    private IWXAPI mWXApi;

    /**
     * Registration happens only when the instance is first created; later calls reuse it, so a
     * later change to the configured app id is not picked up.
     */
    private IWXAPI getWXAPI() {
        if (mWXApi == null) {
            mWXApi = WXAPIFactory.createWXAPI(WXShareConfig.getAppContext(), WXShareConfig.WX_APP_ID);
            mWXApi.registerApp(WXShareConfig.WX_APP_ID);
        }
        return mWXApi;
    }

    protected void shareFile(String filePath, String title) {
        WXFileObject wxFileObj = new WXFileObject();
        // Raises the content length limit to the largest int so the file object's own limit does
        // not cap the size of the shared file.
        wxFileObj.setContentLengthLimit(Integer.MAX_VALUE);
        if (filePath != null) {
            wxFileObj.filePath = filePath;
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current millisecond time is appended so each request gets its own transaction id.
        req.transaction = TRANSACTION_NAME + "_" + TRANSACTION_TYPE_FILE + "_" + System.currentTimeMillis();
        WXMediaMessage mediaMessage = new WXMediaMessage(wxFileObj);
        mediaMessage.title = title;   //标题
        req.scene = SendMessageToWX.Req.WXSceneSession;
        req.message = mediaMessage;   //填写进去
        // The send result is only logged and is not returned to the caller.
        boolean ret = getWXAPI().sendReq(req);
        Log.i(TAG, "shareFile ret:" + ret + "  title:" + mediaMessage.title);
    }

    protected boolean isWeixinInstalled() {
        try {
            // Any Throwable from creating or querying the API is reported as false instead of
            // propagating.
            return getWXAPI().getWXAppSupportAPI() >= TIMELINE_SUPPORTED_VERSION;
        } catch (Throwable e) {
            return false;
        }
    }


}
