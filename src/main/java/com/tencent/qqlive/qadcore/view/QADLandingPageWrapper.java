/*
 * Hosts an ad landing page web view inside an Activity or a fragment's view and handles its
 * lifecycle, file-upload results and timing reports. onCreate or onCreateFromFragment reads the
 * extras into fields, then posts delayLoad, which builds an AdCorePage, copies those fields into
 * it and registers this object as its intercept listener. Picker results come in through
 * onActivityResult and are resolved to file paths. Large images are downscaled on a worker thread,
 * and the results reach the page's upload callback through mHandler. Page start and finish,
 * onResume, onPause and onDestroy record timestamps that feed the MTA events and the profile
 * page-leave report.
 */
package com.tencent.qqlive.qadcore.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ComponentName;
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
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;

import com.tencent.qmethod.pandoraex.monitor.ContactsMonitor;
import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadcore.data.AdShareInfo;
import com.tencent.qqlive.qadcore.profile.ProfileManager;
import com.tencent.qqlive.qadcore.profile.ProfileReportData;
import com.tencent.qqlive.qadcore.profile.mapping.ProfileMapping;
import com.tencent.qqlive.qadcore.profile.mapping.ProfileMappingItem;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.webview.AdWebViewWrapper;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The page calls back here for page start and finish and for request interception. The host calls
 * the public lifecycle methods; nothing in this class registers for them itself.
 */
public class QADLandingPageWrapper implements AdCorePageInterceptListener {
    /**
     * Values of the animation_orientation extra. 1 selects the bottom-push transitions for both
     * enter and exit; any other value uses the horizontal ones.
     */
    public static final int ANIMATION_ORIENTATION_HORIZONTAL = 0;
    public static final int ANIMATION_ORIENTATION_VERTICAL = 1;

    private static final String AD_PAGE_TIME = "adPageTime";
    private static final String QADLANDPAGE_ESCAPE = "QAdLandPageEscape";
    private static final String QADLANDPAGE_PAUSE = "QAdLandPagePause";
    /**
     * Reference size for the compression test, where scale = sqrt(fileLength / MAX_FILE_SIZE). A
     * 1,048,576-byte file gives sqrt(4) = 2, which is above the 1.5 threshold. So files larger
     * than 2.25 × 256 KB (589,824 bytes) are compressed.
     */
    private static final double MAX_FILE_SIZE = 256 * 1024.d; // 256k
    private static final String TAG = "QADLandingPageWrapper";
    /**
     * Longest edge in pixels aimed for when decoding. compressBitmap raises inSampleSize to at
     * least longestEdge / 640, using integer division.
     */
    private static final int MAX_SIZE = 640;
    /**
     * What codes mHandler handles: closing the progress dialog, or delivering compressed file
     * paths to the page's upload callback.
     */
    private static final int MSG_DISMISS_DIALOG = 1;
    private static final int MSG_FILE_UPLOAD = 2;
    protected AdCorePage mAdPage;
    protected Activity mActivity;
    /**
     * Passed to AdCorePage in createAdPage. It is read from the use_safe_interface extra (default
     * true) and then OR-ed with the domain check in onCreate, so a matching URL forces it on.
     */
    protected boolean useSafeInterface;
    protected QADServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();
    private boolean isHalfPage;
    private boolean isFromBonus;
    private int animationOrientation = ANIMATION_ORIENTATION_HORIZONTAL;
    private String mRequestId;
    private String mUrl;
    private AdShareInfo mShareInfo;
    private String oid;
    private String channel;
    private String seq;
    private String soid;
    private String adReportKey;
    private String adReportParams;
    private int index;
    /**
     * Played time and index are forwarded unchanged to AdCorePage.needStatQuality.
     */
    private long adPlayedTime;
    /**
     * startTime is set by onCreate or onCreateFromFragment and is compared with the mapping's
     * preloadStartTime. finishTime is set in onPageFinished and divides load cost from stay
     * duration in the leave report.
     */
    private long startTime;
    private long finishTime;
    private ProgressDialog mProgressDialog;
    /**
     * enableProfile turns on request interception through shouldIntercept, mapping preparation,
     * and the mapping counts in the leave report. profileKey selects the preload mapping in
     * ProfileManager.
     */
    private boolean enableProfile = false;
    private String creativeId = "";
    private String profileKey;
    /**
     * Passed to each interception call and filled by the JavaScript callbacks in onPageFinished.
     * doProfilePageLeaveReport then completes it and sends it.
     */
    private ProfileReportData profileReportData = new ProfileReportData();
    /**
     * 页面开始加载的时间
     */
    private long mLoadingTimeMillis = 0;
    /**
     * 页面恢复到前台的时间
     */
    private long mUserStateTime = 0;
    /**
     * 广告落地页逃生时间
     */
    private long mEscapeTime = 0;
    /**
     * 处理关闭加载框与文件上传回调的消息
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The no-argument Handler binds to the looper of the thread that built the wrapper.
            // compressBitmap's worker posts its results back to that thread through here.
            switch (msg.what) {
                case MSG_DISMISS_DIALOG: {
                    dismissProgressDialog();
                    // Also clears any other pending dismiss, such as the 3000 ms fallback from
                    // createAndShowDialog, once the dialog is closed.
                    removeMessages(MSG_DISMISS_DIALOG);
                    break;
                }
                case MSG_FILE_UPLOAD:
                    Object obj = msg.obj;
                    if (!(obj instanceof ArrayList)) {
                        break;
                    }
                    // compressBitmap is the only sender of MSG_FILE_UPLOAD in this class, and it
                    // always sends an ArrayList<String>.
                    ArrayList<String> paths = (ArrayList<String>) obj;
                    if (paths.isEmpty() || mAdPage == null) {
                        break;
                    }
                    // The single-file callback wins if both callbacks are set. It only gets the
                    // first path, and gets null if that file does not exist.
                    if (mAdPage.getUploadMessage() != null) {
                        String path = paths.get(0);
                        Uri uri = null;
                        if (!TextUtils.isEmpty(path)) {
                            File file = new File(path);
                            if (file.exists()) {
                                QAdLog.d(TAG, "new File:" + file.length());
                                uri = Uri.fromFile(file);
                            }
                        }
                        mAdPage.getUploadMessage().onReceiveValue(uri);
                        mAdPage.releaseUploadMsg();
                    } else if (mAdPage.getUploadCallbackAboveL() != null) {
                        // Files that do not exist are skipped, so the array can be shorter than
                        // the path list, or empty, but it is never null.
                        List<Uri> uriList = new ArrayList<>();
                        for (String path : paths) {
                            File file = new File(path);
                            if (file.exists()) {
                                QAdLog.d(TAG, "new File:" + file.length());
                                uriList.add(Uri.fromFile(file));
                            }
                        }
                        Uri[] uris = new Uri[uriList.size()];
                        uriList.toArray(uris);
                        mAdPage.getUploadCallbackAboveL().onReceiveValue(uris);
                        // Each branch answers its callback and then calls releaseUploadMsg, as
                        // every other delivery path in this class does.
                        mAdPage.releaseUploadMsg();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Only stores the Activity; nothing is read from it until onCreate or onCreateFromFragment
     * runs.
     */
    public QADLandingPageWrapper(Activity activity) {
        mActivity = activity;
    }

    /**
     * 压缩图片
     */
    private void compressBitmap(final String[] imagePaths, final double[] scales) {
        // The dialog is shown on the calling thread before the worker starts. createAndShowDialog
        // returns at once if a dialog already exists.
        createAndShowDialog();
        // 图片压缩放在非UI线程
        QAdThreadManager.INSTANCE.execTask(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> paths = new ArrayList<>();
                for (int i = 0; i < imagePaths.length; i++) {
                    String path = imagePaths[i];
                    double scale = scales[i];

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    // 只解码图片尺寸
                    BitmapFactory.decodeFile(path, options);
                    QAdLog.d(TAG, "result:" + options.outHeight + "-" + options.outWidth);
                    // If the bounds decode fails, BitmapFactory leaves outHeight and outWidth at
                    // -1, so undecodable files pass through unchanged.
                    if (options.outHeight > 0 && options.outWidth > 0) {
                        options.inJustDecodeBounds = false;
                        // Sample size
                        options.inSampleSize = (int) (scale + 0.5);
                        // Takes the larger of the rounded scale and longestEdge / 640. Example:
                        // scale 2.0 rounds to 2, and a 4000×3000 image gives 4000 / 640 = 6, so
                        // inSampleSize is 6. The decoder rounds this down to a power of two, 4. A
                        // scale of 0 gives 0, which the decoder treats as 1.
                        options.inSampleSize = Math.max(Math.max(options.outHeight, options.outWidth) / MAX_SIZE, options.inSampleSize);
                        try {
                            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                            if (bitmap != null) {
                                String originalPath = path;
                                // Inserts Math.random() before the last dot so the source file is
                                // not overwritten: photo.jpg becomes, for example, photo0.42.jpg.
                                // A path with no dot gets the number plus .jpg appended.
                                int index = path.lastIndexOf(".");
                                if (index == -1) {
                                    path += (Math.random() + ".jpg");
                                } else {
                                    path = path.substring(0, index) + Math.random() + path.substring(index);
                                }
                                // 压缩后的图片保存为新文件名
                                saveBitmap(bitmap, path);
                                // The bitmap is recycled right after saving, because only the
                                // written file is used from here on.
                                bitmap.recycle();
                                if (!new File(path).exists()) {
                                    path = originalPath;
                                }
                            }
                        } catch (Throwable throwable) {
                            // ignore
                        }
                    }
                    // There is always exactly one entry per input. It is the renamed path only
                    // when a bitmap was decoded and saved. If saving failed, the original path is
                    // passed on instead.
                    paths.add(path);
                    QAdLog.d(TAG, "result:" + options.outHeight + "-" + options.outWidth);
                }
                // Paths are sent at once and the dismissal is scheduled 500 ms later. Both go to
                // the same handler, so the upload callback is answered before the dialog closes.
                mHandler.obtainMessage(MSG_FILE_UPLOAD, paths).sendToTarget();
                mHandler.sendEmptyMessageDelayed(MSG_DISMISS_DIALOG, 500);
            }
        });
    }

    /**
     * 显示加载中的Dialog
     */
    private void createAndShowDialog() {
        if (mProgressDialog != null) {
            return;
        }
        mProgressDialog = ProgressDialog.show(mActivity, "", "正在加载...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.setIndeterminate(true);
        Window window = mProgressDialog.getWindow();
        // 获取Window的LayoutParams
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 对话框窗口的透明度（值为0.0f-1.0f）
        layoutParams.alpha = 0.7f;
        // 背景变暗的程度（取值范围：0.0f-1.0f）
        layoutParams.dimAmount = 0.8f;
        window.setAttributes(layoutParams);
        mHandler.sendEmptyMessageDelayed(MSG_DISMISS_DIALOG, 3000);
    }

    /**
     * 开始加载广告落地页
     */
    private void delayLoad(View parent) {
        mAdPage = createAdPage();
        mAdPage.appendUserAgentString(new StringBuilder().append("QQLiveBrowser/").append(serviceHandler.getVersionName()).toString());
        mAdPage.setSoid(soid);
        mAdPage.needStatQuality(adPlayedTime, index);
        mAdPage.setRequestId(mRequestId);
        mAdPage.setShareInfo(mShareInfo);
        mAdPage.setOid(oid);
        mAdPage.setAdReportKey(adReportKey);
        mAdPage.setAdReportParams(adReportParams);
        mAdPage.setInterceptListener(this);
        // Half pages attach into the parent given by onCreateFromFragment. A null or non-ViewGroup
        // parent skips attaching altogether.
        if (isHalfPage) {
            if (parent instanceof ViewGroup) {
                mAdPage.attachTo((ViewGroup) parent);
            }
        } else {
            mAdPage.attachToCurrentActivity();
        }
        mAdPage.loadWebView(mUrl);
    }

    /**
     * 取消加载dialog
     */
    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Fills profileReportData with mapping counts and timings and sends it. Example: five items,
     * where three have an existing cache file, one has error 1003 and one has error 1005, give
     * mappingTotalCount 5, resTotalCount 3, resMd5NotMatchCount 1 and resRequestFailCount 1. With
     * profiling off or no mapping, all four counts stay 0.
     */
    private void doProfilePageLeaveReport() {
        ProfileMapping preloadMapping = ProfileManager.getInstance().getPreloadMapping(profileKey);
        List<ProfileMappingItem> mappingItems = preloadMapping != null ? preloadMapping.mappingItems : null;
        int totalCacheRecFileCount = 0;
        int totalRecCount = 0;
        int md5NotMatchCount = 0;
        int resRequestFailCount = 0;
        if (enableProfile && mappingItems != null) {
            totalRecCount = mappingItems.size();
            for (ProfileMappingItem item : mappingItems) {
                // Null items still count toward totalRecCount, because the size is taken before
                // the loop.
                if (item == null) {
                    continue;
                }
                if (item.getCacheFile() != null && item.getCacheFile().exists()) {
                    totalCacheRecFileCount++;
                }
                // Error 1003 is counted on its own and skips the request-failure check. The
                // cache-file check above has already run for it.
                if (item.getError() == 1003) {
                    md5NotMatchCount++;
                    continue;
                }
                if (item.getError() == 1004
                        || item.getError() == 1005
                        || item.getError() == 1006) {
                    resRequestFailCount++;
                }
            }
        }
        // loadCost spans onPageStarted to onPageFinished, and stayDuration runs from
        // onPageFinished to now. Example: started at 1000, finished at 2500 and destroyed at 10000
        // give 1500 and 7500. Both time fields start at 0.
        String loadCost = String.valueOf(finishTime - mLoadingTimeMillis);
        String stayDuration = String.valueOf(System.currentTimeMillis() - finishTime);
        long preloadToOpenLandingDuration = 0;
        // Time from the mapping's preload start to this wrapper's creation. It is computed
        // whenever a mapping exists, even with profiling off.
        if (preloadMapping != null) {
            preloadToOpenLandingDuration = startTime - preloadMapping.preloadStartTime;
        }

        profileReportData.adType = "";
        profileReportData.oid = oid;
        profileReportData.creativeId = creativeId;
        profileReportData.loadCost = loadCost;
        profileReportData.stayDuration = stayDuration;
        profileReportData.isPreload = enableProfile ? 1 : 0;
        profileReportData.mappingTotalCount = totalRecCount;
        profileReportData.resTotalCount = totalCacheRecFileCount;
        profileReportData.resMd5NotMatchCount = md5NotMatchCount;
        profileReportData.resRequestFailCount = resRequestFailCount;
        profileReportData.preloadToOpenLandingDuration = preloadToOpenLandingDuration;
        profileReportData.adReportKey = adReportKey;
        profileReportData.adReportParams = adReportParams;
        // Without a page or web view wrapper, webViewCoreType keeps whatever profileReportData
        // already held.
        if (mAdPage != null && mAdPage.mWebViewWrapper != null) {
            profileReportData.webViewCoreType = mAdPage.mWebViewWrapper.isX5() ? 1 : 0;
        }
        ProfileManager.reportProfilePageLeaveMTA(profileReportData);
    }

    /**
     * 从URI数组中过滤出非空的URI
     *
     * @param uris URI数组
     * @return 非空的URI数组
     */
    private Uri[] filterEmptyUri(Uri[] uris) {
        ArrayList<Uri> uriList = new ArrayList<>();
        for (Uri uri : uris) {
            if (uri == null) {
                continue;
            }
            uriList.add(uri);
        }
        if (uriList.size() == 0) {
            return null;
        }
        Uri[] outUriArray = new Uri[0];
        return uriList.toArray(outUriArray);
    }

    /**
     * Returns the parsed host, which Uri.getHost gives as null for strings without one. Null or
     * empty input returns the empty string.
     */
    private String getDomain(String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            return uri.getHost();
        }
        return "";
    }

    /**
     * 获取所选文件的真实路径
     *
     * @param uris URI的数组
     * @return 路径的数组
     */
    private String[] getImgPath(Uri[] uris) {
        if (AdCoreUtils.isEmpty(uris)) {
            return null;
        }
        ArrayList<String> paths = new ArrayList<>();
        Cursor cursor = null;
        for (Uri uri : uris) {
            try {
                QAdLog.d(TAG, "getImgPath:" + uri);
                String[] proj = {MediaStore.Images.Media.DATA};
                // An exception for one URI only skips that URI; the loop moves on to the next.
                cursor = ContactsMonitor.query(mActivity.getContentResolver(), uri, proj, null, null, null);

                if (cursor != null) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (columnIndex > -1 && cursor.moveToFirst()) {
                        String path = cursor.getString(columnIndex);
                        if (path != null) {
                            paths.add(path);
                        }
                    }
                }
            } catch (Throwable e) {
                // ignore
            } finally {
                // The cursor is closed in finally on every iteration, so each query's cursor is
                // released before the next URI is tried.
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable ignore) {
                        //ignore
                    }
                }
            }
        }
        if (paths.isEmpty()) {
            return null;
        }
        String[] outPaths = new String[paths.size()];
        paths.toArray(outPaths);
        return outPaths;
    }

    /**
     * 获取前情页面传递过来的初始化数据
     */
    private void getIntentData(Bundle extras) {
        if (extras == null) {
            return;
        }
        animationOrientation = extras.getInt("animation_orientation", ANIMATION_ORIENTATION_HORIZONTAL);
        oid = extras.getString("landing_page_oid");
        soid = extras.getString("landing_page_soid");
        useSafeInterface = extras.getBoolean("use_safe_interface", true);
        mRequestId = extras.getString("request_id");
        mUrl = extras.getString("AD_LANDING_PAGE_URL");
        adReportKey = extras.getString("landing_page_adReportKey");
        adReportParams = extras.getString("landing_page_adReportParams");
        index = extras.getInt("played_index", 0);
        adPlayedTime = extras.getLong("played_time", 0L);
        // Share info is only taken from the extras when none is set yet, so a value already
        // present is kept.
        if (mShareInfo == null) {
            Serializable shareInfoObj = extras.getSerializable("share_info");
            if (shareInfoObj instanceof AdShareInfo) {
                mShareInfo = (AdShareInfo) shareInfoObj;
            }
        }
        isHalfPage = extras.getBoolean("is_half_page", false);
        isFromBonus = extras.getBoolean("is_from_bonus", false);
        QAdLog.d(TAG, "getIntentData, mShareInfo: " + mShareInfo);

        enableProfile = extras.getBoolean("enable_profile", false);
        creativeId = extras.getString("creative_id_key");
        profileKey = extras.getString("profile_key");
        QAdLog.d(TAG, "getIntentData, enableProfile: " + enableProfile + ", creativeId: " + creativeId + ", profileKey: " + profileKey);
    }

    /**
     * 判断是否是腾讯系域名
     */
    private boolean isQQDomain(String url) {
        String domain = getDomain(url);
        if (domain == null) {
            return false;
        }
        return domain.equals("qq.com") || domain.endsWith(".qq.com");
    }

    /**
     * 处理多文件选择的回调，在 onActivityResult 中调用
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void onWebViewBackAboveL(int resultCode, Intent data) {
        if (mAdPage == null || mAdPage.getUploadCallbackAboveL() == null) {
            return;
        }
        // Any result code other than RESULT_OK, including a cancel, is treated as no selection.
        if (resultCode != Activity.RESULT_OK) {
            mAdPage.getUploadCallbackAboveL().onReceiveValue(null);
            mAdPage.releaseUploadMsg();
            return;
        }
        Uri[] uris = null;
        if (data != null) {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();
            // Multiple selections arrive as ClipData and a single one as the data string. When
            // both are present, the data-string array replaces the clip list.
            if (clipData != null) {
                uris = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    uris[i] = item.getUri();
                }
            }

            if (dataString != null) {
                uris = new Uri[]{Uri.parse(dataString)};
            }
        }

        // 回传的intent为空时，取拍照文件的路径
        String cameraPath = null;
        // The camera file is used only when the picker returned no Intent at all. uris then has
        // one element, which stays null if the file is missing; filterEmptyUri later turns that
        // into null.
        if (uris == null && data == null) {
            cameraPath = mAdPage.getCameraFilePath();
            if (!TextUtils.isEmpty(cameraPath)) {
                File file = new File(cameraPath);
                uris = new Uri[1];
                if (file.exists()) {
                    uris[0] = Uri.fromFile(file);
                }
            }
        }
        QAdLog.d(TAG, "onWebViewBackAboveL:" + String.valueOf(uris));
        if (uris == null) {
            mAdPage.getUploadCallbackAboveL().onReceiveValue(null);
            mAdPage.releaseUploadMsg();
            return;
        }

        // 根据文件大小计算scale，过大则压缩
        String[] imgPaths = null;
        // Camera captures skip the path lookup, so imgPaths stays null and they are delivered
        // without compression.
        if (cameraPath == null) {
            createAndShowDialog(); // 先显示dialog
            imgPaths = getImgPath(uris);
        }
        boolean toCompress = false;
        if (!AdCoreUtils.isEmpty(imgPaths)) {
            // index walks imgPaths in step with scales. Entries for missing files keep a scale of
            // 0.
            int index = -1;
            double[] scales = new double[imgPaths.length];
            for (String path : imgPaths) {
                index++;
                QAdLog.d(TAG, "Path:" + path);
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    if (file.exists()) {
                        double scale = Math.sqrt((double) file.length()
                                / MAX_FILE_SIZE);
                        scales[index] = scale;
                        QAdLog.d(TAG, "fileSize:" + file.length() + "-" + scale);
                        // One image over 1.5 is enough to send the whole batch through
                        // compressBitmap. There, smaller images are re-encoded too, with a sample
                        // size taken from their own scale or pixel size.
                        if (scale > 1.5) {
                            toCompress = true;
                        }
                    }
                }
            }
            if (toCompress) {
                createAndShowDialog();
                compressBitmap(imgPaths, scales);
                return;
            }
        }
        // Without compression, the dialog closes after 500 ms and the URIs are delivered as
        // picked, minus any null entries.
        mHandler.sendEmptyMessageDelayed(MSG_DISMISS_DIALOG, 500);
        mAdPage.getUploadCallbackAboveL().onReceiveValue(filterEmptyUri(uris));
        mAdPage.releaseUploadMsg();
    }

    /**
     * 处理单文件选择的回调，在 onActivityResult 中调用
     */
    private void onWebviewBack(int resultCode, Intent data) {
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
        Uri uri = null;
        if (data != null) {
            uri = data.getData();
        }
        // 回传的intent为空时，取拍照文件的路径
        String cameraPath = null;
        // Only an absent Intent triggers the camera file. Unlike the multi-file path, a missing
        // camera file leaves uri null, and null is answered at once.
        if (uri == null && data == null) {
            cameraPath = mAdPage.getCameraFilePath();
            if (!TextUtils.isEmpty(cameraPath)) {
                File file = new File(cameraPath);
                if (file.exists()) {
                    uri = Uri.fromFile(file);
                }
            }
        }
        QAdLog.d(TAG, "onWebviewBack:" + uri);
        if (uri == null) {
            mAdPage.getUploadMessage().onReceiveValue(null);
            mAdPage.releaseUploadMsg();
            return;
        }
        // For picked content, the real path is looked up so its size can be checked. cameraPath is
        // reused to hold that path.
        if (cameraPath == null) {
            createAndShowDialog(); // 先显示dialog
            String[] path = getImgPath(new Uri[]{uri});
            if (!AdCoreUtils.isEmpty(path)) {
                cameraPath = path[0];
            }
        }
        if (cameraPath != null) {
            QAdLog.d(TAG, "Path:" + cameraPath);
            File file = new File(cameraPath);
            if (file.exists()) {
                // Example: a 2,097,152-byte file gives sqrt(8) ≈ 2.83, above 1.5, so it is
                // compressed. A 400,000-byte file gives about 1.24 and is returned as is.
                double scale = Math.sqrt((double) file.length() / MAX_FILE_SIZE);
                QAdLog.d(TAG, "fileSize:" + file.length() + "-" + scale);
                if (scale > 1.5) {
                    compressBitmap(new String[]{cameraPath}, new double[]{scale});
                    return;
                }
            }
        }
        // When no compression is needed, the original URI is delivered, not a file URI built from
        // the looked-up path.
        mHandler.sendEmptyMessageDelayed(MSG_DISMISS_DIALOG, 500);
        mAdPage.getUploadMessage().onReceiveValue(uri);
        mAdPage.releaseUploadMsg();
    }

    /**
     * Bonus entries fade in whatever the orientation. onCreateFromFragment never calls this, so
     * fragment-hosted pages keep the default transition.
     */
    private void overrideEnterAnimation() {
        if (isFromBonus) {
            mActivity.overridePendingTransition(R.anim.fade_in, 0);
            return;
        }
        if (animationOrientation == ANIMATION_ORIENTATION_VERTICAL) {
            mActivity.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_stay);
        } else {
            mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    /**
     * Uses orientation only and ignores isFromBonus. finish() only calls this and does not end the
     * Activity.
     */
    private void overrideExitAnimation() {
        if (animationOrientation == ANIMATION_ORIENTATION_VERTICAL) {
            mActivity.overridePendingTransition(R.anim.push_stay, R.anim.push_bottom_out);
        } else {
            mActivity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
    }

    /**
     * Runs synchronously at the end of both create methods, before the posted delayLoad, so the
     * mapping is requested before the page starts loading.
     */
    private void preparePreload() {
        if (enableProfile) {
            ProfileManager.getInstance().prepareMapping(profileKey);
        }
    }

    /**
     * Does nothing until delayLoad has created mAdPage, because the report parameters are read
     * from the page. The duration is sent under the adPageTime key.
     */
    private void reportEvent(String event, long time) {
        if (mAdPage != null) {
            QAdLog.d("合约广告MTA上报", "Event = " + event + " time = " + time);
            QAdMTAReportUtils.reportUserEvent(event, QADUtil.getCoreReportParams(mAdPage, AD_PAGE_TIME, String.valueOf(time)));
        }
    }

    /**
     * 生成压缩图片
     */
    private void saveBitmap(Bitmap bitmap, String path) {
        QAdLog.d(TAG, "saveBitmap:" + path);
        File file = new File(path);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
            fileOutputStream.flush();
        } catch (Throwable e) {
            // ignore
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (Throwable e) {
                // ignore
            }
        }
    }

    /**
     * 判断intent是否会打开其他应用（解析出的包名与当前应用不同）
     */
    public boolean checkIntentIsThirdApp(Intent intent) {
        if (mActivity != null && intent != null) {
            ComponentName name = intent.resolveActivity(mActivity.getPackageManager());
            if (name != null && name.getPackageName() != null) {

                String myPn = mActivity.getPackageName();
                String intentPn = name.getPackageName();
                QAdLog.d(TAG, "checkIntentIsThirdApp -> myPn:" + myPn + "; intentPn:"
                        + intentPn);

                if (myPn != null && !myPn.equals(intentPn)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Factory hook called from delayLoad, after useSafeInterface has its final value.
     */
    protected AdCorePage createAdPage() {
        return new AdCorePage(mActivity, null, true, useSafeInterface, serviceHandler);
    }

    public void finish() {
        overrideExitAnimation();
    }

    public String getOid() {
        return oid;
    }

    /**
     * 图片上传回调
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001) {
            onWebviewBack(resultCode, data);
        } else if (requestCode == 1002) {
            onWebViewBackAboveL(resultCode, data);
        }
    }

    /**
     * Reads the extras from the Activity's Intent and records the start time used for the escape
     * and preload durations. delayLoad is deferred, so the page is built only after this method
     * has returned.
     */
    public void onCreate(Bundle savedInstanceState) {
        // Hardware acceleration is enabled for every device except the one manufacturer_model
        // string listed.
        if (!"Meizu_M040".equals(Build.MANUFACTURER + "_" + DeviceInfoMonitor.getModel())) {
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        Intent intent = mActivity.getIntent();
        if (intent != null) {
            getIntentData(intent.getExtras());
        }
        startTime = System.currentTimeMillis();
        mEscapeTime = startTime;
        // Must follow getIntentData, since it reads mUrl. Because of the OR, a URL on the matched
        // domain turns the safe interface on even if the extra said false.
        useSafeInterface |= isQQDomain(mUrl);
        overrideEnterAnimation();
        // 异步加载落地页
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                delayLoad(null);
            }
        });
        preparePreload();
    }

    /**
     * Same setup as onCreate, but it takes the extras directly and a parent view for half pages.
     * It neither sets the screen orientation nor overrides the enter animation.
     */
    public void onCreateFromFragment(final View parent, Bundle extras) {
        if (!"Meizu_M040".equals(Build.MANUFACTURER + "_" + DeviceInfoMonitor.getModel())) {
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        getIntentData(extras);
        startTime = System.currentTimeMillis();
        mEscapeTime = startTime;
        useSafeInterface |= isQQDomain(mUrl);
        // 异步加载落地页
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                delayLoad(parent);
            }
        });
        preparePreload();
    }

    /**
     * Reports the escape duration only if isUserHasOp is false, then closes the page. Pending
     * dismiss and upload messages are dropped so none run after teardown. The leave report is sent
     * last and still reads mAdPage's web view wrapper.
     */
    public void onDestroy() {
        if (mAdPage != null) {
            if (!mAdPage.isUserHasOp()) {
                reportEvent(QADLANDPAGE_ESCAPE, System.currentTimeMillis() - mEscapeTime);
            }
            mAdPage.closeLandingView();
        }

        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }

        doProfilePageLeaveReport();
    }

    @Override
    public WebResourceResponse onMttWebInterceptRequest(String url) {
        // false marks the non-system web view path. A result of any other type gives null.
        Object response = ProfileManager.makeWebResponseFromProfile(url.toString(), false, profileKey, profileReportData);
        if (response instanceof WebResourceResponse) {
            return (WebResourceResponse) response;
        }
        return null;
    }

    @Override
    public void onPageFinished(String url) {
        QAdLog.i(TAG, "onPageFinished:" + url);
        finishTime = System.currentTimeMillis();

        long pageCost = finishTime - mLoadingTimeMillis;
        profileReportData.setPageCost(pageCost);

        if (mAdPage != null && mAdPage.mWebViewWrapper != null) {
            //获取FCP并设置给profileReportData
            mAdPage.mWebViewWrapper.evaluateJavascript(
                    "(function getFirstContentfulPaintTiming() {\n" +
                            "\n" +
                            "let fcp = null;\n" +
                            "\n" +
                            "if (window.performance) {\n" +
                            "\n" +
                            "let performance = window.performance;\n" +
                            "\n" +
                            "let performanceEntries = performance.getEntriesByType(\"paint\");\n" +
                            "\n" +
                            "performanceEntries.forEach(performanceEntry => {\n" +
                            "\n" +
                            "if (performanceEntry.name === \"first-contentful-paint\") {\n" +
                            "\n" +
                            "fcp = performanceEntry.startTime;\n" +
                            "\n" +
                            "}\n" +
                            "\n" +
                            "});\n" +
                            "\n" +
                            "} else {\n" +
                            "\n" +
                            "console.log(\"Performance entry isn't supported.\");\n" +
                            "\n" +
                            "}\n" +
                            "\n" +
                            "return fcp;\n" +
                            "\n" +
                            "})();", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            QAdLog.i(TAG, "onPageFinished[sys] fcp result:" + s);
                            profileReportData.setFcp(s);
                        }
                    }, new com.tencent.smtt.sdk.ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            QAdLog.i(TAG, "onPageFinished[x5] fcp result:" + s);
                            profileReportData.setFcp(s);
                        }
                    });

            //获取loadEventEnd并设置给profileReportData
            mAdPage.mWebViewWrapper.evaluateJavascript(
                    "(function getLoadEndTime() {\n" +
                            "\n" +
                            "let pageLoadTime = null;\n" +
                            "\n" +
                            "if (window.performance) {\n" +
                            "\n" +
                            "let performance = window.performance;\n" +
                            "\n" +
                            "let duration = (performance.timing.loadEventEnd - performance.timing.navigationStart);\n" +
                            "\n" +
                            "return duration >=0 ? duration : null;\n" +
                            "\n" +
                            "} else {\n" +
                            "\n" +
                            "console.log(\"Performance timing isn't supported.\");\n" +
                            "\n" +
                            "}\n" +
                            "\n" +
                            "return pageLoadTime;\n" +
                            "\n" +
                            "})();", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            QAdLog.i(TAG, "onPageFinished[sys] load end result:" + s);
                            profileReportData.setLoadEventEnd(s);
                        }
                    }, new com.tencent.smtt.sdk.ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            QAdLog.i(TAG, "onPageFinished[x5] load end result:" + s);
                            profileReportData.setLoadEventEnd(s);
                        }
                    });
        }
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        QAdLog.i(TAG, "onPageStarted:" + url);
        // Each call resets the load start used by pageCost and loadCost.
        mLoadingTimeMillis = System.currentTimeMillis();
    }

    /**
     * Reports the time since onResume last set mUserStateTime, then passes the pause on to the
     * service handler.
     */
    public void onPause() {
        reportEvent(QADLANDPAGE_PAUSE, System.currentTimeMillis() - mUserStateTime);
        if (serviceHandler != null) {
            serviceHandler.pauseActivity(mActivity);
        }
    }

    public void onResume() {
        mUserStateTime = System.currentTimeMillis();
        if (serviceHandler != null) {
            serviceHandler.resumeActivity(mActivity);
        }
    }

    @Override
    public android.webkit.WebResourceResponse onSysWebInterceptRequest(String url) {
        Object response = ProfileManager.makeWebResponseFromProfile(url.toString(), true, profileKey, profileReportData);
        if (response instanceof android.webkit.WebResourceResponse) {
            return (android.webkit.WebResourceResponse) response;
        }
        return null;
    }

    @Override
    public boolean shouldIntercept(String url) {
        if (enableProfile) {
            return true;
        }
        return false;
    }

    /**
     * Returns true when the jump should be blocked: a page exists, the Intent carries a non-empty
     * data URL, the page disallows that URL, and isOpenApp is false. Separately, an Intent that
     * resolves to another package gets FLAG_ACTIVITY_NEW_TASK through setFlags, which replaces any
     * flags already set, even when the jump is blocked.
     */
    public boolean startActivity(Intent intent) {
        String url = null;
        if (intent.getData() != null) {
            url = intent.getData().toString();
        }

        boolean notAllowJump = false;
        boolean isOpenApp = intent.getBooleanExtra("isOpenApp", false);
        QAdLog.i(TAG, "startActivity: " + url);
        if (mAdPage != null && !TextUtils.isEmpty(url) && !mAdPage.isAllowJump(url) && !isOpenApp) {
            QAdLog.w(TAG, "not allow to jump url: " + url);
            notAllowJump = true;
        }

        if (checkIntentIsThirdApp(intent)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return notAllowJump;
    }
}
