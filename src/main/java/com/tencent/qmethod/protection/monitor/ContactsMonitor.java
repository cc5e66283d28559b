/*
 * Routes three ContentResolver.query overloads through a gate for contacts queries. Any URI that
 * does not name the contacts authority goes straight to the same-named monitor in the pandoraex
 * package, with no gating and no report. For a contacts URI, each overload reads the foreground
 * state and asks isEnableAccess for a decision. It delegates only if access is allowed, then
 * reports the call with parameters from getReportParam. When access is denied it returns null
 * instead of a Cursor.
 */
package com.tencent.qmethod.protection.monitor;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;

import app.util.LogStringUtil;

import com.tencent.qmethod.protection.api.Config;
import com.tencent.qmethod.protection.core.ConfigManager;
import com.tencent.qmethod.protection.core.MonitorReporter;
import com.tencent.qmethod.protection.core.PLog;
import com.tencent.qmethod.protection.core.Utils;

import java.util.HashMap;

public class ContactsMonitor {
    private static final String TAG = "ContactsMonitor";
    private static final String CONTACTS = "com.android.contacts";
    private static final String SYSTEM_CALL_CONTACTS = "call system api:ContentResolver.";

    /**
     * Builds the report text from the URI's query part, its path, the full URI string and the
     * projection columns. Each column is followed by a comma, so {"a","b"} adds "a,b,". A null or
     * empty projection leaves the text ending at the newline.
     */
    @NonNull
    private static String convertUriToString(Uri uri, String[] projection) {
        StringBuilder sb = LogStringUtil.newBuilderWithString("query:");
        sb.append(uri.getQuery());
        sb.append(".path:");
        sb.append(uri.getPath());
        sb.append("\nURI-String:");
        sb.append(uri.toString());
        sb.append("\n");
        if (projection != null && projection.length != 0) {
            for (String s : projection) {
                sb.append(s);
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * Holds exactly two entries: the foreground flag, as formatted by Utils.booleanToString, and
     * the text built by convertUriToString.
     */
    private static HashMap<String, String> getReportParam(Uri uri, String[] projection, boolean isForeground) {
        HashMap<String, String> map = new HashMap<>(2);
        map.put("is_foreground", Utils.booleanToString(isForeground));
        map.put("query", convertUriToString(uri, projection));
        return map;
    }

    /**
     * Looks up the config by "privacy_p_contacts" and the overload's signature key, so each
     * overload is controlled on its own. With no config, access is allowed only in the foreground.
     * A full ban denies access in any state. A background ban denies access only while the app is
     * not in the foreground. In every other case access is allowed.
     */
    private static boolean isEnableAccess(boolean isForeground, String methodName) {
        Config config = ConfigManager.getConfig("privacy_p_contacts", methodName);
        boolean enableAccess = true;
        if (config == null) {
            enableAccess = isForeground;
        } else if (config.isBanAccess) {
            enableAccess = false;
        } else if (!isForeground && config.isBanBackgroundAccess) {
            enableAccess = false;
            PLog.d(TAG, "background access disabled:" + methodName);
        }
        return enableAccess;
    }

    public static Cursor query(ContentResolver resolver, @NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // This is a substring test on the whole URI string, so a URI that carries
        // "com.android.contacts" anywhere, even in a query parameter, is treated as a contacts
        // query.
        if (!uri.toString().contains(CONTACTS)) {
            return com.tencent.qmethod.pandoraex.monitor.ContactsMonitor.query(resolver, uri, projection, selection, selectionArgs, sortOrder);
        }
        boolean isInForeground = Utils.isAppOnForeground();
        // This key is used both for the config lookup and for the report, so it must match the key
        // the config uses for this overload.
        String methodName = "query(U[SS[SS)";
        Cursor cursor = null;
        // When access is denied, the delegate is never called and cursor stays null. Callers must
        // handle a null Cursor.
        if (isEnableAccess(isInForeground, methodName)) {
            Utils.logSystemCall(TAG, SYSTEM_CALL_CONTACTS + methodName);
            cursor = com.tencent.qmethod.pandoraex.monitor.ContactsMonitor.query(resolver, uri, projection, selection, selectionArgs, sortOrder);
        }
        // Runs whether access was allowed or not. If the delegate throws, this line is skipped and
        // nothing is reported.
        MonitorReporter.onMonitorMethod("privacy_p_contacts", methodName, getReportParam(uri, projection, isInForeground));
        return cursor;
    }

    @SuppressLint("NewApi")
    public static Cursor query(ContentResolver resolver, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, CancellationSignal cancellationSignal) {
        if (!uri.toString().contains(CONTACTS)) {
            return com.tencent.qmethod.pandoraex.monitor.ContactsMonitor.query(resolver, uri, projection, selection, selectionArgs, sortOrder, cancellationSignal);
        }
        boolean isInForeground = Utils.isAppOnForeground();
        // Only the signature key differs from the first overload. The cancellation signal is
        // passed through to the delegate unchanged.
        String methodName = "query(U[SS[SSC)";
        Cursor cursor = null;
        if (isEnableAccess(isInForeground, methodName)) {
            Utils.logSystemCall(TAG, SYSTEM_CALL_CONTACTS + methodName);
            cursor = com.tencent.qmethod.pandoraex.monitor.ContactsMonitor.query(resolver, uri, projection, selection, selectionArgs, sortOrder, cancellationSignal);
        }
        MonitorReporter.onMonitorMethod("privacy_p_contacts", methodName, getReportParam(uri, projection, isInForeground));
        return cursor;
    }

    @SuppressLint("NewApi")
    public static Cursor query(ContentResolver resolver, Uri uri, String[] projection, Bundle queryArgs, CancellationSignal cancellationSignal) {
        if (!uri.toString().contains(CONTACTS)) {
            return com.tencent.qmethod.pandoraex.monitor.ContactsMonitor.query(resolver, uri, projection, queryArgs, cancellationSignal);
        }
        boolean isInForeground = Utils.isAppOnForeground();
        // The Bundle overload keeps only the projection in its report text. The contents of
        // queryArgs are not recorded.
        String methodName = "query(U[SBC)";
        Cursor cursor = null;
        if (isEnableAccess(isInForeground, methodName)) {
            Utils.logSystemCall(TAG, SYSTEM_CALL_CONTACTS + methodName);
            cursor = com.tencent.qmethod.pandoraex.monitor.ContactsMonitor.query(resolver, uri, projection, queryArgs, cancellationSignal);
        }
        MonitorReporter.onMonitorMethod("privacy_p_contacts", methodName, getReportParam(uri, projection, isInForeground));
        return cursor;
    }
}
