/*
 * Static helpers for the ad SDK: JCE decoding, version comparison, share-info conversion,
 * down-sampled bitmap loading, network and orientation codes, app-installed checks, URL parameter
 * appending, clipboard writes, exception-to-JSON reporting and ad-type codes. The methods are
 * independent and keep no state of their own. Only the bitmap loader reads shared values
 * (QADUtil.sWidth/sHeight), and only the clipboard helper reads the app context from
 * QADUtilsConfig.
 */
package com.tencent.qqlive.qadutils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import app.util.LogStringUtil;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.qmethod.pandoraex.monitor.ClipboardMonitor;
import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;
import com.tencent.qqlive.ona.protocol.jce.AdShareItem;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.data.AdShareInfo;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.HandlerUtils;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

public class Utils {
    /**
     * Returns the largest power-of-two sample size that keeps both halved dimensions above the
     * request. For example, raw 4000x3000 and request 1000x750 give halves 2000x1500; the size
     * goes from 1 to 2, then 1000>1000 fails, so 2 is returned. It returns 1 when options is null,
     * either request is not positive, or the image already fits.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqwidth, int reqheight){
        int insize=1;
        if(options!=null&&reqwidth>0&&reqheight>0){
            int rawheight=options.outHeight;
            int rawwidth=options.outWidth;
            if(rawheight>reqheight||rawwidth>reqwidth){
                int halfheight=rawheight/2;
                int halfwidth=rawwidth/2;
                while(halfheight/insize>reqheight&&halfwidth/insize>reqwidth){
                    insize*=2;
                }
            }
        }
        return insize;
    }

    /**
     * Fills the caller's instance in place and returns that same instance, or null if either
     * argument is null.
     */
    public static <T extends JceStruct> T bytesToJce(byte[] bytes, T t) {
        if (bytes == null || t == null) {
            return null;
        }
        JceInputStream inputStream = new JceInputStream(bytes);
        inputStream.setServerEncoding("UTF-8");
        t.readFrom(inputStream);
        return t;
    }


    /**
     * Compares dot-separated segments, first by length and then lexicographically, so "10" beats
     * "9" without integer parsing. For example, "1.10" vs "1.9" gives a first segment diff of 0,
     * then a length diff of 1, so the result is positive. If all shared segments match, the
     * version with more segments is larger. Only the sign of the result is meaningful.
     */
    public static int compareVersion(String version1, String version2) {
        if (TextUtils.isEmpty(version1) && TextUtils.isEmpty(version2)) {
            return 0;
        }
        if (!TextUtils.isEmpty(version1) && TextUtils.isEmpty(version2)) {
            return 1;
        }
        if (TextUtils.isEmpty(version1) && !TextUtils.isEmpty(version2)) {
            return -1;
        }
        // Both strings are non-empty here because the three empty cases above already returned.
        String[] version1split = version1.split("\\.");
        String[] version2split = version2.split("\\.");
        int minLen = Math.min(version1split.length, version2split.length);
        int diff = 0;
        for (int i = 0; i < minLen; i ++) {
            diff = version1split[i].length() - version2split[i].length();
            if (diff != 0) {
                break;
            }
            diff = version1split[i].compareTo(version2split[i]);
            if (diff != 0) {
                break;
            }
        }
        return diff != 0 ? diff : version1split.length - version2split.length;
    }

    public static AdShareInfo convertShareInfo(AdShareItem adShareItem) {
        if (adShareItem == null) {
            return null;
        }
        // Copies only image URL, title, subtitle and share URL, in that constructor order.
        AdShareInfo adShareInfo = new AdShareInfo(adShareItem.shareImgUrl, adShareItem.shareTitle, adShareItem.shareSubtitle, adShareItem.shareUrl);
        return adShareInfo;
    }

    //将本地路劲的图片转成bitmap
    public static Bitmap fromFileToBitmap(String localFile) {
        // Stays null when the file check fails; the catches below return null on decode errors,
        // bad arguments or a missing file.
        Bitmap newBitmap = null;
        if (LogStringUtil.fileExists(localFile)) {
            BufferedInputStream bis = null;
            try {
                int sWidth = QADUtil.sWidth;

                int sHeight = QADUtil.sHeight;

                BitmapFactory.Options options = new BitmapFactory.Options();

                options.inSampleSize = 1;

                // The bounds-only pass runs only when a target screen size is known; otherwise the
                // image is decoded at full size with a sample size of 1.
                if (sWidth > 0 && sHeight > 0) {
                    options.inJustDecodeBounds = true;
                    bis = new BufferedInputStream(new FileInputStream(localFile));
                    // With inJustDecodeBounds set, this only fills outWidth/outHeight and consumes
                    // the stream, which is why it is closed and reopened below.
                    BitmapFactory.decodeStream(bis, null, options);

                    options.inSampleSize = calculateInSampleSize(options, sWidth, sHeight);
                }
                try {
                    if (bis != null) {
                        bis.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Fresh stream for the real decode, since the first one was read to its end.
                bis = new BufferedInputStream(new FileInputStream(localFile));
                options.inJustDecodeBounds = false;
                options.inDither = false;
                newBitmap = BitmapFactory.decodeStream(bis, null, options);
            } catch (OutOfMemoryError error) {
                return null;
            } catch (IllegalArgumentException e) {
                return null;
            } catch (FileNotFoundException e) {
                return null;
            } finally {
                if (bis != null) {
                    try {
                        bis.close();
                    } catch (Exception e) {

                    }
                }
            }
        }
        return newBitmap;
    }

    /**
     * 获取网络类型. 1:WIFI; 2:2G； 3:3G； 4:4G.
     */
    public static String getNetworkType(Context context) {
        // Returns "0" when no network is available, a value that the javadoc does not list.
        if (!AdCoreSystemUtil.isNetworkAvailable()) {
            return "0";
        }
        String netStatus = AdCoreSystemUtil.getNetStatus(context);
        if ("wifi".equals(netStatus)) {
            return "1";
        } else if ("2g".equals(netStatus)) {
            return "2";
        } else if ("3g".equals(netStatus)) {
            return "3";
        } else if ("4g".equals(netStatus)) {
            return "4";
        } else {
            // Any other status string maps to "3".
            return "3";
        }
    }

    public static int getScreenOrientation(Context context) {
        int nDirection = 0;
        try {
            // Yields Configuration.ORIENTATION_* values; 0 (undefined) is returned if reading the
            // configuration throws, so both isLandscape and isPortrait are then false.
            nDirection = context.getResources().getConfiguration().orientation;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return nDirection;
    }

    //  判断应用是否安装，先看有无packagename,没有再尝试用Path判断
    public static boolean isAppInstall(Context context, String packageName, String Path) {
        // A non-empty package name takes priority, and the Path is then ignored even if it is
        // given.
        if (!TextUtils.isEmpty(packageName)) {
            return AppUtils.isAppInstall(packageName) > 0;
        }
        return isAppInstall(context, Path);
    }

    public static boolean isAppInstalled(Context context, String packageName, int versionCode) {
        boolean ret = false;
        try {
            // A missing package or null context throws here and leaves the result false; an
            // installed package counts only if its versionCode is at least the requested one.
            PackageInfo pkgInfo = InstalledAppListMonitor.getPackageInfo(context.getPackageManager(), packageName, 0);
            ret = pkgInfo.versionCode >= versionCode;
        } catch (Exception e) {
            QAdLog.e("Utils.isAppInstalled", e);
        }
        return ret;
    }

    public static boolean isIntInArray(int num, int[] array) {
        if (array == null || array.length == 0) {
            return false;
        }

        for (int index : array) {
            if (index == num) {
                return true;
            }
        }
        return false;
    }

    public static boolean isLandscape(Context context) {
        return getScreenOrientation(context) == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPortrait(Context context) {
        return getScreenOrientation(context) == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * 在一个链接上添加参数.
     */
    public static String addParamsAfterUrl(String baseUrl, String parameter) {
        // Null or empty inputs return baseUrl unchanged, which may be null.
        if (baseUrl == null || parameter == null || baseUrl.length() < 1 || parameter.length() < 1) {
            return baseUrl;
        }
        if (baseUrl.contains("?")) {
            baseUrl = LogStringUtil.concatThreeStrings(baseUrl, "&", parameter);
        } else {
            baseUrl = LogStringUtil.concatThreeStrings(baseUrl, "?", parameter);
        }

        return baseUrl;
    }

    // 给native link加上sender=self参数，非native link返回null
    public static String makeNativeUrl(String url) {
        // Only these three scheme prefixes count as native; any other URL yields null.
        if (!url.startsWith("txvideo") && !url.startsWith("tenvideo2") && !url.startsWith("qqlive")) {
            return null;
        }
        if (!url.contains("sender=self")) {

            if (url.contains("?")) {
                url = LogStringUtil.concatStrings(url, "&sender=self");
            } else {
                url = LogStringUtil.concatStrings(url, "?sender=self");
            }

        }
        return url;
    }

    /**
     * 设置到剪切板
     *
     * @param label 用户可见的描述
     * @param text  要复制的内容
     */
    public static void setClipText(final String label, final CharSequence text) {
        // The clipboard write is posted through HandlerUtils rather than done inline, so it has
        // not necessarily happened when this method returns.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                ClipboardManager cmb = (ClipboardManager) QADUtilsConfig.getAppContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = new ClipData(label, new String[]{"text/plain"}, new ClipData.Item(text));
                if (cmb != null) {
                    // Routed through ClipboardMonitor instead of calling cmb.setPrimaryClip
                    // directly.
                    ClipboardMonitor.setPrimaryClip(cmb, clipData);
                }
            }
        });
    }

    public static String toJsonObject(Throwable ex, String msg, String reqId) {
        String string = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pf", AdCoreSystemUtil.getPf());
            jsonObject.put("data", QADAdxEncryDataUtils.encryDataWithRequestId(reqId));
            jsonObject.put("appname", QADUtil.getApkName());
            // Every message gets the SDK prefix, so message is never empty.
            String message = "OMG_SPLASH_SDK" + ": " + msg;

            // With no Throwable, the JSON holds only pf, data, appname and ex_msg.
            if (ex == null) { //异常对象为null 表示自定义异常类型
                jsonObject.put("ex_msg", message);
            } else {
                if (ex.getClass() != null) {
                    jsonObject.put("ex_name", ex.getClass().getName());
                }
                String exMessage = "";
                if (TextUtils.isEmpty(message)) {
                    exMessage = ex.getMessage();
                } else {
                    // Produces "<exception message>, OMG_SPLASH_SDK: <msg>".
                    exMessage = ex.getMessage() + ", " + message;
                }
                if (!TextUtils.isEmpty(exMessage)) {
                    jsonObject.put("ex_msg", exMessage);
                }

                if (ex.getCause() != null) {
                    jsonObject.put("ex_reason", ex.getCause().toString());
                }
                StackTraceElement[] stackTraceElements = ex.getStackTrace();

                if (stackTraceElements != null && stackTraceElements.length > 0) {
                    JSONArray stackSymbolsJsonArray = new JSONArray();

                    int lineNum = 0;
                    // Null frames are skipped, while lineNum keeps the array indices contiguous.
                    for (StackTraceElement stackTraceElement : stackTraceElements) {
                        if (stackTraceElement != null) {
                            stackSymbolsJsonArray.put(lineNum++, stackTraceElement.toString());
                        }
                    }
                    jsonObject.put("ex_callStackSymbols", stackSymbolsJsonArray);
                }
            }
            string = jsonObject.toString();
        } catch (Throwable e) {
            QAdLog.e("Utils.toJsonObject", ex);
        }
        return string;
    }

    /**
     * 判断应用是否安装
     *
     * @return true：安装
     */
    private static boolean isAppInstall(Context context, String Path) {
        // Resolves an ACTION_VIEW intent for the Path URI and reports true only if some activity
        // with a non-empty package name handles it.
        if (context == null || Path == null) {
            return false;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Path));
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        if (componentName != null && !TextUtils.isEmpty(componentName.getPackageName())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Maps numeric ad types to report codes; 13, 14, 16 and any unlisted value give the empty
     * string.
     */
    public static String getAdType(int adType){
        String contentType = "";
        switch (adType) {
            case 1:
                contentType = "WL";
                break;
            case 2:
                contentType = "WZ";
                break;
            case 3:
                contentType = "WH";
                break;
            case 4:
                contentType = "WC";
                break;
            case 5:
                contentType = "WI";
                break;
            case 6:
                contentType = "WJ";
                break;
            case 7:
                contentType = "WD";
                break;
            case 8:
                contentType = "WBS";
                break;
            case 9:
                contentType = "WSJ";
                break;
            case 10:
                contentType = "WVL";
                break;
            case 11:
                contentType = "WPB";
                break;

            case 12:
                contentType = "WDF";
                break;

            case 15:
                contentType = "WC_WJ_WI_WBS_WSJ_CZC";
                break;
            case 17:
                contentType = "CZC";
                break;
            case 101:
                contentType = "splash";
                break;
            default:
                contentType = "";
                break;
        }
        return contentType;
    }
}
