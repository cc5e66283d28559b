/*
 * Exposes the login service singleton to other components through ContentProvider.call, while
 * query, insert, update, delete and getType do nothing. The method string is a decimal action
 * code. call parses it, runs the matching service action, and returns either null or a Bundle
 * holding the result under the key "value". Actions that start work return null at once, whereas
 * getters wrap the value read from the service.
 */
package com.tencent.qqlivekid.login.services;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.login.LoginSource;
import com.tencent.qqlivekid.raft.log.LogService;

import java.io.Serializable;

public class LoginProvider extends ContentProvider {
    private static final int DO_LOGIN_QQ = 23;
    private static final int DO_LOGIN_WX = 25;
    private static final int GET_CHECK_BIND = 16;
    private static final int GET_LOGIN_STATE = 18;
    private static final int GET_QQ = 11;
    private static final int GET_QQ_VIP = 30;
    private static final int GET_TICKETS = 15;
    private static final int GET_VALUE = 34;
    private static final int GET_WX = 12;
    private static final int GET_WX_VIP = 31;
    /**
     * Each method string is the decimal text of its code, e.g. "23" for 23; call switches on the
     * parsed number with literal case labels, so changing a code means changing both its constant
     * and its case.
     */
    static final String METHOD_DO_LOGIN_QQ = String.valueOf(23);
    static final String METHOD_DO_LOGIN_WX = String.valueOf(25);
    static final String METHOD_GET_CHECK_BIND = String.valueOf(16);
    static final String METHOD_GET_LOGIN_STATE = String.valueOf(18);
    static final String METHOD_GET_QQ = String.valueOf(11);
    static final String METHOD_GET_QQ_VIP = String.valueOf(30);
    static final String METHOD_GET_TICKETS = String.valueOf(15);
    static final String METHOD_GET_VALUE = String.valueOf(34);
    static final String METHOD_GET_WX = String.valueOf(12);
    static final String METHOD_GET_WX_VIP = String.valueOf(31);
    static final String METHOD_NOTIFY_CLEAR_INNER = String.valueOf(7);
    static final String METHOD_NOTIFY_CLEAR_QQ = String.valueOf(8);
    static final String METHOD_NOTIFY_CLEAR_WX = String.valueOf(9);
    static final String METHOD_REFRESH_LOGIN = String.valueOf(1);
    static final String METHOD_REFRESH_LOGIN_CHECK = String.valueOf(3);
    static final String METHOD_REFRESH_LOGIN_IF_FAIL = String.valueOf(2);
    static final String METHOD_REFRESH_QQ_VIP = String.valueOf(32);
    static final String METHOD_REFRESH_TICKET = String.valueOf(5);
    static final String METHOD_REFRESH_WX_VIP = String.valueOf(33);
    private static final int NOTIFY_CLEAR_INNER = 7;
    private static final int NOTIFY_CLEAR_QQ = 8;
    private static final int NOTIFY_CLEAR_WX = 9;
    private static final int REFRESH_LOGIN = 1;
    private static final int REFRESH_LOGIN_CHECK = 3;
    private static final int REFRESH_LOGIN_IF_FAIL = 2;
    private static final int REFRESH_QQ_VIP = 32;
    private static final int REFRESH_TICKET = 5;
    private static final int REFRESH_WX_VIP = 33;
    /**
     * Bundle keys: "source" and "asMain" are read for the WX login action, and "value" is the key
     * every result is stored under.
     */
    static final String COLUMN_LOGIN_SOURCE = "source";
    static final String COLUMN_LOGIN_AS_MAIN = "asMain";
    static final String COLUMN_QQ_SSO = "qqSSO";
    static final String COLUMN_CODE = "code";
    static final String COLUMN_MESSAGE = "msg";
    static final String COLUMN_VALUE = "value";
    private static final String TAG = "LoginManagerProvider";
    /**
     * Taken from the singleton when the provider instance is built, so the calls below act on that
     * shared object.
     */
    private LoginServiceImpl mLoginServiceImpl = LoginServiceImpl.getInstance();

    public boolean onCreate() {
        LogService.i("LoginManagerProvider", "onCreate()");
        // Signals observers registered on the login URI that the provider has started.
        QQLiveKidApplication.getAppContext().getContentResolver().notifyChange(getLoginUri(), null);
        return true;
    }

    public void shutdown() {
        super.shutdown();
        LogService.i("LoginManagerProvider", "shutdown()");
    }

    /**
     * No table data is served; callers reach this provider only through call.
     */
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    public String getType(Uri uri) {
        return null;
    }

    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * Returns -1 for a null or non-numeric method, because any Throwable from parsing is
     * swallowed; -1 matches no case, so call returns null. Example: "18" parses to 18, while "x"
     * yields -1.
     */
    private int getActionCode(String method) {
        int code = -1;
        try {
            code = Integer.parseInt(method);
        } catch (Throwable e) {
        }
        return code;
    }

    /**
     * Returns synchronously; the actions that return null only start work in the service and
     * report nothing back here.
     */
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle bundle = null;
        switch (getActionCode(method)) {
            case 1:
                this.mLoginServiceImpl.refreshLogin();
                return null;
            case 2:
                this.mLoginServiceImpl.refreshLoginIfFailed();
                return null;
            case 3:
                this.mLoginServiceImpl.checkRefreshLogin();
                return null;
            case 5:
                this.mLoginServiceImpl.refreshTicketInfo();
                return null;
            case 7:
                this.mLoginServiceImpl.notifyClearInnerToken();
                return null;
            case 8:
                this.mLoginServiceImpl.notifyClearQQAccount();
                return null;
            case 9:
                this.mLoginServiceImpl.notifyClearWXAccount();
                return null;
            case 11:
                return putParcelable(null, this.mLoginServiceImpl.getQQUserAccount());
            case 12:
                return putParcelable(null, this.mLoginServiceImpl.getWXUserAccount());
            case 15:
                // A one-entry bundle carrying the ticket total as an int under "value".
                bundle = new Bundle(1);
                bundle.putInt("value", this.mLoginServiceImpl.getTicketTotal());
                return bundle;
            case 16:
                return putParcelable(null, this.mLoginServiceImpl.getCheckBindVipInfo());
            case 18:
                bundle = new Bundle(1);
                bundle.putInt("value", this.mLoginServiceImpl.getLoginState());
                return bundle;
            case 23:
                this.mLoginServiceImpl.doQQLogin(arg, extras);
                return null;
            case 25:
                // Requires extras holding an int ordinal under "source" and a boolean under
                // "asMain"; a missing key reads as 0 or false.
                this.mLoginServiceImpl.doWXLogin(arg, LoginSource.fromOrdinal(extras.getInt("source")), extras.getBoolean("asMain"));
                return null;
            case 30:
                return putSerializable(null, this.mLoginServiceImpl.getQQVipUserInfo());
            case 31:
                return putSerializable(null, this.mLoginServiceImpl.getWXVipUserInfo());
            case 32:
                this.mLoginServiceImpl.refreshQQVipUserInfo();
                return null;
            case 33:
                this.mLoginServiceImpl.refreshWXVipUserInfo();
                return null;
            case 34:
                // The service builds the result bundle itself from arg and extras.
                return LoginServiceImpl.getInstance().getValue(arg, extras);
            default:
                return bundle;
        }
    }

    /**
     * Wraps a non-null value under "value", creating a bundle only when none is supplied; for a
     * null value the given bundle, null at every call here, is returned unchanged, so callers see
     * null rather than an empty bundle.
     */
    private Bundle putParcelable(Bundle extras, Parcelable parcelable) {
        if (parcelable != null) {
            if (extras == null) {
                extras = new Bundle(1);
            }
            extras.putParcelable("value", parcelable);
        }
        return extras;
    }

    private Bundle putSerializable(Bundle extras, Serializable obj) {
        if (obj != null) {
            if (extras == null) {
                extras = new Bundle(1);
            }
            extras.putSerializable("value", obj);
        }
        return extras;
    }

    /**
     * Same pattern for a JceStruct, stored as the bytes it serializes to with UTF-8 string
     * encoding.
     */
    private Bundle putJceStruct(Bundle extras, JceStruct struct) {
        if (struct != null) {
            byte[] bytes = struct.toByteArray("UTF-8");
            if (extras == null) {
                extras = new Bundle(1);
            }
            extras.putByteArray("value", bytes);
        }
        return extras;
    }

    public static Uri getLoginUri() {
        StringBuilder authority = new StringBuilder("content://");
        authority.append(QQLiveKidApplication.getAppContext().getPackageName());
        authority.append(".qqlivekid_login");
        return Uri.parse(authority.toString());
    }
}
