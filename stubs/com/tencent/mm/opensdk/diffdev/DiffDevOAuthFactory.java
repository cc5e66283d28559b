// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), which can't be had: the QR code sign-in
// without WeChat's servers. auth() shows a QR code (a plain placeholder picture) and waits for the user's
// phone; confirmOnPhone() is what the user does there (scan and agree), and the waiting session then
// finishes with an auth code of its own, which the app's login sends to its server.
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
    /** The sessions whose QR code shows and waits for a phone. */
    private static final CopyOnWriteArrayList<Session> WAITING = new CopyOnWriteArrayList<>();

    public static IDiffDevOAuth getDiffDevOAuth() {
        return new Session();
    }

    /**
     * The user scans the QR code shown with the phone's WeChat and agrees: each waiting session hears of the
     * scan, then finishes with its auth code (on the main thread, as the SDK calls back). False when no QR
     * code shows.
     */
    public static boolean confirmOnPhone() {
        boolean any = false;
        for (final Session session : WAITING) {
            WAITING.remove(session);
            final String code = UUID.randomUUID().toString().replace("-", "");
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    for (OAuthListener l : session.listeners) {
                        l.onQrcodeScanned();
                        l.onAuthFinish(OAuthErrCode.WechatAuth_Err_OK, code);
                    }
                }
            });
            any = true;
        }
        return any;
    }

    private static final class Session implements IDiffDevOAuth {
        private final CopyOnWriteArrayList<OAuthListener> listeners = new CopyOnWriteArrayList<>();

        /** Refused without an app id or signature; else the QR code is handed to the listeners. */
        @Override
        public boolean auth(String appId, String scope, String nonceStr, String timestamp, String signature,
                OAuthListener listener) {
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(signature)) {
                return false;
            }
            addListener(listener);
            final byte[] png = qrPicture();
            WAITING.addIfAbsent(this);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    for (OAuthListener l : listeners) {
                        l.onAuthGotQrcode(null, png);
                    }
                }
            });
            return true;
        }

        @Override
        public boolean stopAuth() {
            WAITING.remove(this);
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
