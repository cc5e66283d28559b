/*
 * Converts between JCE structs and the byte payloads exchanged with the server, always using UTF-8
 * as the string encoding. packageRequest wraps an outgoing call into a RequestCommand. Its head
 * carries ids, the app id, the GUID, a device description and the current login tokens, and its
 * body is the serialised request; buildPostData then turns that envelope into bytes. Replies are
 * read as a ResponseCommand, and the typed body is decoded into a response class named after the
 * request's class. Helpers also copy structs by round-tripping them, cache them to files and read
 * an errCode field by reflection.
 */
package com.tencent.qqlivekid.protocol;

import android.text.TextUtils;

import app.util.LogStringUtil;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.route.jce.QUA;
import com.tencent.qqlivekid.base.GUIDManager;
import com.tencent.qqlivekid.base.QQLiveKidApplication;
import com.tencent.qqlivekid.login.LoginManager;
import com.tencent.qqlivekid.login.LoginTypeManager;
import com.tencent.qqlivekid.login.userinfo.QQUserAccount;
import com.tencent.qqlivekid.login.userinfo.WXUserAccount;
import com.tencent.qqlivekid.net.NetworkUtil;
import com.tencent.qqlivekid.permission.PermissionManager;
import com.tencent.qqlivekid.protocol.jce.AphoneQQKidJCECmd;
import com.tencent.qqlivekid.protocol.jce.LoginToken;
import com.tencent.qqlivekid.protocol.jce.QQIPADVideoJCECmd;
import com.tencent.qqlivekid.protocol.jce.RequestCommand;
import com.tencent.qqlivekid.protocol.jce.RequestHead;
import com.tencent.qqlivekid.protocol.jce.ResponseCommand;
import com.tencent.qqlivekid.utils.AppUtils;
import com.tencent.qqlivekid.utils.DeviceUtils;
import com.tencent.qqlivekid.utils.FileUtil;
import com.tencent.qqlivekid.utils.manager.TuringDIDManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

public class ProtocolPackage {
    private static final boolean IS_DEBUG_FOR_PUTAO = false;
    public static final String ServerEncoding = "utf-8";
    /**
     * Token key types; createTokenList writes the WX, CIRCLE and QQ_ACCESS_TOKEN values as the
     * literals 100, 9 and 10.
     */
    public static final byte TOKEN_KEY_TYPE_CIRCLE = 9;
    public static final byte TOKEN_KEY_TYPE_LSKEY = 7;
    public static final byte TOKEN_KEY_TYPE_QQ_ACCESS_TOKEN = 10;
    public static final byte TOKEN_KEY_TYPE_SKEY = 1;
    public static final byte TOKEN_KEY_TYPE_WX = 100;
    public static final byte TOKEN_KEY_TYPE_WX_CODE = 101;
    /**
     * Screen density cached by createQUA. 0 means not yet read, so a failed read is retried on the
     * next call.
     */
    private static int dpi = 0;

    public static byte[] buildPostData(RequestCommand request) {
        if (request == null) {
            return null;
        }
        return jceStructToUTF8Byte(request);
    }

    public static boolean clone(JceStruct src, JceStruct dest) {
        // Deep copy made by writing src to bytes and reading them into dest. Both must be non-null
        // and of the same runtime class; any exception gives false, and dest may then hold partly
        // read fields.
        if (src == null || dest == null || !src.getClass().equals(dest.getClass())) {
            return false;
        }
        try {
            JceOutputStream os = new JceOutputStream();
            os.setServerEncoding("utf-8");
            src.writeTo(os);
            JceInputStream is = new JceInputStream(os.toByteArray());
            is.setServerEncoding("utf-8");
            dest.readFrom(is);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static JceStruct createFromRequest(JceStruct jceStruct, ClassLoader classLoader) {
        JceStruct jce = null;
        if (jceStruct == null) {
            return null;
        }
        String className = jceStruct.getClass().getName();
        // Replaces the trailing seven characters, the length of "Request", with "Response", so
        // com.x.GetListRequest becomes com.x.GetListResponse. Callers must pass a struct whose
        // class name ends in Request.
        String responseClassName = className.substring(0, className.length() - "Request".length()) + "Response";
        try {
            // A null loader uses the default lookup; otherwise the class is loaded and initialised
            // through the given loader. Either way it needs an accessible no-argument constructor,
            // and any of the caught failures returns null.
            if (classLoader == null) {
                jce = (JceStruct) Class.forName(responseClassName).newInstance();
            } else {
                jce = (JceStruct) Class.forName(responseClassName, true, classLoader).newInstance();
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException ie) {
            ie.printStackTrace();
        }
        return jce;
    }

    private static QUA createQUA() {
        QUA qua = new QUA();
        // Before the privacy policy is agreed, the QUA is sent with default fields only and
        // carries no device data.
        if (!PermissionManager.getInstance().isPrivacyPolicyAgreed()) {
            return qua;
        }
        qua.platformVersion = DeviceUtils.platformVersion;
        qua.screenWidth = DeviceUtils.currentDeviceWidth;
        qua.screenHeight = DeviceUtils.currentDeviceHeight;
        qua.versionCode = DeviceUtils.appVersionCode;
        qua.versionName = DeviceUtils.appVersionName;
        // The platform value depends only on whether the device counts as a tablet.
        qua.platform = AppUtils.isTabletDevice() ? 4 : 3;
        qua.markerId = 1;
        qua.networkMode = NetworkUtil.getGroupNetType();
        qua.imei = DeviceUtils.getImei();
        qua.imsi = DeviceUtils.getImsi();
        if (dpi == 0) {
            try {
                dpi = QQLiveKidApplication.getAppContext().getResources().getDisplayMetrics().densityDpi;
            } catch (Exception e) {
            }
        }
        qua.densityDpi = dpi;
        qua.omgId = DeviceUtils.getOmgID();
        // extInfo keys are added only when their values are non-empty, except installTime, which
        // is always present.
        HashMap<String, String> extInfo = new HashMap<>();
        String model = DeviceUtils.getModel();
        if (!TextUtils.isEmpty(model)) {
            extInfo.put("brandAndModel", model);
        }
        extInfo.put("installTime", String.valueOf(DeviceUtils.getAppInstallTime()));
        String taidTicket = TuringDIDManager.getInstance().getTaidTicket();
        if (!TextUtils.isEmpty(taidTicket)) {
            extInfo.put("taidTicket", taidTicket);
        }
        String encryptedOaid = TuringDIDManager.getInstance().getEncryptedOaid();
        if (!TextUtils.isEmpty(encryptedOaid)) {
            extInfo.put("encryptedOaid", encryptedOaid);
        }
        TuringDIDManager.getInstance().getAllId();
        qua.extInfo = extInfo;
        return qua;
    }

    private static RequestHead createRepHead(int iRequestCmdId, int serviceCmdId, int trpc) {
        RequestHead requestHead = new RequestHead();
        // The parameters cross over: packageRequest's requestId lands in cmdId and its
        // serviceCmdId in requestId.
        requestHead.requestId = serviceCmdId;
        requestHead.cmdId = iRequestCmdId;
        requestHead.appId = String.valueOf(1100005);
        requestHead.guid = GUIDManager.getInstance().getGUID();
        requestHead.qua = createQUA();
        requestHead.token = createTokenList();
        return requestHead;
    }

    /**
     * Builds up to three tokens in a fixed order: WX, session, then QQ. The list is empty when no
     * login is active.
     */
    private static ArrayList<LoginToken> createTokenList() {
        ArrayList<LoginToken> tokens = new ArrayList<>();
        if (LoginManager.getInstance().isWXLogined()) {
            WXUserAccount wxAccount = LoginManager.getInstance().getWXUserAccount();
            if (wxAccount != null) {
                String openId = wxAccount.getOpenId();
                String accessToken = wxAccount.getAccessToken();
                // The WX token needs both openId and access token, and it is the main login only
                // when the major login type is 1.
                if (!TextUtils.isEmpty(openId) && !TextUtils.isEmpty(accessToken)) {
                    LoginToken wxToken = new LoginToken();
                    wxToken.TokenAppID = "YOUR_WX_APP_ID";
                    wxToken.TokenKeyType = 100;
                    wxToken.TokenUin = openId;
                    // String.getBytes uses the platform default charset here, not ServerEncoding.
                    wxToken.TokenValue = accessToken.getBytes();
                    wxToken.IsMainLogin = LoginTypeManager.getInstance().getMajorLoginType() == 1;
                    tokens.add(wxToken);
                }
            }
        }
        if (LoginManager.getInstance().isLogined()) {
            LoginToken lSKeyToken = new LoginToken();
            lSKeyToken.TokenAppID = "YOUR_QQ_APP_ID";
            lSKeyToken.TokenKeyType = 9;
            lSKeyToken.TokenUin = LoginManager.getInstance().getUserId();
            // The session token uses key type 9 and is never marked as the main login.
            lSKeyToken.TokenValue = LoginManager.getInstance().getUserSession().getBytes();
            lSKeyToken.IsMainLogin = false;
            tokens.add(lSKeyToken);
        }
        if (LoginManager.getInstance().isQQLogined()) {
            QQUserAccount account = LoginManager.getInstance().getQQUserAccount();
            if (account != null) {
                String openId2 = account.getOpenId();
                String accessToken2 = account.getAccessToken();
                // Unlike the WX branch, only the access token is required, so TokenUin may be
                // empty or null. This token is the main login when the major login type is 2.
                if (!TextUtils.isEmpty(accessToken2)) {
                    LoginToken qqToken = new LoginToken();
                    qqToken.TokenAppID = "YOUR_QQ_APP_ID";
                    qqToken.TokenKeyType = 10;
                    qqToken.TokenUin = openId2;
                    qqToken.TokenValue = accessToken2.getBytes();
                    qqToken.IsMainLogin = LoginTypeManager.getInstance().getMajorLoginType() == 2;
                    tokens.add(qqToken);
                }
            }
        }
        return tokens;
    }

    public static int getCmdId(JceStruct jce) {
        String requestClzName = LogStringUtil.substringFromEnd(jce.getClass().getSimpleName(), -7, 0);
        // The trimmed simple name is tried against the QQIPADVideoJCECmd table first, then against
        // AphoneQQKidJCECmd with a "QQKid" prefix; -1 if neither matches.
        QQIPADVideoJCECmd qqJceCmd = QQIPADVideoJCECmd.convert(requestClzName);
        if (qqJceCmd != null) {
            return qqJceCmd.value();
        }
        AphoneQQKidJCECmd aphoneQQKidJCECmd = AphoneQQKidJCECmd.convert("QQKid" + requestClzName);
        if (aphoneQQKidJCECmd != null) {
            return aphoneQQKidJCECmd.value();
        }
        return -1;
    }

    public static int getErrCodeFromObject(Object obj) {
        if (obj == null) {
            return 0;
        }
        // Only fields declared on the object's own class are scanned, not inherited ones. A null
        // object, no errCode field of int type, or a failed read all give 0, which reportLog
        // treats as no error.
        Field[] fArray = obj.getClass().getDeclaredFields();
        for (int i = 0; i < fArray.length; i++) {
            fArray[i].setAccessible(true);
            if (fArray[i].getName().equals("errCode") && (fArray[i].getType().getName().equals(Integer.class.getName()) || fArray[i].getType().getName().equals("int"))) {
                try {
                    return fArray[i].getInt(obj);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }

    public static byte[] jceStructToUTF8Byte(JceStruct jce) {
        if (jce == null) {
            return null;
        }
        JceOutputStream os = new JceOutputStream();
        // The encoding must be set before writeTo so strings are written as UTF-8.
        os.setServerEncoding("utf-8");
        jce.writeTo(os);
        return os.toByteArray();
    }

    /**
     * Returns null for a null body. A fresh head is built on each call, so login tokens and device
     * data reflect the moment of packaging.
     */
    public static RequestCommand packageRequest(int requestId, int serviceCmdId, JceStruct jceStruct, int trpc) {
        if (jceStruct == null) {
            return null;
        }
        RequestCommand request = new RequestCommand();
        request.head = createRepHead(requestId, serviceCmdId, trpc);
        request.body = jceStructToUTF8Byte(jceStruct);
        return request;
    }

    public static boolean readFromCache(JceStruct jce, String path) {
        if (jce != null && !TextUtils.isEmpty(path)) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Returns true only if the file was read, held at least one byte and decoded without
            // error. A failed decode can leave jce partly filled.
            if (FileUtil.readFile(path, baos) && baos.size() > 0) {
                try {
                    JceInputStream jceInputStream = new JceInputStream(baos.toByteArray());
                    jceInputStream.setServerEncoding("utf-8");
                    jce.readFrom(jceInputStream);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        baos.close();
                    } catch (IOException ee) {
                        ee.printStackTrace();
                    }
                }
            }
        }
        return false;
    }

    public static ResponseCommand unpackageResponse(byte[] bodys) {
        // Inputs under four bytes are rejected before decoding, and decode errors also return
        // null.
        if (bodys == null || bodys.length < 4) {
            return null;
        }
        ResponseCommand response = new ResponseCommand();
        try {
            JceInputStream jceInputStream = new JceInputStream(bodys);
            jceInputStream.setServerEncoding("utf-8");
            response.readFrom(jceInputStream);
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static JceStruct unpageageJceResponse(JceStruct jceReq, byte[] body, ClassLoader classLoader) {
        if (jceReq == null || body == null) {
            return null;
        }
        // The response type comes from the request's class name, so a request whose matching
        // Response class cannot be created yields null.
        JceStruct jceResp = createFromRequest(jceReq, classLoader);
        if (jceResp == null) {
            return null;
        }
        try {
            JceInputStream jis = new JceInputStream(body);
            jis.setServerEncoding("utf-8");
            jceResp.readFrom(jis);
            return jceResp;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean writeToCache(JceStruct jce, String path) {
        if (jce != null && !TextUtils.isEmpty(path)) {
            byte[] data = jceStructToUTF8Byte(jce);
            // Null or empty serialisations are not written and give false; otherwise the result is
            // whatever FileUtil.write2File reports.
            if (data != null && data.length > 0) {
                return FileUtil.write2File(data, path);
            }
        }
        return false;
    }
}
