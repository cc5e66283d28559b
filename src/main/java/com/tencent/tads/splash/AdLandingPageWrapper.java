/*
 * Hosts an ad landing page inside a caller-supplied Activity and forwards that Activity's
 * lifecycle and result callbacks to it. onCreate reads the launch intent into fields such as the
 * URL, order, share info and safe-interface flag, then posts delayLoad, which builds the
 * AdCorePage and loads the URL. File-chooser results come back through onActivityResult, which
 * resolves picked content URIs to file paths and checks their size. Large images are downscaled on
 * the AdDaemon looper and handed back through mHandler, which then answers the page's pending
 * upload callback. The optional AdLandingPageListener can supply a custom page, the URL, the order
 * and the transition animations.
 */
package com.tencent.tads.splash;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.util.LogStringUtil;

import com.tencent.adcore.common.utils.AdDaemon;
import com.tencent.qqlive.qadcore.data.AdShareInfo;
import com.tencent.adcore.service.AdCoreQuality;
import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.SLog;
import com.tencent.adcore.view.AdCorePage;
import com.tencent.qqlive.qadcore.view.AdCorePageListener;
import com.tencent.qmethod.pandoraex.monitor.ContactsMonitor;
import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;
import com.tencent.tads.data.TadOrder;
import com.tencent.tads.manager.TadManager;
import com.tencent.tads.report.SplashReporter;
import com.tencent.tads.service.AppTadConfig;
import com.tencent.tads.view.TadServiceHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public class AdLandingPageWrapper {
    private static final String TAG = "AdLandingPageWrapper";
    /**
     * The 'what' codes handled by mHandler. A dismiss message is queued as a 3 s timeout when the
     * dialog is shown, and again 500 ms before each upload result is delivered.
     */
    private static final int MSG_DISMISS_DIALOG = 1;
    private static final int MSG_FILE_UPLOAD = 2;

    /*文件上传时最大文件上传体积*/
    private static final double MAX_FILE_SIZE = 256.0 * 1024.0;
    /**
     * Stays null until the Runnable posted in onCreate runs delayLoad, so every callback that
     * touches it checks for null first.
     */
    private AdCorePage mAdPage;

    private Activity mActivity;

    /**
     * Created at most once by createAndShowDialog. The field is never cleared after dismissal, so
     * later calls reuse that first instance instead of showing another.
     */
    private ProgressDialog mProgressDialog;

    private String mRequestId;

    private String mUrl;
    private AdShareInfo mShareInfo;
    private String oid;
    private TadServiceHandler tadServiceHandler;
    private TadOrder order;
    private String seq;
    private String channel;
    private String soid;
    /**
     * Starts as the order's or the intent's flag, and onCreate can then only turn it on, never
     * off, when the URL host is under qq.com.
     */
    private boolean useSafeInterface;
    private boolean isFromPlayer;

    /**
     * Set only when the intent has landing_page_player set; together with adPlayedTime it is
     * passed to AdCorePage.needStatQuality.
     */
    private int index;
    private long adPlayedTime;

    private AdLandingPageListener mAdLandingPageListener;

    public AdLandingPageWrapper(Activity activity, AdLandingPageListener adLandingPageListener) {
        tadServiceHandler = AppTadConfig.getInstance().getTadServiceHandler();
        mActivity = activity;
        mAdLandingPageListener = adLandingPageListener;
    }

    /**
     * Bound to the looper of the thread that builds the wrapper. compressBitmap posts its results
     * here from the AdDaemon thread, so the page's upload callbacks run on this thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DISMISS_DIALOG: {
                    dismissProgressDialog();
                    // Clears any other queued dismiss messages, such as the 3 s timeout, once the
                    // dialog is already gone.
                    removeMessages(MSG_DISMISS_DIALOG);
                }
                break;
                case MSG_FILE_UPLOAD: {
                    Object obj = msg.obj;
                    // msg.obj is the list of paths built by compressBitmap. An empty list, or a
                    // page that is not created yet, leaves the callback unanswered.
                    if (obj instanceof ArrayList) {
                        ArrayList<String> list = (ArrayList<String>) obj;
                        if (list.isEmpty() || mAdPage == null) {
                            break;
                        }
                        if (mAdPage.getUploadMessage() != null) {

                            // The single-file callback only ever receives the first path. If that
                            // file is missing, the callback receives null.
                            String path = list.get(0);
                            Uri uploadUri = null;
                            if (!TextUtils.isEmpty(path)) {
                                File file = new File(path);
                                if (file.exists()) {
                                    SLog.d(TAG,
                                            LogStringUtil.newBuilderWithString("new File:")
                                                .append(file.length()).toString());
                                    uploadUri = Uri.fromFile(file);
                                }
                            }
                            mAdPage.getUploadMessage().onReceiveValue(uploadUri);
                            mAdPage.releaseUploadMsg();
                        } else if (mAdPage.getUploadCallbackAboveL() != null) {
                            ArrayList<Uri> uriResultList = new ArrayList<>();
                            for (String path : list) {
                                File file = new File(path);
                                if (file.exists()) {
                                    SLog.d(TAG,
                                            LogStringUtil.newBuilderWithString("new File:")
                                                .append(file.length()).toString());
                                    uriResultList.add(Uri.fromFile(file));
                                }
                            }
                            Uri[] uris = new Uri[uriResultList.size()];
                            uriResultList.toArray(uris);
                            mAdPage.getUploadCallbackAboveL().onReceiveValue(uris);
                            mAdPage.releaseUploadMsg();
                        }

                    }
                }
            }
        }
    };

    /**
     * Code 1001 goes to the single-value callback and 1002 to the array callback; any other
     * request code is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 1001) {
            onWebviewBack(resultCode, intent);
        } else if (requestCode == 1002) {
            onWebViewBackAboveL(resultCode, intent);
        }

    }

    public void onCreate(Bundle savedInstanceState) {
        // Hardware acceleration is added for every manufacturer and model pair except the one
        // named here.
        if (!"Meizu_M040".equals(Build.MANUFACTURER + "_" + DeviceInfoMonitor.getModel())) {
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        // Must run before the domain check, because mUrl is set only by getIntentData.
        getIntentData();

        useSafeInterface |= isQQDomain(mUrl);

        overrideEnterAnimation();

        // Posting defers page creation until after onCreate returns and the queued message is
        // handled on this thread's looper.
        new Handler().post(new Runnable() {

            @Override
            public void run() {
                delayLoad();
            }
        });
    }

    /**
     * A listener may return its own AdCorePage subclass. All identifiers are set on the page
     * before attachToCurrentActivity and loadWebView, so the first load already carries them.
     */
    private void delayLoad() {
        if (mAdLandingPageListener != null) {
            mAdPage = mAdLandingPageListener.createAdPage(mActivity,
                    null, true, useSafeInterface, tadServiceHandler, order);
        } else {
            mAdPage = new AdCorePage(mActivity, null, true, useSafeInterface, tadServiceHandler);
        }
        mAdPage.setSoid(soid);
        mAdPage.needStatQuality(adPlayedTime, index);

        mAdPage.setRequestId(mRequestId);
        mAdPage.setShareInfo(mShareInfo);
        mAdPage.setOid(oid);

        mAdPage.attachToCurrentActivity();
        mAdPage.loadWebView(mUrl);
    }

    /**
     * Example: host m.v.qq.com ends with .qq.com and matches. evilqq.com does not match, because
     * the suffix check includes the leading dot.
     */
    private boolean isQQDomain(String url) {
        String domain = getDomain(url);
        return domain != null && (domain.equals("qq.com") || domain.endsWith(".qq.com"));
    }

    /**
     * Returns an empty string for an empty URL. Uri.getHost can return null for strings without an
     * authority, which is why isQQDomain checks for null.
     */
    private String getDomain(String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            return uri.getHost();
        }
        return "";
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void onWebViewBackAboveL(int resultCode, Intent intent) {
        if (mAdPage == null || mAdPage.getUploadCallbackAboveL() == null) {
            return;
        }

        if (resultCode != Activity.RESULT_OK) {
            mAdPage.getUploadCallbackAboveL().onReceiveValue(null);
            mAdPage.releaseUploadMsg();
            return;
        }

        Uri songs[] = null;
        if (intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            // ClipData carries multi-selections. If the intent also has a data string, that single
            // URI replaces the clip list.
            if (clipData != null) {
                songs = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    songs[i] = clipData.getItemAt(i).getUri();
                }
            }
            if (dataString != null) {
                songs = new Uri[]{Uri.parse(dataString)};
            }
        }

        String cameraPath = null;
        // A null intent is treated as a camera capture and uses the path recorded by the page. If
        // that file is missing, the array is [null], which filterEmptyUri turns into null.
        if (songs == null && intent == null) {
            cameraPath = mAdPage.getCameraFilePath();
            if (!TextUtils.isEmpty(cameraPath)) {
                File file = new File(cameraPath);
                songs = new Uri[1];
                if (file.exists()) {
                    songs[0] = Uri.fromFile(file);
                }
            }
        }

        SLog.d(LogStringUtil.newBuilderWithString("onWebViewBackAboveL:").append(songs).toString());
        if (songs == null) {
            mAdPage.getUploadCallbackAboveL().onReceiveValue(null);
            mAdPage.releaseUploadMsg();
            return;
        }
        String realFilePathList[] = null;
        // Only gallery picks are resolved to file paths and size-checked; camera results skip
        // compression in this handler.
        if (cameraPath == null) {
            createAndShowDialog();
            realFilePathList = getImgPath(songs);
        }

        // getImgPath drops URIs it cannot resolve, so this list can be shorter than songs. In that
        // case, indexes here do not line up with songs.
        if (!AdCoreUtils.isEmpty(realFilePathList)) {
            double compressFactorList[] = new double[realFilePathList.length];
            int i = -1;
            boolean needCompress = false;
            for (String realFilePath : realFilePathList) {
                ++i;
                SLog.d("Path:" + realFilePath);
                if (!TextUtils.isEmpty(realFilePath)) {
                    File file = new File(realFilePath);
                    if (file.exists()) {
                        // Sampling shrinks both width and height, so the size ratio is
                        // square-rooted to get a per-side factor. Example: a 1 MiB file gives
                        // sqrt(1048576 / 262144) = 2, which is above 1.5. Any file over 2.25 × 256
                        // KiB = 576 KiB triggers compression.
                        double compressFactor = Math.sqrt((double) file.length() / MAX_FILE_SIZE);
                        compressFactorList[i] = compressFactor;
                        SLog.d(LogStringUtil.newBuilderWithString("fileSize:")
                            .append(file.length())
                            .append("-")
                            .append(compressFactor)
                            .toString());
                        if (compressFactor > 1.5) {
                            needCompress = true;
                        }
                    }
                }
            }

            // If any one file needs it, every resolved path goes through compressBitmap. Files
            // below the threshold are then sampled with their own smaller factor, and missing
            // files keep a factor of 0.
            if (needCompress) {
                createAndShowDialog();
                compressBitmap(realFilePathList, compressFactorList);
                return;
            }
        }

        // Uncompressed path: the original content URIs, not the resolved file paths, are
        // delivered, and the dialog is dismissed after 500 ms.
        mHandler.sendEmptyMessageDelayed(MSG_DISMISS_DIALOG, 500);
        mAdPage.getUploadCallbackAboveL().onReceiveValue(filterEmptyUri(songs));
        mAdPage.releaseUploadMsg();

    }

    /**
     * Drops null entries. Returns null instead of an empty array when nothing is left, for example
     * [null] → null.
     */
    private Uri[] filterEmptyUri(Uri songs[]) {
        ArrayList<Uri> temp = new ArrayList<>();
        for (Uri uri : songs) {
            if (uri != null) {
                temp.add(uri);
            }
        }
        if (temp.size() == 0) {
            return null;
        }
        return temp.toArray(new Uri[]{});
    }

    /**
     * Result handler for the single-file chooser (request 1001). It mirrors onWebViewBackAboveL,
     * but with a single Uri and getUploadMessage.
     */
    private void onWebviewBack(int resultCode, Intent intent) {

        if (mAdPage == null) {
            return;
        }

        if (mAdPage.getUploadMessage() == null) {
            return;
        }

        if (resultCode != Activity.RESULT_OK) {
            mAdPage.getUploadMessage().onReceiveValue(null);
            mAdPage.releaseUploadMsg();
            return;
        }

        Uri result = null;
        if (intent != null) {
            result = intent.getData();
        }
        String cameraPath = null;
        // As in the multi-file handler, a null intent means a camera capture. Here the camera path
        // also feeds the size check below.
        if (result == null && intent == null) {
            cameraPath = mAdPage.getCameraFilePath();
            if (!TextUtils.isEmpty(cameraPath)) {
                File file = new File(cameraPath);
                if (file.exists()) {
                    result = Uri.fromFile(file);
                }
            }
        }

        SLog.d("onWebviewBack:" + result);
        if (result == null) {
            mAdPage.getUploadMessage().onReceiveValue(null);
            mAdPage.releaseUploadMsg();
            return;
        }

        // Camera results use their known path directly; gallery results are resolved through
        // MediaStore and keep only the first path.
        String realFilePath = cameraPath;
        if (cameraPath == null) {
            createAndShowDialog();
            String[] realFilePathList = getImgPath(new Uri[]{result});
            if (!AdCoreUtils.isEmpty(realFilePathList)) {
                realFilePath = realFilePathList[0];
            }
        }

        if (realFilePath != null) {
            SLog.d("Path:" + realFilePath);
            File file = new File(realFilePath);
            if (file.exists()) {
                double compressFactor = Math.sqrt((double) file.length() / MAX_FILE_SIZE);
                SLog.d(LogStringUtil.newBuilderWithString("fileSize:")
                    .append(file.length())
                    .append("-")
                    .append(compressFactor)
                    .toString());
                // Same threshold as the multi-file handler. The compressed file is then delivered
                // as a file URI from the MSG_FILE_UPLOAD single-file branch, not as the picked
                // content URI.
                if (compressFactor > 1.5) {
                    compressBitmap(new String[]{realFilePath}, new double[]{compressFactor});
                    return;
                }
            }
        }

        mHandler.sendEmptyMessageDelayed(MSG_DISMISS_DIALOG, 500);
        mAdPage.getUploadMessage().onReceiveValue(result);
        mAdPage.releaseUploadMsg();
    }


    /**
     * Both arrays must be the same length, with index i of each describing the same file. Work
     * runs on the AdDaemon looper, and the result returns to mHandler as MSG_FILE_UPLOAD.
     */
    private void compressBitmap(final String realFilePathList[], final double[] compressFactorList) {
        createAndShowDialog();
        Handler adNHandler = new Handler(AdDaemon.looper());
        adNHandler.post(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> fileList = new ArrayList<>();
                for (int i = 0; i < realFilePathList.length; ++i) {
                    String realFilePath = realFilePathList[i];
                    double compressFactor = compressFactorList[i];

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A bounds-only decode reads the dimensions without allocating pixels. Files
                    // that are missing or cannot be decoded report 0 and are passed through
                    // unchanged.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(realFilePath, options);
                    SLog.d("result:" + options.outHeight + "-" + options.outWidth);
                    if (options.outHeight > 0 && options.outWidth > 0) {
                        options.inJustDecodeBounds = false;
                        // Rounds the factor, then takes the larger of that and a cap that keeps
                        // the longest side near 640. Example: factor 2 with a 4000×3000 image
                        // gives max(4000/640 = 6, 2) = 6. BitmapFactory rounds that down to a
                        // power of two, so 4.
                        options.inSampleSize = (int) (compressFactor + 0.5);
                        options.inSampleSize = Math.max(Math.max(options.outHeight, options.outWidth) / 640,
                            options.inSampleSize);
                        try {
                            Bitmap sourceBitmap = BitmapFactory.decodeFile(realFilePath, options);
                            if (sourceBitmap != null) {
                                String sourcePath = realFilePath;
                                // The output name puts Math.random() before the extension, so the
                                // source file is not overwritten: /a/b.png becomes /a/b0.42….png.
                                // A name without a dot gets the random number and .jpg appended.
                                int index = realFilePath.lastIndexOf(".");
                                if (index == -1) {
                                    realFilePath = realFilePath + Math.random() + ".jpg";
                                } else {
                                    realFilePath = realFilePath.substring(0, index) + Math.random()
                                        + realFilePath.substring(index);
                                }
                                saveBitmap(sourceBitmap, realFilePath);
                                sourceBitmap.recycle();
                                // saveBitmap swallows errors, so existence is the only success
                                // signal. The source path is restored if nothing was written.
                                if (!new File(realFilePath).exists()) {
                                    realFilePath = sourcePath;
                                }
                            }
                        } catch (Throwable e) {

                        }
                    }
                    // The path is added whether or not decoding succeeded. If saving failed, the
                    // original path is added instead.
                    fileList.add(realFilePath);
                    SLog.d("result:" + options.outHeight + "-" + options.outWidth);
                }

                // The upload message is queued before the delayed dismiss, so the callback is
                // answered before the dialog closes.
                mHandler.obtainMessage(MSG_FILE_UPLOAD, fileList).sendToTarget();
                mHandler.sendEmptyMessageDelayed(MSG_DISMISS_DIALOG, 500);
            }

        });

    }

    /**
     * Always writes JPEG at quality 80, whatever extension the path has. Any failure is swallowed,
     * and the stream is closed in finally.
     */
    private void saveBitmap(Bitmap bitmap, String filePath) {
        SLog.d("saveBitmap:" + filePath);
        File file = new File(filePath);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
            fileOutputStream.flush();
        } catch (Throwable e) {
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (Throwable e) {
            }

        }
    }

    /**
     * Also queues a 3 s dismiss, so the dialog cannot stay up if no result message ever arrives.
     */
    private void createAndShowDialog() {
        if (mProgressDialog != null) {
            return;
        }
        mProgressDialog = ProgressDialog.show(mActivity, "", "正在加载...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.setIndeterminate(true);

        Window window = mProgressDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = 0.7f;
        layoutParams.dimAmount = 0.8f;//调暗
        window.setAttributes(layoutParams);

        // 设置超时，超过 3s 自动消失
        mHandler.sendEmptyMessageDelayed(MSG_DISMISS_DIALOG, 3 * 1000);
    }

    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Reads the MediaStore DATA column for each URI through ContactsMonitor.query. A URI that
     * throws, including a null cursor, or that has no usable row, is skipped silently. Returns
     * null rather than an empty array when nothing resolves.
     */
    private String[] getImgPath(Uri[] uris) {
        if (AdCoreUtils.isEmpty(uris)) {
            return null;
        }
        ArrayList<String> pathList = new ArrayList<>();
        for (Uri uri : uris) {
            Cursor cursor = null;
            try {
                SLog.d("getImgPath:" + uri);
                String[] projection = {MediaStore.Images.Media.DATA};
                cursor = ContactsMonitor.query(mActivity.getContentResolver(), uri, projection, null, null, null);
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (columnIndex > -1 && cursor.moveToFirst()) {
                    String imgPath = cursor.getString(columnIndex);
                    if (imgPath != null) {
                        pathList.add(imgPath);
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
        if (pathList.isEmpty()) {
            return null;
        }
        String[] pathArrays = new String[pathList.size()];
        pathList.toArray(pathArrays);
        return pathArrays;
    }

    private void getIntentData() {
        Intent intent = mActivity.getIntent();
        if (intent == null) {
            return;
        }

        // Two intent layouts: player launches carry all values as extras, while other launches
        // look up an order and take most values from it.
        isFromPlayer = intent.getBooleanExtra("landing_page_player", false);
        if (!isFromPlayer) {
            mUrl = intent.getStringExtra("AD_LANDING_PAGE_URL");
            // The URL falls back to the listener's action URL when the extra is empty.
            if (TextUtils.isEmpty(mUrl) && mAdLandingPageListener != null) {
                mUrl = mAdLandingPageListener.getUrlFromAction(mAdLandingPageListener.getActionUrl());
            }
            String orderId = intent.getStringExtra("AD_LANDING_PAGE_OERDER");
            if (mAdLandingPageListener != null) {
                order = mAdLandingPageListener.getOrderByUoid(mActivity, orderId);
            }
            SLog.d(TAG, LogStringUtil.newBuilderWithString("getIntentData, order: ")
                .append(order).toString());
            // The identifiers come from the order found by uoid. If getTadOrderByChannelAndSeq
            // returns another order, only the order field is replaced, and the values already
            // copied are kept.
            if (order != null) {
                mShareInfo = order.shareInfo;
                oid = order.oid;
                soid = order.soid;
                mRequestId = order.requestId;
                useSafeInterface = order.useSafeInterface;
                if (mAdLandingPageListener != null) {
                    TadOrder tadOrder = mAdLandingPageListener.getTadOrderByChannelAndSeq();
                    if (tadOrder != null) {
                        order = tadOrder;
                    }
                }
            }
        } else {
            oid = intent.getStringExtra("landing_page_oid");
            useSafeInterface = intent.getBooleanExtra("use_safe_interface", false);
            mRequestId = intent.getStringExtra("request_id");
            mUrl = intent.getStringExtra("AD_LANDING_PAGE_URL");

            index = intent.getIntExtra("played_index", 0);
            adPlayedTime = intent.getLongExtra("played_time", 0L);
        }
        // The share_info extra is used only when no order supplied share info. Player launches
        // always reach this fallback, since mShareInfo is not set on that path.
        if (mShareInfo == null) {
            Serializable shareInfo = intent.getSerializableExtra("share_info");
            if (shareInfo instanceof AdShareInfo) {
                mShareInfo = (AdShareInfo) shareInfo;
            }
        }
        SLog.d(TAG, LogStringUtil.newBuilderWithString("getIntentData, mShareInfo: ")
            .append(mShareInfo).toString());
    }

    /**
     * Returns true only when the intent resolves to an activity in a package other than the
     * host's. It returns false when the intent is null or cannot be resolved.
     */
    public boolean checkIntentIsThirdApp(Intent it) {
        if (mActivity == null || it == null) {
            return false;
        }
        boolean bl = false;
        final ComponentName componentName = it.resolveActivity(mActivity.getPackageManager());
        if (componentName != null && componentName.getPackageName() != null) {
            String myPn = mActivity.getPackageName();
            String intentPn = componentName.getPackageName();
            SLog.d(TAG, "checkIntentIsThirdApp -> myPn:" + myPn + "; intentPn:" + intentPn);
            if (myPn != null && !myPn.equals(intentPn)) {
                bl = true;
            }
        }
        return bl;
    }

    /**
     * Plays the exit transition and broadcasts the close with the current order over
     * LocalBroadcastManager. Ending the Activity is left to the caller.
     */
    public void finish() {
        overrideExitAnimation();
        Intent intent = new Intent("AD_LANDING_PAGE_CLOSE");
        intent.putExtra("order", (Parcelable) order);
        LocalBroadcastManager.getInstance(mActivity).sendBroadcast(intent);
    }

    public void onResume() {
        if (tadServiceHandler != null) {
            tadServiceHandler.resumeActivity(mActivity);
        }
    }

    public void onPause() {
        if (tadServiceHandler != null) {
            tadServiceHandler.pauseActivity(mActivity);
        }
    }

    /**
     * The close report is sent only for non-player launches, using the page's load and stay
     * durations. Removing all handler messages keeps queued dismiss or upload messages from
     * running after destroy.
     */
    public void onDestroy() {
        if (mAdPage != null) {
            mAdPage.closeLandingView();
            if (!isFromPlayer) {
                AdCoreQuality adCoreQuality = mAdPage.getAdQuality();
                if (adCoreQuality != null) {
                    SplashReporter.getInstance().fillAdlandingPageClose(order, adCoreQuality.getLpLoadDuration(),
                            adCoreQuality.getLpStayDuration());
                    SplashReporter.getInstance().reportNow();
                }
            }
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public String getOid() {
        return oid;
    }

    /**
     * @param intent
     * @return true: 拦截该跳转; false: 不拦截;
     */
    public boolean startActivity(Intent intent) {
        boolean bl;
        // Returning true tells the caller to block the jump. That happens when the page exists,
        // the URL is non-empty, the page disallows it, and isOpenApp is not set.
        String url = intent.getData() != null ? intent.getData().toString() : null;
        boolean isOpenApp = intent.getBooleanExtra("isOpenApp", false);
        SLog.i(TAG, "startActivity: " + url);
        if ((mAdPage != null) && (!TextUtils.isEmpty(url)) && !mAdPage.isAllowJump(url)
                && !isOpenApp) {
            SLog.w(TAG, "not allow to jump url: " + url);
            bl = true;
        } else {
            bl = false;
        }
        // setFlags replaces all existing flags with NEW_TASK. This is applied to third-party
        // intents even when the jump is being blocked.
        if (checkIntentIsThirdApp(intent)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return bl;
    }

    private void overrideEnterAnimation() {
        boolean over;
        if (mAdLandingPageListener != null) {
            // A listener returning true has handled the animation itself. Otherwise, or with no
            // listener, the default splash transitions are applied.
            over = !mAdLandingPageListener.overrideEnterAnimation(isFromPlayer);
        } else {
            over = true;
        }
        if (over) {
            mActivity.overridePendingTransition(SplashAnimation.getSplashLPEnterID(),
                    SplashAnimation.getWelcomeActExitID());
        }
    }

    private void overrideExitAnimation() {
        boolean over;
        if (mAdLandingPageListener != null) {
            over = !mAdLandingPageListener.overrideExitAnimation(isFromPlayer);
        } else {
            over = true;
        }
        if (over) {
            mActivity.overridePendingTransition(SplashAnimation.getHomeActEnterID(),
                    SplashAnimation.getSplashLPExitID());
        }
    }

    /**
     * Lets the host customise page creation, URL lookup, order lookup and transitions. Subclasses
     * must implement the abstract hooks.
     */
    public abstract static class AdLandingPageListener {
        /**
         * 如果要使用自定义的AdCorePage,则继承AdLandingPageWrapper.AdLandingPageListener并重写createAdPage方法
         */
        public AdCorePage createAdPage(Context context, AdCorePageListener adPageListener,
                boolean fullShow, boolean useSafeInterface,
                TadServiceHandler tadServiceHandler, TadOrder order) {
            // The default ignores the adPageListener and fullShow arguments and always passes null
            // and true.
            return new AdCorePage(context, null, true, useSafeInterface, tadServiceHandler);
        }

        /**
         * 返回用于替换当前订单的TadOrder，返回null时沿用原订单。
         *
         * @return 返回TadOrder对象
         */
        public abstract TadOrder getTadOrderByChannelAndSeq();

        /**
         * @param activity 当前的落地页
         */
        public TadOrder getOrderByUoid(Activity activity, String uoid) {
            // Falls back to the Parcelable order in the launch intent when TadManager has no order
            // for this uoid.
            TadOrder tadOrder = TadManager.getInstance().getOrderByUoid(uoid);
            if (tadOrder == null && activity != null)
                return activity.getIntent().getParcelableExtra("AD_LANDING_PAGE_ORDER_ORIGIN");
            return tadOrder;
        }

        public abstract String getActionUrl();

        public abstract String getUrlFromAction(String action);

        public abstract boolean overrideEnterAnimation(boolean isFromPlayer);

        public abstract boolean overrideExitAnimation(boolean isFromPlayer);

        public abstract void onOpenAppSuccess(String outerAppId, TadOrder order,
                boolean isStartAppSucc);

        public abstract void onOpenAppCancel(String outerAppId, TadOrder order);

        public abstract void onOpenAppFailCancelLimit(String outerAppId, TadOrder order);
    }
}
