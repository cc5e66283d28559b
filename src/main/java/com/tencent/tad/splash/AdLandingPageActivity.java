/*
 * Shows an ad landing page in a web view and returns files the page asks the user to pick. Intent
 * extras, from either the player or a stored order, are read into fields, and an AdPage is built
 * from them once onCreate has returned. onActivityResult sends picked files to the single or
 * multi-file upload callback of that AdPage. Large images are first turned into file paths,
 * downscaled on a background thread, and passed back through mHandler. A shared progress dialog
 * covers this and is closed by delayed handler messages. On destroy, the page's load and stay
 * durations are recorded when it was not opened from the player.
 */
package com.tencent.tad.splash;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.adcore.service.AdCoreQuality;
import com.tencent.ads.service.AppAdConfig;
import com.tencent.qqlive.qadcore.data.AdShareInfo;
import com.tencent.ads.view.AdPage;
import com.tencent.ads.view.AdServiceHandler;
import com.tencent.ads.view.AdServiceHandler.Data;
import com.tencent.adcore.view.AdServiceListener.ScanAction;
import com.tencent.adcore.view.AdServiceListener.ShareAction;
import com.tencent.adcore.view.AdServiceListener.ShareItem;
import com.tencent.qqlivekid.R;
import com.tencent.tad.data.TadOrder;
import com.tencent.tad.manager.TadManager;
import com.tencent.tad.report.Dp3LandingItem;
import com.tencent.tad.report.TadPing;
import com.tencent.tad.utils.TLog;
import com.tencent.tad.utils.TadUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class AdLandingPageActivity extends Activity {
    /**
     * Null until the runnable posted in onCreate runs delayLoad, so onDestroy and the upload
     * handlers check it before use.
     */
    AdPage mAdPage;
    /**
     * Set only when the page was not opened from the player, by looking up the order whose oid
     * came in the intent; the share ping in delayLoad reports against it.
     */
    TadOrder order;
    private ProgressDialog mProgressDialog;
    /**
     * Handler message codes. MSG_FILE_UPLOAD is also the request code that onActivityResult sends
     * to the multi-file callback, while CODE_QR sends results to the single-file callback and the
     * scan broadcast.
     */
    private static final int MSG_DISMISS_DIALOG = 1;
    private static final int MSG_FILE_UPLOAD = 2;
    private static final int CODE_QR = 1;
    private AdShareInfo mShareInfo;
    private String oid;
    private boolean isFromPlayer;
    private boolean useSafeInterface;
    private String mUrl;
    private String mRequestId;
    private int index;
    private long adPlayedTime;
    /**
     * Read from the global config when the activity is constructed, and passed to whichever AdPage
     * delayLoad builds.
     */
    private AdServiceHandler adServiceHandler = AppAdConfig.getInstance().getAdServiceHandler();
    /**
     * 256 KiB, or 262144 bytes. Upload code takes sqrt(fileLength / MAX_FILE_SIZE) as a scale
     * factor. For example, a 1 MiB file gives sqrt(4) = 2.0.
     */
    private static final double MAX_FILE_SIZE = 256 * 1024;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        String usermodel = Build.MANUFACTURER + "_" + Build.MODEL;

        // 开启硬件加速，魅族 M040 除外
        if (Build.VERSION.SDK_INT > 10 && !"Meizu_M040".equals(usermodel)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

        // Must run before overrideEnterAnimation, which reads isFromPlayer.
        getIntentData();

        overrideEnterAnimation();

        // The Handler belongs to the main looper, so delayLoad runs on a later pass of the message
        // loop, after onCreate has returned.
        new Handler().post(new Runnable(){

            @Override
            public void run() {
                delayLoad();
            }
        });
    }

    /**
     * Fills the fields from one of two sources. Player launches carry everything as extras. Other
     * launches carry a URL and an order key; if no order matches, the oid, request id and share
     * info stay null and useSafeInterface stays false. index and adPlayedTime stay 0 unless the
     * page came from the player.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            isFromPlayer = intent.getBooleanExtra("landing_page_player", false);
            if (!isFromPlayer) {
                mUrl = intent.getStringExtra("AD_LANDING_PAGE_URL");
                order = TadManager.getOrderByOid(intent.getStringExtra("AD_LANDING_PAGE_OERDER"));
                if (order != null) {
                    mShareInfo = order.shareInfo;
                    oid = order.oid;
                    mRequestId = order.requestId;
                    useSafeInterface = order.safeInterface;
                }
            } else {
                oid = intent.getStringExtra("landing_page_oid");
                useSafeInterface = intent.getBooleanExtra("use_safe_interface", false);
                mRequestId = intent.getStringExtra("request_id");
                mUrl = intent.getStringExtra("AD_LANDING_PAGE_URL");
                index = intent.getIntExtra("played_index", 0);
                adPlayedTime = intent.getLongExtra("played_time", 0);

                // Any other type, or a missing extra, leaves mShareInfo null.
                Object obj = intent.getSerializableExtra("share_info");
                if (obj instanceof AdShareInfo) {
                    mShareInfo = (AdShareInfo) obj;
                }
            }
        }
    }

    /**
     * Builds the page, configures it and attaches it before loading the URL. Only the non-player
     * variant overrides share handling and is marked as outside the player.
     */
    final void delayLoad() {
        if (isFromPlayer) {
            mAdPage = new AdPage(this, null, true, useSafeInterface, adServiceHandler);
        } else {
            mAdPage = new AdPage(this, null, true, useSafeInterface, adServiceHandler) {

                @Override
                public void callbackShareStatus(ShareAction shareAction, ShareItem shareType) {
                    // A share click on any item other than refresh is only pinged against the
                    // order and is not passed to super. Refresh clicks and all other actions go to
                    // the default handling.
                    boolean hasHandle = false;
                    switch (shareAction) {
                        case shareClicked:
                            if (shareType != ShareItem.refresh) {
                                hasHandle = true;
                                TadPing.pingMind(order, "10233");
                            }

                            break;
                    }

                    if (!hasHandle) {
                        super.callbackShareStatus(shareAction, shareType);
                    }
                }

            };
            mAdPage.setInPlayer(false);
        }

        // For non-player pages both values are still 0 here.
        mAdPage.needStatQuality(adPlayedTime, index);
        mAdPage.setRequestId(mRequestId);

        mAdPage.setShareInfo(mShareInfo);
        mAdPage.setOid(oid);

        // Attaching comes before loadWebView so the view is in the activity when loading starts.
        mAdPage.attachToCurrentActivity();
        mAdPage.loadWebView(mUrl);
    }

    protected void overrideEnterAnimation() {
        if (!isFromPlayer) {
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    /**
     * Player launches keep the default transitions both on entry and on exit.
     */
    protected void overrideExitAnimation() {
        if (!isFromPlayer) {
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
    }

    @Override
    public void finish() {
        // overridePendingTransition applies to the transition that finish has just started, so it
        // must follow super.finish().
        super.finish();
        overrideExitAnimation();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Durations come from the page's quality object and are recorded only for non-player
        // pages, and only when that object exists.
        if (mAdPage != null) {
            mAdPage.closeLandingView();
            if (!isFromPlayer) {
                AdCoreQuality stat = mAdPage.getAdQuality();
                if (stat != null) {
                    TadPing.recordDp3LandingItem(
                            new Dp3LandingItem(oid, String.valueOf(stat.getLpLoadDuration()), String.valueOf(stat.getLpStayDuration())));
                }
            }
        }
        if (mHandler != null) {
            // Drops any pending dismiss or upload message so none is handled after the activity is
            // gone.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results for CODE_QR first go to the single-file callback, which returns at once when
        // none is pending. They are then broadcast below as a scan result.
        if (requestCode == CODE_QR) {
            onWebviewBack(resultCode, intent);
        } else if (requestCode == MSG_FILE_UPLOAD) {
            onWebViewBackAboveL(resultCode, intent);
        }

        if (requestCode == CODE_QR) {
            if (resultCode == RESULT_OK) {
                Intent broadcastIntent = new Intent();
                // The broadcast always carries the scanFinished action. The scan URI is added only
                // when the result intent has a "dataInfo" extra.
                broadcastIntent.putExtra(Data.action.toString(), ScanAction.scanFinished.toString());
                if (intent != null && intent.getExtras() != null) {
                    broadcastIntent.putExtra(Data.scanUri.toString(), intent.getExtras().getString("dataInfo"));
                }

                // Sent through LocalBroadcastManager, so only receivers in this app registered for
                // this action receive it.
                broadcastIntent.setAction("tad_service_broadcast_action");
                LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onWebViewBackAboveL(int resultCode, Intent intent) {
        // Returns without acting when no multi-file upload is pending.
        if (mAdPage == null || mAdPage.getUploadCallbackAboveL() == null) {
            return;
        }

        if (resultCode != RESULT_OK) {//不等于Activity.RESULT_OK说明用户进行了取消操作
            mAdPage.getUploadCallbackAboveL().onReceiveValue(null);
            mAdPage.releaseUploadMsg();
        } else {
            Uri[] results = null;

            // If there is not data, then we may have taken a photo
            if (intent != null) {
                // When the intent has both a data string and clip data, the data string wins. A
                // three-item clip plus a data string yields a one-element array holding only the
                // data string.
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                if (dataString != null) {
                    results = new Uri[]{ Uri.parse(dataString) };
                }
            }

            String imageCameraFilePath = null;

            // With no intent at all, the result is treated as a camera shot at the page's camera
            // file path. The array then has one slot, which stays null when the file does not
            // exist.
            if (results == null && intent == null) {
                imageCameraFilePath = mAdPage.getCameraFilePath();
                if (!TextUtils.isEmpty(imageCameraFilePath)) {
                    File cameraFile = new File(imageCameraFilePath);
                    results = new Uri[1];
                    if (cameraFile.exists()) {
                        results[0] = Uri.fromFile(cameraFile);
                    }
                }
            }
            TLog.d("onWebViewBackAboveL:" + results);

            //AboveL方式使用mUploadCallBackAboveL来传递文件路径
            if (results == null) {
                mAdPage.getUploadCallbackAboveL().onReceiveValue(null);
                mAdPage.releaseUploadMsg();
            } else {
                boolean needCompress = false;
                // The size check runs only for picker results. A camera result leaves
                // imageCameraFilePath set and goes straight to the callback.
                if (imageCameraFilePath == null) {
                    createAndShowDialog();
                    String[] imgPaths = getImgPath(results);
                    if (!TadUtil.isEmpty(imgPaths)) {
                        // Indexed like imgPaths. Entries for empty or missing paths stay 0.0.
                        double[] scaleFactors = new double[imgPaths.length];
                        int i = -1;
                        for (String result : imgPaths) {
                            i++;
                            TLog.d("Path:" + result);
                            if (TextUtils.isEmpty(result)) {
                                continue;
                            }
                            File file = new File(result);
                            if (file.exists()) {
                                // The factor passes 1.5 once the file is over 2.25 × 256 KiB = 576
                                // KiB. A 1 MiB file gives 2.0 and is compressed.
                                double tmp = Math.sqrt(file.length() / MAX_FILE_SIZE);

                                scaleFactors[i] = tmp;
                                TLog.d("fileSize:" + file.length() + "-" + tmp);
                                if (tmp > 1.5) {
                                    needCompress = true;
                                }
                            }
                        }

                        // Returns without answering the callback. The handler answers it later
                        // with file URIs for the compressed paths, not the original content URIs.
                        if (needCompress) {
                            createAndShowDialog();
                            compressBitmap(imgPaths, scaleFactors);
                            return;
                        }
                    }
                }
                // Otherwise the original URIs are sent at once, and the dialog is closed 500 ms
                // later.
                mHandler.sendEmptyMessageDelayed(MSG_DISMISS_DIALOG, 500);
                mAdPage.getUploadCallbackAboveL().onReceiveValue(results);
                mAdPage.releaseUploadMsg();
            }
        }
    }

    private void onWebviewBack(int resultCode, Intent intent) {
        // Single-file version of onWebViewBackAboveL. Unlike that method, it also checks the size
        // of a camera result and may compress it.
        if (mAdPage == null || mAdPage.getUploadMessage() == null) {
            return;
        }

        //不等于Activity.RESULT_OK说明用户进行了取消操作
        if (resultCode != RESULT_OK) {
            mAdPage.getUploadMessage().onReceiveValue(null);
            mAdPage.releaseUploadMsg();
        } else {
            Uri result = (intent != null) ? intent.getData() : null;

            String imageCameraFilePath = null;

            if (result == null && intent == null) {
                imageCameraFilePath = mAdPage.getCameraFilePath();
                if (!TextUtils.isEmpty(imageCameraFilePath)) {
                    File cameraFile = new File(imageCameraFilePath);
                    if (cameraFile.exists()) {
                        result = Uri.fromFile(cameraFile);
                    }
                }
            }

            TLog.d("onWebviewBack:" + result);
            if (result == null) {
                mAdPage.getUploadMessage().onReceiveValue(null);
                mAdPage.releaseUploadMsg();
            } else{
                // For a picker result, imageCameraFilePath is reused to hold the path found
                // through MediaStore. It stays null when no path can be found.
                if (imageCameraFilePath == null) {
                    createAndShowDialog();
                    String[] imgPaths = getImgPath(new Uri[]{ result });
                    if (!TadUtil.isEmpty(imgPaths)) {
                        imageCameraFilePath = imgPaths[0];
                    }
                }

                if (imageCameraFilePath != null) {
                    TLog.d("Path:" + imageCameraFilePath);
                    File file = new File(imageCameraFilePath);
                    if (file.exists()) {
                        double tmp = Math.sqrt(file.length() / MAX_FILE_SIZE);
                        TLog.d("fileSize:" + file.length() + "-" + tmp);

                        // Above the 1.5 threshold the callback is answered later from
                        // MSG_FILE_UPLOAD with the compressed file.
                        if (tmp > 1.5) {
                            compressBitmap(new String[]{ imageCameraFilePath }, new double[]{ tmp });
                            return;
                        }
                    }
                }
                mHandler.sendEmptyMessageDelayed(MSG_DISMISS_DIALOG, 500);
                mAdPage.getUploadMessage().onReceiveValue(result);
                mAdPage.releaseUploadMsg();
            }
        }
    }

    /**
     * Created during construction on the main thread, so the no-arg Handler binds to the main
     * looper, and callbacks into mAdPage run on that thread.
     */
    Handler  mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DISMISS_DIALOG:
                    dismissProgressDialog();
                    // Also removes every other pending dismiss, such as the 3 s fallback queued by
                    // createAndShowDialog.
                    removeMessages(MSG_DISMISS_DIALOG);
                    break;

                case MSG_FILE_UPLOAD:
                    if (msg.obj instanceof ArrayList<?>) {
                        ArrayList<String> paths = (ArrayList<String>) msg.obj;
                        if (!paths.isEmpty()) {
                            if (mAdPage != null) {
                                // When both callbacks are pending, the single-file one is answered
                                // and the multi-file one is left as it is.
                                if (mAdPage.getUploadMessage() != null) {
                                    // The single-file callback only uses the first path. It is
                                    // answered with null when that file does not exist.
                                    String path = paths.get(0);
                                    Uri value = null;
                                    if (!TextUtils.isEmpty(path)) {
                                        File newFile = new File(path);
                                        if (newFile.exists()) {
                                            TLog.d("new File:" + newFile.length());
                                            value = Uri.fromFile(newFile);
                                        }
                                    }
                                    mAdPage.getUploadMessage().onReceiveValue(value);
                                    mAdPage.releaseUploadMsg();
                                } else if (mAdPage.getUploadCallbackAboveL() != null) {
                                    ArrayList<Uri> uris = new ArrayList<Uri>();
                                    // Paths whose file does not exist are dropped, so the array
                                    // sent can be shorter than the list, or even empty.
                                    for (String path : paths) {
                                        File newFile = new File(path);
                                        if (newFile.exists()) {
                                            TLog.d("new File:" + newFile.length());
                                            uris.add(Uri.fromFile(newFile));
                                        }
                                    }
                                    Uri[] results = new Uri[uris.size()];
                                    uris.toArray(results);
                                    mAdPage.getUploadCallbackAboveL().onReceiveValue(results);
                                    mAdPage.releaseUploadMsg();
                                }
                            }
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Runs the decoding on a background thread. Results are posted back to the handler in input
     * order. imgPath and scaleFactors must be the same length.
     */
    private void compressBitmap(final String[] imgPath, final double[] scaleFactors) {
        // Dialog and results run on the main thread, while decoding and saving run on a plain
        // background thread.
        createAndShowDialog();
        new Thread() {
            public void run() {
                ArrayList<String> list = new ArrayList<String>();
                int i = -1;

                for (String s : imgPath) {
                    i++;
                    double result = scaleFactors[i];
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The first pass reads only the dimensions. A file that cannot be decoded as
                    // an image keeps its original path.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(s, options);
                    TLog.d("result:" + options.outHeight + "-" + options.outWidth);
                    if ((options.outHeight <= 0 || options.outWidth <= 0)) {
                        // 文件无法解析，直接添加原路径
                        list.add(s);
                        TLog.d("result:" + options.outHeight + "-" + options.outWidth);
                        continue;
                    }

                    options.inJustDecodeBounds = false;
                    // The sample size is the rounded scale factor, raised to at least longestSide
                    // / 640. For a 4000x3000 image of 2 MiB, sqrt(8) ≈ 2.83 rounds to 3, and 4000
                    // / 640 = 6, so 6 is used; BitmapFactory rounds this down to a power of two,
                    // 4.
                    options.inSampleSize = (int) (result + 0.5);

                    options.inSampleSize = Math.max(Math.max(options.outHeight, options.outWidth) / 640,
                            options.inSampleSize);
                    Bitmap bm = null;
                    try {
                        bm = BitmapFactory.decodeFile(s, options);

                        TLog.d("bm:" + bm.getByteCount());

                        if (bm != null) {
                            // A random number goes in before the extension, and ".jpg" is appended
                            // when there is none. The file is written as JPEG whatever its
                            // extension.
                            String source = s;
                            int length = s.lastIndexOf(".");
                            if (length == -1) {
                                s = s + Math.random() + ".jpg";
                            } else {
                                s = s.substring(0, length) + Math.random() + s.substring(length);
                            }
                            saveBitmap(bm, s);
                            bm.recycle();
                            // If saving left no file, the original path is used.
                            if (!new File(s).exists()) {
                                s = source;
                            }
                        }
                    } catch (Throwable t) {
                    }
                    // The path is added even if decoding failed. If saving failed, the original
                    // path is added instead.
                    list.add(s);
                    TLog.d("result:" + options.outHeight + "-" + options.outWidth);
                }
                // The list goes to the handler in input order, and the dialog is closed 500 ms
                // later.
                mHandler.obtainMessage(MSG_FILE_UPLOAD, list).sendToTarget();
                mHandler.sendEmptyMessageDelayed(MSG_DISMISS_DIALOG, 500);
            }
        }.start();
    }

    /**
     * Writes JPEG at quality 80. Errors are swallowed, so callers check whether the file exists.
     */
    final void saveBitmap(Bitmap bitmap, String path) {
        TLog.d("saveBitmap:" + path);
        File file = new File(path);
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, output);
            output.flush();
        } catch (Throwable t) {
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
            } catch (Throwable e) {
            }
        }
    }

    private void createAndShowDialog() {
        // Builds the dialog only when none exists yet. It is non-cancelable, partly transparent,
        // and queues a 3 s fallback dismiss so it cannot stay up forever.
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.show(this, "", "正在加载...");
            mProgressDialog.setCancelable(false);
            mProgressDialog.setIndeterminate(true);
            Window window = mProgressDialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.alpha = 0.7f;
            wlp.dimAmount = 0.8f;
            window.setAttributes(wlp);
            mHandler.sendEmptyMessageDelayed(MSG_DISMISS_DIALOG, 3 * 1000);
        }
    }

    final void dismissProgressDialog() {
        // Safe to call repeatedly. The dialog object is kept and not set back to null.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Looks up the MediaStore DATA column for each URI. URIs that give no path, or whose query
     * fails or returns no cursor, are skipped, so the result can be shorter than the input and its
     * positions need not match. Returns null when no path is found.
     */
    private String[] getImgPath(Uri[] uris) {
        if (TadUtil.isEmpty(uris)) {
            return null;
        }

        String[] result = null;
        ArrayList<String> list = new ArrayList<String>();
        Cursor cursor = null;
        for (Uri uri : uris) {

            try {
                TLog.d("getImgPath:" + uri);
                String[] proj = { MediaStore.Images.Media.DATA };
                // A null cursor makes the next line throw. The catch below turns that into a
                // skipped URI.
                cursor = getContentResolver().query(uri, proj, null, null, null);
                int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (column_index > -1 && cursor.moveToFirst()) {
                    String path = cursor.getString(column_index);
                    if (path != null) {
                        list.add(path);
                    }
                }
            } catch (Throwable e) {
            } finally {
                try {
                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (Throwable e) {
                }
            }
        }

        if (!list.isEmpty()) {
            result = new String[list.size()];
            list.toArray(result);
        }
        return result;
    }
}
