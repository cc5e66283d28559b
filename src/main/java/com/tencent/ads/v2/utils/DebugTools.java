/*
 * Opens a hidden environment picker after rapid repeated knocks. Each knock posts a message to a
 * static handler, which bumps a shared counter and schedules a reset 500 ms later, so only knocks
 * closer together than that keep counting. Once the counter passes 5, a knock shows a dialog whose
 * choice sets the debug OID URL in AdConfig, and a static flag blocks a second dialog while one is
 * up.
 */
package com.tencent.ads.v2.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.tencent.adcore.utility.SLog;
import com.tencent.ads.service.AdConfig;

public class DebugTools {

    private static final String TAG = DebugTools.class.getSimpleName();

    private static boolean isDebugPanelShowing = false;
    private static int count = 0;

    /**
     * Every knock first cancels the pending reset. The check is count > 5, so the panel opens on
     * the knock after six processed ones. The count is not reset when the panel shows, so later
     * knocks go straight to showDebugPanel.
     */
    public static void knock(Context context) {
        if (count > 5) {
            showDebugPanel(context);
            handler.removeMessages(2);
        } else {
            handler.removeMessages(2);
            handler.sendEmptyMessage(1);
        }
    }

    private static void showDebugPanel(Context context) {
        if (isDebugPanelShowing)
            return;

        final String[] urls = new String[] {
                "正式环境", "预发布环境"
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("选择环境");
        builder.setSingleChoiceItems(urls, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    AdConfig.getInstance().setDebugOidUrl(AdConfig.DEFAULT_OID_URL);
                } else if (which == 1) {
                    AdConfig.getInstance().setDebugOidUrl(AdConfig.PRE_OID_URL);
                }
                dialog.cancel();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                isDebugPanelShowing = false;
            }
        });
        builder.show();
        // Set after show(). The cancel listener clears it, and picking an item cancels the dialog.
        isDebugPanelShowing = true;
    }

    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                count++;
                sendEmptyMessageDelayed(2, 500);
                SLog.d(TAG, "handlerMessage 1, count ++");
            } else if (msg.what == 2) {
                count = 0;
                SLog.d(TAG, "handlerMessage 2, reset count");
            }
        }
    };
}
