/*
 * Provides static helpers for the OMGID SDK: string encoding through CryptoUtil2 and Base64, ID
 * format checks, reconciling the ID kept in four storage slots, local-day arithmetic, HTTP body
 * reading, process and permission queries, and small JSON and stream helpers. createLocalIdItems
 * and createOtherIdItems build a SparseArray of four CheckResult2 objects keyed 0 to 3, then call
 * fixInconsistency. When at least one slot is valid, fixInconsistency picks one MidEntity with
 * chooseRightOmgidItem and hands it to rewrite on all four slots. Most failures are logged through
 * Logger2 and turned into a fallback value. isValidOmgid and getProcessNameByShell also report an
 * IllegalParamException to OMGIDSdk.notifyError, and readHttpResponse throws one.
 */
package com.tencent.omgid.system;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.SparseArray;

import app.util.LogStringUtil;

import com.tencent.omgid.OMGIDSdk;
import com.tencent.omgid.crypto.CryptoUtil2;
import com.tencent.omgid.exception.IllegalParamException;
import com.tencent.omgid.model.MidEntity;
import com.tencent.omgid.network.CheckResult2;
import com.tencent.omgid.network.OmgidCheckResult;
import com.tencent.omgid.network.OtherCheckResult;
import com.tencent.omgid.storage.MidStorage;
import com.tencent.omgid.storage.StorageManager;
import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;
import com.tencent.qmethod.pandoraex.monitor.PMGZIPOutputStream;
import com.tencent.qmethod.pandoraex.monitor.RuntimeMonitor;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {
    /**
     * True only when value is non-null and has at least one character that trim keeps, so "   "
     * counts as empty; putJsonString relies on this to skip blank values.
     */
    public static boolean isNotEmpty(String value) {
        return value != null && value.trim().length() != 0;
    }

    /**
     * Reverses encryptString: Base64-decodes the UTF-8 bytes, passes them through
     * CryptoUtil2.rc4ApplyDefault and decodes the result as UTF-8. Null gives "", whereas
     * encryptString gives null for null. On any failure the input comes back unchanged, so a
     * caller can't tell a failed decode from a value that was never encoded.
     */
    public static String decryptString(String cipherText) {
        if (cipherText == null) {
            return "";
        }
        try {
            byte[] bs = CryptoUtil2.rc4ApplyDefault(Base64.decode(cipherText.getBytes("utf-8"), 0));
            // Tabs, line feeds and carriage returns are stripped after trimming so the result
            // matches the single-line form that encryptString produces.
            return new String(bs, "utf-8").trim()
                    .replace("\t", "")
                    .replace("\n", "")
                    .replace("\r", "");
        } catch (Throwable t) {
            Logger2.logWarn(LogStringUtil.newBuilderThreeStrings(
                    "decode ", cipherText, " ").append(t.toString()).toString());
            return cipherText;
        }
    }

    /**
     * Runs the UTF-8 bytes through CryptoUtil2.rc4ProcessDefault and Base64-encodes them with flag
     * 0 (DEFAULT); a failure logs a warning and returns the plaintext itself.
     */
    public static String encryptString(String plainText) {
        if (plainText == null) {
            return null;
        }
        try {
            byte[] bs = Base64.encode(
                    CryptoUtil2.rc4ProcessDefault(plainText.getBytes("utf-8")),
                    0);
            // DEFAULT Base64 breaks its output into lines, so the line breaks are removed to keep
            // the stored or transmitted value on one line.
            return new String(bs, "utf-8")
                    .trim()
                    .replace("\t", "")
                    .replace("\n", "")
                    .replace("\r", "");
        } catch (Throwable t) {
            Logger2.logThrowableWarning("encode " + plainText, t);
            return plainText;
        }
    }

    /**
     * Returns the raw bytes from CryptoUtil2.rc4XorDefault with no Base64 step; null input and any
     * failure both yield null.
     */
    public static byte[] toCipherBytes(String plainText) {
        if (plainText == null) {
            return null;
        }
        try {
            return CryptoUtil2.rc4XorDefault(plainText.getBytes("utf-8"));
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Accepts only an id whose trimmed length is 46 and whose 46 characters are all 0-9 or
     * lowercase a-f, so uppercase hex is rejected. For type 0, positions 36 to 38 must also read
     * "001". Only a wrong length reports error 814 through OMGIDSdk.notifyError. That report is
     * labelled local or server by the local flag, and OMGID for type 0 or OMGBIZID otherwise. An
     * empty id, a wrong marker or a bad character returns false silently.
     */
    public static boolean isValidOmgid(String id, int type, boolean local) {
        boolean isLocal;
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        // For example, a 46-character hex id with "002" at positions 36 to 38 fails when type is 0
        // but passes when type is 1.
        if (id.trim().length() == 46) {
            if (type == 0
                    && (!"001".equals(id.substring(36, 39)))) {
                return false;
            }
            char[] charArray = id.toCharArray();
            for (int i = 0; i < 46; i++) {
                if ((charArray[i] < '0' || charArray[i] > '9') && (charArray[i] < 'a' || charArray[i] > 'f')) {
                    return false;
                }
            }
            return true;
        }
        StringBuilder builder = new StringBuilder();
        if (local) {
            isLocal = true;
        } else {
            isLocal = false;
        }
        OMGIDSdk.getInstance().notifyError(new IllegalParamException(
                814,
                LogStringUtil.appendThreeStringsToString(
                        builder.append(isLocal ? "local " : "server "),
                        type == 0 ? "OMGID" : "OMGBIZID",
                        " CRC16 failed  id=",
                        id)));
        return false;
    }

    /**
     * Scans the fixed slots 0 to 3 and returns the local entity only when exactly one slot reports
     * isValid. With no valid slot, or with two or more, it returns null and leaves the choice to
     * chooseRightOmgidItem. Every index 0 to 3 must hold a CheckResult2, because get returns null
     * for a missing key and isValid is called on it.
     */
    private static MidEntity findSingleValidItem(SparseArray idItems) {
        MidEntity rightItem = null;
        int matchingCount = 0;
        int rightIndex = 0;
        for (int i = 0; i < 4; i++) {
            CheckResult2 item = (CheckResult2) idItems.get(i);
            if (item.isValid()) {
                rightItem = item.getLocalInfo();
                matchingCount++;
                rightIndex = i;
            }
        }
        if (matchingCount == 1) {
            Logger2.logDebug(LogStringUtil.newBuilderWithString(
                    "only one valid id in ").append(MidStorage.getTypeName(rightIndex)).toString());
            return rightItem;
        }
        return null;
    }

    /**
     * Picks the entity that fixInconsistency writes to every slot. A single valid slot wins
     * outright. Otherwise slot 0's entity is used, unless slots 1 and 2 are both present and
     * compareWith reports them equal, in which case slot 1 is chosen. With slot 0 empty, slot 1 is
     * used, then slot 2, which may itself be null. Slot 3 and the isValid results play no part in
     * this fallback.
     */
    private static MidEntity chooseRightOmgidItem(SparseArray items) {
        MidEntity item = findSingleValidItem(items);
        if (item != null) {
            return item;
        }
        MidEntity testEntity = ((CheckResult2) items.get(0)).getLocalInfo();
        MidEntity settingEntity = ((CheckResult2) items.get(1)).getLocalInfo();
        MidEntity pubEntity = ((CheckResult2) items.get(2)).getLocalInfo();
        if (testEntity != null) {
            // For example, with entities in slots 0, 1 and 2 where slots 1 and 2 compare equal,
            // the agreeing slot 1 value replaces slot 0; if slots 1 and 2 differ, slot 0 is kept.
            if ((settingEntity == null || pubEntity == null || settingEntity.compareWith(pubEntity) != 0)) {
                Logger2.logDebug("getRightOmgidItem use preference");
                return testEntity;
            }

            Logger2.logDebug("getRightOmgidItem use setting & pre is not null");
            return settingEntity;
        } else if (settingEntity != null) {
            Logger2.logDebug("getRightOmgidItem use setting");
            return settingEntity;
        } else {
            Logger2.logDebug("getRightOmgidItem use sdpub");
            return pubEntity;
        }
    }

    /**
     * Shifts the UTC millisecond time by the default zone's offset at that instant, then divides
     * by 86,400,000 ms to get a local calendar day number. For example, 2 days plus 1 hour after
     * the epoch in a +8 hour zone gives (172,800,000 + 3,600,000 + 28,800,000) / 86,400,000 =
     * 2.375, truncated to day 2.
     */
    public static long getDayIndex(long curTime) {
        TimeZone tz = TimeZone.getDefault();
        return (tz.getOffset(curTime) + curTime) / 86400000;
    }

    /**
     * Reads this package's versionName through InstalledAppListMonitor.getPackageInfo with flags
     * 0, returning "" if the package is not found.
     */
    public static String getAppVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String currentVersion = "";
        try {
            currentVersion = InstalledAppListMonitor
                    .getPackageInfo(packageManager, context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.logThrowableWarning("NameNotFoundException", e);
            return currentVersion;
        }
        return currentVersion;
    }

    /**
     * Serializes OMGIDSdk.mProperties as {key:value,...} with no quoting. The trailing comma is
     * cut before the closing brace. When the map is null or empty no comma is ever appended, so
     * the result is "" rather than "{}". For example, a single entry a=1 builds "{a:1," and
     * returns "{a:1}".
     */
    public static String getPropertiesString() {
        StringBuffer sBuffer = new StringBuffer();
        if (OMGIDSdk.mProperties != null) {
            sBuffer.append("{");

            Iterator iter = OMGIDSdk.mProperties.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                sBuffer.append(entry.getKey());
                sBuffer.append(":");
                sBuffer.append(entry.getValue());
                sBuffer.append(",");
            }

            if (sBuffer.toString().contains(",")) {
                String source = sBuffer.substring(0, sBuffer.length() - 1);
                return source + "}";
            }
        }
        return "";
    }

    /**
     * 0 is PackageManager.PERMISSION_GRANTED; any exception from the package manager is logged as
     * an error and treated as not granted.
     */
    public static boolean hasPermission(Context context, String permission) {
        boolean granted = false;
        try {
            if (context.getPackageManager()
                    .checkPermission(permission, context.getPackageName()) == 0) {
                granted = true;
            }
            return granted;
        } catch (Throwable ths) {
            Logger2.logThrowableError("checkPermission", ths);
            return false;
        }
    }

    /**
     * Reports true when an su binary exists at either of two fixed system paths; any exception
     * while checking gives false.
     */
    public static boolean isRooted() {
        boolean exists = false;
        try {
            if (new File("/system/bin/su").exists()) {
                return true;
            }
            if (new File("/system/xbin/su").exists()) {
                exists = true;
            }
            return exists;
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * A null array is skipped, so the key stays absent rather than being set.
     */
    public static void putJsonArray(JSONObject jsonObj, String key, JSONArray value) throws JSONException {
        if (value != null) {
            jsonObj.put(key, value);
        }
    }

    /**
     * Null, empty and whitespace-only values are left out of the object, following isNotEmpty.
     */
    public static void putJsonString(JSONObject jsonObj, String key, String value) throws JSONException {
        if (isNotEmpty(value)) {
            jsonObj.put(key, value);
        }
    }

    /**
     * Matches this process's pid against ActivityManager.getRunningAppProcesses. Only a null list
     * falls back to parsing ps output; an empty list or a list with no matching pid returns "".
     */
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager.RunningAppProcessInfo currentProcess = null;
        List processInfoList = ((ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        if (processInfoList == null) {//获取进程信息失败，执行ps命令
            return getProcessNameByShell(context, String.valueOf(pid));
        }
        Iterator processInfo = processInfoList.iterator();
        while (processInfo.hasNext()) {
            ActivityManager.RunningAppProcessInfo temp = (ActivityManager.RunningAppProcessInfo) processInfo.next();
            if (temp.pid == pid) {
                currentProcess = temp;
                break;
            }
        }
        if (currentProcess != null) {
            return currentProcess.processName;
        }
        return "";
    }

    public static void putJsonLong(JSONObject jsonObj, String key, long value) throws JSONException {
        jsonObj.put(key, value);
    }

    public static void putJsonInt(JSONObject jsonObj, String key, int value) throws JSONException {
        jsonObj.put(key, value);
    }

    /**
     * Builds the four OMGID storage slots 0 to 3 as OmgidCheckResult objects keyed by the same
     * index, then reconciles them. If StorageManager or a constructor throws, the error is logged
     * and the array comes back without reconciliation, holding only the slots added so far. The
     * result is never null.
     */
    public static SparseArray createLocalIdItems(Context context) {
        SparseArray items = new SparseArray(4);
        try {
            StorageManager storageManager = StorageManager.getInstance(context);
            OmgidCheckResult result1 = new OmgidCheckResult(storageManager, 0);
            OmgidCheckResult result2 = new OmgidCheckResult(storageManager, 1);
            OmgidCheckResult result3 = new OmgidCheckResult(storageManager, 2);
            OmgidCheckResult result4 = new OmgidCheckResult(storageManager, 3);
            items.put(0, result1);
            items.put(1, result2);
            items.put(2, result3);
            items.put(3, result4);
            // Reconciliation runs only after all four slots exist, because the selection and
            // rewrite steps read indices 0 to 3.
            fixInconsistency(items);
        } catch (Throwable ths) {
            Logger2.logThrowableError("checkLocalConsistency", ths);
        }
        return items;
    }

    /**
     * Both checks are needed. The bound of strictly less than one day either way rejects times far
     * apart, and the day index comparison rejects close times that fall on different local days.
     * For example, 23:00 and 01:00 the next day are 2 hours apart but have different day indices,
     * so the result is false.
     */
    public static boolean isWithinOneDay(long origin) {
        long now = System.currentTimeMillis();
        long newOriginMillis = origin;
        long diff = now - newOriginMillis;
        if (diff >= 86400000 || diff <= -86400000) {
            return false;
        }
        return getDayIndex(now) == getDayIndex(newOriginMillis);
    }

    /**
     * Reads the whole body into memory and decodes it with the platform default charset. The
     * parameter s only holds the result: a null connection yields "", otherwise the decoded body.
     * A gzip Content-Encoding, in any letter case, wraps the stream in GZIPInputStream; any other
     * or absent encoding reads the stream as is. Any exception is rethrown as
     * IllegalParamException code 800 with the cause attached. That type must be unchecked, since
     * the method declares no throws.
     */
    public static String readHttpResponse(HttpURLConnection connection, String s) {
        ByteArrayOutputStream byteArrayOutputStream = null;
        InputStream inputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            if (connection != null) {
                String contentEncoding="";
                if (connection.getContentEncoding()!= null) {
                    contentEncoding=connection.getContentEncoding();
                }
                if (contentEncoding == null || !"gzip".equalsIgnoreCase(contentEncoding)) {
                    inputStream = null;
                } else {
                    inputStream = new GZIPInputStream(connection.getInputStream());
                }
                if (inputStream == null) {
                    inputStream = connection.getInputStream();
                }
                if (inputStream != null) {
                    byte[] buffer = new byte[2048];
                    while (true) {
                        int len = inputStream.read(buffer);
                        if (len == -1) {
                            break;
                        }
                        byteArrayOutputStream.write(buffer, 0, len);
                    }

                    byteArrayOutputStream.flush();
                    s = new String(byteArrayOutputStream.toByteArray());
                } else {
                    s = null;
                }
            } else {
                s = "";
            }
            return s;
        } catch (Exception e) {
            IllegalParamException ipe = new IllegalParamException(800, e.toString());
            ipe.setSourceThrowable(e);
            throw ipe;
        } finally {
            // The streams are closed whether the read succeeds or throws; closing the
            // GZIPInputStream also closes the connection stream it wraps.
            closeQuietly(inputStream);
            closeQuietly(byteArrayOutputStream);
            closeQuietly(null);
        }
    }

    /**
     * True when no entry is valid, and also when the array is empty. It walks size() entries by
     * key rather than the fixed indices 0 to 3, so a partly filled array with keys 0 upward is
     * handled.
     */
    private static boolean allItemsInvalid(SparseArray items) {
        for (int i = 0; i < items.size(); i++) {
            if (((CheckResult2) items.get(i)).isValid()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs ps and returns the trimmed text after the last space of the first output line that
     * contains the pid string. For example, a matching line ending in " app:remote" gives
     * "app:remote". If no line matches or anything throws, the package name is returned. A throw
     * is also logged and reported to OMGIDSdk as error 816. The child process is destroyed and the
     * reader closed in finally.
     */
    private static String getProcessNameByShell(Context ctx, String pid) {
        BufferedReader reader = null;
        String processName=ctx.getPackageName();
        Process process = null;
        try {
            process = RuntimeMonitor.exec(Runtime.getRuntime(), "ps");
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.contains(pid)) {
                    processName = line.substring(line.lastIndexOf(" ")).trim();
                    return processName;
                }
            }
            return processName;
        } catch (Throwable e) {
            IllegalParamException ipe = new IllegalParamException(816,
                    "getCurProcessNameByShell " + e.toString());
            ipe.setSourceThrowable(e);
            Logger2.logThrowableError("getCurProcessNameByShell", e);
            OMGIDSdk.getInstance().notifyError(ipe);
            return processName;
        } finally {
            if (process != null) {
                process.destroy();
            }
            closeQuietly(reader);
        }
    }

    /**
     * Writes all of b through a PMGZIPOutputStream into memory. The stream is closed in finally
     * before toByteArray is read, so whatever close writes is included. If write throws, a warning
     * is logged and whatever bytes reached the buffer are returned.
     */
    public static byte[] gzipCompress(byte[] b) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PMGZIPOutputStream gzip = null;
        try {
            gzip = new PMGZIPOutputStream(baos);
            gzip.write(b);
        } catch (IOException ex) {
            Logger2.logThrowableWarning("gzip", ex);
        } finally {
            closeQuietly(gzip);
        }
        return baos.toByteArray();
    }


    /**
     * Uses the same construction as createLocalIdItems, but with OtherCheckResult for slots 0 to 3
     * and the same fixInconsistency rules. A failure is logged and the array built so far is
     * returned.
     */
    public static SparseArray createOtherIdItems(Context ctx) {
        SparseArray otherIDs = new SparseArray(4);
        try {
            StorageManager sm = StorageManager.getInstance(ctx);
            OtherCheckResult otherTest = new OtherCheckResult(sm, 0);
            OtherCheckResult otherSetting = new OtherCheckResult(sm, 1);
            OtherCheckResult otherOfficialPub = new OtherCheckResult(sm, 2);
            OtherCheckResult otherInternalPub = new OtherCheckResult(sm, 3);
            otherIDs.put(0, otherTest);
            otherIDs.put(1, otherSetting);
            otherIDs.put(2, otherOfficialPub);
            otherIDs.put(3, otherInternalPub);
            fixInconsistency(otherIDs);
        } catch (Throwable ths) {
            Logger2.logThrowableError("checkLocalOtherIdConsistency", ths);
        }
        return otherIDs;
    }


    /**
     * Leaves every slot untouched when none is valid; otherwise writes one chosen entity into all
     * four. For example, if only slot 2 is valid, its entity is rewritten into slots 0, 1, 2 and
     * 3.
     */
    private static void fixInconsistency(SparseArray items) {
        if (!allItemsInvalid(items)) {
            MidEntity rightItem = chooseRightOmgidItem(items);
            applyItem(items, rightItem);
        }
    }


    /**
     * Calls rewrite on slots 0 to 3 with the same entity. That entity can be null when
     * chooseRightOmgidItem falls through to an empty slot 2.
     */
    private static void applyItem(SparseArray items, MidEntity rightOne) {
        for (int i = 0; i < 4; i++) {
            ((CheckResult2) items.get(i)).rewrite(rightOne);
        }
    }

    /**
     * Null is ignored. Only IOException is caught, and it is logged at info level; any other
     * exception from close propagates to the caller.
     */
    public static void closeQuietly(Closeable s) {
        if (s != null) {
            try {
                s.close();
            } catch (IOException ex) {
                Logger2.logInfo(ex.toString());
            }
        }
    }


    /**
     * Renders the full printStackTrace output and returns at most its first tracelen characters. A
     * null throwable, a tracelen of zero or less, or a failure while rendering gives "". For
     * example, tracelen 100 on a 300-character trace keeps the first 100 characters.
     */
    public static String getStackTraceString(Throwable tr, int tracelen) {
        if (tr == null) {
            return "";
        }
        if (tracelen <= 0) {
            return "";
        }

        PrintWriter pw = null;
        String stackTraceString = "";
        try {
            StringWriter sw = new StringWriter();
            pw = new PrintWriter(sw);
            tr.printStackTrace(pw);
            pw.flush();
            String stackTraceStr = sw.toString();

            if (stackTraceStr == null) {
                stackTraceString = "";
            } else if (stackTraceStr.length() > tracelen) {
                stackTraceString = stackTraceStr.substring(0, tracelen);
            } else {
                stackTraceString = stackTraceStr;
            }

            return stackTraceString;
        } catch (Throwable e) {
            Logger2.logThrowableWarning("getErrorInfo", e);
        } finally {
            closeQuietly(pw);
        }

        return "";
    }
}
