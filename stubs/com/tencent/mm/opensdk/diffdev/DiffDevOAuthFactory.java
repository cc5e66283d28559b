// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), which can't be had: the QR code sign-in
// without WeChat's servers. auth() shows a QR code (a plain placeholder picture); the stand-in phone
// scans it a moment after it shows (PHONE_SCAN_MS) and its user agrees, and the waiting session then
// finishes with an auth code of its own, which the app's login sends to its server. A session that is
// stopped before the scan hears nothing.
package com.tencent.mm.opensdk.diffdev;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class DiffDevOAuthFactory {
    /** How long the stand-in phone takes to scan a QR code once it shows, and its user to agree. */
    private static final long PHONE_SCAN_MS = 3000;

    public static IDiffDevOAuth getDiffDevOAuth() {
        return new Session();
    }

    private static final class Session implements IDiffDevOAuth {
        private final CopyOnWriteArrayList<OAuthListener> listeners = new CopyOnWriteArrayList<>();
        private final Handler handler = new Handler(Looper.getMainLooper());
        /** The QR code shows and no phone has scanned it yet. */
        private volatile boolean waiting;

        /** Refused without an app id or signature; else the QR code is handed to the listeners. */
        @Override
        public boolean auth(String appId, String scope, String nonceStr, String timestamp, String signature,
                OAuthListener listener) {
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(signature)) {
                return false;
            }
            addListener(listener);
            final byte[] png = qrPicture();
            final String code = UUID.randomUUID().toString().replace("-", "");
            waiting = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (OAuthListener l : listeners) {
                        l.onAuthGotQrcode(null, png);
                    }
                }
            });
            // the phone scans the code shown and its user agrees: the session hears of the scan, then finishes
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!waiting) {
                        return;
                    }
                    waiting = false;
                    for (OAuthListener l : listeners) {
                        l.onQrcodeScanned();
                        l.onAuthFinish(OAuthErrCode.WechatAuth_Err_OK, code);
                    }
                }
            }, PHONE_SCAN_MS);
            return true;
        }

        @Override
        public boolean stopAuth() {
            waiting = false;
            return true;
        }

        @Override
        public void addListener(OAuthListener listener) {
            if (listener != null) {
                listeners.addIfAbsent(listener);
            }
        }

        @Override
        public void removeListener(OAuthListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void removeAllListeners() {
            listeners.clear();
        }

        @Override
        public void detach() {
            stopAuth();
            listeners.clear();
        }
    }

    /** The QR code's placeholder: a dark square on white. */
    private static byte[] qrPicture() {
        Bitmap bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(Color.DKGRAY);
        canvas.drawRect(20, 20, 100, 100, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
