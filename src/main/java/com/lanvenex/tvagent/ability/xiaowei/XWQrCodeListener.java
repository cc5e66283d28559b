/*
 * Callback that receives a QR code bitmap, which may be null.
 */
package com.lanvenex.tvagent.ability.xiaowei;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

public interface XWQrCodeListener {

    void onQrCodeRefresh(@Nullable Bitmap qrcode);
}
